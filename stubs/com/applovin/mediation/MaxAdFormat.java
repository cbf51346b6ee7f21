// Stand-in for the AppLovin MAX SDK's MaxAdFormat (the ads SDK is not served here).
package com.applovin.mediation;

public class MaxAdFormat {
    /**
     * Only MREC exists here; the library also defines BANNER, INTERSTITIAL and other formats.
     */
    public static final MaxAdFormat MREC = new MaxAdFormat();

    private MaxAdFormat() {
    }
}
