/*
 * Holds optional Firebase Analytics consent values and turns them into a map that contains only
 * the types that were set, so a null field is left out rather than sent.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType

class ConsentSettings {
    var adStorage: ConsentStatus? = null
    var analyticsStorage: ConsentStatus? = null

    fun toMap(): Map<ConsentType, ConsentStatus> {
        return buildMap {
            adStorage?.let { put(ConsentType.AD_STORAGE, it) }
            analyticsStorage?.let { put(ConsentType.ANALYTICS_STORAGE, it) }
        }
    }
}
