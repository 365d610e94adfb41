/*
 * Holds the consent information, publisher ID, activity and privacy URL that the consent flow
 * needs. showConsentForm opens the form on that activity and stores the chosen status through
 * consentInformation.setConsentStatus, which ConsentCallback reads back as the status on the next
 * update.
 */
package com.webapp.core.utility.ads;

import android.app.Activity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;

public class ConsentHelper {

    public final ConsentInformation consentInformation;
    public final String publisherId;
    private final Activity mActivity;
    private final String mPrivacyUrl;

    public ConsentHelper(Activity activity, String publisherId, String privacyUrl) {
        consentInformation = ConsentInformation.getInstance(activity);
        this.publisherId = publisherId;
        mActivity = activity;
        mPrivacyUrl = privacyUrl;
    }

    public void showConsentForm() {
        ConsentForm.show(mActivity, mPrivacyUrl, consentInformation::setConsentStatus);
    }
}
