/*
 * Places a 300x250dp AppLovin MAX MREC view into a caller's container and shows or collapses the
 * container depending on how the ad turns out. loadMrec creates the view and binds MrecAdListener
 * to the container. It then sizes the view, adds it and starts the load. On load the listener sets
 * the container to wrap content and shows it. On a load or display failure it sets the height to 0
 * and hides the container; unlike the banner listener, it does not remove the added view.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import utils.hide
import utils.show
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils

class MrecAds {
    private val adUnitId = "YOUR_MREC_AD_UNIT_ID"
    companion object {
        private var instance: MrecAds? = null
        /**
         * Creates the instance on the first call and returns that same instance on every later
         * call.
         */
        fun getInstance(): MrecAds =
            instance ?: MrecAds().also { instance = it }
    }

    fun loadMrec(activity: Activity, container: ViewGroup) {
        val adview = MaxAdView(adUnitId, MaxAdFormat.MREC, activity)
        val listener = MrecAdListener(container)
        adview.setListener(listener)
        // dpToPx scales by the screen density, so at a density of 2.0 the view is 600x500px.
        val widthPx = AppLovinSdkUtils.dpToPx(activity, 300)
        val heightPx = AppLovinSdkUtils.dpToPx(activity, 250)
        adview.layoutParams = FrameLayout.LayoutParams(widthPx, heightPx)
        // The container's visibility is left as it is here; onAdLoaded shows it, and the failure
        // callbacks hide it.
        container.addView(adview)
        // Load the ads
        adview.loadAd()
    }

    class MrecAdListener(private val group: ViewGroup) : MaxAdViewAdListener {
        override fun onAdClicked(ad: MaxAd?) {

        }

        override fun onAdCollapsed(ad: MaxAd?) {

        }

        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
            group.layoutParams.height = 0
            group.hide()
        }

        override fun onAdDisplayed(ad: MaxAd?) {

        }

        override fun onAdExpanded(ad: MaxAd?) {

        }

        override fun onAdHidden(ad: MaxAd?) {

        }

        override fun onAdLoadFailed(ad: String?, error: MaxError?) {
            group.layoutParams.height = 0
            group.hide()
        }

        override fun onAdLoaded(ad: MaxAd?) {
            // WRAP_CONTENT lets the container take the 250dp view's height again after an earlier
            // failure set it to 0.
            group.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            group.show()
        }

    }
}
