/*
 * Queries the connectivity service through the application context, so callers need no context of
 * their own.
 */
package media

import android.content.Context
import android.net.ConnectivityManager
import com.lorrelix.mus.bbb.MainApplication

object Utils {
    /** True when the device has a connected network. */
    @Suppress("DEPRECATION")
    fun isInternetAvailable(): Boolean {
        val manager = MainApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the info is null, which counts as not connected.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
