// Stand-in for the Google Mobile Ads SDK's native ads (com.google.android.gms.ads.nativead), which
// no registry here serves, with only the members that AdmobAds calls. No native ad is ever
// delivered; the views are plain containers that the layouts hold.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

interface NativeAd {
    val headline: String?
    val body: String?
    val callToAction: String?
    val advertiser: String?
    val starRating: Double?
    val icon: Image?

    interface Image {
        val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var advertiserView: View? = null
    var starRatingView: View? = null
    var mediaView: MediaView? = null

    // No native ad is ever delivered, so there is nothing to show.
    fun setNativeAd(ad: NativeAd) {}
}

class MediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
