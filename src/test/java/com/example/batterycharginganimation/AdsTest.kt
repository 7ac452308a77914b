/*
 * Drives the app's screens under Robolectric and checks which screen each click starts, whether an
 * interstitial is up (interShowed), and what the banner, native and app-open views end up holding.
 * MobileAds.fillAds decides whether the ad SDK returns an ad, and the AdsManager companion flags
 * decide which placements are on. The @Before clears AdsManager's static interstitial and loading
 * collections by reflection, so an ad loaded in one test is never shown in the next. Set the flags
 * before calling loadInterstitials, because constructing AdsManager starts the loads and idle
 * completes them. Navigation is read through next, which pops Robolectric's started-activity
 * queue: each call consumes one start, and a later null proves a gate started its screen only
 * once.
 */
package com.example.batterycharginganimation

import android.app.Activity
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.batterycharginganimation.activities.AnimationSelectionActivity
import com.example.batterycharginganimation.activities.BatteryInformationActivity
import com.example.batterycharginganimation.activities.DeviceInfoActivtiy
import com.example.batterycharginganimation.activities.LangaugeActivity
import com.example.batterycharginganimation.activities.LockScreenAnimationActivity
import com.example.batterycharginganimation.activities.MainActivity
import com.example.batterycharginganimation.activities.SplashActivity
import com.example.batterycharginganimation.adapters.SelectionAnimationAdapter
import com.example.batterycharginganimation.google_ads_implementation.AddId
import com.example.batterycharginganimation.on_boarding.OnBoardingActivity
import com.example.batterycharginganimation.premium_data.PremiumScreenActivity
import com.example.batterycharginganimation.room_db.Database1
import com.example.batterycharginganimation.room_db.Thumbnails
import com.example.batterycharginganimation.utils.PrefUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AdsManager

/** The interstitial gates, banners, natives and the app-open ad, on the app's screens. */
@RunWith(RobolectricTestRunner::class)
class AdsTest : AppTest() {

    /** The loaded interstitials live in AdsManager's companion, like the flags: clear them too. */
    @Before
    fun clearLoadedInterstitials() {
        // Both fields are read statically with get(null) because they live in the companion; a map
        // or a set is cleared in place, and a value of any other type is left as it is.
        for (name in listOf("interstitials", "loading")) {
            // isAccessible is set because the fields are not public; a missing name would throw
            // NoSuchFieldException and fail every test in the class.
            when (val held = AdsManager::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)) {
                is MutableMap<*, *> -> held.clear()
                is MutableSet<*> -> held.clear()
            }
        }
    }

    /**
     * nextStartedActivity removes the intent it returns, so repeated calls walk the starts in
     * order, and null means none is left; shortClassName gives the ".activities.X" form compared
     * in the tests.
     */
    private fun next(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.shortClassName

    /** Clicks after a second of app time (the screens debounce clicks) and names the screen started at once. */
    private fun click(activity: Activity, id: Int): String? {
        // Idling first lets the debounce interval pass in app time, so two click calls in a row
        // are both counted rather than the second being swallowed.
        idle()
        activity.findViewById<View>(id).performClick()
        // Only a start made synchronously by the click shows up here; a start made after an ad
        // closes needs later idling and is read with next.
        return next(activity)
    }

    /** Splash's step for non-premium users: the three interstitials load. */
    private fun loadInterstitials() {
        // Fill must be on before the loads start, otherwise every interstitial request comes back
        // without an ad.
        MobileAds.fillAds = true
        AdsManager(app)
        // The constructor only queues the loads; idling lets them complete.
        idle()
    }

    @Test
    fun mainGateEndsInOneCloseOnEveryPath() {
        val main = launch(MainActivity::class.java)
        val battery = ".activities.BatteryInformationActivity"
        loadInterstitials()

        // Flag off, or on in a whitelisted region: at once, no ad
        assertEquals(battery, click(main, R.id.layout_battery_info))
        // Turning the whole-app flag on does not show an ad here, because the network country is
        // set to a whitelisted code before the click.
        AdsManager.interstitialwholeapp = true
        val telephony = shadowOf(main.getSystemService(TelephonyManager::class.java))
        telephony.setNetworkCountryIso("ir")
        assertEquals(battery, click(main, R.id.layout_battery_info))
        assertFalse(AdsManager.interShowed)
        // Clearing the country code removes the region exemption for the rest of the test.
        telephony.setNetworkCountryIso("")

        // Counter ("InterCount" 2): the first gate passes at once, the second shows the ad
        AdsManager.counterCheck = 2
        // With counterCheck 2, the first gate after the reset counts 1 and passes; the second
        // reaches 2 and shows the ad instead of starting the screen, hence the null.
        assertEquals(battery, click(main, R.id.layout_battery_info))
        assertFalse(AdsManager.interShowed)
        assertNull(click(main, R.id.layout_battery_info))
        assertTrue(AdsManager.interShowed)
        // Idling lets the shown ad close; the close starts BatteryInformationActivity exactly once
        // and clears interShowed.
        idle()
        assertEquals(battery, next(main))
        assertNull(next(main))
        assertFalse(AdsManager.interShowed)

        // The next ad was loaded after use: the round after shows again
        MobileAds.fillAds = false
        // Fill was still on when the previous ad closed and reloaded, so this round has an ad;
        // only the reload after this round gets no fill.
        assertEquals(battery, click(main, R.id.layout_battery_info))
        assertNull(click(main, R.id.layout_battery_info))
        assertTrue(AdsManager.interShowed)
        idle()
        assertEquals(battery, next(main))
        assertNull(next(main))

        // That reload had no fill: the due gate goes on at once and stays due
        assertEquals(battery, click(main, R.id.layout_battery_info))
        // This is the due click, but with no loaded ad the gate starts the screen at once instead.
        assertEquals(battery, click(main, R.id.layout_battery_info))
        assertFalse(AdsManager.interShowed)
        // Expected after two ads were shown through the main gate.
        assertEquals(2, AdsManager.adLoadCounters)
    }

    @Test
    fun languageAndPremiumGatesShowTheirAdWhateverTheCounter() {
        // counterCheck 5 would let the first four main-gate clicks pass; these two gates are
        // expected to show on their first click regardless.
        AdsManager.interstitiallanguage = true
        AdsManager.interstitialskip = true
        AdsManager.counterCheck = 5
        loadInterstitials()

        val language = launch(LangaugeActivity::class.java)
        language.binding.tvEnglish.performClick()
        assertNull(click(language, R.id.tvSetLanguage))
        assertTrue(AdsManager.interShowed)
        idle()
        // OnBoarding starts only when the ad closes, and only once.
        assertEquals(".on_boarding.OnBoardingActivity", next(language))
        assertNull(next(language))

        val premium = launch(PremiumScreenActivity::class.java)
        assertNull(click(premium, R.id.skipBtn))
        assertTrue(AdsManager.interShowed)
        idle()
        assertEquals(".activities.MainActivity", next(premium))
        // Premium finishes itself after starting MainActivity.
        assertTrue(premium.isFinishing)
        // Only 1 is expected here although two ads were shown, one by each gate.
        assertEquals(1, AdsManager.adLoadCounters)
    }

    @Test
    fun bannersLoadWhenAllowedAndFailQuietly() {
        MobileAds.fillAds = true
        // Three banner flags are on, while collapsiblebannerhome stays off until the end of the
        // test.
        AdsManager.collapsiblebannerinner = true
        AdsManager.bannerdeviceinfo = true
        AdsManager.inlinebannermain = true

        // Home flag off: no banner
        var main = launch(MainActivity::class.java)
        // With the home flag off, the container is hidden and never receives an AdView.
        assertEquals(View.GONE, main.binding.bannerAd.visibility)
        assertEquals(0, main.binding.bannerAd.childCount)

        val battery = launch(BatteryInformationActivity::class.java)
        // Banners load asynchronously, so the AdView appears only after idling.
        idle()
        val inner = battery.findViewById<ViewGroup>(R.id.bannerAd)
        assertEquals(View.VISIBLE, inner.visibility)
        assertTrue(inner.getChildAt(0) is AdView)

        val device = launch(DeviceInfoActivtiy::class.java)
        idle()
        assertNotNull(device.adView)
        // The screen keeps its banner in adView, and that is the same view placed first in the
        // container.
        assertSame(device.adView, device.binding.bannerAd.getChildAt(0))

        // Inline row of the animation list
        val db = Database1.getDatabase(app)
        // Room refuses main-thread queries, so the four thumbnails for category Cat are inserted
        // on a worker thread that is joined before the launch.
        Thread { db.userDao().insertAll(*(1..4).map { Thumbnails(null, "AnimationCategories/Cat/a$it.gif") }.toTypedArray()) }
            .apply { start(); join() }
        val selection = launch(AnimationSelectionActivity::class.java, Intent().putExtra("category", "Cat"))
        val list = selection.binding.recyclerViewAnim
        // The adapter is set after a background read, so this polls up to 30 times at 50 ms (about
        // 1.5 s) with idling; if the adapter never comes, the !! below fails.
        repeat(30) { if (list.adapter == null) { Thread.sleep(50); idle() } }
        idle()
        // AD_POSITION is the adapter's constant for the inline ad row; its holder must be laid
        // out, or the !! throws.
        val row = list.findViewHolderForAdapterPosition(SelectionAnimationAdapter.AD_POSITION)!!.itemView as ViewGroup
        assertEquals(View.VISIBLE, row.visibility)
        assertTrue(row.getChildAt(0) is AdView)

        // Home banner with no fill: hidden, and the screen goes on working
        MobileAds.fillAds = false
        AdsManager.collapsiblebannerhome = true
        main = launch(MainActivity::class.java)
        // The AdView is added during launch, before the load result arrives; only after idling
        // does the failed load hide the container.
        assertEquals(1, main.binding.bannerAd.childCount)
        idle()
        assertEquals(View.GONE, main.binding.bannerAd.visibility)
        // A click still starts the next screen, so the failed banner does not block navigation.
        assertEquals(".activities.DeviceInfoActivtiy", click(main, R.id.layout_device_info))
    }

    @Test
    fun nativesFillTheirFrameOrRevealTheButton() {
        AdsManager.nativelanguage = true
        AdsManager.nativeonbaording = true
        AdsManager.nativeExit = true
        // Each round relaunches all three screens, so the fill setting applies to the native loads
        // of that round only.
        for (fill in listOf(true, false)) {
            MobileAds.fillAds = fill
            val language = launch(LangaugeActivity::class.java)
            val onboarding = launch(OnBoardingActivity::class.java)
            val main = launch(MainActivity::class.java)
            // Back on Main opens the exit dialog instead of closing, and the dialog's button row
            // starts hidden.
            main.onBackPressed()
            val exit = ShadowDialog.getLatestDialog()
            val exitButtons = exit.findViewById<View>(R.id.btnLayout)
            assertEquals(View.GONE, exitButtons.visibility)
            // After idling, each native either fills its frame or fails, and in both cases the
            // held-back button becomes visible.
            idle()
            for ((frame, button) in listOf(
                language.binding.adFrame to language.binding.tvSetLanguage,
                onboarding.binding.adFrame to onboarding.binding.btnNextStep,
                exit.findViewById<ViewGroup>(R.id.ad_frame) to exitButtons
            )) {
                assertEquals(View.VISIBLE, button.visibility)
                // With fill, the frame holds exactly one NativeAdView; without fill, it does not.
                assertEquals(fill, frame.childCount == 1 && frame.getChildAt(0) is NativeAdView)
            }
            // Only the language frame is checked for hiding when there is no fill.
            assertEquals(if (fill) View.VISIBLE else View.GONE, language.binding.adFrame.visibility)
        }
    }

    @Test
    fun appOpenAdShowsOnceAndNotOverExcludedScreensOrAnInterstitial() {
        // Loads an app-open ad directly through the SDK with fill on, and stores it in
        // AppClass.openAd, the slot the foreground handling reads.
        fun loadOpenAd() {
            MobileAds.fillAds = true
            AppOpenAd.load(app, AddId.getAppOpenId(), AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        AppClass.openAd = ad
                    }
                })
            idle()
        }
        // Not while an interstitial is up
        val main = launch(MainActivity::class.java)
        AdsManager.interstitialwholeapp = true
        loadInterstitials()
        loadOpenAd()
        // The gate shows the interstitial (hence the null start), so the foreground event that
        // follows finds an ad already up.
        assertNull(click(main, R.id.layout_battery_info))
        app.onMoveToForeground()
        idle()
        // The open ad was not shown, so AppClass still holds it.
        assertNotNull(AppClass.openAd)

        // Not over the lock screen, Premium or Splash (whose own load finds no fill here)
        for (screen in listOf(LockScreenAnimationActivity::class.java, PremiumScreenActivity::class.java, SplashActivity::class.java)) {
            // Fill is off while each screen launches, so the screen's own loads get nothing;
            // loadOpenAd then turns fill back on for the open ad alone.
            MobileAds.fillAds = false
            launch(screen)
            loadOpenAd()
            app.onMoveToForeground()
            idle()
            // The screen's simple name is the failure message, naming which excluded screen let
            // the ad through.
            assertNotNull(screen.simpleName, AppClass.openAd)
        }

        // Over another screen once: the dismissed ad is dropped, a later one is never shown
        launch(MainActivity::class.java)
        app.onMoveToForeground()
        // isAlReadyShow is set at once on the foreground event, before any idling.
        assertTrue(AppClass.isAlReadyShow)
        idle()
        // After idling, the shown ad is dismissed and the slot is cleared.
        assertNull(AppClass.openAd)
        loadOpenAd()
        app.onMoveToForeground()
        idle()
        // A freshly loaded ad stays in the slot: once one ad has been shown, later foregrounds do
        // not show another.
        assertNotNull(AppClass.openAd)
    }

    @Test
    fun premiumUserSeesNoAd() {
        // The premium flag is stored before anything loads, and every ad flag is then switched on,
        // to show that premium overrides all of them.
        PrefUtils(app).setBool("is_premium", true)
        AdsManager.nativelanguage = true
        AdsManager.nativeonbaording = true
        AdsManager.nativeExit = true
        AdsManager.collapsiblebannerhome = true
        AdsManager.bannerdeviceinfo = true
        AdsManager.interstitialwholeapp = true
        AdsManager.interstitiallanguage = true
        loadInterstitials()

        val main = launch(MainActivity::class.java)
        assertEquals(View.GONE, main.binding.bannerAd.visibility)
        // The click navigates directly with no interstitial, even though the whole-app flag is on
        // and ads are loaded.
        assertEquals(".activities.BatteryInformationActivity", click(main, R.id.layout_battery_info))
        assertFalse(AdsManager.interShowed)
        main.onBackPressed()
        idle()
        // The exit dialog still opens, but its native frame stays empty.
        assertEquals(0, ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.ad_frame).childCount)

        val language = launch(LangaugeActivity::class.java)
        language.binding.tvEnglish.performClick()
        assertEquals(".on_boarding.OnBoardingActivity", click(language, R.id.tvSetLanguage))
        assertEquals(View.GONE, language.binding.adFrame.visibility)
        assertEquals(View.GONE, launch(OnBoardingActivity::class.java).binding.adFrame.visibility)
        // Device info does not even create a banner view for a premium user.
        assertNull(launch(DeviceInfoActivtiy::class.java).adView)
    }
}
