/*
 * Wraps the Yandex Mobile Ads SDK behind the Ads interface for one activity, covering banner,
 * native, interstitial and rewarded ads. The SDK is started through the companion init. Each ad
 * kind is then set up by its own init method. Banner and native find their view, configure it and
 * request an ad at once. Interstitial and rewarded create an ad object that later load and show
 * calls act on. Those two request their next ad as soon as one is shown, and every outcome is only
 * logged except a granted reward, which runs the caller's callback.
 */
package com.norsarix.brain_trainers.models.ads

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.utils.Logger
import com.yandex.mobile.ads.banner.AdSize
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.mobile.ads.nativeads.template.NativeBannerView
import com.yandex.mobile.ads.nativeads.template.appearance.BannerAppearance
import com.yandex.mobile.ads.nativeads.template.appearance.NativeTemplateAppearance
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener

class YandexAds(private val activity: Activity) : Ads {
    companion object {
        /**
         * Starts the SDK with the given context; the completion callback only writes a log line.
         */
        fun init(context: Context) {
            MobileAds.initialize(context) {
                Logger.d("Yandex ads initialized")
            }
        }
    }

    /**
     * Null until initInterstitial runs; the show and load calls reach it through safe calls, so
     * before then they do nothing.
     */
    private var interstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    /**
     * Counts calls to showInterstitialWithCounter for the whole life of this instance and is never
     * reset.
     */
    private var interstitialCounter = 0

    override fun initBanner(view: View?) {
        // Looks in the given view first, such as a fragment's root, and falls back to the
        // activity's layout when view is null or lacks the banner.
        val bannerAdView = view?.findViewById<BannerAdView>(R.id.banner_ad_view)
            ?: activity.findViewById<BannerAdView>(R.id.banner_ad_view)
        bannerAdView.visibility = View.VISIBLE
        bannerAdView.setAdUnitId(activity.getString(R.string.yandex_banner_id))
        bannerAdView.setAdSize(AdSize.stickySize(FrameLayout.LayoutParams.MATCH_PARENT))

        bannerAdView.setBannerAdEventListener(object : BannerAdEventListener {
            override fun onAdLoaded() {
                Logger.d("Banner onAdLoaded")
            }

            override fun onAdFailedToLoad(error: AdRequestError) {
                Logger.d("Banner onAdFailedToLoad ${error.code}:${error.description}")
            }

            override fun onAdClicked() {
            }

            override fun onLeftApplication() {
            }

            override fun onReturnedToApplication() {
            }

            override fun onImpression(impressionData: ImpressionData?) {
            }
        })

        // Loading starts right after configuration; the listener above only logs the result.
        val adRequest = AdRequest.Builder().build()
        bannerAdView.loadAd(adRequest)
    }

    override fun initNative(view: View?) {
        val adView =
            view?.findViewById<NativeBannerView>(R.id.native_banner_ad_view)
                ?: activity.findViewById<NativeBannerView>(R.id.native_banner_ad_view)

        // Only the border colour is changed, to transparent; every other appearance value keeps
        // the template default.
        val adTemplateAppearance = NativeTemplateAppearance.Builder()
            .withBannerAppearance(BannerAppearance.Builder().setBorderColor(Color.TRANSPARENT).build())
            .build()
        adView.applyAppearance(adTemplateAppearance)

        // Each call builds a new loader and sends one request; the view is made visible only once
        // an ad has loaded.
        val nativeAdLoader = NativeAdLoader(activity)
        nativeAdLoader.setNativeAdLoadListener(object : NativeAdLoadListener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                // Binding errors are logged instead of thrown, so a failed bind does not escape
                // the SDK callback.
                try {
                    adView.visibility = View.VISIBLE
                    adView.setAd(nativeAd)
                } catch (e: Exception) {
                    Logger.e(e)
                }
                Logger.d("Native onAdLoaded")
            }

            override fun onAdFailedToLoad(error: AdRequestError) {
                Logger.d("Native onAdFailedToLoad ${error.code}:${error.description}")
            }
        })

        val config = NativeAdRequestConfiguration
            .Builder(activity.getString(R.string.yandex_native_id))
            .build()
        nativeAdLoader.loadAd(config)
    }

    override fun initInterstitial() {
        // Only creates the ad object; no ad is fetched until loadInterstitial is called.
        interstitialAd = InterstitialAd(activity).apply {
            setAdUnitId(activity.getString(R.string.yandex_interstitial_id))
        }
        interstitialAd?.setInterstitialAdEventListener(object : InterstitialAdEventListener {
            override fun onAdLoaded() {
                Logger.d("Interstitial onAdLoaded")
            }

            override fun onAdFailedToLoad(error: AdRequestError) {
                Logger.d("Interstitial onAdFailedToLoad ${error.code}:${error.description}")
            }

            override fun onAdShown() {
                Logger.d("Interstitial was shown.")
                // Requests the next ad as soon as this one is displayed, so one can be ready for
                // the following show.
                loadInterstitial()
            }

            override fun onAdDismissed() {
            }

            override fun onAdClicked() {
            }

            override fun onLeftApplication() {
            }

            override fun onReturnedToApplication() {
            }

            override fun onImpression(impressionData: ImpressionData?) {
            }
        })
    }

    override fun showInterstitial() {
        // Shows whatever the ad object currently holds; it neither checks isLoaded nor starts a
        // load.
        interstitialAd?.show()
    }

    override fun loadInterstitial() {
        // Comparing with false skips both a missing ad object (null == false is false) and one
        // that is already loaded, so a ready ad is not requested again.
        if (interstitialAd?.isLoaded == false) {
            interstitialAd?.loadAd(AdRequest.Builder().build())
        }
    }

    override fun showInterstitialWithCounter(count: Int, withFirst: Boolean) {
        Logger.d("Interstitial ad counter $interstitialCounter")
        // Show on the very first call (if requested) and then on every count-th call
        val isFirstShow = (interstitialCounter == 0) && withFirst
        interstitialCounter++
        if (isFirstShow || (interstitialCounter % count == 0)) {
            interstitialAd?.show()
        }
    }

    override fun initRewarded(onSuccess: () -> Unit) {
        // As with interstitials, this only creates the ad object, and loadRewarded fetches the ad.
        rewardedAd = RewardedAd(activity).apply {
            setAdUnitId(activity.getString(R.string.yandex_rewarded_id))
        }
        rewardedAd?.setRewardedAdEventListener(object : RewardedAdEventListener {
            override fun onAdLoaded() {
                Logger.d("Rewarded onAdLoaded")
            }

            override fun onAdFailedToLoad(error: AdRequestError) {
                Logger.d("Rewarded onAdFailedToLoad ${error.code}:${error.description}")
            }

            override fun onAdShown() {
                Logger.d("Rewarded was shown.")
                // Requests the next rewarded ad as soon as this one is displayed.
                loadRewarded()
            }

            override fun onAdDismissed() {
            }

            override fun onRewarded(reward: Reward) {
                Logger.d("Rewarded was rewarded.")
                // The caller's callback runs only when the SDK grants the reward, not when the ad
                // is merely shown or dismissed.
                onSuccess()
            }

            override fun onAdClicked() {
            }

            override fun onLeftApplication() {
            }

            override fun onReturnedToApplication() {
            }

            override fun onImpression(impressionData: ImpressionData?) {
            }
        })
    }

    override fun loadRewarded() {
        // Uses the same null-or-already-loaded guard as loadInterstitial.
        if (rewardedAd?.isLoaded == false) {
            rewardedAd?.loadAd(AdRequest.Builder().build())
        }
    }

    override fun showRewarded() {
        rewardedAd?.show()
    }
}
