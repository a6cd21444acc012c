// Stand-in for the Yandex Mobile Ads SDK's interstitial (com.yandex.mobile.ads.interstitial),
// which no registry here serves, with only the members that YandexAds calls. Every load reports a
// failure, so nothing is loaded and show does nothing but log.
package com.yandex.mobile.ads.interstitial

import android.content.Context
import android.util.Log
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.TAG
import com.yandex.mobile.ads.common.noFill

interface InterstitialAdEventListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(error: AdRequestError)
    fun onAdShown()
    fun onAdDismissed()
    fun onAdClicked()
    fun onLeftApplication()
    fun onReturnedToApplication()
    fun onImpression(impressionData: ImpressionData?)
}

class InterstitialAd(context: Context) {
    private var adUnitId = ""
    private var listener: InterstitialAdEventListener? = null
    val isLoaded: Boolean get() = false

    fun setAdUnitId(id: String) {
        adUnitId = id
    }

    fun setInterstitialAdEventListener(listener: InterstitialAdEventListener) {
        this.listener = listener
    }

    fun loadAd(request: AdRequest) {
        listener?.onAdFailedToLoad(noFill())
    }

    fun show() {
        Log.w(TAG, "Interstitial $adUnitId: no ad is loaded to show")
    }
}
