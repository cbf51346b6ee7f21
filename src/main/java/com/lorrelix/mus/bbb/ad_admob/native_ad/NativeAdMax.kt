/*
 * Inflates a generated layout binding into itself and hands its native ad container, media view,
 * title, subtitle, price, icon, call-to-action view and rating bar to BaseNativeAdLayout by
 * overriding that class's view properties.
 */
package com.lorrelix.mus.bbb.ad_admob.native_ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import app.binding.NativeAdMaxBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import ui.ads.BaseNativeAdLayout

class NativeAdMax(context: Context, attrs: AttributeSet?) :
    BaseNativeAdLayout(context, attrs) {
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this view
     * while it is being constructed.
     */
    val binding: NativeAdMaxBinding = NativeAdMaxBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each getter reads the binding on every access instead of caching, so it returns a view from
     * the one layout inflated above.
     */
    override val adView: NativeAdView get() {
        return binding.maxNativeAdView
    }

    override val mediaView: MediaView get() {
        return binding.maxAdMediaView
    }

    override val titleView: AppCompatTextView get() {
        return binding.maxAdTitle
    }

    override val subTitleView: AppCompatTextView get() {
        return binding.maxAdSubTitle
    }

    override val priceView: AppCompatTextView get() {
        return binding.maxAdPrice
    }

    override val iconView: AppCompatImageView get() {
        return binding.maxAdIcon
    }

    override val callActionButtonView: AppCompatTextView get() {
        return binding.maxAdCallButton
    }

    override val ratingBarView: AppCompatRatingBar get() {
        return binding.maxAdRatingBar
    }
}
