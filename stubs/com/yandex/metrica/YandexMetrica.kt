// Stand-in for AppMetrica (com.yandex.metrica), which no registry here serves, with only the
// members that MainApplication and Logger call. There is no metrics server: it writes what it is
// given to android.util.Log under the tag "AppMetrica".
package com.yandex.metrica

import android.app.Application
import android.content.Context
import android.util.Log

class YandexMetricaConfig private constructor() {
    class Builder {
        fun build() = YandexMetricaConfig()
    }

    companion object {
        fun newConfigBuilder(apiKey: String) = Builder()
    }
}

object YandexMetrica {
    private const val TAG = "AppMetrica"

    fun activate(context: Context, config: YandexMetricaConfig) {
        Log.i(TAG, "activate")
    }

    fun enableActivityAutoTracking(application: Application) {
        Log.i(TAG, "activity auto tracking")
    }

    fun reportEvent(eventName: String) {
        Log.i(TAG, "event: $eventName")
    }

    fun reportError(message: String, error: String) {
        Log.e(TAG, "error: $message\n$error")
    }

    fun reportError(message: String, error: Throwable) {
        Log.e(TAG, "error: $message", error)
    }
}
