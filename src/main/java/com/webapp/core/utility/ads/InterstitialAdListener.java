/*
 * Reloads the interstitial as soon as one is closed, so that InterstitialManager.show finds a
 * loaded ad next time. The manager's interstitialAd must be set before any close.
 */
package com.webapp.core.utility.ads;

import com.google.android.gms.ads.AdListener;

public class InterstitialAdListener extends AdListener {

    private final InterstitialManager mInterstitialManager;

    public InterstitialAdListener(InterstitialManager interstitialManager) {
        mInterstitialManager = interstitialManager;
    }

    @Override
    public void onAdClosed() {
        mInterstitialManager.interstitialAd.loadAd(AdRequestFactory.build());
    }
}
