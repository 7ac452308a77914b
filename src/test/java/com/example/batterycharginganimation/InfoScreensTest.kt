/*
 * Robolectric tests for the battery-information, device-information and settings screens, plus the
 * banner slot shared by three screens. Each test sets its inputs first (battery broadcasts,
 * ShadowBuild fields, screen qualifiers, system features, ad flags and the premium preference) and
 * then reads the shown text through the text() helper or the binding. Settings entries are checked
 * through the intents they start, which clicked() reads back. @Before marks the notification
 * question as answered for every test.
 */
package com.example.batterycharginganimation

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.BatteryManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.batterycharginganimation.activities.BatteryInformationActivity
import com.example.batterycharginganimation.activities.DeviceInfoActivtiy
import com.example.batterycharginganimation.activities.LangaugeActivity
import com.example.batterycharginganimation.activities.MainActivity
import com.example.batterycharginganimation.activities.SettingActivity
import com.example.batterycharginganimation.utils.CommVars
import com.example.batterycharginganimation.utils.PrefUtils
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast
import unnamed.AdsManager

/** Battery information, device information and settings. */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest : AppTest() {

    @Before
    fun setUp() {
        // Marking the question as answered keeps MainActivity, which the banner test launches,
        // from asking it.
        PrefUtils(app).setBool(CommVars.NOTIFICATION_PERMISSION_ASKED, true)
    }

    /**
     * Reads a view's text as a plain String, so that it can be compared with expected literals.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun batteryInformationShowsBroadcastValues() {
        val battery = Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_PRESENT, true)
            .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312).putExtra(BatteryManager.EXTRA_VOLTAGE, 4012)
            .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
            .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
        // Sent as a sticky broadcast before launch, so the screen already finds these values when
        // it registers for battery changes.
        app.sendStickyBroadcast(battery)
        val screen = launch(BatteryInformationActivity::class.java)
        idle()
        // Level 45 over scale 50 reads "90%"; temperature 312 (tenths of a degree) reads "31.2°C";
        // voltage 4012 (millivolts) shows as whole volts, "4 V".
        assertEquals("90%", screen.text(R.id.percentage))
        assertEquals("31.2°C", screen.text(R.id.tvTemp))
        assertEquals("4 V", screen.text(R.id.tvVolt))
        assertEquals("Li-ion", screen.text(R.id.tvTech))
        assertEquals("Good", screen.text(R.id.tvHealth))
        // The expected value comes from the activity's own getBatteryCapacity, so the test does
        // not hard-code a capacity.
        assertEquals("${screen.getBatteryCapacity(screen)} mAh", screen.text(R.id.tvCapacity))

        // A later broadcast updates the screen; a health code it does not name reads "No Data";
        // a broadcast without level or scale keeps the percentage
        val later = Intent(battery).putExtra(BatteryManager.EXTRA_TEMPERATURE, 405)
            .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE)
        later.removeExtra(BatteryManager.EXTRA_LEVEL)
        // A plain, non-sticky broadcast reaches the receiver the screen already registered once
        // idle() runs.
        app.sendBroadcast(later)
        idle()
        assertEquals("No Data", screen.text(R.id.tvHealth))
        assertEquals("40.5°C", screen.text(R.id.tvTemp))
        assertEquals("90%", screen.text(R.id.percentage))

        // The back button finishes the screen.
        screen.findViewById<View>(R.id.backBtn).performClick()
        assertTrue(screen.isFinishing)
    }

    /**
     * At mdpi (160 dpi) one dp is one pixel, so the screen is 480 × 640 px.
     */
    @Test
    @Config(qualifiers = "w480dp-h640dp-mdpi")
    fun deviceInformationShowsBuildAndScreenValues() {
        ShadowBuild.setDevice("husky")
        ShadowBuild.setManufacturer("Maker")
        ShadowBuild.setModel("Phone 8")
        ShadowBuild.setHardware("tensor")
        ShadowBuild.setVersionRelease("15.1")
        ShadowBuild.setId("AP4A.250105")
        var screen: Activity = launch(DeviceInfoActivtiy::class.java)
        val shown = listOf(R.id.device_nameTxt, R.id.manufactureTxt, R.id.modelTxt, R.id.hardwareTxt, R.id.versionTxt, R.id.builIdtxt)
        assertEquals(listOf("husky", "Maker", "Phone 8", "tensor", "15.1", "AP4A.250105"), shown.map { screen.text(it) })
        assertEquals("35", screen.text(R.id.apiLeveltxt))
        assertEquals("60.0 fps", screen.text(R.id.refrehrateTxt))
        // 480 x 640 px at 160 dpi: a 3 x 4 inch screen
        assertEquals("5.00 inches", screen.text(R.id.screenSizetxt))
        // The architecture shown is the JVM's own os.arch, the value this run reports.
        assertEquals(System.getProperty("os.arch"), screen.text(R.id.architectureTxt))
        // Without the fingerprint feature the screen reads "Not Supported".
        assertEquals("Not Supported", screen.text(R.id.fingerPrintTxt))
        screen.findViewById<View>(R.id.textView4).performClick()
        assertTrue(screen.isFinishing)

        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        // The first screen is already finishing, so a new one is launched after the feature is
        // added to read "Available".
        screen = launch(DeviceInfoActivtiy::class.java)
        assertEquals("Available", screen.text(R.id.fingerPrintTxt))
    }

    @Test
    fun bannersLoadOnlyWhenTheirFlagIsOnAndTheUserIsNotPremium() {
        MobileAds.fillAds = true
        val screens = listOf(MainActivity::class.java, BatteryInformationActivity::class.java, DeviceInfoActivtiy::class.java)
        // Every call launches all three screens again, so each one reads the flags and premium
        // state as they are at that moment.
        fun banners() = screens.map { type -> launch(type).also { idle() }.findViewById<ViewGroup>(R.id.bannerAd) }

        for (banner in banners()) {
            assertEquals(View.GONE, banner.visibility)
            assertEquals(0, banner.childCount)
        }
        // Each of the three screens has its own banner flag; only with all of them on does every
        // bannerAd slot show an AdView.
        AdsManager.collapsiblebannerhome = true
        AdsManager.collapsiblebannerinner = true
        AdsManager.bannerdeviceinfo = true
        for (banner in banners()) {
            assertEquals(View.VISIBLE, banner.visibility)
            assertTrue(banner.getChildAt(0) is AdView)
        }
        // Premium hides every banner and leaves it empty, even with all the flags still on.
        PrefUtils(app).setBool("is_premium", true)
        for (banner in banners()) {
            assertEquals(View.GONE, banner.visibility)
            assertEquals(0, banner.childCount)
        }
    }

    @Test
    fun settingsEntriesStartTheirScreensAndIntents() {
        val screen = launch(SettingActivity::class.java)
        idle()
        val b = screen.binding
        // Clicks an entry, idles, and removes the intent it started from the queue, so each check
        // sees only its own intent.
        fun clicked(view: View): Intent {
            view.performClick()
            idle()
            return shadowOf(screen).nextStartedActivity
        }
        // The UMP stand-in has no consent form: the entry and its divider are hidden
        assertEquals(View.GONE, b.consentSetting.visibility)
        assertEquals(View.GONE, b.view7.visibility)

        val language = clicked(b.Language)
        assertEquals(LangaugeActivity::class.java.name, language.component!!.className)
        assertTrue(language.getBooleanExtra("fromSetting", false))
        // Update and Rate Us both open the same store URI, built from the app's package name.
        val store = Uri.parse("market://details?id=${app.packageName}")
        assertEquals(store, clicked(b.update).data)
        assertEquals(store, clicked(b.rateUs).data)
        val privacy = clicked(b.privacyPolicy)
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("https", privacy.data!!.scheme)
        val share = clicked(b.share)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The String-only getParcelableExtra is deprecated from API 33, hence the suppression.
        @Suppress("DEPRECATION")
        val shared = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        // The shared text has to end with the store path for this package.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${app.packageName}"))

        // The premium button only shows a toast; the back button finishes the screen.
        b.premiumButton.performClick()
        assertEquals("Comming Soon", ShadowToast.getTextOfLatestToast())
        b.backBtn1.performClick()
        assertTrue(screen.isFinishing)
    }
}
