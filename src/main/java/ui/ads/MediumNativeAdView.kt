/*
 * Medium-size form of the base ad layout. At construction it inflates the medium binding into
 * itself, and each abstract view getter returns a field of that binding, so setNativeAd fills this
 * layout's own views.
 */
package ui.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import app.binding.NativeAdMediumBinding
import com.google.android.gms.ads.nativead.NativeAdView

class MediumNativeAdView constructor(context: Context, attrs: AttributeSet?) :
	BaseNativeAdLayout(context, attrs) {
	/**
	 * This is inflated with attach set to true, so the inflated layout becomes a child of this
	 * FrameLayout. All getters below read from it.
	 */
	val binding: NativeAdMediumBinding =
		NativeAdMediumBinding.inflate(LayoutInflater.from(context), this, true)
	override val titleView: AppCompatTextView
		get() = binding.mediumAdTitle
	override val subTitleView: AppCompatTextView
		get() = binding.mediumAdSubTitle
	override val callActionButtonView: AppCompatTextView
		get() = binding.mediumAdCallButton
	override val iconView: AppCompatImageView
		get() = binding.mediumAdIcon
	override val priceView: AppCompatTextView
		get() = binding.mediumAdPrice
	override val ratingBarView: AppCompatRatingBar
		get() = binding.mediumAdRatingBar
	/**
	 * mediaView is not overridden, so this form passes no media view.
	 */
	override val adView: NativeAdView
		get() = binding.mediumNativeAdView
}
