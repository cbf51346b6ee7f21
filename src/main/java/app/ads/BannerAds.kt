/*
 * Puts an AppLovin MAX banner into a container the caller supplies, and collapses that container
 * if the banner fails to load. A single lazily created instance serves all callers. loadBanner
 * gives the banner and its container the same 60dp height, shows the container and adds the view,
 * then sets the listener and starts the load. BannerAdListener is bound to the container and acts
 * only on load failure, where it undoes what loadBanner set up.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import utils.hide
import utils.show
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.lorrelix.mus.bbb.MainApplication

class BannerAds {
    companion object {
        private var instance: BannerAds? = null
        /**
         * Creates the instance on the first call and returns that same instance on every later
         * call.
         */
        fun getInstance(): BannerAds =
            instance ?: BannerAds().also { instance = it }
    }

    fun loadBanner(activity: Activity, bannerAdsContainer: ViewGroup) {
        val adView = MaxAdView("YOUR_BANNER_AD_UNIT_ID", activity)
        // Height is 60dp in pixels, so a density of 2.0 gives 120px.
        adView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (60 * MainApplication.appContext.resources.displayMetrics.density).toInt()
        )

        bannerAdsContainer.show()
        // The container gets the banner's pixel height and is shown before any ad arrives, so the
        // strip stays at 60dp while loading.
        bannerAdsContainer.layoutParams.height =
            (60 * MainApplication.appContext.resources.displayMetrics.density).toInt()
        bannerAdsContainer.addView(adView)
        // Load the ads
        adView.setListener(BannerAdListener(bannerAdsContainer))
        adView.loadAd()
    }

    class BannerAdListener(private val group: ViewGroup) : MaxAdViewAdListener {
        override fun onAdClicked(ad: MaxAd?) {
        }

        override fun onAdCollapsed(ad: MaxAd?) {
        }

        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {

        }

        override fun onAdDisplayed(ad: MaxAd?) {
        }

        override fun onAdExpanded(ad: MaxAd?) {
        }

        override fun onAdHidden(ad: MaxAd?) {
        }

        /**
         * Each loadBanner call adds a new view, and removeAllViews clears every child. Setting the
         * height to 0 and hiding the container reverses the show and height from loadBanner, so no
         * empty strip remains.
         */
        override fun onAdLoadFailed(ad: String?, error: MaxError?) {
            group.removeAllViews()
            group.layoutParams.height = 0
            group.hide()
        }

        override fun onAdLoaded(ad: MaxAd?) {
        }
    }
}
