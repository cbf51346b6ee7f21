/*
 * Wraps one AppLovin MAX rewarded ad behind a lazily created shared manager. loadAd preloads the
 * ad and keeps it loaded, while showAd either shows a ready ad or falls back to loadAndShowAd,
 * which loads and then shows it. The manager shares mRewardedAd and retryCount across these
 * methods. Each call replaces the ad's listener, so only the most recent listener receives events.
 * After a reward the ad is cleared and the next one is preloaded.
 */
package app.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import config.AppPreferences
import kotlinx.coroutines.delay
import utils.launchIo
import utils.launchMain
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class RewardApplovinManager {

    private val adUnitId: String = "YOUR_AD_UNIT_ID"
    /**
     * Kept as a Double so it feeds pow directly; for example, failures 1 through 6 wait 2, 4, 8,
     * 16, 32 and 64 seconds, and later failures stay at 64.
     */
    private var retryCount = 0.0

    private var mRewardedAd: MaxRewardedAd? = null

    companion object {
        private var sharedInstance: RewardApplovinManager? = null

        /**
         * Created on first access and reused afterwards.
         */
        val instance: RewardApplovinManager
            get() {
                if (sharedInstance == null) {
                    sharedInstance = RewardApplovinManager()
                }
                return sharedInstance!!
            }
    }

    fun loadAd(activity: Activity, onClaimed: () -> Unit) {

        // A ready ad triggers the callback at once and leaves the current listener in place.
        if (mRewardedAd != null && mRewardedAd!!.isReady) {
            onClaimed.invoke()
            return
        }

        if (mRewardedAd == null) {
            mRewardedAd = MaxRewardedAd.getInstance( adUnitId, activity )
        }

        mRewardedAd?.setListener(object : MaxRewardedAdListener {
            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                // Reloading after a failed display or a closed ad keeps a fresh ad available for
                // the next showAd.
                mRewardedAd?.loadAd()
            }

            override fun onAdHidden(maxAd: MaxAd) {
                mRewardedAd?.loadAd()
            }

            override fun onAdLoadFailed(adUnitId: String?, loadAdError: MaxError?) {
                // Exponential backoff, capped at 2^6 seconds
                retryCount += 1.0
                val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, retryCount)).toLong())
                // The wait runs on the IO launcher, and loadAd is then called back on the main
                // launcher.
                launchIo {
                    delay(delayMillis)
                    launchMain {
                        mRewardedAd?.loadAd()
                    }
                }
            }

            override fun onAdClicked(maxAd: MaxAd) {
            }

            override fun onAdDisplayed(maxAd: MaxAd) {
            }

            override fun onAdLoaded(maxAd: MaxAd) {
                // A successful load restarts the backoff at two seconds.
                retryCount = 0.0
            }

            override fun onRewardedVideoStarted(maxAd: MaxAd) {
            }

            override fun onRewardedVideoCompleted(maxAd: MaxAd) {
            }

            override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
            }

        })

        mRewardedAd?.loadAd()
    }

    fun loadAndShowAd(activity: Activity, onClaimed: () -> Unit) {
        // Each call starts from a fresh instance whose listener shows the ad as soon as it loads.
        mRewardedAd = MaxRewardedAd.getInstance(adUnitId, activity)
        mRewardedAd?.setListener(object : MaxRewardedAdListener {

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
            }

            override fun onAdHidden(maxAd: MaxAd) {
            }

            override fun onAdLoadFailed(adUnitId: String?, loadAdError: MaxError?) {
                // onClaimed runs even when no ad could be loaded.
                onClaimed.invoke()
            }

            override fun onAdClicked(maxAd: MaxAd) {
            }

            override fun onAdDisplayed(maxAd: MaxAd) {
            }

            override fun onAdLoaded(maxAd: MaxAd) {
                mRewardedAd?.showAd()
            }

            override fun onRewardedVideoCompleted(maxAd: MaxAd) {
            }

            override fun onRewardedVideoStarted(maxAd: MaxAd) {
            }

            override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
                AppPreferences.getInstance().saveRewardAdShowTime()
                onClaimed.invoke()
                // Clearing the field makes the next loadAd create a new instance and attach its
                // reloading listener.
                mRewardedAd = null
            }
        })

        mRewardedAd?.loadAd()
    }

    fun showAd(activity: Activity, onClaimed: () -> Unit) {
        // The listener is attached before the readiness check, so if the ad is not ready,
        // loadAndShowAd replaces it.
        mRewardedAd?.setListener(ShowAdListener(onClaimed,this,activity))

        if (mRewardedAd != null && mRewardedAd?.isReady == true) {
            mRewardedAd?.showAd()
        }
        else {
            loadAndShowAd(activity,onClaimed)
        }
    }


    /**
     * Used for an ad that showAd finds ready. It claims the reward either when no ad loads or when
     * the user is rewarded.
     */
    class ShowAdListener(
        private val onClaimed: () -> Unit,
        private val manager:RewardApplovinManager,
        private val activity: Activity
    ) : MaxRewardedAdListener {

        override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
            onClaimed.invoke()
        }

        override fun onAdClicked(maxAd: MaxAd) {
        }

        override fun onAdDisplayed(maxAd: MaxAd) {
        }

        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        }

        override fun onAdHidden(maxAd: MaxAd) {
        }

        override fun onAdLoaded(maxAd: MaxAd) {
        }

        override fun onRewardedVideoStarted(maxAd: MaxAd) {
        }

        override fun onRewardedVideoCompleted(maxAd: MaxAd) {
        }

        /**
         * The field is cleared before loadAd runs, so loadAd builds a new instance rather than
         * firing its empty callback on the spent ad.
         */
        override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
            onClaimed.invoke()
            AppPreferences.getInstance().saveRewardAdShowTime()
            manager.mRewardedAd = null
            // Preload the next ad; no callback needed
            manager.loadAd(activity) {
            }

        }

    }
}
