/*
 * Loads one adaptive banner into a container the caller supplies, or collapses that container to
 * zero height when remote config turns ads off or reports inactive. The container is first sized
 * to the expected ad height, which reserves the space while the request runs. A private listener
 * then makes the container visible on success or collapses it again on failure. The lazily created
 * shared instance holds no state, so each call adds a new AdView to the container.
 */
package admob

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.media.AppLogger
import app.media.ScreenInfo
import utils.show
import com.lorrelix.mus.bbb.MainApplication
import com.lorrelix.mus.bbb.R
import config.RemoteConfig
import kotlin.math.roundToInt

class BannerAdManager {
    companion object {
        var instance: BannerAdManager? = null
            private set
            get() {
                if (field == null) {
                    field = BannerAdManager()
                }
                return field
            }
    }

    // region helper functions
    fun getAdSize(context: Context): AdSize {
        // The width is passed in dp, computed as screen pixels divided by density: 1080 px at
        // density 2.75 gives 392.7, which toInt truncates to 392.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context, (ScreenInfo.getScreenWidth() / ScreenInfo.getDensity()).toInt()
        )
    }
    // endregion
    fun showBanner(
        context: Context,
        bannerAdsContainer: ViewGroup,
    ) {
        // check can show banner
        val canShowAdmobAd = RemoteConfig.getInstance()?.canShowAdmobAd ?: true
        // A missing remote config counts as allowed. When ads are off, the height is set to zero
        // instead of removing the view, so the slot stays in the layout but takes no space.
        if (!canShowAdmobAd) {
            bannerAdsContainer.layoutParams.height = 0
            return
        }
        // Only an explicit false stops here; a null config lets the banner load.
        if (RemoteConfig.getInstance()?.isActive() == false) {
            bannerAdsContainer.layoutParams.height = 0
            return
        }
        bannerAdsContainer.show()
        // define on banner ad load listener
        val adListener = BannerAdListener(bannerAdsContainer)
        // init banner ad view
        val bannerView = AdView(context)
        bannerView.setAdUnitId(context.getString(R.string.ad_banner_id))
        bannerView.setLayoutParams(
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
        bannerView.setAdSize(getAdSize(context))
        // update banner ad container layout height to show loading view
        val params = bannerAdsContainer.layoutParams
        // Reserves the ad's height in pixels before the ad arrives: a 50 dp height at density 2.75
        // gives 137.5, which rounds to 138. When the size reports no height, 60 dp is used
        // instead.
        params.height = ((bannerView.getAdSize()?.height
            ?: 60) * MainApplication.instance.resources.displayMetrics.density).roundToInt()
        bannerAdsContainer.addView(bannerView)
        val adRequest = AdRequest.Builder().build()

        bannerView.setAdListener(adListener)
        bannerView.loadAd(adRequest)
    }

    /**
     * On onAdFailedToLoad the container collapses to height 0, on onAdLoaded it becomes visible, and on
     * onAdClicked it only logs.
     */
    private class BannerAdListener(
        private val bannerAdsContainer: ViewGroup,
    ) : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            // Changing the height on the existing params object does not trigger a new layout by
            // itself, so requestLayout follows.
            bannerAdsContainer.layoutParams.height = 0
            bannerAdsContainer.requestLayout()
            AppLogger.instance.error("load banner failed : " + adError.message)
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            bannerAdsContainer.visibility = View.VISIBLE
        }

        override fun onAdClicked() {
            super.onAdClicked()
            AppLogger.instance.error("on banner ad clicked")
        }
    }
}
