/*
 * Loads a rewarded ad, caches it in rewardAd until it is shown, and records the show time when the
 * user earns the reward. isRewardExpired compares that stored time with the remote interval to
 * tell callers whether a reward ad is due. loadRewardAd reports through onLoaded or onLoadFailed,
 * and showRewardAd consumes the cached ad.
 */
package admob

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.lorrelix.mus.bbb.R
import config.AppPreferences
import config.RemoteConfig
import kotlin.math.absoluteValue
import app.media.AppLogger

class RewardAdManager {

    private var rewardAd: RewardedAd? = null

    /**
     * Returns false when remote ads are off or inactive; a missing or negative stored time counts
     * as due.
     */
    fun isRewardExpired(): Boolean {
        if ((RemoteConfig.getInstance()?.canShowAdmobAd == false) || (RemoteConfig.getInstance()?.isActive() == false)) {
            return false
        }
        return AppPreferences.getInstance()
                ?.getRewardAdShowTime()?.takeIf { it >= 0 }
                ?.let {
                    // The absolute difference also treats a stored time in the future as elapsed:
                    // a time stored 90 s ahead, with a 60 s interval, gives true.
                    val timeExpired = RemoteConfig.getInstance()!!.rewardAdIntervalSec * 1000L
                    (System.currentTimeMillis() - it).absoluteValue > timeExpired
                }
                ?: true
    }

    fun loadRewardAd(activity: Activity, onLoaded: () -> Unit, onLoadFailed: () -> Unit) {
        if (RemoteConfig.getInstance()?.canShowAdmobAd == false || RemoteConfig.getInstance()?.isActive() == false) {
            onLoadFailed.invoke()
            return
        }
        // A cached ad is reported as loaded at once, without a new request.
        if (rewardAd != null) {
            onLoaded.invoke()
            return
        }
        val adUnitId = activity.getString(R.string.ad_reward)
        val adLoadCallback = object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                super.onAdLoaded(ad)
                rewardAd = ad
                onLoaded.invoke()
                AppLogger.instance.error("on reward loaded")
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                onLoadFailed.invoke()
                AppLogger.instance.error("on reward load failed : ${adError.message}")
            }
        }
        RewardedAd.load(activity, adUnitId, AdRequest.Builder().build(), adLoadCallback)
    }

    fun showRewardAd(activity: Activity, onClaim: () -> Unit) {
        // With no cached ad, nothing is shown and onClaim never runs.
        rewardAd?.show(activity, OnUserEarnedRewardListener {
            onClaim.invoke()
            AppPreferences.getInstance()?.saveRewardAdShowTime()
            rewardAd = null
        })
        // Cleared right after show, so each loaded ad is shown at most once and the next call
        // needs a fresh load.
        rewardAd = null
    }


    companion object {

        /**
         * Created on the first read of instance and reused afterwards.
         */
        var instance: RewardAdManager? = null
            get() {
                if (field == null) {
                    field = RewardAdManager()
                }
                return field
            }
            private set
    }
}
