/*
 * Keeps app settings and counters in one private SharedPreferences file: the daily-notification
 * and rate-app switches, a download count, and the last times the reward, interstitial and
 * open-app ads were shown and the app was opened. Each accessor reopens the file through
 * MainApplication's application context, so the singleton holds only key names. Setters commit
 * with apply(), which updates memory at once and writes to disk in the background. Time getters
 * return -1 if nothing was saved.
 */
package config

import android.content.Context
import android.content.SharedPreferences
import com.lorrelix.mus.bbb.MainApplication

class AppPreferences {

    companion object {
        private var instance: AppPreferences? = null

        /**
         * Creates the instance on first call; since it holds only key strings, every instance
         * would read the same file.
         */
        fun getInstance(): AppPreferences {
            if (instance == null) {
                instance = AppPreferences()
            }
            return instance!!
        }
    }

    private val prefsName = "main.app.settings.preference"

    private val showDailyNotificationKey = "settings.show.daily.notification"

    private val rateAppKey = "settings.rate.app.key"
    private val downloadedCountKey = "downloaded.count.key"

    private val rewardAdShowTimeKey = "reward.ad.show.time_key"
    private val interAdShowTimeKey = "inter.ad.show.time_key"
    private val openAppAdShowTimeKey = "open.app.ad.show.time_key"

    private val lastOpenAppTimeKey = "last.time.open.app.key"

    /**
     * Needs MainApplication.instance set before any preference call; Android caches the
     * SharedPreferences object per name, so repeated lookups are cheap after the first read.
     */
    private fun getPrefs(): SharedPreferences {
        return MainApplication.instance.applicationContext.getSharedPreferences(
            prefsName,
            Context.MODE_PRIVATE,
        )
    }

    /**
     * Defaults to true, so notifications are on until setShowDailyNotification(false) is stored.
     */
    fun shouldShowDailyNotification(): Boolean {
        return getPrefs().getBoolean(this@AppPreferences.showDailyNotificationKey, true)
    }

    fun isRateAppEnabled(): Boolean {
        return getPrefs().getBoolean(this@AppPreferences.rateAppKey, false)
    }

    fun getDownloadedCount(): Int {
        return getPrefs().getInt(this@AppPreferences.downloadedCountKey, 0)
    }

    /**
     * With 4 stored, this reads 4 and writes 5; with nothing stored, the default 0 makes the first
     * call write 1.
     */
    fun incrementDownloadedCount() {
        val number = getDownloadedCount()
        getPrefs().edit()?.apply {
            putInt(this@AppPreferences.downloadedCountKey, number + 1)
            apply()
        }
    }

    fun getRewardAdShowTime(): Long {
        return getPrefs().getLong(this@AppPreferences.rewardAdShowTimeKey, -1)
    }

    /**
     * Stores the current wall-clock time in milliseconds; setInterAdShowTime writes any given
     * value to the same key.
     */
    fun saveInterAdShowTime() {
        getPrefs().edit()?.apply {
            putLong(this@AppPreferences.interAdShowTimeKey, System.currentTimeMillis())
            apply()
        }
    }

    fun setInterAdShowTime(time: Long) {
        getPrefs().edit()?.apply {
            putLong(this@AppPreferences.interAdShowTimeKey, time)
            apply()
        }
    }

    fun getInterAdShowTime(): Long {
        return getPrefs().getLong(this@AppPreferences.interAdShowTimeKey,-1)
    }

    fun saveOpenAppAdShowTime() {
        getPrefs().edit()?.apply {
            putLong(this@AppPreferences.openAppAdShowTimeKey, System.currentTimeMillis())
            apply()
        }
    }

    fun saveLastOpenAppTime() {
        getPrefs().edit()?.apply {
            putLong(this@AppPreferences.lastOpenAppTimeKey, System.currentTimeMillis())
            apply()
        }
    }

    fun getLastOpenAppTime(): Long {
        return getPrefs().getLong(this@AppPreferences.lastOpenAppTimeKey, -1)
    }

    fun getOpenAppAdShowTime(): Long {
        return getPrefs().getLong(this@AppPreferences.openAppAdShowTimeKey, -1)
    }

    fun saveRewardAdShowTime() {
        getPrefs().edit()?.apply {
            putLong(this@AppPreferences.rewardAdShowTimeKey, System.currentTimeMillis())
            apply()
        }
    }

    fun setRateAppEnabled(enabled: Boolean) {
        getPrefs().edit()?.apply {
            putBoolean(this@AppPreferences.rateAppKey, enabled)
            apply()
        }
    }

    fun setShowDailyNotification(enabled: Boolean) {
        getPrefs().edit()?.apply {
            putBoolean(this@AppPreferences.showDailyNotificationKey, enabled)
            apply()
        }
    }
}
