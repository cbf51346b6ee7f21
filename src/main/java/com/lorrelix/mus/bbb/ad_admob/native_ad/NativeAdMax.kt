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

/**
 * Hosts the native ad layout and hands each ad slot view from the inflated binding to
 * BaseNativeAdLayout through the overridden getters.
 */
class NativeAdMax(context: Context, attrs: AttributeSet?) :
    BaseNativeAdLayout(context, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout becomes a child of this view as soon as it is
     * constructed.
     */
    val binding: NativeAdMaxBinding = NativeAdMaxBinding.inflate(LayoutInflater.from(context), this, true)

    override fun getAdView(): NativeAdView {
        return binding.maxNativeAdView
    }

    override fun getMediaView(): MediaView {
        return binding.maxAdMediaView
    }

    override fun getTitleView(): AppCompatTextView {
        return binding.maxAdTitle
    }

    override fun getSubTitleView(): AppCompatTextView {
        return binding.maxAdSubTitle
    }

    override fun getPriceView(): AppCompatTextView {
        return binding.maxAdPrice
    }

    override fun getIconView(): AppCompatImageView {
        return binding.maxAdIcon
    }

    override fun getCallActionButtonView(): AppCompatTextView {
        return binding.maxAdCallButton
    }

    override fun getRatingBarView(): AppCompatRatingBar {
        return binding.maxAdRatingBar
    }
}
