/*
 * Requests a native ad into a layout the caller supplies and shows or hides that layout depending
 * on the outcome. The remote-config gates also used for banners and interstitials hide the layout
 * up front. Otherwise an AdLoader fetches one ad; the success path binds it and shows the layout
 * before the optional onLoaded callback runs, and the listener hides the layout on failure.
 */
package admob

import android.content.Context
import app.media.AppLogger
import utils.hide
import utils.show
import com.lorrelix.mus.bbb.R
import config.RemoteConfig
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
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
     * onLoaded defaults to null, in which case the success path skips it.
     */
    fun loadNativeAd(context: Context, adView: BaseNativeAdLayout, onLoaded:(() -> Unit)? = null) {
        val canShowAdmobAd = RemoteConfig.getInstance()?.canShowAdmobAd ?: true
        if (!canShowAdmobAd) {
            adView.hide()
            return
        }
        if(RemoteConfig.getInstance()?.isActive() == false) {
            adView.hide()
            return
        }
        val adId = context.getString(R.string.ad_native_id)

        AdLoader.Builder(context, adId)
            .forNativeAd { nativeAd: NativeAd ->
                this.onNativeAdLoaded(adView, onLoaded, nativeAd)
            }
            .withAdListener(NativeAdListener(adView))
            .withNativeAdOptions(
                NativeAdOptions
                    .Builder()
                    .build()
            )
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun onNativeAdLoaded(
        adView: BaseNativeAdLayout,
        onLoaded: (() -> Unit)?,
        nativeAd: NativeAd
    ) {
        // The ad is bound before show() makes the layout visible.
        adView.setNativeAd(nativeAd)
        adView.show()
        if (onLoaded != null) {
            onLoaded()
        }
    }

    class NativeAdListener(
        private val adView: BaseNativeAdLayout
    ) : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            // A failure hides the layout so it leaves no blank space on screen.
            AppLogger.instance.error("load native ad failed : code = $adError")
            adView.hide()
        }

        override fun onAdClicked() {
            super.onAdClicked()
        }
    }
}
