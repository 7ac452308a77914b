/*
 * Runs the launch screen, which applies the saved language, starts Remote Config and billing,
 * gathers ad consent, may show one app-open ad, and then opens LangaugeActivity. Consent results
 * pick calledonlyInter or callboth, and each of them starts the 13-second timer in
 * proceedToMainActivity. The ad load and show callbacks and the two delayed handlers share the
 * isAd* flags, and all of them end in MovetoMain. MovetoMain's isAdMoved guard makes sure only the
 * first of these paths starts the next screen.
 */
package com.example.batterycharginganimation.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.example.batterycharginganimation.AppClass
import com.example.batterycharginganimation.databinding.ActivitySplashBinding
import com.example.batterycharginganimation.google_ads_implementation.AddId
import com.example.batterycharginganimation.google_ads_implementation.GoogleMobileAdsConsentManager
import com.example.batterycharginganimation.premium_data.GooglePlayBuySubscription
import com.example.batterycharginganimation.utils.CommVars
import com.example.batterycharginganimation.utils.InfoUtil
import com.example.batterycharginganimation.utils.PrefUtils
import com.example.batterycharginganimation.utils.PrefUtils2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdsManager

class SplashActivity : AppCompatActivity() {
    lateinit var binding: ActivitySplashBinding

    /**
     * Kept in a field and attached to the loaded ad in showSplashOpenAd.
     */
    private var fullScreenContentCallback: FullScreenContentCallback? = null
    /**
     * getAndSet lets only the first call to calledonlyInter or callboth do any work, whichever of
     * the two consent checks reaches it first.
     */
    private val isMobileAdsInitializeCalled: AtomicBoolean = AtomicBoolean(false)

    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    /**
     * Set when an ad loads and also when loading fails. In both cases the 13-second timer then
     * does nothing and leaves navigation to the ad callbacks.
     */
    private var isAdLoaded = false
    /**
     * Set only when a loaded ad fails to show, so the 13-second timer navigates even though
     * isAdLoaded is true.
     */
    private var isAdFailed = false
    private var isAdMoved = false
    /**
     * Stops showSplashOpenAd from showing a second ad.
     */
    private var isAlReadyShow = false
    /**
     * Set once the 13-second timer has navigated, so an ad that loads later is not shown over the
     * next screen.
     */
    private var isTimeUP = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears any ad left from an earlier launch, because loadSplashOpenAd returns early while
        // AppClass.openAd is non-null.
        AppClass.openAd=null
        AdsManager.adLoadCounters = 1
        binding = ActivitySplashBinding.inflate(layoutInflater)

        // Applies the saved language before setContentView so the inflated views use it, and fixes
        // left-to-right layout for every language.
        val langCode = PrefUtils2.getString(this, "language")
        val locale = Locale(langCode)
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)

        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR

        setContentView(binding.root)

        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // With a minimum interval of one second, nearly every launch fetches fresh values instead
        // of using the cache.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(1)  // Set fetch interval to 1 second for near-immediate fetch
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        fetchRemoteConfig()

        GooglePlayBuySubscription.initBillingClient(this)
        GooglePlayBuySubscription.makeGooglePlayConnectionRequest()
        MainActivity.count = 0
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this)

        if (isNetworkAvailable(this))
        {
            googleMobileAdsConsentManager.gatherConsent(this) { consentError ->
                if (googleMobileAdsConsentManager.canRequestAds) {
                    if (googleMobileAdsConsentManager.isConsentAvailable) {
                        calledonlyInter()
                    } else {
                        callboth()
                    }
                }

                if (googleMobileAdsConsentManager.isPrivacyOptionsRequired) {
                    invalidateOptionsMenu()
                }
            }
        }
        else
        {
            proceedToMainActivity()
        }

        if (googleMobileAdsConsentManager.canRequestAds) {
            if (googleMobileAdsConsentManager.isConsentAvailable) {
                calledonlyInter()
            } else {
                callboth()
            }
        }

        val accentText = "BATTERY"
        val plainText = " \n CHARGING ANIMATION"

        // The first 7 characters, "BATTERY", get the accent colour and the rest, from index 7 to
        // the end, is white.
        val builder = SpannableStringBuilder(accentText + plainText)

        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#1CA8B7")),
            0,
            accentText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        builder.setSpan(
            ForegroundColorSpan(Color.WHITE),
            accentText.length,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.textView4.text = builder
        binding.textView4.gravity = android.view.Gravity.CENTER

        binding.privacy.setOnClickListener {
            InfoUtil(this).openPrivacy()
        }

    }
    /**
     * Copies the flags and the InterCount counter into AdsManager's shared fields after a
     * successful fetchAndActivate. On failure the fields are left unchanged and only an error is
     * logged.
     */
    private fun fetchRemoteConfig() {
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Fetch remote config values after activation
                    val counter = firebaseRemoteConfig.getLong("InterCount")
                    val inapUpdate = firebaseRemoteConfig.getBoolean("InappUpdate")

                    AdsManager.inlinebannermain = firebaseRemoteConfig.getBoolean("Inlinebannermain")
                    AdsManager.bannerdeviceinfo = firebaseRemoteConfig.getBoolean("bannerdeviceinfo")
                    AdsManager.nativelanguage = firebaseRemoteConfig.getBoolean("Nativelanguage")
                    AdsManager.interstitiallanguage = firebaseRemoteConfig.getBoolean("Interstitiallanguage")
                    AdsManager.nativeonbaording = firebaseRemoteConfig.getBoolean("Nativeonbaording")
                    AdsManager.interstitialskip = firebaseRemoteConfig.getBoolean("Interstitialskip")
                    AdsManager.interstitialwholeapp = firebaseRemoteConfig.getBoolean("Interstitialwholeapp")
                    AdsManager.collapsiblebannerhome = firebaseRemoteConfig.getBoolean("collapsiblebannerhome")
                    AdsManager.collapsiblebannerinner = firebaseRemoteConfig.getBoolean("Collapsiblebannerinner")
                    AdsManager.nativeExit = firebaseRemoteConfig.getBoolean("NativeExit")
                    AdsManager.inappUpdate = inapUpdate
                    AdsManager.counterCheck = counter.toInt()
                    AdsManager.bannerType = firebaseRemoteConfig.getBoolean("BannerType")
                    Log.d("TESTTAG", "Banner type is : ${AdsManager.bannerType}")
                    Log.d("TESTTAG", "Counter value is : ${counter}")
                    Log.d("TESTTAG", "In App Update Value is : ${inapUpdate}")
                } else {
                    Log.e("TESTTAG", "Failed to fetch Remote Config values.")
                }
            }
    }

    /**
     * Fallback timer. After 13 s, if showing failed it navigates. If no ad loaded it navigates and
     * sets isTimeUP. If an ad loaded and is showing, it does nothing and the dismiss callback
     * navigates instead.
     */
    fun proceedToMainActivity() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            binding.progressBar.visibility = View.GONE

            if (!isAdFailed) {
                if (!isAdLoaded) {
                    // Navigate to the view after the time is up
                    MovetoMain()
                    isTimeUP = true
                }
            } else {
                MovetoMain()
            }

        }, 13000)

    }

    /**
     * Used when consent is available. The open ad loads only if the "alowed" preference is true
     * and the user is not premium, but the fallback timer always starts.
     */
    fun calledonlyInter() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        CommVars.analyticsEvent("EuorpianRegion", "true")
        if (!PrefUtils(this).getBool("is_premium", false)) {
            AdsManager(applicationContext)
            if (PrefUtils(this).getBool("alowed")) {
                loadSplashOpenAd()
            }
        }

        proceedToMainActivity()
    }

    /**
     * Used when consent is not available. The open ad loads for any non-premium user, and the
     * fallback timer always starts.
     */
    fun callboth() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        CommVars.analyticsEvent("No_EuorpianRegion", "true")
        if (!PrefUtils(this).getBool("is_premium", false)) {
            AdsManager(applicationContext)
            loadSplashOpenAd()
        }

        proceedToMainActivity()
    }


    private fun MovetoMain() {
        // Every path (both timers, the ad callbacks) ends here: the language screen opens once,
        // and not after back has closed the app.
        if (isAdMoved || isFinishing) return
        isAdMoved = true
        CommVars.analyticsEvent("navigation_from_splash_to_main", "true")
        val intent = Intent(this, LangaugeActivity::class.java)
       intent.putExtra("fromSplash", true) // Flag to indicate navigation
        startActivity(intent)
        finish()
    }


    /**
     * Loads one app-open ad and shows it as soon as it arrives. It returns at once for premium
     * users or when an ad is already held in AppClass.openAd.
     */
    fun loadSplashOpenAd() {

        if (PrefUtils(this).getBool("is_premium", false)) {
            return
        }
        if (AppClass.openAd != null) {
            return
        }

        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                AppClass.openAd = ad
                isAdLoaded = true
                showSplashOpenAd()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                // Marking the failure as "loaded" makes the 13-second timer skip it, so this
                // 6-second delay is the path that navigates. For example, a failure at 2 s leads
                // to navigation at about 8 s.
                isAdLoaded = true
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    binding.progressBar.visibility = View.GONE
                    if (!isAdMoved) {
                        MovetoMain()
                    }
                }, 6000)


            }
        }

        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            this, AddId.getAppOpenId(), request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
        )
    }

    /**
     * Called only from onAdLoaded, right after AppClass.openAd is assigned. It returns if an ad
     * was already shown or if the timer has already moved on.
     */
    fun showSplashOpenAd() {

        if (isAlReadyShow){
            return
        }
        if (isTimeUP){
            return
        }
        fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Dismissal is the normal way out when an ad was shown. The 13-second timer skips
                // navigation in this case because isAdLoaded is true.
                AppClass.openAd=null
                MovetoMain()


            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Setting isAdFailed also makes the 13-second timer navigate if it fires later.
                // MovetoMain's guard keeps it to one launch.
                isAdFailed = true
                AppClass.openAd=null
                if (!isFinishing) {
                    MovetoMain()
                }
            }

            override fun onAdShowedFullScreenContent() {
                // Sets the application-wide flag and releases the ad reference once it is on
                // screen, and hides the spinner under the ad.
                AppClass.isAlReadyShow = true
                AppClass.openAd = null
                binding.progressBar.visibility = View.GONE
            }
        }
        AppClass.openAd?.fullScreenContentCallback = fullScreenContentCallback
        AppClass.openAd!!.show(this)
        isAlReadyShow = true
    }

    /**
     * finishAffinity closes the whole task. Any pending handler that fires afterwards stops at
     * MovetoMain's isFinishing check.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }

    /**
     * Returns false when there is no active network, or when the active network reports that it is
     * not connected.
     */
    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

}
