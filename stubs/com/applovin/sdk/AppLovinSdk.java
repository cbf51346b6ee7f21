// Stand-in for the AppLovin MAX SDK's AppLovinSdk (the ads SDK is a service that is not served
// here): one instance, initialization completes at once.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    /**
     * This calls back synchronously inside initializeSdk with a fixed country code, while the
     * library initializes asynchronously.
     */
    public void initializeSdk(SdkInitializationListener listener) {
        listener.onSdkInitialized(() -> "");
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
