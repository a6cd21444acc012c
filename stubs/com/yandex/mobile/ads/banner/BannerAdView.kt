// Stand-in for the Yandex Mobile Ads SDK's banner (com.yandex.mobile.ads.banner), which no
// registry here serves, with only the members that YandexAds calls: a plain view whose load
// reports a failure, there being no ad server.
package com.yandex.mobile.ads.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.noFill

class AdSize private constructor() {
    companion object {
        fun stickySize(width: Int) = AdSize()
    }
}

interface BannerAdEventListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(error: AdRequestError)
    fun onAdClicked()
    fun onLeftApplication()
    fun onReturnedToApplication()
    fun onImpression(impressionData: ImpressionData?)
}

class BannerAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var listener: BannerAdEventListener? = null

    // No banner is ever loaded, so its unit and size are not kept.
    fun setAdUnitId(id: String) {}

    fun setAdSize(size: AdSize) {}

    fun setBannerAdEventListener(listener: BannerAdEventListener) {
        this.listener = listener
    }

    fun loadAd(request: AdRequest) {
        listener?.onAdFailedToLoad(noFill())
    }
}
