// Stand-in for the Yandex Mobile Ads SDK's native banner template view, which no registry here
// serves: a plain view that the layouts hold, gone until an ad loads, which never happens here.
package com.yandex.mobile.ads.nativeads.template

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.template.appearance.NativeTemplateAppearance

class NativeBannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    // No ad ever arrives here, so there is nothing to style or show.
    fun applyAppearance(appearance: NativeTemplateAppearance) {}

    fun setAd(ad: NativeAd) {}
}
