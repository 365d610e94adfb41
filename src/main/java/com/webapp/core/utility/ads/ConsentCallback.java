/*
 * Handles a consent-info update. The consent form is shown only while the status is UNKNOWN and
 * the request may come from the EEA, and a failed update is only logged.
 */
package com.webapp.core.utility.ads;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

public class ConsentCallback implements ConsentInfoUpdateListener {

    private final ConsentHelper mConsentHelper;

    public ConsentCallback(ConsentHelper consentHelper) {
        mConsentHelper = consentHelper;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // A saved choice is no longer UNKNOWN, so the form shows once.
        if (consentStatus == ConsentStatus.UNKNOWN && mConsentHelper.consentInformation.isRequestLocationInEeaOrUnknown()) {
            mConsentHelper.showConsentForm();
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
        Log.w("ConsentInformation", reason);
    }
}
