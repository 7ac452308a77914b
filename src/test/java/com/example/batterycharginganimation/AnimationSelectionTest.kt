/*
 * Seeds Room's thumbnail table with every file key under stubs/bucket/AnimationCategories, opens
 * AnimationSelectionActivity for Neon, and drives its rows. Free rows download their GIF into
 * filesDir and start ApplyAnimationActivity. Locked rows open a dialog that leads to Premium or to
 * a rewarded ad. configureAmplify runs before the screen opens, since the downloads go through
 * Amplify Storage. The h2000dp height keeps all seven rows laid out at once, because row reads
 * bindings by adapter position. appliedFile polls the started-activity queue because the start
 * follows background download work.
 */
package com.example.batterycharginganimation

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.example.batterycharginganimation.activities.AnimationSelectionActivity
import com.example.batterycharginganimation.activities.ApplyAnimationActivity
import com.example.batterycharginganimation.adapters.SelectionAnimationAdapter
import com.example.batterycharginganimation.premium_data.PremiumScreenActivity
import com.example.batterycharginganimation.room_db.Database1
import com.example.batterycharginganimation.room_db.Thumbnails
import com.example.batterycharginganimation.utils.PrefUtils
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The animations of one category, the lock badges, the download and the premium dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AnimationSelectionTest : AppTest() {

    private lateinit var screen: AnimationSelectionActivity

    @Before
    fun openNeon() {
        configureAmplify()
        val bucket = File("stubs/bucket")
        // Keys are paths relative to the bucket root, such as AnimationCategories/Neon/neon1.gif,
        // and are sorted so the insertion order is stable.
        val keys = File(bucket, "AnimationCategories").walk().filter { it.isFile }.map { it.relativeTo(bucket).path }.sorted()
        // Room refuses queries on the main thread, so the insert runs through offMain.
        offMain { Database1.getDatabase(app).userDao().insertAll(*keys.map { Thumbnails(null, it) }.toList().toTypedArray()) }
        screen = open()
    }

    private fun open(): AnimationSelectionActivity {
        val activity = launch(AnimationSelectionActivity::class.java, Intent().putExtra("category", "Neon"))
        // The list is filled from a background query, so this waits until seven row views are
        // attached.
        waitFor { activity.binding.recyclerViewAnim.childCount == 7 }
        return activity
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and the cast
     * then throws.
     */
    private fun row(position: Int, activity: AnimationSelectionActivity = screen) =
        (activity.binding.recyclerViewAnim.findViewHolderForAdapterPosition(position)
                as SelectionAnimationAdapter.SelectionAnimationViewholder).binding

    /** Runs the looper until the screen opens ApplyAnimationActivity; returns the file it was given. */
    private fun appliedFile(): File {
        var next: Intent? = null
        // nextStartedActivity pops the queue, so the intent is captured in the same call that
        // tests it.
        waitFor { shadowOf(screen).nextStartedActivity?.also { next = it } != null }
        assertEquals(ApplyAnimationActivity::class.java.name, next!!.component!!.className)
        // The "name" extra carries the absolute path of the local GIF.
        return File(next!!.getStringExtra("name")!!)
    }

    @Test
    fun freeRowDownloadsGifThenOpensApply() {
        // Position 2 is not checked; positions 0 and 1 are free, and 3 to 6 are locked.
        val rows = listOf(0, 1, 3, 4, 5, 6)
        assertEquals(listOf(false, false, true, true, true, true), rows.map { row(it).premiumImage.visibility == View.VISIBLE })
        assertEquals(rows.map { View.VISIBLE }, rows.map { row(it).imgDownload.visibility })

        row(0).ivAnim.performClick()
        val gif = appliedFile()
        assertEquals(File(app.filesDir, "AnimationCategories/Neon/neon1.gif"), gif)
        assertArrayEquals(File("stubs/bucket/AnimationCategories/Neon/neon1.gif").readBytes(), gif.readBytes())
        // The download badge turns INVISIBLE once the file is stored; this is polled because the
        // badge updates after the start.
        waitFor { row(0).imgDownload.visibility == View.INVISIBLE }

        // Once downloaded, the row opens the file without downloading it again.
        gif.writeText("kept")
        // The file was overwritten, so a fresh download would restore the bucket bytes; "kept"
        // surviving shows the stored file was reused.
        row(0).ivAnim.performClick()
        assertEquals(gif, appliedFile())
        assertEquals("kept", gif.readText())
    }

    @Test
    fun lockedRowUnlocksByPremiumOrRewardedAd() {
        row(3).ivAnim.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.get_premium).performClick()
        // Premium opens at once from the dialog's button.
        assertEquals(PremiumScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // No rewarded ad to watch: nothing unlocks.
        row(3).ivAnim.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.watch_Ad).performClick()
        idle()
        // Fill has not been turned on in this test, so no rewarded ad loads: nothing starts, and
        // the dialog is closed.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // The ad is watched to its reward: the row's GIF downloads and opens.
        MobileAds.fillAds = true
        row(3).ivAnim.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.watch_Ad).performClick()
        // With fill, the reward is earned and neon3 downloads and opens, just as a free row does.
        assertEquals(File(app.filesDir, "AnimationCategories/Neon/neon3.gif"), appliedFile())

        // A premium user has no locks.
        PrefUtils(app).setBool("is_premium", true)
        // The screen is reopened so its rows are bound with the premium flag set.
        screen = open()
        assertEquals(View.GONE, row(4).premiumImage.visibility)
        row(4).ivAnim.performClick()
        assertEquals(File(app.filesDir, "AnimationCategories/Neon/neon4.gif"), appliedFile())
    }
}
