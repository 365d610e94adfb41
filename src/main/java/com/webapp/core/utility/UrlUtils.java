package com.webapp.core.utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class UrlUtils {

    public static boolean handleUrl(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        return true;
    }
}
