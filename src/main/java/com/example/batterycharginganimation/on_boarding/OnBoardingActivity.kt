/*
 * Runs the onboarding flow: it applies the saved language, sets up Amplify plugins, and shows a
 * three-page ViewPager2 with a Next/Start button. It may also load a native ad under the pages.
 * The button shows a shimmer placeholder until refreshAd reports success or failure, or until the
 * ad is skipped for premium users. Either way the button ends up visible. From the last page the
 * button opens PremiumScreenActivity and finishes this activity. The loaded NativeAd is kept in a
 * field so it can be destroyed when it is replaced or when the activity ends.
 */
package com.example.batterycharginganimation.on_boarding

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.amplifyframework.AmplifyException
import com.amplifyframework.api.aws.AWSApiPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.datastore.AWSDataStorePlugin
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.example.batterycharginganimation.databinding.ActivityOnBoardingBinding
import com.example.batterycharginganimation.databinding.MdUnifiedBinding
import com.example.batterycharginganimation.google_ads_implementation.AddId
import com.example.batterycharginganimation.premium_data.PremiumScreenActivity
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

class OnBoardingActivity : AppCompatActivity() {

    /**
     * Inflated lazily on first access, which happens at setContentView, after the locale has been
     * changed.
     */
    val binding: ActivityOnBoardingBinding by lazy {
        ActivityOnBoardingBinding.inflate(layoutInflater)
    }

    private var dots: Array<ImageView?>? = null
    private var loadDialog: Dialog? = null
    /**
     * The one native ad currently shown. It is destroyed before being replaced in refreshAd and
     * again in onDestroy, so no loaded ad is left alive.
     */
    private var currentNativeAd: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved language code becomes the default Locale and the resource configuration before
        // setContentView, so the inflated layout resolves its strings for that language.
        val get_language = PrefUtils2.getString(this, "language")

        val myLocale = Locale(get_language)
        Locale.setDefault(myLocale)
        Log.d("aaa", "Locale $myLocale")
        // Update configuration
        val config = resources.configuration
        config.setLocale(myLocale)
        resources.updateConfiguration(config, resources.displayMetrics)
        // Force left-to-right layout on the window's decor view
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        setContentView(binding.root)


        // Plugins are added before Amplify.configure, as Amplify requires. Any AmplifyException is
        // only logged, so the onboarding screens still appear.
        try {
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AWSS3StoragePlugin())
            Amplify.addPlugin(AWSApiPlugin())
            Amplify.addPlugin(AWSDataStorePlugin())
            Amplify.configure(applicationContext)
            Log.i("MyAmplifyApp", "Initialized Amplify Sucessfully")
        } catch (error: AmplifyException) {
            Log.i("MyAmplifyApp", "Could not initialize Amplify", error)
        }

        // The ad is requested only when the AdsManager flag is set and the is_premium preference
        // is false. Otherwise the ad frame is hidden and the Next button replaces its shimmer at
        // once.
        if (AdsManager.nativeonbaording  && !PrefUtils(this).getBool("is_premium",false)) {
            refreshAd()
        } else{
            binding.adFrame.visibility = View.GONE
            binding.shimmerBtnDone.stopShimmer()
            binding.shimmerBtnDone.visibility = View.GONE
            binding.btnNextStep.visibility = View.VISIBLE
        }
        // Setup the ViewPager and adapter
        binding.pager.adapter = OnBoardingAdapter(this, this)
        binding.pageIndicator.attachTo(binding.pager)
        // Handle next button click
        binding.btnNextStep.clickWithDebounce {
            // With three pages the threshold is 2: a click on page 2 leaves onboarding, while a
            // click on page 0 or 1 advances one page. If the adapter were null the threshold would
            // be -1, so any page would leave.
            val num = getItem()
            if (num >= (binding.pager.adapter?.itemCount?:0)-1) {
                moveToNextActivity()
            } else{
                binding.pager.setCurrentItem(num + 1, true)
            }

        }


        binding.pager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            // Uses the same last-page threshold as the click handler, so the label reads Start
            // exactly when a click will leave onboarding.
            if (position >= (binding.pager.adapter?.itemCount?:0)-1)
                binding.btnNextStep.text="Start"
                else
                binding.btnNextStep.text="Next"

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            }

        })    }

    // Move to the next activity after onboarding is done

    private fun moveToNextActivity() {

    CommVars.analyticsEvent("Navigate_from_onBoarding_Premium ","true")

        // Navigation is posted to the main looper with a 10 ms delay, so it runs in a later
        // message after the click handler returns. finish removes this activity, so going back
        // from PremiumScreenActivity does not return to onboarding.
        Handler(Looper.getMainLooper()).postDelayed({
            val intentui = Intent(this@OnBoardingActivity, PremiumScreenActivity::class.java)

            // Tells PremiumScreenActivity that it was opened from onboarding.
            intentui.putExtra("fromonBoarding", true)
            startActivity(intentui)

       finish()
                }, 10)



    }

    override fun onPause() {
        super.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad held in currentNativeAd. An ad that arrives later is destroyed by the
        // isFinishing check in refreshAd instead.
        currentNativeAd?.destroy()
    }
    private fun getItem(): Int {
        return binding.pager.currentItem
    }



    /**
     * Requests one native ad for the onboarding ID. The success callback and the failure listener
     * both stop shimmerBtnDone and show btnNextStep, so the user can continue whether or not an ad
     * loads.
     */
    private fun refreshAd() {

        val builder = AdLoader.Builder(this, AddId.nativeOnboarding())


        builder.forNativeAd { nativeAd ->
            // Called when a native ad has loaded successfully.
            Log.d("AdLoader", "Native ad loaded: ${nativeAd.headline}")

            if (isFinishing || isDestroyed) {
                // If this callback occurs after the activity is destroyed, you must call
                // destroy and return or you may get a memory leak.
                // Note `isDestroyed()` is a method on Activity.
                nativeAd.destroy()
                return@forNativeAd
            }
            // Destroys any previously shown ad before the new one replaces it in the field.
            currentNativeAd?.destroy()
            currentNativeAd = nativeAd

            val adView = MdUnifiedBinding.inflate(layoutInflater)

            populateNativeAdView(nativeAd, adView)
            // Clears the frame first so it never holds more than one ad view.
            binding.adFrame.removeAllViews()
            binding.adFrame.addView(adView.root)
            binding.shimmerAd.stopShimmer()
            binding.shimmerAd.visibility = View.GONE
            binding.adFrame.visibility = View.VISIBLE
            binding.shimmerBtnDone.stopShimmer()
            binding.shimmerBtnDone.visibility = View.GONE
            binding.btnNextStep.visibility = View.VISIBLE

        }

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Handle the failure by logging and altering the UI.
                Log.e("AdLoader", "Native ad failed to load: ${loadAdError.message}")
                binding.shimmerAd.stopShimmer()
                binding.shimmerAd.visibility = View.GONE
                binding.adFrame.visibility = View.GONE
                binding.shimmerBtnDone.stopShimmer()
                binding.shimmerBtnDone.visibility = View.GONE
                binding.btnNextStep.visibility = View.VISIBLE

            }
        }).build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Registers the headline, body, media and call-to-action views on the NativeAdView and fills
     * them before setNativeAd, so the ad SDK can track clicks and impressions on those views.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, unifiedAdBinding: MdUnifiedBinding) {
        val nativeAdView = unifiedAdBinding.root

        nativeAdView.mediaView = unifiedAdBinding.adMedia

        nativeAdView.headlineView = unifiedAdBinding.adHeadline
        nativeAdView.bodyView = unifiedAdBinding.adBody
        nativeAdView.callToActionView = unifiedAdBinding.adCallToAction


        unifiedAdBinding.adHeadline.text = nativeAd.headline

        // Obtain the media content and set it to the media view
        val mediaContent = nativeAd.mediaContent
        if (mediaContent != null) {
            unifiedAdBinding.adMedia.setMediaContent(mediaContent)
        }

        val body = unifiedAdBinding.adBody
        if (nativeAd.body == null) {
            // INVISIBLE rather than GONE keeps the body's space, so the layout does not shift when
            // an ad has no body text.
            body.visibility = View.INVISIBLE
        } else {
            body.visibility = View.VISIBLE
            body.text = nativeAd.body
        }

        val button = unifiedAdBinding.adCallToAction
        val callToActionText = nativeAd.callToAction
        if (callToActionText == null) {
            // A missing call-to-action hides the button but keeps its space, the same way a
            // missing body is handled.
            button.visibility = View.INVISIBLE
        } else {
            button.visibility = View.VISIBLE
            button.text = callToActionText
        }
        nativeAdView.setNativeAd(nativeAd)

        // Handle video content if available
        val mediaContents = nativeAd.mediaContent
        val videoController = mediaContents?.videoController

        // Callbacks are attached only when the media actually holds video. onVideoEnd just defers
        // to the base class.
        if (videoController != null && mediaContents.hasVideoContent()) {

            videoController.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            }
        }

    }



}
