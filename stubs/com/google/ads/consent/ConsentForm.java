// Stand-in for the consent SDK, not served here: a plain dialog in place of its web form.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.util.function.Consumer;

public class ConsentForm {
    public static void show(Context context, String privacyUrl, Consumer<ConsentStatus> listener) {
        new AlertDialog.Builder(context).setMessage(privacyUrl).setCancelable(false)
                .setPositiveButton("Personalized ads", (d, which) -> listener.accept(ConsentStatus.PERSONALIZED))
                .setNegativeButton("Non-personalized ads", (d, which) -> listener.accept(ConsentStatus.NON_PERSONALIZED))
                .show();
    }
}
