// Stand-in for the AppLovin MAX SDK's MaxReward (the ads SDK is not served here).
package com.applovin.mediation;

/**
 * This declares none of the library's getters, getLabel and getAmount.
 */
public interface MaxReward {
}
