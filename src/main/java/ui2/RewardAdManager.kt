package ui2

import android.app.Activity
import com.lorrelix.mus.bbb.R
import config.AppPreferences
import config.RemoteConfig
import kotlin.math.absoluteValue
import app.media.AppLogger

class RewardAdManager {

    private var rewardAd: sb.c_2? = null

    /**
     * Same rules as the open ad check, but the age is absolute: a stored time 5000 ms ahead with a
     * 3 s interval counts as expired.
     */
    fun isRewardExpired(): Boolean {
        if ((RemoteConfig.getInstance()?.canShowAdmobAd == false) || (RemoteConfig.getInstance()?.isActive == false)) {
            return false
        }
        return AppPreferences.getInstance()
                ?.rewardAdShowTime?.takeIf { it >= 0 }
                ?.let {
                    val timeExpired = RemoteConfig.getInstance()!!.rewardAdIntervalSec * 1000L
                    (System.currentTimeMillis() - it).absoluteValue > timeExpired
                }
                ?: true
    }

    fun loadRewardAd(activity: Activity, onLoaded: () -> Unit, onLoadFailed: () -> Unit) {
        if (RemoteConfig.getInstance()?.canShowAdmobAd == false || RemoteConfig.getInstance()?.isActive == false) {
            onLoadFailed.invoke()
            return
        }
        // A loaded ad that has not been shown is reused, and onLoaded runs at once.
        if (rewardAd != null) {
            onLoaded.invoke()
            return
        }
        val adUnitId = activity.getString(R.string.ad_reward)
        val adLoadCallback = object : sb.d_2() {
            override fun b(ad: sb.c_2) {
                super.b(ad)
                rewardAd = ad
                onLoaded.invoke()
                AppLogger.instance.error("on reward loaded")
            }

            override fun a(adError: ab.n_2) {
                onLoadFailed.invoke()
                AppLogger.instance.error("on reward load failed : ${adError.g()}")
            }
        }
        sb.c_2.h(activity, adUnitId, ab.g_2.a_2().e(), adLoadCallback)
    }

    fun showRewardAd(activity: Activity, onClaim: () -> Unit) {
        rewardAd?.o(activity, ab.w_2 {
            onClaim.invoke()
            AppPreferences.getInstance()?.saveRewardAdShowTime()
            rewardAd = null
        })
        // Cleared right after the call so this manager cannot show the same ad twice. onClaim and
        // the show time run only from the callback.
        rewardAd = null
    }


    companion object {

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
