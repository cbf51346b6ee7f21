/*
 * Persists three per-slot booleans (morning, afternoon, night) in a private SharedPreferences
 * file; an unset key reads as true, so every slot is allowed before its first use. Each getter and
 * setter fetches the preferences from the application context again. Writes go through apply,
 * which updates memory at once and writes to disk in the background, so a read right after a set
 * sees the new value. Callers share one lazily created companion instance.
 */
package app.notify

import android.content.Context
import android.content.SharedPreferences
import com.lorrelix.mus.bbb.MainApplication

class NotificationPreferences {
    private val PREFS_NAME = "notification.data.preference"
    private val MORNING_KEY = "can.show.morning.key"
    private val AFTERNOON_KEY = "can.show.afternoon.key"
    /**
     * Values are stored under this exact string; renaming it would lose the stored values and make
     * the night slot read true again.
     */
    private val NIGHT_KEY = "can.show.noght.key"

    fun getPrefs() : SharedPreferences {
        return MainApplication.appContext
            .applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun canShowMorning(): Boolean {
        return getPrefs().getBoolean(MORNING_KEY, true)
    }

    fun setCanShowMorning(value: Boolean) {
        val editor: SharedPreferences.Editor? = getPrefs().edit()
        editor?.putBoolean(MORNING_KEY, value)
        editor?.apply()
    }

    fun canShowAfternoon(): Boolean {
        return getPrefs().getBoolean(AFTERNOON_KEY, true)
    }

    fun setCanShowAfternoon(value: Boolean) {
        val editor: SharedPreferences.Editor? = getPrefs().edit()
        editor?.putBoolean(AFTERNOON_KEY, value)
        editor?.apply()
    }

    fun canShowNight(): Boolean {
        return getPrefs().getBoolean(NIGHT_KEY, true)
    }

    fun setCanShowNight(value: Boolean) {
        val editor: SharedPreferences.Editor? = getPrefs().edit()
        editor?.putBoolean(NIGHT_KEY, value)
        editor?.apply()
    }

    companion object {
        private var instance: NotificationPreferences? = null
        /**
         * The instance is created on the first call and reused; because all state lives in
         * SharedPreferences, separate instances would still see the same values.
         */
        fun getInstance(): NotificationPreferences {
            if (instance == null) {
                instance = NotificationPreferences()
            }
            return instance!!
        }
    }
}
