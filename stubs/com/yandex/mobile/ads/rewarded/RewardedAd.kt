// Stand-in for the Yandex Mobile Ads SDK's rewarded ads (com.yandex.mobile.ads.rewarded), which
// no registry here serves, with only the members that YandexAds calls. Every load reports a
// failure, so nothing is loaded and show does nothing but log.
package com.yandex.mobile.ads.rewarded

import android.content.Context
import android.util.Log
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.TAG
import com.yandex.mobile.ads.common.noFill

interface Reward

interface RewardedAdEventListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(error: AdRequestError)
    fun onAdShown()
    fun onAdDismissed()
    fun onRewarded(reward: Reward)
    fun onAdClicked()
    fun onLeftApplication()
    fun onReturnedToApplication()
    fun onImpression(impressionData: ImpressionData?)
}

class RewardedAd(context: Context) {
    private var adUnitId = ""
    private var listener: RewardedAdEventListener? = null
    val isLoaded: Boolean get() = false

    fun setAdUnitId(id: String) {
        adUnitId = id
    }

    fun setRewardedAdEventListener(listener: RewardedAdEventListener) {
        this.listener = listener
    }

    fun loadAd(request: AdRequest) {
        listener?.onAdFailedToLoad(noFill())
    }

    fun show() {
        Log.w(TAG, "Rewarded $adUnitId: no ad is loaded to show")
    }
}
