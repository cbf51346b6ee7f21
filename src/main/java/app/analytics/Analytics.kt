/*
 * Lazily creates one process-wide FirebaseAnalytics from MainApplication.instance and adds
 * builder-style helpers on it. logEvent and setConsent each fill a fresh holder through a receiver
 * lambda, then hand the resulting bundle or map to the SDK's own overload of the same name.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.lorrelix.mus.bbb.MainApplication

internal const val LIBRARY_NAME = "fire-analytics-ktx"

internal val LOCK = Any()

@Volatile
internal var instance: FirebaseAnalytics? = null

/**
 * Returns the initialized singleton instance of [FirebaseAnalytics].
 */
fun analytics(): FirebaseAnalytics {
    // The volatile field lets this unlocked check see an instance already published. The second
    // check inside the lock stops two threads from both creating one.
    if (instance == null) {
        synchronized(LOCK) {
            if (instance == null) {
                instance = FirebaseAnalytics.getInstance(MainApplication.instance)
            }
        }
    }
    // Never null here, because the locked path always assigns it.
    return instance!!
}

/**
 * Logs an app event.
 *
 * @param name Event name.
 * @param block Builds the event-specific parameters.
 */
inline fun FirebaseAnalytics.logEvent(name: String, block: EventParams.() -> Unit) {
    // A new EventParams is made on every call, so parameters never carry over from an earlier
    // event.
    val params = EventParams()
    params.block()
    return logEvent(name, params.bundle)
}

inline fun FirebaseAnalytics.setConsent(block: ConsentSettings.() -> Unit) {
    val consentSettings = ConsentSettings()
    consentSettings.block()
    setConsent(consentSettings.toMap())
}
