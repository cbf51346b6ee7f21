/*
 * Decides whether an app-open ad is due and, if so, loads one, shows it on the given activity and
 * then runs the caller's continuation. The gate combines the last show time kept in AppPreferences
 * with the interval from RemoteConfig. The show time is saved only when a shown ad is dismissed,
 * which restarts the interval. The loading flag is set before a load request and cleared in each
 * callback that ends the flow.
 */
package admob

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.lorrelix.mus.bbb.R
import config.AppPreferences
import config.RemoteConfig
import kotlinx.coroutines.delay
import app.media.AppLogger
import utils.launchIo
import utils.launchMain

class OpenAdManager {

    private var loading = false

    /**
     * Returns true when an ad may be shown. A missing or negative stored time counts as due. When
     * remote ads are switched off or inactive, it returns false so the caller skips straight to
     * its continuation.
     */
    fun isAdExpired(): Boolean {
        if ((RemoteConfig.getInstance()?.canShowAdmobAd == false) || (RemoteConfig.getInstance()?.isActive() == false)) {
            return false
        }
        return AppPreferences.getInstance()
                ?.getOpenAppAdShowTime()?.takeIf { it >= 0 }
                ?.let {
                    val timeExpired = RemoteConfig.getInstance()!!.openAdIntervalSec * 1000L
                    // The comparison is strict: with a 60 s interval, 60 000 ms elapsed gives
                    // false and 60 001 ms gives true.
                    System.currentTimeMillis() - it > timeExpired
                }
                ?: true
    }

    fun loadAndShowOpenAd(activity: Activity, actions: () -> Unit) {

        // Even with no ad due, the continuation runs on the main thread after a 100 ms delay
        // rather than inline.
        if (!isAdExpired()) {
            launchIo {
                delay(100)
                launchMain {
                    loading = false
                    actions.invoke()
                }
            }
            return
        }
        loading = true
        val adUnitId = activity.getString(R.string.ad_open_app_id)
        var openAd: AppOpenAd? = null
        // Attached to the loaded ad; its two outcomes both end by running the continuation.
        val loadedCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
            // Drops the ad, records the show time and continues.
            override fun onAdDismissedFullScreenContent() {
                openAd = null
                AppPreferences.getInstance()?.saveOpenAppAdShowTime()
                actions.invoke()
                loading = false
            }

            // Continues without recording a show time.
            override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                actions.invoke()
                loading = false
            }

            override fun onAdShowedFullScreenContent() {

            }
        }

        val adLoadCallback: AppOpenAd.AppOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdFailedToLoad(loadError: LoadAdError?) {
                AppLogger.instance.error("load open ad error -- > ${loadError?.message}")
                actions.invoke()
                loading = false
            }

            override fun onAdLoaded(ad: AppOpenAd?) {
                openAd = ad
                loading = false
                AppLogger.instance.error("open ad loaded")
                openAd?.show(activity)
                openAd?.setFullScreenContentCallback(loadedCallback)
            }
        }

        // The outcome arrives in adLoadCallback; a failed load is logged and the flow continues
        // without an ad.
        AppOpenAd.load(activity, adUnitId, AdRequest.Builder().build(), 1, adLoadCallback)

    }

    companion object {
        /**
         * Created on the first read of instance and reused afterwards.
         */
        var instance: OpenAdManager? = null
            get() {
                if (field == null) {
                    field = OpenAdManager()
                }
                return field
            }
            private set
    }
}
