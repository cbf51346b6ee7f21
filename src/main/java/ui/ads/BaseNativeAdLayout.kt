/*
 * Fills an ad layout from a Google Mobile Ads NativeAd. setNativeAd reads each asset, shows and
 * fills the matching view when the asset is present and hides it when it is not, then registers
 * views with the NativeAdView and binds the ad. Subclasses supply the concrete views, and
 * mediaView is optional.
 */
package ui.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

abstract class BaseNativeAdLayout constructor(
	context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

	abstract val titleView: AppCompatTextView

	abstract val subTitleView: AppCompatTextView

	abstract val callActionButtonView: AppCompatTextView

	abstract val iconView: AppCompatImageView

	abstract val priceView: AppCompatTextView

	abstract val ratingBarView: AppCompatRatingBar

	abstract val adView: NativeAdView

	open val mediaView: MediaView?
		get() = null

	/**
	 * Every call sets the visibility of each view, so a reused layout shows no leftover asset from
	 * an earlier ad whose field is now null. The old text stays in place but is hidden.
	 */
	fun setNativeAd(nativeAd: NativeAd) {
		val icon = nativeAd.icon
		val rating = nativeAd.starRating
		val title = nativeAd.headline
		val callAction = nativeAd.callToAction
		val price = nativeAd.price
		val subTitle = nativeAd.body

		if (icon != null) {
			iconView.setImageDrawable(icon.drawable)
			iconView.visibility = View.VISIBLE
		} else {
			iconView.visibility = GONE
		}
		// A rating of zero counts as no rating. For example, 0.0 hides the bar, while 4.5 shows
		// 4.5 stars.
		if (rating != null && rating > 0) {
			ratingBarView.rating = rating.toFloat()
			ratingBarView.visibility = View.VISIBLE
		} else {
			ratingBarView.visibility = GONE
		}
		if (subTitle != null) {
			subTitleView.text = subTitle
			subTitleView.visibility = View.VISIBLE
		} else {
			subTitleView.visibility = GONE
		}
		if (title != null) {
			titleView.text = title
			titleView.visibility = View.VISIBLE
		} else {
			titleView.visibility = GONE
		}
		if (callAction != null) {
			callActionButtonView.text = callAction
			callActionButtonView.visibility = View.VISIBLE
		} else {
			callActionButtonView.visibility = GONE
		}
		if (price != null) {
			priceView.text = price
			priceView.visibility = View.VISIBLE
		} else {
			priceView.visibility = GONE
		}

		// A null mediaView, which is the default, leaves adView's media view as it was.
		mediaView?.let { adView.mediaView = it }

		adView.callToActionView = callActionButtonView
		adView.headlineView = titleView
		adView.bodyView = subTitleView

		//apply this at last
		adView.setNativeAd(nativeAd)
	}

}
