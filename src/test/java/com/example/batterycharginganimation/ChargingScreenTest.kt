/*
 * Turns the animation service on from the selection screen and follows it through. Work started by
 * the switch registers BroadCastReciever, a power-connected broadcast starts
 * LockScreenAnimationActivity, and that screen loads the applied animation through Glide. The
 * @Before starts WorkManager through androidx.startup's provider once per process. receiverHeld
 * and shown read Robolectric's registered receivers and the Glide request tag, so the test can see
 * what ran without real hardware.
 */
package com.example.batterycharginganimation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewConfiguration
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.bumptech.glide.request.Request
import com.example.batterycharginganimation.activities.AnimationSelectionActivity
import com.example.batterycharginganimation.activities.LockScreenAnimationActivity
import com.example.batterycharginganimation.receiver.BroadCastReciever
import com.example.batterycharginganimation.utils.PrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** The charging screen, and the switch on the animation screen that starts it. */
@RunWith(RobolectricTestRunner::class)
class ChargingScreenTest : AppTest() {

    /**
     * True while any registered receiver is a BroadCastReciever; polled both after the switch is
     * turned on and after it is turned off.
     */
    private fun receiverHeld() = shadowOf(app).registeredReceivers.any { it.broadcastReceiver is BroadCastReciever }

    /** The Glide request on the screen's GIF view names the model it loads. */
    private fun shown(screen: Activity) =
        screen.findViewById<View>(R.id.iv_gif).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request

    /** Robolectric does not start the manifest's providers: start androidx.startup's (WorkManager), once per process. */
    @Before
    fun startWorkManager() {
        // getInstance is null until WorkManager has been initialised, so the provider is started
        // at most once per process.
        if (WorkManagerImpl.getInstance() == null) {
            Robolectric.setupContentProvider(InitializationProvider::class.java)
        }
    }

    @Test
    fun switchRunsWorkerAndPluggingInShowsTheAppliedAnimation() {
        val gif = File(app.filesDir, "neon1.gif")
        // The file is never written; only the model Glide is given is checked.
        PrefUtils(app).setString("anim", Uri.fromFile(gif).toString())
        val selection = launch(AnimationSelectionActivity::class.java, Intent().putExtra("category", "Neon"))
        selection.binding.switch2animM.performClick()
        assertEquals(app.getString(R.string.animation_service_enabled), ShadowToast.getTextOfLatestToast())
        // Polled, because the receiver is registered by background work that the switch starts.
        waitFor { receiverHeld() }

        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        idle()
        // The receiver's start is read here and then launched from the same intent, so the screen
        // runs as the receiver opened it.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LockScreenAnimationActivity::class.java.name, started.component!!.className)
        val screen = launch(started) as LockScreenAnimationActivity
        idle()
        assertTrue(shown(screen).toString().contains("model=file://" + gif.absolutePath))

        val ivGif = screen.findViewById<View>(R.id.iv_gif)
        ivGif.performClick()
        // Idling past the double-tap timeout makes one click a single tap: a toast asks for a
        // double tap, and the screen stays open.
        ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout() + 10L, TimeUnit.MILLISECONDS)
        assertEquals(app.getString(R.string.double_tap_to_close), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        ivGif.performClick()
        // Two clicks within the timeout count as a double tap and close the screen.
        ivGif.performClick()
        assertTrue(screen.isFinishing)

        // No usable applied animation: the bundled one. Unplugging closes the screen; switching
        // the service off lets the receiver go.
        PrefUtils(app).setString("anim", "not a uri")
        // An anim value that is not a usable URI makes the screen fall back to the raw char2
        // resource, which shows in the model as its resource id.
        val second = launch(LockScreenAnimationActivity::class.java)
        idle()
        assertTrue(shown(second).toString().contains("model=" + R.raw.char2))
        // Unplugging finishes the screen that is showing.
        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        idle()
        assertTrue(second.isFinishing)
        // A second click turns the service off; polling waits until the receiver is unregistered.
        selection.binding.switch2animM.performClick()
        waitFor { !receiverHeld() }
        assertEquals(app.getString(R.string.animation_service_disabled), ShadowToast.getTextOfLatestToast())
    }
}
