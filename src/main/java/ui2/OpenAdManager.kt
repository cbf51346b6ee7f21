package ui2

import android.app.Activity
import com.lorrelix.mus.bbb.R
import config.AppPreferences
import config.RemoteConfig
import kotlinx.coroutines.delay
import app.media.AppLogger
import tasks.backgroundTask
import tasks.uiThread

class OpenAdManager {

    private var loading = false

    /**
     * Ads disabled or inactive in remote config count as not expired, so no ad loads. Missing
     * preferences or a negative stored time count as expired.
     */
    fun isAdExpired(): Boolean {
        if ((RemoteConfig.getInstance()?.canShowAdmobAd == false) || (RemoteConfig.getInstance()?.isActive == false)) {
            return false
        }
        return AppPreferences.getInstance()
                ?.openAppAdShowTime?.takeIf { it >= 0 }
                ?.let {
                    // An interval of 30 s gives 30000 ms: a show 30001 ms ago is expired, but one
                    // 30000 ms ago is not.
                    val timeExpired = RemoteConfig.getInstance()!!.openAdIntervalSec * 1000L
                    System.currentTimeMillis() - it > timeExpired
                }
                ?: true
    }

    fun loadAndShowOpenAd(activity: Activity, actions: () -> Unit) {

        // Even without an ad, actions runs later on the UI thread, never synchronously inside this
        // call.
        if (!isAdExpired()) {
            backgroundTask {
                delay(100)
                uiThread {
                    loading = false
                    actions.invoke()
                }
            }
            return
        }
        loading = true
        val adUnitId = activity.getString(R.string.ad_open_app_id)
        var openAd: cb.a_2? = null
        val loadedCallback: ab.m_2 = object : ab.m_2() {
            // Drops the ad, records the show time and continues.
            override fun b() {
                openAd = null
                AppPreferences.getInstance()?.saveOpenAppAdShowTime()
                actions.invoke()
                loading = false
            }

            // Continues without recording a show time.
            override fun c(adError: ab.a_2?) {
                actions.invoke()
                loading = false
            }

            override fun e() {

            }
        }

        val adLoadCallback: cb.a_2.a_3 = object : cb.a_2.a_3() {
            // A failed load still runs actions. No show time is saved, so the next call tries
            // again.
            override fun a(loadError: ab.n_2?) {
                AppLogger.instance.error("load open ad error -- > ${loadError?.g()}")
                actions.invoke()
                loading = false
            }

            override fun b(ad: cb.a_2?) {
                openAd = ad
                loading = false
                AppLogger.instance.error("open ad loaded")
                openAd?.j(activity)
                openAd?.g(loadedCallback)
            }
        }

        cb.a_2.e(activity, adUnitId, ab.g_2.a_2().e(), 1, adLoadCallback)

    }

    companion object {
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
