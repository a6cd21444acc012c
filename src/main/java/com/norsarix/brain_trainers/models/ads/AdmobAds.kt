/*
 * Connects the app's Ads contract to the Google Mobile Ads SDK. The companion init starts the SDK
 * for a context and only logs when it finishes. Banner and native ads find their view and request
 * an ad at once. Interstitial and rewarded ads each keep one SDK object in a field, which the
 * init, load and show methods share in that order. Each full-screen ad requests its successor as
 * soon as it opens, so a later show can find one loading or ready.
 */
package com.norsarix.brain_trainers.models.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.utils.Logger

/**
 * Wraps the AdMob banner, native, interstitial and rewarded ads for one activity, the twin of
 * YandexAds. Interstitial and rewarded ads must be set up with their init method before load or
 * show does anything.
 */
class AdmobAds(private val activity: Activity) : Ads {
    companion object {
        fun init(context: Context) {
            MobileAds.initialize(context) {
                Logger.d("Admob ads initialized")
            }
        }
    }

    /**
     * Null until initInterstitial; every later interstitial call is a no-op while it stays null.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Null until initRewarded. After each rewarded show opens, it is replaced by a fresh, unloaded
     * object.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * Empty until initRewarded stores the caller's callback.
     */
    private var onRewarded: () -> Unit = {}
    /**
     * Counts calls to showInterstitialWithCounter on this instance and is never reset, so a new
     * AdmobAds starts the cycle again.
     */
    private var interstitialCounter = 0

    override fun initBanner(view: View?) {
        // The given view is searched first, so a layout outside the activity's content can host
        // the banner. With no view, or no ad_view inside it, the activity's own layout is
        // searched.
        val adView = view?.findViewById<AdView>(R.id.ad_view)
            ?: activity.findViewById<AdView>(R.id.ad_view)
        adView.adUnitId = activity.getString(R.string.admob_banner_id)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // The banner becomes visible only after an ad loads. A failure only logs, so the
                // view keeps whatever visibility the layout gave it.
                adView.visibility = View.VISIBLE
                Logger.d("Banner onAdLoaded")
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Logger.d("Banner onAdFailedToLoad ${error.code}:${error.message}")
            }
        }
        adView.loadAd(AdRequest.Builder().build())
    }

    override fun initNative(view: View?) {
        val adView = view?.findViewById<NativeAdView>(R.id.native_ad_view)
            ?: activity.findViewById<NativeAdView>(R.id.native_ad_view)

        val adLoader = AdLoader.Builder(activity, activity.getString(R.string.admob_native_id))
            .forNativeAd { nativeAd ->
                try {
                    // The view is shown before binding, and any exception from either step is
                    // logged and swallowed so the loader callback does not throw.
                    adView.visibility = View.VISIBLE
                    bindNativeAd(adView, nativeAd)
                } catch (e: Exception) {
                    Logger.e(e)
                }
                Logger.d("Native onAdLoaded")
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Logger.d("Native onAdFailedToLoad ${error.code}:${error.message}")
                }
            })
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Registers each asset view with the NativeAdView and fills it from the ad. setNativeAd comes
     * last, once every asset view is assigned.
     */
    private fun bindNativeAd(adView: NativeAdView, nativeAd: NativeAd) {
        adView.headlineView = adView.findViewById<TextView>(R.id.ad_headline).apply { text = nativeAd.headline }
        adView.bodyView = adView.findViewById<TextView>(R.id.ad_body).apply { text = nativeAd.body }
        adView.callToActionView = adView.findViewById<Button>(R.id.ad_call_to_action).apply { text = nativeAd.callToAction }
        // An ad without an icon sets a null drawable, clearing the image.
        adView.iconView = adView.findViewById<ImageView>(R.id.ad_app_icon).apply { setImageDrawable(nativeAd.icon?.drawable) }
        adView.advertiserView = adView.findViewById<TextView>(R.id.ad_advertiser).apply { text = nativeAd.advertiser }
        // An ad with no star rating shows zero stars.
        adView.starRatingView = adView.findViewById<RatingBar>(R.id.ad_stars).apply { rating = nativeAd.starRating?.toFloat() ?: 0f }
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.setNativeAd(nativeAd)
    }

    /**
     * Creates and configures the ad but does not request one; loadInterstitial must follow before
     * a show has anything to display.
     */
    override fun initInterstitial() {
        interstitialAd = InterstitialAd(activity).apply {
            adUnitId = activity.getString(R.string.admob_interstitial_id)
        }
        interstitialAd?.adListener = object : AdListener() {
            override fun onAdLoaded() {
                Logger.d("Interstitial onAdLoaded")
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Logger.d("Interstitial onAdFailedToLoad ${error.code}:${error.message}")
            }

            override fun onAdOpened() {
                Logger.d("Interstitial was shown.")
                // Requests the next interstitial as soon as this one opens.
                loadInterstitial()
            }
        }
    }

    override fun showInterstitial() {
        interstitialAd?.show()
    }

    override fun loadInterstitial() {
        // Comparing with false skips the request both when initInterstitial has not run and when
        // an ad is already loaded, so repeated calls do not request twice.
        if (interstitialAd?.isLoaded == false) {
            interstitialAd?.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * The same counting rule as YandexAds: with withFirst the first call shows, and then every
     * count-th call.
     */
    override fun showInterstitialWithCounter(count: Int, withFirst: Boolean) {
        Logger.d("Interstitial ad counter $interstitialCounter")
        // The counter is read before the increment, so only the very first call can count as the
        // first show.
        val isFirstShow = (interstitialCounter == 0) && withFirst
        interstitialCounter++
        if (isFirstShow || (interstitialCounter % count == 0)) {
            interstitialAd?.show()
        }
    }

    override fun initRewarded(onSuccess: () -> Unit) {
        onRewarded = onSuccess
        // The ad object is only created here; loadRewarded makes the request.
        rewardedAd = RewardedAd(activity, activity.getString(R.string.admob_rewarded_id))
    }

    override fun loadRewarded() {
        // The same null and already-loaded guard as loadInterstitial.
        if (rewardedAd?.isLoaded == false) {
            rewardedAd?.loadAd(AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onRewardedAdLoaded() {
                    Logger.d("Rewarded onAdLoaded")
                }

                override fun onRewardedAdFailedToLoad(error: LoadAdError) {
                    Logger.d("Rewarded onAdFailedToLoad ${error.code}:${error.message}")
                }
            })
        }
    }

    override fun showRewarded() {
        // Does nothing before initRewarded, because the field is still null.
        rewardedAd?.show(activity, object : RewardedAdCallback() {
            override fun onRewardedAdOpened() {
                Logger.d("Rewarded was shown.")
                // A rewarded ad is used once; the next one is a new object.
                rewardedAd = RewardedAd(activity, activity.getString(R.string.admob_rewarded_id))
                // The replacement object is unloaded, so it is requested at once.
                loadRewarded()
            }

            override fun onUserEarnedReward(reward: RewardItem) {
                Logger.d("Rewarded was rewarded.")
                // Runs the callback stored by initRewarded.
                onRewarded()
            }
        })
    }
}
