/*
 * Robolectric tests walk the first-run path: app start with its app-open ad, then Splash,
 * Language, Onboarding and finally the premium screen. Each test sets the process-wide state it
 * needs before launching a screen, such as MobileAds.fillAds, the AdsManager flags,
 * AppClass.openAd and stored preferences, and then reads the results back from bindings, started
 * intents and toasts. Splash reads remote flags from a properties file named by the
 * "remoteconfig.file" system property, and clearRemoteConfig removes that property after every
 * test. Ads and timers only finish after idle(), so the order of launch, idle and assertion
 * matters in each test.
 */
package com.example.batterycharginganimation

import android.content.Intent
import android.net.ConnectivityManager
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.amplifyframework.core.Amplify
import com.example.batterycharginganimation.activities.LangaugeActivity
import com.example.batterycharginganimation.activities.MainActivity
import com.example.batterycharginganimation.activities.SplashActivity
import com.example.batterycharginganimation.google_ads_implementation.AddId
import com.example.batterycharginganimation.on_boarding.OnBoardingActivity
import com.example.batterycharginganimation.premium_data.PremiumScreenActivity
import com.example.batterycharginganimation.utils.PrefUtils2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AdsManager
import java.io.File
import java.util.Locale

/** App start with its app-open ad, Splash, Language and Onboarding, each run from its screen. */
@RunWith(RobolectricTestRunner::class)
class FirstRunFlowTest : AppTest() {

    @After
    fun clearRemoteConfig() {
        // Only the Splash remote-flags test sets this property, and clearing it keeps later tests
        // in the same JVM from reading that test's temporary file.
        System.clearProperty("remoteconfig.file")
    }

    /**
     * Loads an app-open ad with fill switched on and stores it in AppClass.openAd from the load
     * callback. It then idles so that the callback can run before the caller checks the field.
     */
    private fun loadOpenAd() {
        MobileAds.fillAds = true
        AppOpenAd.load(app, AddId.getAppOpenId(), AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    AppClass.openAd = ad
                }
            })
        idle()
    }

    @Test
    fun appStartSetsUpServicesAndShowsAppOpenAdOnceOnReturnToForeground() {
        // Application creation must have registered the running app in AppClass and started
        // Firebase before any screen is built.
        assertSame(app, AppClass.instance)
        assertTrue(FirebaseApp.getApps(app).isNotEmpty())
        // Robolectric runs no manifest provider: start the process lifecycle as ProcessLifecycleOwnerInitializer
        // does, with only this test's application listening (earlier tests' ones stay registered in the process)
        val registry = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // mObserverMap is private, so it is read through reflection; each of its entries is keyed
        // by a registered observer.
        @Suppress("UNCHECKED_CAST")
        val observers = LifecycleRegistry::class.java.getDeclaredField("mObserverMap").apply { isAccessible = true }
            .get(registry) as Iterable<Map.Entry<LifecycleObserver, *>>
        // map copies the keys into a new list before forEach removes them, so the observer map is
        // not changed while it is being iterated.
        observers.map { it.key }.filter { it !== app }.forEach(registry::removeObserver)
        // Creating this provider runs its onCreate, which hooks ProcessLifecycleOwner up to the
        // activity lifecycle so that the first started activity moves the process to the
        // foreground.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)

        // The ad has to be in place before the first activity starts, because the foreground event
        // is what shows it.
        loadOpenAd()
        val language = Robolectric.buildActivity(LangaugeActivity::class.java).setup()
        assertTrue(AppClass.isAlReadyShow)
        idle()
        assertNull(AppClass.openAd)

        // Back from the background with a new ad: not shown a second time
        loadOpenAd()
        // pause/stop followed by start/resume sends the process to the background and back again;
        // since isAlReadyShow stays true, the freshly loaded ad is kept.
        language.pause().stop()
        idle()
        language.start().resume()
        idle()
        assertNotNull(AppClass.openAd)
    }

    @Test
    fun splashAppliesLanguageAndRemoteFlagsThenOpensLanguage() {
        val flags = File.createTempFile("remoteconfig", ".properties")
        flags.writeText("InterCount=3\nInterstitiallanguage=true\nBannerType=true\n")
        System.setProperty("remoteconfig.file", flags.path)
        // The stored language is written before launch, so Splash has to apply "es" both to the
        // JVM default Locale and to its own resources configuration.
        PrefUtils2.setString(app, "language", "es")
        val splash = launch(SplashActivity::class.java)
        assertEquals("es", Locale.getDefault().language)
        assertEquals("es", splash.resources.configuration.locales[0].language)
        idle(5)
        // InterCount=3 from the file should end up as counterCheck; the other two keys map to the
        // two Boolean flags checked on the next line.
        assertEquals(3, AdsManager.counterCheck)
        assertTrue(AdsManager.interstitiallanguage && AdsManager.bannerType)
        assertFalse(AdsManager.interstitialwholeapp)
        // No fill: the Language screen opens 6 s after the failed app-open load
        assertNull(shadowOf(splash).peekNextStartedActivity())
        // The started intent must exist here, otherwise the !! ends the test; it has to target
        // Language and carry fromSplash=true.
        val next = awaitNextScreen(splash, 2)!!
        assertEquals(LangaugeActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("fromSplash", false))
    }

    @Test
    fun splashWithoutRemoteConfigKeepsDefaultsAndMovesOnRightAfterAFilledAd() {
        MobileAds.fillAds = true
        val splash = launch(SplashActivity::class.java)
        splash.binding.privacy.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(splash).nextStartedActivity.action)
        // With a filled ad, a single idle is enough for the ad to be shown and consumed and for
        // Splash to move on.
        idle()
        assertEquals(1, AdsManager.counterCheck)
        assertFalse(AdsManager.interstitiallanguage)
        assertTrue(AppClass.isAlReadyShow)
        assertNull(AppClass.openAd)
        assertTrue(shadowOf(splash).nextStartedActivity.getBooleanExtra("fromSplash", false))
    }

    @Test
    fun offlineSplashMovesOnAfterItsTimerAndBackClosesTheApp() {
        // A first launch (no consent state kept from an earlier one) without a network
        UserMessagingPlatform.getConsentInformation(app).let {
            // consentNotRequired is private, so it is set through reflection.
            it.javaClass.getDeclaredField("consentNotRequired").apply { isAccessible = true }.set(it, false)
        }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // With a null active network, ConnectivityManager reports the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val splash = launch(SplashActivity::class.java)
        // peekNextStartedActivity leaves the queue unchanged; the two asserts pin the timer
        // between idle(12), after which nothing has started, and one further idle(), after which
        // Language has started.
        idle(12)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        idle()
        assertEquals(LangaugeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)

        // A fresh Splash is launched for the back press, because the first one has already moved
        // on.
        val again = launch(SplashActivity::class.java)
        again.onBackPressed()
        assertTrue(again.isFinishing)
    }

    @Test
    fun languageBoxesActAsOneGroupAndFirstRunPassesTheGateToOnboarding() {
        val language = launch(LangaugeActivity::class.java)
        val boxes = with(language.binding) { listOf(cbEnglish, cbArabic, cbBengali, cbGermany, cbSpain, cbIndia, cbIndonesia, cbMynamar) }
        // A first run starts with no language box ticked.
        assertTrue(boxes.none(CheckBox::isChecked))
        idle()
        // Pressing Set with nothing chosen only shows the toast and starts nothing.
        language.binding.tvSetLanguage.performClick()
        assertEquals("Select language first", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(language).nextStartedActivity)

        // Tapping the labels drives the boxes. After Germany and then Spain, only cbSpain is left
        // ticked, and "es" is stored right away without waiting for Set.
        language.binding.tvGermany.performClick()
        language.binding.tvSpain.performClick()
        assertEquals(listOf(language.binding.cbSpain), boxes.filter(CheckBox::isChecked))
        assertEquals("es", PrefUtils2.getString(app, "language"))

        // The interstitial is shown first; onboarding opens once it is dismissed
        AdsManager.interstitiallanguage = true
        MobileAds.fillAds = true
        AdsManager(app)
        idle()
        language.binding.tvSetLanguage.performClick()
        assertTrue(AdsManager.interShowed)
        // While the interstitial is on screen nothing is started; onboarding only opens after the
        // next idle, once the ad is dismissed.
        assertNull(shadowOf(language).nextStartedActivity)
        idle()
        assertEquals(OnBoardingActivity::class.java.name, shadowOf(language).nextStartedActivity.component!!.className)
    }

    @Test
    fun storedLanguageIsCheckedAndDoneFromSettingsReturnsToMain() {
        // A stored "bn" must pre-tick Bengali, and the fromSetting extra makes Set return to Main
        // instead of going on to onboarding.
        PrefUtils2.setString(app, "language", "bn")
        val language = launch(LangaugeActivity::class.java, Intent().putExtra("fromSetting", true))
        assertTrue(language.binding.cbBengali.isChecked)
        assertFalse(language.binding.cbEnglish.isChecked)
        idle()
        language.binding.tvSetLanguage.performClick()
        val next = shadowOf(language).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Masking with `and` checks that the CLEAR_TOP bit is set, whatever other flags are also
        // present.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        assertTrue(language.isFinishing)
    }

    @Test
    fun onboardingConfiguresAmplifyAndPagesOnToStartThenOpensPremium() {
        val onboarding = launch(OnBoardingActivity::class.java)
        var listed = -1
        Amplify.Storage.list("AnimationCategories/", { listed = it.items.size }, { listed = 0 })
        // Polls at most 50 times with a 20 ms sleep followed by idle, which gives the Amplify call
        // about one second to answer.
        repeat(50) { if (listed < 0) { Thread.sleep(20); idle() } }
        assertTrue(listed > 0)

        val b = onboarding.binding
        idle()
        // The indicator's first child holds one view per page, so a count of 3 means three
        // onboarding pages.
        assertEquals(3, (b.pageIndicator.getChildAt(0) as ViewGroup).childCount)
        // Each Next click moves forward one page: page 1 still reads "Next" and page 2, the last
        // one, reads "Start".
        for ((page, label) in listOf(1 to "Next", 2 to "Start")) {
            b.btnNextStep.performClick()
            assertEquals(page, b.pager.currentItem)
            assertEquals(label, b.btnNextStep.text)
            idle()
        }
        // Clicking on the last page opens Premium with fromonBoarding=true, the extra that makes
        // that screen show its continue-with-ads button.
        b.btnNextStep.performClick()
        idle()
        val next = shadowOf(onboarding).nextStartedActivity
        assertEquals(PremiumScreenActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("fromonBoarding", false))
    }
}
