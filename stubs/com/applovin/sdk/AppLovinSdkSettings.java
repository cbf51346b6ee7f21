// Stand-in for the AppLovin MAX SDK's AppLovinSdkSettings (the ads SDK is not served here).
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean muted;

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
