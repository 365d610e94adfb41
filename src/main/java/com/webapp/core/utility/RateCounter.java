/*
 * Writes the rating counter to the default shared preferences under a key taken from string
 * resources. Both fields are set at construction from the Application context, so a RateCounter
 * works only after WebAppsApplication.onCreate has run.
 */
package com.webapp.core.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorbenix.webapps.WebAppsApplication;
import com.futbolfc.futbolespanolenvivo.R;

public class RateCounter {

    public final Context mContext = WebAppsApplication.getContext();
    public final SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

    public void setRateCounter(int count) {
        mSharedPreferences.edit().putInt(mContext.getString(R.string.prefs_key_rate_counter), count).apply();
    }
}
