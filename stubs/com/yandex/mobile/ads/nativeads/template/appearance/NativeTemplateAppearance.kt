// Stand-in for the Yandex Mobile Ads SDK's native template appearance, which no registry here
// serves, with only the members that YandexAds calls.
package com.yandex.mobile.ads.nativeads.template.appearance

// No native ad is ever shown, so the appearance keeps nothing.
class BannerAppearance private constructor() {
    class Builder {
        fun setBorderColor(color: Int) = this

        fun build() = BannerAppearance()
    }
}

class NativeTemplateAppearance private constructor() {
    class Builder {
        fun withBannerAppearance(appearance: BannerAppearance) = this

        fun build() = NativeTemplateAppearance()
    }
}
