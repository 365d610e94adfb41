/*
 * Builds a plain AdRequest with nothing added, used for every interstitial load.
 */
package com.webapp.core.utility.ads;

import com.google.android.gms.ads.AdRequest;

public final class AdRequestFactory {

    public static AdRequest build() {
        return new AdRequest.Builder().build();
    }
}
