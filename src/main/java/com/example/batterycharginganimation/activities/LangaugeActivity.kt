/*
 * Lets the user pick one of eight app languages, stores the chosen code under the "language" key
 * of PrefUtils2, and then moves on to the main screen or to onboarding using a context set to that
 * language. attachBaseContext applies the stored language before the screen is built, and onCreate
 * checks the box that matches it. onCreate then wires label taps and checkbox listeners that keep
 * at most one box checked and write its code back to preferences. setAppLocale builds the
 * localized context used both at attach time and when starting the next screen. When the
 * AdsManager.nativelanguage flag is on and the user is not premium, refreshAd loads a native ad
 * into adFrame. In every case (ad shown, ad failed, or ads off) the loading shimmers end up hidden
 * and the set-language button is shown.
 */
package com.example.batterycharginganimation.activities

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.example.batterycharginganimation.R
import com.example.batterycharginganimation.databinding.ActivityLangaugeBinding
import com.example.batterycharginganimation.databinding.MdUnifiedBinding
import com.example.batterycharginganimation.google_ads_implementation.AddId
import com.example.batterycharginganimation.on_boarding.OnBoardingActivity
import com.example.batterycharginganimation.utils.CommVars
import com.example.batterycharginganimation.utils.PrefUtils
import com.example.batterycharginganimation.utils.PrefUtils2
import com.example.batterycharginganimation.utils.clickWithDebounce
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import java.util.Locale
import unnamed.AdsManager

class LangaugeActivity : AppCompatActivity() {
    lateinit var binding: ActivityLangaugeBinding
    /**
     * The native ad now on screen, kept so it can be destroyed when a newer ad replaces it or when
     * the activity is destroyed.
     */
    private var currentNativeAd: NativeAd? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLangaugeBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // The light status bar and light navigation bar flags ask for dark system icons, drawn
        // over the gray and black bar colors set below.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        window.statusBarColor = ContextCompat.getColor(this, R.color.gray)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.black)

        // Picks where the confirm button leads: true returns to MainActivity, while the default
        // false goes through an interstitial to OnBoardingActivity.
        val fromSetting = intent.getBooleanExtra("fromSetting", false)


        // Only the ad path leaves the shimmers running, because refreshAd's success or failure
        // callback hides them later. This branch hides them at once and shows the confirm button,
        // since no ad callback will ever run to do it.
        if (AdsManager.nativelanguage && !PrefUtils(this).getBool("is_premium", false)) {
            refreshAd()
        } else {

            binding.adFrame.visibility = View.GONE
            binding.shimmerBtnDone.stopShimmer()
            binding.shimmerBtnDone.visibility = View.GONE
            binding.tvSetLanguage.visibility = View.VISIBLE
            binding.shimmerAd.stopShimmer()
            binding.shimmerAd.visibility = View.GONE
        }


        supportActionBar?.hide()

        // A missing stored value falls back to "en". The same fallback is used in
        // attachBaseContext and in the confirm handler, so all three agree on a fresh install.
        val currentLanguage = PrefUtils2.getString(this, "language") ?: "en"
        val config = resources.configuration
        val locale = Locale(currentLanguage)
        Locale.setDefault(locale)
        config.setLocale(locale)

        // Checks exactly the box for the stored code. A code outside these eight matches no branch
        // and leaves the boxes as the layout defines them. This runs before the checked-change
        // listeners below are attached, so these assignments never write back to preferences.
        when (currentLanguage) {
            "ar" -> {
                binding.cbArabic.isChecked = true
                binding.cbEnglish.isChecked = false
                binding.cbBengali.isChecked = false
                binding.cbGermany.isChecked = false
                binding.cbSpain.isChecked = false
                binding.cbIndia.isChecked = false
                binding.cbIndonesia.isChecked = false
                binding.cbMynamar.isChecked = false

            }

            "bn" -> {
                binding.cbBengali.isChecked = true
                binding.cbArabic.isChecked = false
                binding.cbEnglish.isChecked = false
                binding.cbGermany.isChecked = false
                binding.cbSpain.isChecked = false
                binding.cbIndia.isChecked = false
                binding.cbIndonesia.isChecked = false
                binding.cbMynamar.isChecked = false

            }

            "de" -> {
                binding.cbGermany.isChecked = true
                binding.cbBengali.isChecked = false
                binding.cbArabic.isChecked = false
                binding.cbEnglish.isChecked = false
                binding.cbSpain.isChecked = false
                binding.cbIndia.isChecked = false
                binding.cbIndonesia.isChecked = false
                binding.cbMynamar.isChecked = false

            }

            "es" -> {
                binding.cbGermany.isChecked = false
                binding.cbBengali.isChecked = false
                binding.cbArabic.isChecked = false
                binding.cbEnglish.isChecked = false
                binding.cbSpain.isChecked = true
                binding.cbIndia.isChecked = false
                binding.cbIndonesia.isChecked = false
                binding.cbMynamar.isChecked = false

            }

            "en" -> {
                binding.cbEnglish.isChecked = true
                binding.cbArabic.isChecked = false
                binding.cbBengali.isChecked = false
                binding.cbGermany.isChecked = false
                binding.cbSpain.isChecked = false
                binding.cbIndia.isChecked = false
                binding.cbIndonesia.isChecked = false
                binding.cbMynamar.isChecked = false

            }

            "hi" -> {
                binding.cbGermany.isChecked = false
                binding.cbBengali.isChecked = false
                binding.cbArabic.isChecked = false
                binding.cbEnglish.isChecked = false
                binding.cbSpain.isChecked = false
                binding.cbIndia.isChecked = true
                binding.cbIndonesia.isChecked = false
                binding.cbMynamar.isChecked = false

            }

            "in" -> {
                binding.cbGermany.isChecked = false
                binding.cbBengali.isChecked = false
                binding.cbArabic.isChecked = false
                binding.cbEnglish.isChecked = false
                binding.cbSpain.isChecked = false
                binding.cbIndia.isChecked = false
                binding.cbIndonesia.isChecked = true
                binding.cbMynamar.isChecked = false

            }

            "my" -> {
                binding.cbGermany.isChecked = false
                binding.cbBengali.isChecked = false
                binding.cbArabic.isChecked = false
                binding.cbEnglish.isChecked = false
                binding.cbSpain.isChecked = false
                binding.cbIndia.isChecked = false
                binding.cbIndonesia.isChecked = false
                binding.cbMynamar.isChecked = true

            }
        }

        createConfigurationContext(config)
        // updateConfiguration pushes the locale into this activity's own Resources, so strings
        // looked up later on this screen use it.
        resources.updateConfiguration(config, resources.displayMetrics)


        // Each label tap toggles its checkbox. Checking a box fires that box's listener below,
        // which clears the others and saves the code. Unchecking only clears the box, which can
        // leave no language selected; the confirm handler catches that case with a toast.
        binding.tvEnglish.setOnClickListener {
            if (!binding.cbEnglish.isChecked) {
                binding.cbEnglish.isChecked = true
            } else {
                binding.cbEnglish.isChecked = false
            }
        }


        binding.tvArabic.setOnClickListener {
            if (!binding.cbArabic.isChecked) {
                binding.cbArabic.isChecked = true
            } else {
                binding.cbArabic.isChecked = false
            }
        }

        binding.tvBengali.setOnClickListener {
            if (!binding.cbBengali.isChecked) {
                binding.cbBengali.isChecked = true
            } else {
                binding.cbBengali.isChecked = false
            }
        }

        binding.tvSpain.setOnClickListener {
            if (!binding.cbSpain.isChecked) {
                binding.cbSpain.isChecked = true
            } else {
                binding.cbSpain.isChecked = false
            }
        }

        binding.tvGermany.setOnClickListener {
            if (!binding.cbGermany.isChecked) {
                binding.cbGermany.isChecked = true
            } else {
                binding.cbGermany.isChecked = false
            }
        }

        binding.tvIndia.setOnClickListener {
            if (!binding.cbIndia.isChecked) {
                binding.cbIndia.isChecked = true
            } else {
                binding.cbIndia.isChecked = false
            }
        }

        binding.tvIndonesia.setOnClickListener {
            if (!binding.cbIndonesia.isChecked) {
                binding.cbIndonesia.isChecked = true
            } else {
                binding.cbIndonesia.isChecked = false
            }
        }

        binding.tvMynamar.setOnClickListener {
            if (!binding.cbMynamar.isChecked) {
                binding.cbMynamar.isChecked = true
            } else {
                binding.cbMynamar.isChecked = false
            }
        }


        // Each of the eight listeners enforces single selection. When its box becomes checked, it
        // clears the other seven and stores its own code. Clearing the others fires their
        // listeners with isChecked false, which do nothing, and setting its own box to true again
        // does not change its state, so nothing recurses. Example: with English checked, tapping
        // Arabic checks cbArabic, its listener clears cbEnglish (whose listener sees false and
        // returns), then stores "ar".
        binding.cbEnglish.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {

                binding.cbEnglish.isChecked = true
                binding.cbArabic.isChecked = false
                binding.cbBengali.isChecked = false
                binding.cbGermany.isChecked = false
                binding.cbSpain.isChecked = false
                binding.cbIndia.isChecked = false
                binding.cbIndonesia.isChecked = false
                binding.cbMynamar.isChecked = false


                PrefUtils2.setString(this@LangaugeActivity, "language", "en")
            }
        }

        binding.cbArabic.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.cbArabic.isChecked = true
                binding.cbEnglish.isChecked = false
                binding.cbBengali.isChecked = false
                binding.cbGermany.isChecked = false
                binding.cbSpain.isChecked = false
                binding.cbIndia.isChecked = false
                binding.cbIndonesia.isChecked = false
                binding.cbMynamar.isChecked = false


                PrefUtils2.setString(this@LangaugeActivity, "language", "ar")
            }
        }

        binding.cbBengali.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.cbBengali.isChecked = true
                binding.cbArabic.isChecked = false
                binding.cbEnglish.isChecked = false
                binding.cbGermany.isChecked = false
                binding.cbSpain.isChecked = false
                binding.cbIndia.isChecked = false
                binding.cbIndonesia.isChecked = false
                binding.cbMynamar.isChecked = false


                PrefUtils2.setString(this@LangaugeActivity, "language", "bn")
            }
        }

        binding.cbGermany.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.cbGermany.isChecked = true
                binding.cbBengali.isChecked = false
                binding.cbArabic.isChecked = false
                binding.cbEnglish.isChecked = false
                binding.cbSpain.isChecked = false
                binding.cbIndia.isChecked = false
                binding.cbIndonesia.isChecked = false
                binding.cbMynamar.isChecked = false


                PrefUtils2.setString(this@LangaugeActivity, "language", "de")
            }
        }


        binding.cbSpain.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.cbGermany.isChecked = false
                binding.cbBengali.isChecked = false
                binding.cbArabic.isChecked = false
                binding.cbEnglish.isChecked = false
                binding.cbSpain.isChecked = true
                binding.cbIndia.isChecked = false
                binding.cbIndonesia.isChecked = false
                binding.cbMynamar.isChecked = false


                PrefUtils2.setString(this@LangaugeActivity, "language", "es")
            }
        }

        binding.cbIndia.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {

                binding.cbGermany.isChecked = false
                binding.cbBengali.isChecked = false
                binding.cbArabic.isChecked = false
                binding.cbEnglish.isChecked = false
                binding.cbSpain.isChecked = false
                binding.cbIndia.isChecked = true
                binding.cbIndonesia.isChecked = false
                binding.cbMynamar.isChecked = false


                PrefUtils2.setString(this@LangaugeActivity, "language", "hi")
            }
        }

        binding.cbIndonesia.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.cbGermany.isChecked = false
                binding.cbBengali.isChecked = false
                binding.cbArabic.isChecked = false
                binding.cbEnglish.isChecked = false
                binding.cbSpain.isChecked = false
                binding.cbIndia.isChecked = false
                binding.cbIndonesia.isChecked = true
                binding.cbMynamar.isChecked = false


                PrefUtils2.setString(this@LangaugeActivity, "language", "in")
            }
        }

        binding.cbMynamar.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.cbGermany.isChecked = false
                binding.cbBengali.isChecked = false
                binding.cbArabic.isChecked = false
                binding.cbEnglish.isChecked = false
                binding.cbSpain.isChecked = false
                binding.cbIndia.isChecked = false
                binding.cbIndonesia.isChecked = false
                binding.cbMynamar.isChecked = true


                PrefUtils2.setString(this@LangaugeActivity, "language", "my")
            }
        }

        // Confirm handler. It refuses to continue while every box is unchecked. Otherwise it reads
        // back the last stored code instead of inspecting the boxes, relying on the listeners
        // above to have saved it.
        binding.tvSetLanguage.clickWithDebounce() {


            if (!binding.cbEnglish.isChecked && !binding.cbArabic.isChecked && !binding.cbMynamar.isChecked && !binding.cbBengali.isChecked && !binding.cbGermany.isChecked && !binding.cbIndia.isChecked && !binding.cbIndonesia.isChecked && !binding.cbSpain.isChecked) {
                Toast.makeText(this, "Select language first", Toast.LENGTH_LONG).show()
            } else {
                // This is the code written by the most recent checkbox listener. If none fired on
                // this screen, it is the code that was stored before the screen opened.
                var languageCode = PrefUtils2.getString(this, "language") ?: "en"
                Log.d("aaa", "Language code retrieved: $languageCode")

                // Context carrying the chosen locale, used to start the next screen
                val context = setAppLocale(languageCode)
                // Coming from settings, the user returns straight to MainActivity with
                // FLAG_ACTIVITY_CLEAR_TOP and this screen finishes. There is no interstitial on
                // this path.
                if (fromSetting) {
                    CommVars.analyticsEvent("Navigate_from_Language_to_Main ", "true")
                    val i = Intent(context, MainActivity::class.java)
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(i)
                    finish()
                }
                else{
                    CommVars.analyticsEvent("Navigate_from_Language_to_OnBoarding ", "true")
                    // Navigation to onboarding happens only inside onAdClosed, so the next screen
                    // opens once AdsManager reports the interstitial closed through this listener.
                    AdsManager.InterAdDirectlyLanguage(this,this , object : AdsManager.InterstitialAdListener {
                        override fun onAdClosed() {
                            // The Intent is built from the localized context returned by
                            // setAppLocale, not from this activity, so the next screen starts with
                            // the new locale.
                            val i = Intent(context, OnBoardingActivity::class.java)
                            i.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                            startActivity(i)
                            finish()
                        }
                    })


                }

            }
        }

    }

    /**
     * The "is_language_first_true" preference defaults to true. While it is true, back closes
     * every activity in this task through finishAffinity instead of returning to a previous
     * screen.
     */
    override fun onBackPressed() {
        if (PrefUtils(this).getBool("is_language_first_true", true)) {
            finishAffinity()
        } else {
            super.onBackPressed()
        }


    }

    /**
     * Releases the native ad held by currentNativeAd. It is null when ads were skipped or never
     * loaded, and the safe call then does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        currentNativeAd?.destroy()
    }

    /**
     * Runs before onCreate, so the whole activity, including layout inflation in onCreate, already
     * uses the stored language, with the same "en" fallback.
     */
    override fun attachBaseContext(newBase: Context) {
        val language = PrefUtils2.getString(newBase, "language") ?: "en"
        super.attachBaseContext(newBase.setAppLocale(language))
    }

    /**
     * Sets the JVM default locale, writes the locale and its layout direction into the receiver's
     * configuration, and returns a new context built from it. For example, "ar" yields
     * right-to-left layout direction, while "en" yields left-to-right.
     */
    fun Context.setAppLocale(language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)

        val config = resources.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)

        return createConfigurationContext(config)
    }



    private fun refreshAd() {
        // The loader is built with the unit id from AddId.nativeLanguage(). Only one ad is
        // requested per call, through loadAd at the end of this method.
        val builder = AdLoader.Builder(this, AddId.nativeLanguage())
        builder.forNativeAd { nativeAd ->
            Log.d("AdLoader", "Native ad loaded: ${nativeAd.headline}")
            // Captured before the reference is swapped, so the ad that was showing can be
            // destroyed once the new one takes its place.
            val previousNativeAd = currentNativeAd

            // Update the reference to the new ad
            fun updateAdReference() {
                // The ad may arrive after the user has left this screen. In that case the new ad
                // is destroyed right away and no view is touched.
                if (isFinishing || isDestroyed) {
                    nativeAd.destroy()
                    return
                }

                if (previousNativeAd != null) {
                    previousNativeAd.destroy()
                }

                currentNativeAd = nativeAd
                // Each ad gets a freshly inflated MdUnifiedBinding. removeAllViews then ensures
                // adFrame holds only the newest ad view, never a stack of them.
                val adViewBinding = MdUnifiedBinding.inflate(layoutInflater)
                populateNativeAdView(nativeAd, adViewBinding)

                binding.adFrame.removeAllViews()
                binding.adFrame.addView(adViewBinding.root)
                binding.shimmerAd.stopShimmer()
                binding.shimmerAd.visibility = View.GONE
                binding.adFrame.visibility = View.VISIBLE


                // The confirm button is shown only after the ad has been placed, matching the
                // failure path and the no-ads path in onCreate.
                binding.shimmerBtnDone.stopShimmer()
                binding.shimmerBtnDone.visibility = View.GONE
                binding.tvSetLanguage.visibility = View.VISIBLE

            }


            updateAdReference()
        }
        val adLoader = builder
            .withAdListener(object : AdListener() {
                // On failure, the ad frame is hidden along with both shimmers and the confirm
                // button is shown, so the user can still continue without an ad.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e("AdLoader", "Native ad failed to load: ${loadAdError.message}")
                    binding.shimmerAd.stopShimmer()
                    binding.shimmerAd.visibility = View.GONE
                    binding.adFrame.visibility = View.GONE

                    binding.shimmerBtnDone.stopShimmer()
                    binding.shimmerBtnDone.visibility = View.GONE
                    binding.tvSetLanguage.visibility = View.VISIBLE
                }
            })
            .build()
        val adRequest: AdRequest = AdRequest.Builder().build()
        adLoader.loadAd(adRequest)
    }


    /**
     * Assigns each asset view to the NativeAdView before calling setNativeAd, so the SDK knows
     * which views hold the headline, media, body and call to action.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, unifiedAdBinding: MdUnifiedBinding) {
        val nativeAdView = unifiedAdBinding.root
        nativeAdView.mediaView = unifiedAdBinding.adMedia
        nativeAdView.headlineView = unifiedAdBinding.adHeadline
        nativeAdView.bodyView = unifiedAdBinding.adBody
        nativeAdView.callToActionView = unifiedAdBinding.adCallToAction
        unifiedAdBinding.adHeadline.text = nativeAd.headline
        val mediaContent = nativeAd.mediaContent
        mediaContent?.let { unifiedAdBinding.adMedia.mediaContent = it }
        // A null body or call to action makes its view INVISIBLE rather than GONE, which keeps its
        // space in the layout so the ad's shape does not shift.
        if (nativeAd.body == null) {

            unifiedAdBinding.adBody.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adBody.visibility = View.VISIBLE
            unifiedAdBinding.adBody.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {

            unifiedAdBinding.adCallToAction.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adCallToAction.visibility = View.VISIBLE
            unifiedAdBinding.adCallToAction.text = nativeAd.callToAction
        }


        // Must follow the asset-view assignments above, because it binds the ad to whatever views
        // are registered at this point.
        nativeAdView.setNativeAd(nativeAd)
        val vc = nativeAd.mediaContent?.videoController
        // Callbacks are attached only when the media actually contains video. The onVideoEnd
        // override adds nothing beyond the superclass behavior.
        if (vc != null && nativeAd.mediaContent?.hasVideoContent() == true) {
            vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            }
        }
    }


}
