// Stand-in for the Yandex Mobile Ads SDK's native template appearance, which no registry here
// serves, with only the members that YandexAds calls.
package com.yandex.mobile.ads.nativeads.template.appearance

class BannerAppearance private constructor(val borderColor: Int) {
    class Builder {
        private var borderColor = 0

        fun setBorderColor(color: Int) = apply { borderColor = color }

        fun build() = BannerAppearance(borderColor)
    }
}

class NativeTemplateAppearance private constructor(val bannerAppearance: BannerAppearance?) {
    class Builder {
        private var bannerAppearance: BannerAppearance? = null

        fun withBannerAppearance(appearance: BannerAppearance) = apply { bannerAppearance = appearance }

        fun build() = NativeTemplateAppearance(bannerAppearance)
    }
}
