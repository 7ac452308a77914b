package unnamed

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.example.batterycharginganimation.google_ads_implementation.AddId
import com.example.batterycharginganimation.utils.PrefUtils
import com.example.batterycharginganimation.utils.isWhitelistedRegionInterstitial
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Created by Splash for non-premium users, which loads the three interstitials. The companion holds
 * the remote ad flags and the interstitial gates and banners the screens call.
 */
class AdsManager(context: Context) {

    init {
        // Application context so pending loads hold no Activity. Each unit has at most one load in
        // flight, as enforced in loadInterstitial.
        loadInterstitial(context.applicationContext, AddId.Interstitial_whole)
        loadInterstitial(context.applicationContext, AddId.Interstitial_language)
        loadInterstitial(context.applicationContext, AddId.Interstitial_premium_skip)
    }

    interface InterstitialAdListener {
        fun onAdClosed()
    }

    interface AdmobBannerAdListener {
        fun onAdLoaded()
        fun onAdFailed()
    }

    companion object {
        private const val TAG = "AdsManager"

        // Remote Config flags: off until Splash's fetch turns them on (false is also Remote Config's default)
        var inlinebannermain = false
        var bannerdeviceinfo = false
        var nativelanguage = false
        var interstitiallanguage = false
        var nativeonbaording = false
        var interstitialskip = false
        var interstitialwholeapp = false
        var collapsiblebannerhome = false
        var collapsiblebannerinner = false
        var nativeExit = false
        var inappUpdate = false
        var bannerType = false

        // "InterCount": the whole-app interstitial shows on every counterCheck-th gate (0 or less: every gate).
        // adLoadCounters counts the gates since the last one shown; Splash restarts it at 1.
        var counterCheck = 1
        var adLoadCounters = 1

        // True while an interstitial is on screen
        var interShowed = false

        // Loaded interstitials by ad unit id; each is shown once, then the next is loaded
        private val interstitials = HashMap<String, InterstitialAd>()
        private val loading = HashSet<String>()

        private fun loadInterstitial(context: Context, adUnitId: String) {
            // Skips a unit that already has an ad loaded or a load in flight. loading.add returns
            // false in the second case, so repeated calls start only one request.
            if (interstitials.containsKey(adUnitId) || !loading.add(adUnitId)) {
                return
            }
            InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    // Cleared on both outcomes so a later call may retry this unit.
                    loading.remove(adUnitId)
                    interstitials[adUnitId] = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loading.remove(adUnitId)
                    Log.d(TAG, "Interstitial $adUnitId not loaded: ${loadAdError.message}")
                }
            })
        }

        fun InterAdDirectlyMain(context: Context, activity: Activity, listener: InterstitialAdListener) {
            // Only this gate is counted against counterCheck. The language and premium-skip gates
            // show whenever an ad is ready.
            showInterstitial(context, activity, AddId.Interstitial_whole, interstitialwholeapp, true, listener)
        }

        fun InterAdDirectlyLanguage(context: Context, activity: Activity, listener: InterstitialAdListener) {
            showInterstitial(context, activity, AddId.Interstitial_language, interstitiallanguage, false, listener)
        }

        fun InterAdDirectlyPremium(context: Context, activity: Activity, listener: InterstitialAdListener) {
            showInterstitial(context, activity, AddId.Interstitial_premium_skip, interstitialskip, false, listener)
        }

        /**
         * Every path ends in exactly one onAdClosed: at once when no ad is due or loaded, otherwise
         * after the ad is dismissed or fails to show.
         */
        private fun showInterstitial(
            context: Context,
            activity: Activity,
            adUnitId: String,
            enabled: Boolean,
            counted: Boolean,
            listener: InterstitialAdListener
        ) {
            // Premium users and whitelisted regions go straight to onAdClosed, so the caller's
            // next step still runs.
            if (!enabled || PrefUtils(context).getBool("is_premium", false) || isWhitelistedRegionInterstitial(context)) {
                listener.onAdClosed()
                return
            }
            // With counterCheck 3, the first two gates pass without an ad, raising the counter
            // from 1 to 3. The third gate falls through and shows one.
            if (counted && adLoadCounters < counterCheck) {
                adLoadCounters++
                listener.onAdClosed()
                return
            }
            val ad = interstitials.remove(adUnitId)
            // With no ad ready, a load is started for later and the counter is not reset, so the
            // next gate tries again.
            if (ad == null) {
                loadInterstitial(context.applicationContext, adUnitId)
                listener.onAdClosed()
                return
            }
            if (counted) {
                // Reset only once an ad is in hand, just before it is shown.
                adLoadCounters = 1
            }
            // Set before show, so both dismissal and a failure to show reach closed().
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    closed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(TAG, "Interstitial $adUnitId not shown: ${adError.message}")
                    closed()
                }

                private fun closed() {
                    interShowed = false
                    // The next ad for this unit starts loading at once, replacing the one just
                    // used.
                    loadInterstitial(context.applicationContext, adUnitId)
                    listener.onAdClosed()
                }
            }
            // Set before show; closed() clears it on both outcomes.
            interShowed = true
            ad.show(activity)
        }

        fun loadCollapsibleBannerAdHOME(container: ViewGroup, activity: Activity) {
            // No listener is passed, so the result shows only in the container's visibility.
            loadBanner(container, activity, AddId.collipsibleForHome(), null)
        }

        fun loadCollapsibleBannerAdBattery(container: ViewGroup, activity: Activity) {
            loadBanner(container, activity, AddId.collipsibleForInner(), null)
        }

        fun showBannerAd(container: ViewGroup, activity: Activity, listener: AdmobBannerAdListener): AdView? {
            return loadBanner(container, activity, AddId.BANNER_DEVICE_INFO, listener)
        }

        fun showInlineBannerMain(container: ViewGroup, context: Context, listener: AdmobBannerAdListener) {
            loadBanner(container, context, AddId.INLINE_ADAPTIVE_BANNER_LIVE, listener)
        }

        /**
         * Puts a banner into the container; the container is hidden when the user is premium or
         * the load fails, so the screen stays usable. Returns the banner, or null for premium users.
         */
        private fun loadBanner(
            container: ViewGroup,
            context: Context,
            adUnitId: String,
            listener: AdmobBannerAdListener?
        ): AdView? {
            // For premium users no AdView is made, and the listener gets onAdFailed, the same as a
            // failed load.
            if (PrefUtils(context).getBool("is_premium", false)) {
                container.visibility = View.GONE
                listener?.onAdFailed()
                return null
            }
            val adView = AdView(context)
            adView.setAdUnitId(adUnitId)
            adView.setAdSize(AdSize.BANNER)
            adView.setAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    container.visibility = View.VISIBLE
                    listener?.onAdLoaded()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(TAG, "Banner $adUnitId not loaded: ${loadAdError.message}")
                    container.visibility = View.GONE
                    listener?.onAdFailed()
                }
            })
            // Clears any earlier banner, so repeated calls leave a single AdView in the container.
            container.removeAllViews()
            container.addView(adView)
            // The load starts after the AdView is attached. The container's visibility changes
            // only when the load succeeds or fails.
            adView.loadAd(AdRequest.Builder().build())
            return adView
        }
    }
}
