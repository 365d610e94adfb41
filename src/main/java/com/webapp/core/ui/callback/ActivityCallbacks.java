/*
 * Lets WebViewFragment ask its host activity for an ad as a web link loads.
 */
package com.webapp.core.ui.callback;

public interface ActivityCallbacks {
    void showAd(String url);
}
