/*
 * Holds app-wide flags and ad intervals that loadConfig fills from Firebase Remote Config, keeping
 * local defaults until a load succeeds. loadConfig fetches with zero cache age, activates the
 * values and copies them into the fields. A failed fetch, or a version code of 1 or lower, goes to
 * retryLoad, which calls loadConfig again until the retry limit is reached. The callback is
 * invoked after a successful copy or when retries run out, so callers can wait on it before
 * reading the fields.
 */
package config

import android.content.Context
import app.media.AppLogger
import com.lorrelix.mus.bbb.BuildConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig


class RemoteConfig {

    var canShowAdmobAd = false

    var active = false
    fun isActive(): Boolean = active
    var canShowApplovinAd = false
    var cloudVersionCode = 0L
    @JvmField
    var retryCount = 0

    //interval
    var rewardAdIntervalSec: Long = 3 * 60 * 60L // default 3 hours
    var openAdIntervalSec: Long = 3 * 60L // default 3 minutes
    var interAdIntervalSec: Long = 3 * 60L // default 3 minutes
    var fallbackIntervalSec = 3 * 60L // default 3 minutes

    var versionName = "0.0.0"

    // Keys
    val versionNameKey = "version_name"
    val versionCodeKey = "version_code"

    /**
     * Appended to every flag and interval key, so changing it makes the app read a different set
     * of remote parameters.
     */
    private val keySuffix = 11
    private val activeVersionKey = "active_version_$keySuffix" //11

    private val rewardAdIntervalKey = "interval_reward_ad_sec_$keySuffix"
    private val openAdIntervalKey = "interval_open_ad_sec_$keySuffix"
    private val interAdIntervalKey = "interval_inter_ad_sec_$keySuffix"

    private val admobAdKey = "can_show_admob_ad_$keySuffix"

    private val applovinAdKey = "can_show_applovin_ad_$keySuffix"

    val maxRetries = 5

    companion object {
        private var instance: RemoteConfig? = null

        fun getInstance(): RemoteConfig {
            if (instance == null) {
                instance = RemoteConfig()
            }
            return instance!!
        }
    }

    /**
     * fetch(0) sets a zero minimum cache age, so each call asks the server instead of reusing
     * values fetched earlier.
     */
    fun loadConfig(context: Context, callback: (() -> Unit)? = null) {
        FirebaseRemoteConfig.getInstance().fetch(0).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                AppLogger.instance.error("load config success")
                FirebaseRemoteConfig.getInstance().activate()
                val getVersionCode = FirebaseRemoteConfig.getInstance().getLong(versionCodeKey)
                val getVersionName = FirebaseRemoteConfig.getInstance().getString(versionNameKey)

                val getRewardAdIntervalSec = FirebaseRemoteConfig.getInstance().getLong(rewardAdIntervalKey)
                val getOpenAdIntervalSec = FirebaseRemoteConfig.getInstance().getLong(openAdIntervalKey)
                val getInterAdIntervalSec = FirebaseRemoteConfig.getInstance().getLong(interAdIntervalKey)

                // getLong reads a missing key as 0, so an unset flag stays off and an unset
                // interval fails the 30-second check below.
                val getActiveVersion = FirebaseRemoteConfig.getInstance().getLong(activeVersionKey)
                val getCanShowAdmobAd = FirebaseRemoteConfig.getInstance().getLong(admobAdKey)
                val getCanShowApplovinAd = FirebaseRemoteConfig.getInstance().getLong(applovinAdKey)

                // A version code of 0 or 1 is treated as an incomplete load and retried; for
                // example, a missing version_code key reads as 0 and triggers retryLoad.
                if (getVersionCode > 1) {
                    try {
                        val appName = BuildConfig.APPLICATION_ID
                        AppLogger.instance.error("app id = $appName")
                        if (appName == com.lorrelix.mus.bbb.BuildConfig.APPLICATION_ID) {
                            AppLogger.instance.error("true id")
                            // a remote flag is on only when its value is 17
                            canShowAdmobAd = getCanShowAdmobAd == 17L
                            active = getActiveVersion == 17L
                            canShowApplovinAd = getCanShowApplovinAd == 17L

                        } else {
                            AppLogger.instance.error("false id")
                            canShowAdmobAd = false
                            active = false
                            canShowApplovinAd = false
                        }
                        cloudVersionCode = getVersionCode
                        versionName = getVersionName

                        // Remote intervals under 30 seconds are ignored: a remote 10 keeps the
                        // current value (180 for interstitial ads by default), while 600 replaces
                        // it.
                        if (getRewardAdIntervalSec >= 30L){
                            rewardAdIntervalSec = getRewardAdIntervalSec
                        }

                        if (getOpenAdIntervalSec >= 30L){
                            openAdIntervalSec = getOpenAdIntervalSec
                        }

                        if (getInterAdIntervalSec >= 30L){
                            interAdIntervalSec = getInterAdIntervalSec
                        }

                        // Reset so a later loadConfig starts with the full retry budget.
                        retryCount = 0
                        AppLogger.instance.error("version name = $getVersionName")
                        AppLogger.instance.error("isActive = $active")
                        AppLogger.instance.error("cloudVersionCode = $getVersionCode")
                        AppLogger.instance.error("activeCode = $getActiveVersion")
                        AppLogger.instance.error("mIsActiveVersionKey = $activeVersionKey")
                        AppLogger.instance.error("can show ad code = $getCanShowAdmobAd")
                        AppLogger.instance.error("can show applovin ad code = $getCanShowApplovinAd")
                        callback?.invoke()
                    } catch (e: Exception) {
                    }
                } else {
                    retryLoad(context, callback)
                }

            } else {
                retryLoad(context, callback)
                AppLogger.instance.error("load config fail")
            }
        }
    }


    /**
     * With maxRetries 5, retryCount goes from 1 to 4 with a new load each time; the fifth failure
     * resets it to 0 and runs the callback so the caller is not left waiting, with the fields
     * still at their previous values.
     */
    internal fun retryLoad(context: Context, callback: (() -> Unit)? = null) {
        retryCount++
        if (retryCount < maxRetries) {
            loadConfig(context, callback)
        } else {
            retryCount = 0
            callback?.invoke()
        }
    }
}
