/*
 * Shows the interstitial only when one is set and loaded, so a call made before the first load
 * finishes does nothing.
 */
package com.webapp.core.utility.ads;

import com.google.android.gms.ads.InterstitialAd;

public class InterstitialManager {

    public InterstitialAd interstitialAd;

    public void show() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
