// Stand-in for the Google Mobile Ads SDK's rewarded ads (com.google.android.gms.ads.rewarded),
// which no registry here serves, with only the members that AdmobAds calls. Every load reports a
// failure, so nothing is loaded and show does nothing but log.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.TAG
import com.google.android.gms.ads.noFill

interface RewardItem

abstract class RewardedAdLoadCallback {
    open fun onRewardedAdLoaded() {}
    open fun onRewardedAdFailedToLoad(error: LoadAdError) {}
}

abstract class RewardedAdCallback {
    open fun onRewardedAdOpened() {}
    abstract fun onUserEarnedReward(reward: RewardItem)
}

class RewardedAd(context: Context, private val adUnitId: String) {
    val isLoaded: Boolean get() = false

    fun loadAd(request: AdRequest, callback: RewardedAdLoadCallback) {
        callback.onRewardedAdFailedToLoad(noFill())
    }

    fun show(activity: Activity, callback: RewardedAdCallback) {
        Log.w(TAG, "Rewarded $adUnitId: no ad is loaded to show")
    }
}
