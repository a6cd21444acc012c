package com.norsarix.brain_trainers.models.ads

import android.view.View

/**
 * One ad provider for one activity: banner, native, interstitial and rewarded ads.
 */
interface Ads {
    fun initBanner(view: View? = null)
    fun initNative(view: View? = null)
    fun initInterstitial()
    fun showInterstitial()
    fun loadInterstitial()
    fun showInterstitialWithCounter(count: Int, withFirst: Boolean)
    fun initRewarded(onSuccess: () -> Unit)
    fun loadRewarded()
    fun showRewarded()
}
