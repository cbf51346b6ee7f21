// Stand-in for Firebase Analytics' FirebaseAnalytics (the analytics SDK is a service that is not
// served here): events and consent are accepted and dropped.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    /**
     * The context goes unused here, unlike in the SDK.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
    }

    public enum ConsentType {
        AD_STORAGE,
        ANALYTICS_STORAGE
    }

    public enum ConsentStatus {
        GRANTED,
        DENIED
    }
}
