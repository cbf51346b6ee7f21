/*
 * Reads the screen density and pixel height and width from the application's display metrics,
 * fetching them again on each call.
 */
package app.media

import com.lorrelix.mus.bbb.MainApplication

object ScreenInfo {
    fun getDensity(): Float {
        return MainApplication.instance.getResources().getDisplayMetrics().density
    }

    fun getScreenHeight(): Int {
        return MainApplication.instance.getResources().getDisplayMetrics().heightPixels
    }

    fun getScreenWidth(): Int {
        return MainApplication.instance.getResources().getDisplayMetrics().widthPixels
    }
}
