package com.webapp.core.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.webapp.core.utility.RateCounter;

public class RateSnackbarListener implements View.OnClickListener {

    private final Activity mActivity;
    private final RateCounter mRateCounter;

    public RateSnackbarListener(Activity activity, RateCounter rateCounter) {
        mActivity = activity;
        mRateCounter = rateCounter;
    }

    @Override
    public void onClick(View view) {
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + mActivity.getPackageName())));
        mRateCounter.setRateCounter(-1);
    }
}
