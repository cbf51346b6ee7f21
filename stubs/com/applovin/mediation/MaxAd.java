// Stand-in for the AppLovin MAX SDK's MaxAd (the ads SDK is not served here).
package com.applovin.mediation;

/**
 * This declares none of the library's getters, such as getAdUnitId.
 */
public interface MaxAd {
}
