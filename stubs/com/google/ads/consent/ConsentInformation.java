// Stand-in for the consent SDK, not served here: no server, the status kept in preferences.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.List;

public class ConsentInformation {
    private final SharedPreferences preferences;
    private final String deviceId;

    private ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static ConsentInformation getInstance(Context context) {
        // A new object per call, unlike the SDK's single shared instance.
        return new ConsentInformation(context);
    }

    public boolean isTestDevice() {
        return false;
    }

    public String getHashedDeviceId() {
        return Integer.toHexString(String.valueOf(deviceId).hashCode());
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString("status", "UNKNOWN"));
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        preferences.edit().putString("status", consentStatus.name()).apply();
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        // Always true, unlike the SDK, which answers from its server's location result.
        return true;
    }

    public static class ConsentInfoUpdateTask {
        private final Runnable report;

        public ConsentInfoUpdateTask(String url, ConsentInformation information, List<String> publisherIds,
                                     ConsentInfoUpdateListener listener) {
            report = () -> listener.onConsentInfoUpdated(information.getConsentStatus());
        }

        public void execute() {
            report.run();
        }
    }
}
