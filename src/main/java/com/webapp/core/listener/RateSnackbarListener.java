/*
 * Handles the rating snackbar's button. It opens the app's store page through a market: link,
 * which UrlUtils hands to another app, then stores -1 in the rate counter so later starts stop
 * asking.
 */
package com.webapp.core.listener;

import android.app.Activity;
import android.view.View;

import com.webapp.core.utility.RateCounter;
import com.webapp.core.utility.UrlUtils;

public class RateSnackbarListener implements View.OnClickListener {

    private final Activity mActivity;
    private final RateCounter mRateCounter;

    public RateSnackbarListener(Activity activity, RateCounter rateCounter) {
        mActivity = activity;
        mRateCounter = rateCounter;
    }

    @Override
    public void onClick(View view) {
        UrlUtils.handleUrl(mActivity, "market://details?id=" + mActivity.getPackageName());
        mRateCounter.setRateCounter(-1);
    }
}
