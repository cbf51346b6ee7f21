// Stand-in for Google Mobile Ads' MobileAds (the ads SDK is a service that is not served here): no ad
// is ever served, initialization completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    /**
     * This calls back synchronously inside initialize, while the library completes asynchronously.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }

    public static void setAppMuted(boolean muted) {
    }
}
