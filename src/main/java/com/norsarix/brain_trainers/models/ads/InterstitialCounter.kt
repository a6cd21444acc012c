package com.norsarix.brain_trainers.models.ads

import com.norsarix.brain_trainers.utils.Logger

/**
 * The interstitial counting rule that YandexAds and AdmobAds share.
 */
class InterstitialCounter {
    private var interstitialCounter = 0

    /**
     * count must be above zero; zero throws on the modulo unless the first-call branch
     * short-circuits. With count = 3 and withFirst, ads show on calls 1, 3, 6, 9. Without
     * withFirst, they show on calls 3, 6, 9.
     */
    fun shouldShow(count: Int, withFirst: Boolean): Boolean {
        Logger.d("Interstitial ad counter $interstitialCounter")
        // Show on the very first call (if requested) and then on every count-th call
        val counter = (interstitialCounter == 0) && withFirst
        interstitialCounter++
        return counter || (interstitialCounter % count == 0)
    }
}
