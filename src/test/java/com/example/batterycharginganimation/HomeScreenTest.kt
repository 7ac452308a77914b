/*
 * Robolectric tests for the home screen: the battery readout, the tiles that open other screens,
 * the exit dialog and its native ad, and the one-time notification question. Battery states are
 * built by battery() and handed straight to the registered receivers by deliver(), so the readout
 * changes without going through the broadcast queue. Tiles and the exit dialog are driven through
 * the binding and read back through the started intents and ShadowDialog. AdsManager flags and
 * MobileAds.fillAds are static and set before launch so MainActivity reads them; @Before marks the
 * notification question as answered, and only the last test clears that mark.
 */
package com.example.batterycharginganimation

import android.app.Dialog
import android.content.Intent
import android.os.BatteryManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.example.batterycharginganimation.activities.AwsDownloadActivity
import com.example.batterycharginganimation.activities.BatteryInformationActivity
import com.example.batterycharginganimation.activities.DeviceInfoActivtiy
import com.example.batterycharginganimation.activities.MainActivity
import com.example.batterycharginganimation.activities.SettingActivity
import com.example.batterycharginganimation.premium_data.PremiumScreenActivity
import com.example.batterycharginganimation.utils.CommVars
import com.example.batterycharginganimation.utils.PrefUtils
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AdsManager

/** The home screen (MainActivity). */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest : AppTest() {

    @Before
    fun notificationQuestionAnswered() {
        // Without this mark MainActivity asks the notification question, and its dialog would
        // become the latest dialog in the exit-dialog checks.
        PrefUtils(app).setBool(CommVars.NOTIFICATION_PERMISSION_ASKED, true)
    }

    /**
     * Every intent carries the present flag and the status. Level and scale are added only
     * together, so with the default scale 50 a level of 45 reads as 90%. With level null, both are
     * left out.
     */
    private fun battery(status: Int, level: Int? = null, scale: Int = 50): Intent {
        val intent = Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_PRESENT, true)
            .putExtra(BatteryManager.EXTRA_STATUS, status)
        if (level != null) intent.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale)
        return intent
    }

    /**
     * Android hands a receiver registered on an activity that activity as context (Robolectric
     * hands it its ContextImpl); the status label is sent only through that context.
     */
    private fun deliver(home: MainActivity, intent: Intent) {
        // Receivers are called directly and synchronously, so no idle is needed before the
        // assertions that follow.
        shadowOf(app).getReceiversForIntent(intent).forEach { it.onReceive(home, intent) }
    }

    @Test
    fun batteryBroadcastSetsPercentageWaveAndStatus() {
        // The sticky intent is still held when the activity registers its receiver, so the
        // percentage and wave are already set at launch; the status label only changes after
        // deliver().
        app.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING, 45))
        val home = launch(MainActivity::class.java)
        val wave = home.binding.waveLoadingView
        // 45 / 50 gives 90, shown as "90%", used as the wave progress, and drawn in green.
        assertEquals("90%", home.binding.percentage.text.toString())
        assertEquals(90, wave.progressValue)
        assertEquals(home.getColor(R.color.b_green), wave.waveColor)
        deliver(home, battery(BatteryManager.BATTERY_STATUS_CHARGING, 45))
        assertEquals("Charging", home.binding.chargeStatus.text.toString())

        // Thresholds are inclusive: 30 is red, 80 is yellow
        deliver(home, battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 15))
        assertEquals("30%", home.binding.percentage.text.toString())
        assertEquals(home.getColor(R.color.b_red), wave.waveColor)
        assertEquals("Discharging", home.binding.chargeStatus.text.toString())
        deliver(home, battery(BatteryManager.BATTERY_STATUS_FULL, 200, 250))
        assertEquals("80%", home.binding.percentage.text.toString())
        assertEquals(home.getColor(R.color.b_yello), wave.waveColor)

        // Level or scale missing: the label still changes, the percentage and wave stay
        deliver(home, battery(BatteryManager.BATTERY_STATUS_NOT_CHARGING))
        assertEquals("Not Charging", home.binding.chargeStatus.text.toString())
        assertEquals("80%", home.binding.percentage.text.toString())
        assertEquals(80, wave.progressValue)
    }

    @Test
    fun tilesOpenTheirScreensGatedTilesThroughTheInterstitialCounter() {
        // Both values are static and set before launch so that MainActivity reads them when its
        // tiles are clicked.
        AdsManager.interstitialwholeapp = true
        AdsManager.counterCheck = 10
        val home = launch(MainActivity::class.java)
        idle()
        val b = home.binding
        val expected = listOf(
            b.layoutAniamtion to AwsDownloadActivity::class.java,
            b.layoutDeviceInfo to DeviceInfoActivtiy::class.java,
            b.layoutBatteryInfo to BatteryInformationActivity::class.java,
            b.layoutSetting to SettingActivity::class.java,
            b.premiumIcon to PremiumScreenActivity::class.java,
        )
        // nextStartedActivity removes each intent from the queue, so every iteration sees only the
        // intent its own tile started.
        for ((tile, screen) in expected) {
            tile.performClick()
            idle()
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
        // Only the three gated tiles counted towards the whole-app interstitial
        assertEquals(4, AdsManager.adLoadCounters)
    }

    /**
     * Every back press opens a new exit dialog; ShadowDialog.getLatestDialog returns that newest
     * one, and the helper fails if it is not showing.
     */
    private fun exitDialogOf(home: MainActivity): Dialog {
        home.onBackPressed()
        idle()
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    @Test
    fun backOpensExitDialogNoClosesExitFinishes() {
        AdsManager.nativeExit = true
        MobileAds.fillAds = true
        val home = launch(MainActivity::class.java)
        var dialog = exitDialogOf(home)
        // With nativeExit on and fill switched on, the loaded NativeAdView is the first child of
        // the ad frame.
        assertTrue(dialog.findViewById<FrameLayout>(R.id.ad_frame).getChildAt(0) is NativeAdView)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.btnLayout).visibility)
        // No only closes the dialog; the activity stays open.
        dialog.findViewById<TextView>(R.id.btnNo).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(home.isFinishing)

        // Exit ad fails to load: the buttons still show; premium users get no ad request at all
        MobileAds.fillAds = false
        dialog = exitDialogOf(home)
        assertEquals(0, dialog.findViewById<FrameLayout>(R.id.ad_frame).childCount)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.btnLayout).visibility)
        dialog.dismiss()
        // Premium wins over fill: the ad frame stays empty even though fill is switched back on.
        PrefUtils(app).setBool("is_premium", true)
        MobileAds.fillAds = true
        dialog = exitDialogOf(home)
        assertEquals(0, dialog.findViewById<FrameLayout>(R.id.ad_frame).childCount)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.btnLayout).visibility)

        // Exit both closes the dialog and finishes MainActivity.
        dialog.findViewById<TextView>(R.id.btnExit).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(home.isFinishing)
    }

    @Test
    fun notificationQuestionAskedOnceAndFailedUpdateCheckShowsNothing() {
        // Clears the mark set in @Before so that this launch asks the notification question.
        PrefUtils(app).setBool(CommVars.NOTIFICATION_PERMISSION_ASKED, false)
        AdsManager.inappUpdate = true
        val home = launch(MainActivity::class.java)
        idle(5)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The yes button closes the dialog, stores the asked mark and requests the permission.
        // single() fails if anything other than exactly one permission was requested.
        dialog.findViewById<TextView>(R.id.yesBtn).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(PrefUtils(app).getBool(CommVars.NOTIFICATION_PERMISSION_ASKED))
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())

        // Asked before: no dialog; Play's failed update check leaves no update dialog either
        ShadowDialog.reset()
        launch(MainActivity::class.java)
        idle(5)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
