/*
 * Loads and shows one AppLovin MAX interstitial at a time, retrying failed loads with a growing
 * delay and spacing shows by a minimum interval. loadAd skips the request if a load is running or
 * an ad is ready. Otherwise it sets a listener that clears the loading flag and then either resets
 * the retry count or schedules another loadAd, and starts the load. showAd first asks canShow,
 * which reads the remote switch and the last saved show time. When an ad is ready, showAd swaps in
 * a display listener; on hide, that listener records the time, drops the ad, preloads the next one
 * and runs the caller's actions.
 */
package app.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import utils.launchIo
import utils.launchMain
import config.AppPreferences
import config.RemoteConfig
import app.media.AppLogger
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.delay

class InterstitialAds {
    /**
     * True from the load request until either load callback fires, so repeated calls never start a
     * second load.
     */
    private var loading = false
    /**
     * Kept as a Double so it feeds pow directly; a successful load resets it to 0.
     */
    private var retryCount = 0.0
    private val adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    companion object {
        private var instance: InterstitialAds? = null
        fun getInstance(): InterstitialAds =
            instance ?: InterstitialAds().also { instance = it }
    }

    private var ad: MaxInterstitialAd? = null
    /**
     * Ads are allowed when remote config is absent, refused when its switch is off, and allowed
     * when no show time is stored. Otherwise more than intervalSec seconds must have passed since
     * the last show. With the default of 180, an ad shown 200 s ago passes, because 200000 >
     * 180000 ms.
     */
    private fun canShow(): Boolean {
        val canShowApplovinAd = RemoteConfig.getInstance()?.canShowApplovinAd ?: true
        if(!canShowApplovinAd) {
            return false
        }
        // Missing preferences, or no stored time, read as -1, which counts as never shown.
        var showTime = AppPreferences.getInstance()?.getInterAdShowTime() ?: -1L
        if (showTime < 0) {
            return true
        }
        val intervalSec =  RemoteConfig.getInstance()?.interAdIntervalSec ?: 180
        return (System.currentTimeMillis() - showTime) > 1000*intervalSec
    }
    fun loadAd(activity: Activity) {
        AppLogger.error("load lovin inter 1")
        if(loading) {
            return
        }
        // A ready ad is kept until it is shown; showAd's hide callback is what clears it.
        if(ad != null && ad!!.isReady){
            return
        }
        if(ad == null) {
            ad = MaxInterstitialAd(adUnitId, activity)
        }
        // The listener is replaced on each call, and showAd replaces it again, so these load
        // callbacks apply only until a show begins.
        ad?.setListener(object : MaxAdListener {
            override fun onAdClicked(ad: MaxAd?) {
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
            }

            override fun onAdDisplayed(ad: MaxAd?) {
            }

            override fun onAdHidden(ad: MaxAd?) {
            }

            override fun onAdLoadFailed(ad: String?, error: MaxError?) {
                AppLogger.error("on inter app lovin ad load failed -> ${error?.code} ${error?.message}")
                loading = false
                retryCount++
                val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, retryCount)).toLong())
                // The delay is 2^min(6, retryCount) seconds: 2 s after the first failure, 4 s
                // after the second, and 64 s from the sixth failure on. The wait runs in an IO
                // coroutine, and loadAd is called back on main.
                launchIo {
                    delay(delayMillis)
                    launchMain {
                        this@InterstitialAds.loadAd(activity)
                    }
                }
            }

            override fun onAdLoaded(ad: MaxAd?) {
                loading = false
                retryCount = 0.0
                AppLogger.error("on inter app lovin loaded")
            }
        })
        loading = true
        AppLogger.error("load lovin inter 2")
        ad?.loadAd()
    }

    fun showAd(activity: Activity, actions: () -> Unit) {
        if(!canShow()) {
            actions()
            return
        }
        // The display listener replaces the load listener, and actions runs when the display fails
        // or when the ad is hidden.
        if(ad != null && ad!!.isReady){
            ad?.setListener(object : MaxAdListener {
                override fun onAdClicked(ad: MaxAd?) {
                }

                override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                    actions()
                }

                override fun onAdDisplayed(ad: MaxAd?) {
                }

                // The show time is saved when the ad closes, so the interval counts from then.
                // Nulling the ad makes loadAd build a new MaxInterstitialAd.
                override fun onAdHidden(ad: MaxAd?) {
                    AppPreferences.getInstance()?.saveInterAdShowTime()
                    val interstitial = this@InterstitialAds
                    interstitial.ad = null
                    interstitial.loadAd(activity)
                    actions()
                }

                override fun onAdLoadFailed(ad: String?, error: MaxError?) {
                }

                override fun onAdLoaded(ad: MaxAd?) {
                }
            })
            ad?.showAd()
        } else {
            // loadAd returns at once if a load is already running, so this starts a request only
            // when none is in flight.
            loadAd(activity)
            // no ad ready: the job goes on without one, as with the AdMob interstitial
            actions()
        }
    }
}
