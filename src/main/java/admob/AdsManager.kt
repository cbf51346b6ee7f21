package admob

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import ui.ads.BaseNativeAdLayout

class AdsManager {
    companion object {
        /**
         * Created on first access and reused afterwards.
         */
        private var sharedInstance: AdsManager? = null

        val instance: AdsManager
            get() {
                if (sharedInstance == null) {
                    sharedInstance = AdsManager()
                }
                return sharedInstance!!
            }
    }
    /**
     * The reward-expiry flag, or null when RewardAdManager.instance is null.
     */
    val premiumStatus : Boolean?
        get() {
            val rewardAdManagerInstance = RewardAdManager.instance ?: return null
            return rewardAdManagerInstance.isRewardExpired()
        }

    // region banner
    fun showBanner(context: Context, bannerAdsContainer: ViewGroup) {
        // BannerAdManager.instance creates itself on demand, so this call always runs.
        BannerAdManager.instance?.showBanner(context, bannerAdsContainer)
    }
    // endregion

    // region native

    /**
     * load native ad
     * be careful, some ops after call this function will not be applied,
     * because load native ad is an asynchronous task,
     * so do not get much affect on the context passing to this function
     *
     * why pass base ad layout instead of load and display native ad separately?
     * answer is: if you pass a native ad layout to the function loadNativeAd internally,
     * this function will check and load the ad if it can be displayed, else it will hide the layout, prevent space in the screen
     */
    fun showNative(context: Context, adView: BaseNativeAdLayout) {
        // onLoaded is not passed, so nothing here learns when the ad arrives.
        NativeAdManager.instance?.loadNativeAd(context, adView)
    }

    // endregion

    fun showOpenAd(activity: Activity, actions: () -> Unit) {
        OpenAdManager.instance?.loadAndShowOpenAd(activity, actions)
    }

    fun preloadInterstitial(context: Context) {
        InterstitialAdManager.instance?.loadInterstitial(context)
    }

    fun loadRewardedAd(activity: Activity, onLoaded: () -> Unit, onLoadedFailed: () -> Unit) {
        RewardAdManager.instance?.loadRewardAd(activity, onLoaded, onLoadedFailed)
    }

    /**
     * If ads are off or one was shown too recently, action runs at once. If no ad is ready yet,
     * interNotShow runs instead and action does not.
     */
    fun showInterstitial(activity: Activity, action: () -> Unit, interNotShow: () -> Unit) {
        InterstitialAdManager.instance?.showInterstitialAd(activity, action, interNotShow)
    }

    fun showRewardedAd(activity: Activity, onClaim: () -> Unit) {
        RewardAdManager.instance?.showRewardAd(activity, onClaim)
    }
}
