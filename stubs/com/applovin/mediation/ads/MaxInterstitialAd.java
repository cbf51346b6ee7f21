// Stand-in for the AppLovin MAX SDK's MaxInterstitialAd (the ads SDK is not served here): it never
// fills, every load reports "No Fill", it is never ready and showAd does nothing.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public boolean isReady() {
        return false;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * The failure arrives synchronously inside loadAd, while the library calls back after an
     * asynchronous load.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onAdLoadFailed(adUnitId, new MaxErrorImpl(204, "No Fill"));
        }
    }

    public void showAd() {
    }
}
