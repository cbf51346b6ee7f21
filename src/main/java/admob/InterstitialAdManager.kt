/*
 * Keeps at most one preloaded interstitial ad and decides when a screen transition may show it.
 * The cached ad and the isLoading flag both guard loading, so only one request runs at a time, and
 * both load callbacks clear the flag. Showing is throttled by the last show time saved in
 * preferences and an interval from remote config. The cached ad is discarded after a dismissal or
 * a failed show, and a dismissal starts a new preload. The caller's action runs when the ad is
 * throttled, dismissed or fails to show, while interNotShow runs instead when no ad is cached.
 */
package admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.media.AppLogger
import com.lorrelix.mus.bbb.R
import config.AppPreferences
import config.RemoteConfig

class InterstitialAdManager {
    companion object {
        var instance: InterstitialAdManager? = null
            private set
            get() {
                if(field == null) {
                    field = InterstitialAdManager()
                }
                return field
            }
    }
    private var interstitialAd: InterstitialAd? = null
    private var isLoading = false

    fun shouldShowInterstitial():Boolean {
        val canShowAdmobAd = RemoteConfig.getInstance()?.canShowAdmobAd ?: true
        if (!canShowAdmobAd) {
            return false
        }
        // A negative time, including the -1 default used when preferences are unavailable, means
        // no ad has been shown yet, so showing is allowed.
        val lastTimeShowInterstitialAd = AppPreferences.getInstance()?.getInterAdShowTime() ?: -1L
        if (lastTimeShowInterstitialAd < 0L) {
            return true
        }
        // The interval comes from remote config in seconds, 180 by default, and is converted to
        // ms. If the last ad was shown 100 s ago, 100000 > 180000 is false, so no ad is shown.
        val interstitialAdInterval = (RemoteConfig.getInstance()?.interAdIntervalSec ?: 180L) * 1000L
        return (System.currentTimeMillis() - lastTimeShowInterstitialAd) > interstitialAdInterval
    }

    fun loadInterstitial(context: Context) {
        // If an ad is already waiting or a request is in flight, no new request is made.
        if(interstitialAd != null) {
            return
        }
        if(isLoading) {
            return
        }
        val canShowAdmobAd = RemoteConfig.getInstance()?.canShowAdmobAd ?: true
        if (!canShowAdmobAd) {
            return
        }
        if(RemoteConfig.getInstance()?.isActive() == false) {
            return
        }
        // Set before the asynchronous load starts, so repeated calls during the request return
        // early.
        isLoading = true
        val adRequest = AdRequest.Builder().build()
        val adId = context.getString(R.string.ad_inter_id)
        InterstitialAd.load(
            context,
            adId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                    AppLogger.instance.error("on load inter ad error : " + adError.message)
                    isLoading = false
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    AppLogger.instance.error("on inter ad loaded")
                    isLoading = false
                }
            }
        )
    }

    fun showInterstitialAd(
        activity: Activity,
        action: () -> Unit,
        interNotShow: () -> Unit
    ) {
        // When throttled, the action runs at once and nothing is loaded or shown.
        if (!shouldShowInterstitial()) {
            action()
            return
        }
        if (interstitialAd != null) {
            interstitialAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    AppLogger.instance.error("onAdDismissedFullScreenContent")
                    // The show time is recorded only on dismissal, so a failed show does not
                    // restart the throttle interval.
                    AppPreferences.getInstance()?.saveInterAdShowTime()
                    // The shown ad is dropped and isLoading is reset so that the guards in
                    // loadInterstitial let the next preload through.
                    interstitialAd = null
                    action()
                    isLoading=false
                    // preload ad
                    loadInterstitial(activity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                    // Called when fullscreen content failed to show.
                    interstitialAd = null
                    action()
                    AppLogger.instance.error("onAdFailedToShowFullScreenContent")
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    AppLogger.instance.error("onAdShowedFullScreenContent")
                }
            })
            interstitialAd?.show(activity)
            return
        }

        // No ad is ready, so a load starts for next time and interNotShow runs in place of action,
        // leaving the caller to decide how to proceed.
        loadInterstitial(activity)
        interNotShow()
    }
}
