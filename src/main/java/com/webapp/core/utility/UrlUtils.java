/*
 * Decides who opens a URL. http and https return false so the caller's WebView loads them, and any
 * other scheme starts an ACTION_VIEW activity and returns true; the prefix check is
 * case-sensitive.
 */
package com.webapp.core.utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class UrlUtils {

    public static boolean handleUrl(Activity activity, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
