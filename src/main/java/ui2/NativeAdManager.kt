package ui2

import android.content.Context
import app.media.AppLogger
import app.view.hide
import app.view.show
import com.lorrelix.mus.bbb.R
import config.RemoteConfig
import ab.d_2
import ab.g_2
import ab.n_2
import ui.ads.BaseNativeAdLayout

class NativeAdManager {
    companion object {
        var instance: NativeAdManager? = null
            private set
            get() {
                if (field == null) {
                    field = NativeAdManager()
                }
                return field
            }
    }

    /**
     * onLoaded runs only after an ad arrives. On failure the layout is hidden and onLoaded never
     * runs.
     */
    fun loadNativeAd(context: Context, adView: BaseNativeAdLayout, onLoaded:(() -> Unit)? = null) {
        val canShowAdmobAd = RemoteConfig.instance3?.canShowAdmobAd ?: true
        if (!canShowAdmobAd) {
            adView.hide()
            return
        }
        // Only an explicit false blocks the load; a null config lets it go ahead.
        if(RemoteConfig.instance3?.isActive == false) {
            adView.hide()
            return
        }
        val adId = context.getString(R.string.ad_native_id)

        ab.f_2.a_2(context, adId)
            .e { nativeAd: pb.b_2 ->
                this.onNativeAdLoaded(adView, onLoaded, nativeAd)
            }
            .g(NativeAdListener(adView))
            .j(
                pb.d_2
                    .b_2()
                    .a()
            )
            .a()
            .b(g_2.a_2().e())
    }

    private fun onNativeAdLoaded(
        adView: BaseNativeAdLayout,
        onLoaded: (() -> Unit)?,
        nativeAd: pb.b_2
    ) {
        // The layout is shown only once an ad is attached to it.
        adView.setNativeAd(nativeAd)
        adView.show()
        if (onLoaded != null) {
            onLoaded()
        }
    }

    class NativeAdListener(
        private val adView: BaseNativeAdLayout
    ) : d_2() {
        /**
         * Hiding on failure frees the space the layout would otherwise take.
         */
        override fun g(adError: n_2) {
            super.g(adError)
            AppLogger.instance.error("load native ad failed : code = $adError")
            adView.hide()
        }

        override fun u() {
            super.u()
        }
    }
}
