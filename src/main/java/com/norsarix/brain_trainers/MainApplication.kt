package com.norsarix.brain_trainers

import android.app.Application
import android.os.Build
import android.webkit.WebView
import androidx.multidex.MultiDexApplication
import com.norsarix.brain_trainers.injection.AppInjection
import com.norsarix.brain_trainers.models.ads.AdmobAds
import com.norsarix.brain_trainers.models.ads.YandexAds
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

class MainApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()

        // Application.getProcessName exists only from API 28, so the check is version-gated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // A process whose name differs from the package is a secondary process. Android
            // forbids sharing one WebView data directory across processes, so it needs its own
            // suffix before any WebView use.
            if (packageName != Application.getProcessName()) {
                // Для остальных процессов вне главного, если вы хотите использовать WebView, установите суффикс данных для WebView
                WebView.setDataDirectorySuffix("metrica")
            }
        }

// Создание объекта конфигурации для библиотеки.
// Укажите свой уникальный API-ключ, найти его можно на платформе Yandex AppMetrica, выбрав раздел Мои приложения (My applications).
        val config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()

// Инициализация библиотеки Yandex.Metrica
        YandexMetrica.activate(applicationContext, config)

//Автоматическое отслеживание переходов между экранами приложения.
        YandexMetrica.enableActivityAutoTracking(this)

        // injection is assigned last. Reading MainApplication.injection before onCreate finishes
        // throws UninitializedPropertyAccessException.
        AdmobAds.init(this)
        YandexAds.init(this)
        injection = AppInjection(this)
    }

    companion object {
        lateinit var injection: AppInjection
    }

}
