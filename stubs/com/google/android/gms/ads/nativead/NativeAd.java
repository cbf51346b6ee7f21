// Stand-in for Google Mobile Ads' NativeAd (the ads SDK is not served here; no native ad is ever
// loaded, so no instance exists).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract Image getIcon();

    public abstract Double getStarRating();

    public abstract String getHeadline();

    public abstract String getCallToAction();

    public abstract String getPrice();

    public abstract String getBody();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
