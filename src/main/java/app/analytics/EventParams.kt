/*
 * Wraps a Bundle of analytics event parameters behind typed setters. Each put writes straight into
 * the exposed bundle, and a repeated key replaces the earlier value.
 */
package app.analytics

import android.os.Bundle

class EventParams {
    val bundle = Bundle()
    
    fun putDouble(key: String, value: Double) {
        bundle.putDouble(key, value)
    }
    
    fun putLong(key: String, value: Long) {
        bundle.putLong(key, value)
    }
    
    fun putBundle(key: String, value: Bundle) {
        bundle.putBundle(key, value)
    }
    
    fun putString(key: String, value: String) {
        bundle.putString(key, value)
    }
    
    fun putParcelableArray(key: String, value: Array<Bundle>) {
        bundle.putParcelableArray(key, value)
    }
}
