/*
 * Opens ApplyAnimationActivity on a copy of the stub neon2.gif in filesDir. It checks the apply
 * button against the overlay permission and the saved prefs, then the eye button's full-screen
 * preview. The lazy gif is written on first use, so the file exists before the first launch reads
 * its path. open idles past the click debounce so the first performClick counts.
 */
package com.example.batterycharginganimation

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.example.batterycharginganimation.activities.ApplyAnimationActivity
import com.example.batterycharginganimation.utils.PrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Applying a downloaded animation. */
@RunWith(RobolectricTestRunner::class)
class ApplyAnimationTest : AppTest() {

    /**
     * Created at most once per test instance; the parent folders are made first because filesDir
     * starts without AnimationCategories/Neon.
     */
    private val gif by lazy {
        File(app.filesDir, "AnimationCategories/Neon/neon2.gif").apply {
            parentFile!!.mkdirs()
            writeBytes(File("stubs/bucket/AnimationCategories/Neon/neon2.gif").readBytes())
        }
    }

    private fun open(): ApplyAnimationActivity {
        val screen = launch(ApplyAnimationActivity::class.java, Intent().putExtra("name", gif.absolutePath))
        idle() // past the click debounce
        return screen
    }

    @Test
    fun applyAsksForOverlayThenSavesTheNewAnimationOnce() {
        // With the overlay permission denied, applying asks first, and yes sends the user to the
        // system settings page for this package.
        ShadowSettings.setCanDrawOverlays(false)
        val first = open()
        first.binding.btnApplyAnim.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.yesBtn).performClick()
        val settings = shadowOf(first).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        assertEquals(Uri.parse("package:" + app.packageName), settings.data)
        assertFalse(dialog.isShowing)
        // The value still reads "null", as for a key never written, so nothing was saved.
        assertEquals("null", PrefUtils(app).getString("anim"))

        ShadowSettings.setCanDrawOverlays(true)
        // Idling again lets the debounce pass before the second click.
        idle()
        first.binding.btnApplyAnim.performClick()
        assertEquals(gif.absolutePath, PrefUtils(app).getString("previousImageAddress"))
        assertEquals(Uri.fromFile(gif).toString(), PrefUtils(app).getString("anim"))
        assertEquals("Animation Applied Successfully", ShadowToast.getTextOfLatestToast())
        assertTrue(first.isFinishing)

        val again = open()
        // On open, the button's label already shows that this path is applied.
        assertEquals(app.getString(R.string.already_applied), again.binding.btnApplyAnim.text)
        again.binding.btnApplyAnim.performClick()
        assertEquals("Animation Already Applied", ShadowToast.getTextOfLatestToast())
        assertTrue(again.isFinishing)
    }

    @Test
    fun eyeShowsFullPreviewAndATapRestoresTheControls() {
        val screen = open()
        // These are the six views the eye hides; all of them must come back together.
        val controls = with(screen.binding) { listOf(animaationView, btnBack, tvPreview, view, btnApplyAnim, btnEye) }
        screen.binding.btnEye.performClick()
        assertEquals(View.VISIBLE, screen.binding.gifFullPreview.visibility)
        assertEquals(controls.map { View.GONE }, controls.map { it.visibility })

        screen.binding.gifFullPreview.performClick()
        assertEquals(View.GONE, screen.binding.gifFullPreview.visibility)
        assertEquals(controls.map { View.VISIBLE }, controls.map { it.visibility })
    }
}
