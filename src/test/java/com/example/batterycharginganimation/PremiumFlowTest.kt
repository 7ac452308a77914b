/*
 * Robolectric tests for PremiumScreenActivity and the premium preference, run with billing
 * answering that it is unavailable. Plan choice is checked three ways (ticks, button text and plan
 * preferences), and the links are checked against which activities the package manager can
 * resolve. The fromonBoarding extra decides whether continue-with-ads or skip is shown. The last
 * test resets the process-wide billingClient through reflection so that Splash builds a new one,
 * then sends purchase broadcasts by hand to check that only a completed purchase sets
 * "is_premium".
 */
package com.example.batterycharginganimation

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.example.batterycharginganimation.activities.MainActivity
import com.example.batterycharginganimation.activities.SplashActivity
import com.example.batterycharginganimation.premium_data.GooglePlayBuySubscription
import com.example.batterycharginganimation.premium_data.PremiumScreenActivity
import com.example.batterycharginganimation.utils.PrefUtils
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AdsManager

/** The premium screen and the subscription state, with billing unavailable as here. */
@RunWith(RobolectricTestRunner::class)
class PremiumFlowTest : AppTest() {

    private val plans = listOf("one_month", "six_month", "one_year")

    @Test
    fun planChoiceMovesTickTextAndPrefsAndStartBuysNothingWithoutProducts() {
        val premium = launch(PremiumScreenActivity::class.java, Intent().putExtra("fromonBoarding", true))
        val b = premium.binding
        val prefs = PrefUtils(app)
        val ticks = listOf(b.monthlyTick, b.quarterlyTick, b.yearlyTick)
        assertEquals(View.VISIBLE, b.continueAds.visibility)
        assertEquals(View.GONE, b.skipBtn.visibility)
        // Clicks run 6, then 12, then 1 month, so every click moves the choice away from a
        // different plan. Clicking const6month, for example, gives chosen = [false, true, false]:
        // only quarterlyTick is visible and only six_month is true.
        for ((plan, text) in listOf(b.const6month to R.string.start_six_months, b.const12month to R.string.yearly,
                b.const1month to R.string.start_monthly_plan)) {
            plan.performClick()
            val chosen = listOf(b.const1month, b.const6month, b.const12month).map { it === plan }
            assertEquals(chosen.map { if (it) View.VISIBLE else View.GONE }, ticks.map { it.visibility })
            assertEquals(app.getString(text), b.btnStart.text)
            assertEquals(chosen, plans.map { prefs.getBool(it) })
        }
        // Billing answers "unavailable": no products, so Start launches no purchase
        idle()
        b.btnStart.performClick()
        idle()
        // No toast at all and no premium: with no products loaded, Start does nothing visible.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.getBool("is_premium"))

        b.continueAds.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(premium).nextStartedActivity.component!!.className)
        // Reached from onboarding, back does not finish the screen.
        premium.onBackPressed()
        assertFalse(premium.isFinishing)
    }

    @Test
    fun linksOpenTheirPagesOrSayWhyNotAndSkipPassesTheGate() {
        val premium = launch(PremiumScreenActivity::class.java)
        val b = premium.binding
        assertEquals(View.GONE, b.continueAds.visibility)
        b.privacyPolicy.performClick()
        // Privacy starts its VIEW intent even though nothing is registered to handle it.
        assertEquals(Intent.ACTION_VIEW, shadowOf(premium).nextStartedActivity.action)
        b.termsOfServices.performClick()
        // With no matching activity, terms and cancel only show their toasts and start nothing.
        assertEquals(app.getString(R.string.no_web_browser_found), ShadowToast.getTextOfLatestToast())
        b.cancelSubscription.performClick()
        assertEquals(app.getString(R.string.try_again), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(premium).nextStartedActivity)
        // With the store app (a browser too) installed
        val store = ComponentName("com.android.vending", "com.android.vending.Store")
        // Registers a store activity whose filter accepts https VIEW intents, so it resolves both
        // the terms link and the subscription page.
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
            addDataScheme("https"); addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE)
        })
        b.termsOfServices.performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(premium).nextStartedActivity.action)
        b.cancelSubscription.performClick()
        // Cancel subscription is sent to the store package.
        assertEquals("com.android.vending", shadowOf(premium).nextStartedActivity.`package`)

        AdsManager.interstitialskip = true
        MobileAds.fillAds = true
        // The skip flag and fill are set before AdsManager(app) is built and idled, so an
        // interstitial is ready when Skip is clicked.
        AdsManager(app)
        idle()
        b.skipBtn.performClick()
        assertTrue(AdsManager.interShowed)
        assertNull(shadowOf(premium).nextStartedActivity)
        // Main opens only after the ad is dismissed, and the premium screen finishes.
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(premium).nextStartedActivity.component!!.className)
        assertTrue(premium.isFinishing)
    }

    @Test
    fun purchasesQueriedOnConnectionAreEmptyAndOnlyACompletedPurchaseMakesPremium() {
        // The client is kept process-wide; a new process builds it on the first Splash
        GooglePlayBuySubscription::class.java.getDeclaredField("billingClient").apply { isAccessible = true }.set(null, null)
        // Set to true beforehand, so the false read after Splash shows the empty purchase query
        // wrote it.
        PrefUtils(app).setBool("is_premium", true)
        launch(SplashActivity::class.java)
        assertFalse(PrefUtils(app).getBool("is_premium"))

        // The store's purchase broadcast, sent by the test: pending first, then completed
        val premium = launch(PremiumScreenActivity::class.java)
        // purchaseState 4 must leave "is_premium" false and 0 must set it true; the assertion
        // compares against state == 0.
        for (state in listOf(4, 0)) {
            val purchase = """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"monthly_sub",""" +
                """"purchaseTime":1,"purchaseState":$state,"purchaseToken":"token-1","acknowledged":false}"""
            app.sendBroadcast(Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra("RESPONSE_CODE", 0)
                .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", arrayListOf(purchase))
                .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", arrayListOf("signature")))
            idle()
            assertEquals(state == 0, PrefUtils(app).getBool("is_premium"))
        }
        // The completed purchase also moves the premium screen on to Main.
        assertEquals(MainActivity::class.java.name, shadowOf(premium).nextStartedActivity.component!!.className)
    }
}
