// Stand-in for the Yandex Mobile Ads SDK's native ads (com.yandex.mobile.ads.nativeads), which no
// registry here serves, with only the members that YandexAds calls: every load reports a failure,
// there being no ad server.
package com.yandex.mobile.ads.nativeads

import android.content.Context
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.noFill

interface NativeAd

interface NativeAdLoadListener {
    fun onAdLoaded(nativeAd: NativeAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

class NativeAdRequestConfiguration private constructor() {
    class Builder(adUnitId: String) {
        fun build() = NativeAdRequestConfiguration()
    }
}

class NativeAdLoader(context: Context) {
    private var listener: NativeAdLoadListener? = null

    fun setNativeAdLoadListener(listener: NativeAdLoadListener) {
        this.listener = listener
    }

    fun loadAd(configuration: NativeAdRequestConfiguration) {
        listener?.onAdFailedToLoad(noFill())
    }
}
