// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
// serves, with only the members that AdmobAds calls. There is no ad server: initialisation
// completes, every load reports a failure to its listener, nothing is ever loaded, and show does
// nothing but log.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

internal const val TAG = "GoogleMobileAds"

/** The error that every load reports, there being no ad server. */
internal fun noFill() = LoadAdError(3, "No fill: no ad server is reachable")

object MobileAds {
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete()
    }
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError(val code: Int, val message: String)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdOpened() {}
}

/** A banner: a plain view, gone until an ad loads, which never happens here. */
class AdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var adUnitId = ""
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {
        adListener?.onAdFailedToLoad(noFill())
    }
}

class InterstitialAd(context: Context) {
    var adUnitId = ""
    var adListener: AdListener? = null
    val isLoaded: Boolean get() = false

    fun loadAd(request: AdRequest) {
        adListener?.onAdFailedToLoad(noFill())
    }

    fun show() {
        Log.w(TAG, "Interstitial $adUnitId: no ad is loaded to show")
    }
}

class AdLoader private constructor(private val adListener: AdListener?) {

    fun loadAd(request: AdRequest) {
        adListener?.onAdFailedToLoad(noFill())
    }

    class Builder(context: Context, adUnitId: String) {
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = this

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun build() = AdLoader(adListener)
    }
}
