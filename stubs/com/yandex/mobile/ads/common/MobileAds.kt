// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry here serves,
// with only the members that YandexAds calls. There is no ad server: initialisation completes,
// every load reports a failure to its listener, nothing is ever loaded, and show does nothing but
// log.
package com.yandex.mobile.ads.common

import android.content.Context

internal const val TAG = "YandexMobileAds"

/** The error that every load reports, there being no ad server. */
internal fun noFill() = AdRequestError(4, "No fill: no ad server is reachable")

object MobileAds {
    fun initialize(context: Context, listener: InitializationListener) {
        listener.onInitializationCompleted()
    }
}

fun interface InitializationListener {
    fun onInitializationCompleted()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdRequestError(val code: Int, val description: String)

interface ImpressionData
