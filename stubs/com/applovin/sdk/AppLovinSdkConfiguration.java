// Stand-in for the AppLovin MAX SDK's AppLovinSdkConfiguration (the ads SDK is not served here).
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
    String getCountryCode();
}
