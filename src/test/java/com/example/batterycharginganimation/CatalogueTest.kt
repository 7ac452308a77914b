package com.example.batterycharginganimation

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.amplifyframework.core.Amplify
import com.example.batterycharginganimation.activities.AnimationSelectionActivity
import com.example.batterycharginganimation.activities.AwsDownloadActivity
import com.example.batterycharginganimation.activities.CategoryAnimActivity
import com.example.batterycharginganimation.on_boarding.OnBoardingActivity
import com.example.batterycharginganimation.room_db.CatModels
import com.example.batterycharginganimation.room_db.Database1
import com.example.batterycharginganimation.utils.PrefUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.appsync.LocalAppSyncServer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.concurrent.thread

/** The catalogue download (AwsDownloadActivity) and the category grid. */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest : AppTest() {

    /**
     * The expected thumbnail count: one row for each file under the stub bucket's
     * AnimationCategories.
     */
    private val bucketKeys = File("stubs/bucket/AnimationCategories").walk().filter { it.isFile }.count()

    /**
     * Formats a date as dd-MMM-yyyy with English month names; daysAgo(0) is today, and daysAgo(15)
     * is 15 × 86,400,000 ms earlier.
     */
    private fun daysAgo(days: Int) = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
        .format(System.currentTimeMillis() - days * 86_400_000L)

    private fun version() = app.getSharedPreferences(app.packageName, 0).getString("v1", null)

    /**
     * A pair of (category rows, thumbnail rows), read through the screen's own database handle.
     */
    private fun counts(aws: AwsDownloadActivity) = aws.db!!.CatLinks().all.size to aws.db!!.userDao().all.size

    @Test
    fun firstRunFillsCatalogueThenNextOpensCategories() {
        configureAmplify()
        val aws = launch(AwsDownloadActivity::class.java)
        // Waits for the 100% label and the three stored categories together.
        waitFor { aws.binding.textProgress.text == "100%" && counts(aws).first == 3 }
        // Three categories, and one thumbnail for each bucket file.
        assertEquals(3 to bucketKeys, counts(aws))
        assertEquals("catalogue-v1", version())
        assertEquals(daysAgo(0), PrefUtils(app).getString("last_request_date"))
        assertEquals(View.VISIBLE, aws.binding.next.visibility)

        aws.binding.next.performClick()
        assertEquals(View.VISIBLE, aws.binding.loader.visibility)
        idle(5)
        // The start is read from the application-wide queue after the idling that follows the
        // loader.
        assertEquals(CategoryAnimActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(aws.isFinishing)
    }

    @Test
    fun requestDateAndCatalogueVersionDecideTheRefresh() {
        configureAmplify()
        // Under 15 days: no query, straight to the categories, whatever language was chosen since.
        PrefUtils(app).setString("last_request_date", daysAgo(14))
        Locale.setDefault(Locale("de"))
        val recent = launch(AwsDownloadActivity::class.java)
        // This start is read at once because the no-query path starts the categories during
        // launch.
        assertEquals(CategoryAnimActivity::class.java.name, shadowOf(recent).nextStartedActivity.component!!.className)
        assertTrue(recent.isFinishing)
        // Nothing is stored because no query ran.
        assertEquals(0 to 0, counts(recent))

        // 15 days and the same version: categories again, the date renewed, nothing downloaded.
        app.getSharedPreferences(app.packageName, 0).edit().putString("v1", "catalogue-v1").commit()
        // At 15 days the query runs, but because the version matches the stored one, only the date
        // is renewed and nothing is downloaded.
        PrefUtils(app).setString("last_request_date", daysAgo(15))
        val same = launch(AwsDownloadActivity::class.java)
        // Polled, because the version check needs a server round trip.
        waitFor { same.isFinishing }
        assertEquals(CategoryAnimActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(daysAgo(0), PrefUtils(app).getString("last_request_date"))
        assertEquals(0 to 0, counts(same))

        // A changed version: old rows cleared, the catalogue listed again.
        same.db!!.CatLinks().insertNames(CatModels(null, "Category Image/Old.png"))
        app.getSharedPreferences(app.packageName, 0).edit().putString("v1", "catalogue-v0").commit()
        // A 40-day-old date with a different stored version forces a full refill.
        PrefUtils(app).setString("last_request_date", daysAgo(40))
        val changed = launch(AwsDownloadActivity::class.java)
        waitFor { changed.binding.textProgress.text == "100%" && counts(changed).first == 3 }
        assertEquals(3 to bucketKeys, counts(changed))
        assertFalse(changed.db!!.CatLinks().all.any { it.link!!.contains("Old") })
        assertEquals("catalogue-v1", version())
    }

    @Test
    fun failedQueriesEndAndLeaveTheDateForTheNextTry() {
        configureAmplify()
        // With the server stopped, every query fails; the finally block restarts it so later tests
        // in the class still have it.
        LocalAppSyncServer.stop()
        try {
            // First run: one retry, then the no-internet views with a way back; still a first run next time.
            val first = launch(AwsDownloadActivity::class.java)
            waitFor { first.binding.noInter.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, first.binding.btnBackSelectAnim.visibility)
            // A failed first run leaves the date unset, so the next open still counts as a first
            // run.
            assertEquals("null", PrefUtils(app).getString("last_request_date"))

            // A failed refresh opens the catalogue already stored; the old date makes the next open try again.
            PrefUtils(app).setString("last_request_date", daysAgo(20))
            val refresh = launch(AwsDownloadActivity::class.java)
            waitFor { refresh.isFinishing }
            assertEquals(CategoryAnimActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            // The date stays at 20 days, so the next launch queries again.
            assertEquals(daysAgo(20), PrefUtils(app).getString("last_request_date"))
        } finally {
            startCatalogueServer()
        }

        // A date written in another language (German here) is read as an old one: refreshed, not stuck.
        app.getSharedPreferences(app.packageName, 0).edit().putString("v1", "catalogue-v1").commit()
        // A German month abbreviation cannot be read by the English format; the screen treats it
        // as old, queries, and renews the date.
        PrefUtils(app).setString("last_request_date", "01-Dez.-2026")
        val unreadable = launch(AwsDownloadActivity::class.java)
        waitFor { unreadable.isFinishing }
        assertEquals(daysAgo(0), PrefUtils(app).getString("last_request_date"))
    }

    @Test
    fun offlineShowsNoInternet() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the screen shows its offline views and a toast without querying.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val aws = launch(AwsDownloadActivity::class.java)
        assertEquals(View.VISIBLE, aws.binding.imageNoInternet.visibility)
        assertEquals(View.VISIBLE, aws.binding.noInter.visibility)
        assertEquals("No internet Connection", ShadowToast.getTextOfLatestToast())
        assertEquals("null", PrefUtils(app).getString("last_request_date"))
    }

    @Test
    fun categoryGridNamesCategoriesAndOpensOne() {
        // Three categories are inserted in order; the grid labels each cell with the file name
        // under "Category Image/", without the extension.
        offMain {
            for (name in listOf("Battery", "Cartoon", "Neon")) {
                Database1.getDatabase(app).CatLinks().insertNames(CatModels(null, "Category Image/$name.png"))
            }
        }
        val grid = launch(CategoryAnimActivity::class.java)
        waitFor { grid.binding.ImgSlider.childCount == 3 }
        val cells = (0 until 3).map { grid.binding.ImgSlider.getChildAt(it) }
        assertEquals(listOf("Battery", "Cartoon", "Neon"), cells.map { it.findViewById<TextView>(R.id.category_txt).text })

        cells[2].performClick()
        val next = shadowOf(grid).nextStartedActivity
        assertEquals(AnimationSelectionActivity::class.java.name, next.component!!.className)
        // The chosen name is passed in the "category" extra, the same extra the other tests give
        // AnimationSelectionActivity.
        assertEquals("Neon", next.getStringExtra("category"))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startCatalogueServer() = LocalAppSyncServer.start(LocalAppSyncServer.PORT, File("stubs/graphql/todos.json"))

        @AfterClass
        @JvmStatic
        fun stopCatalogueServer() = LocalAppSyncServer.stop()
    }
}

/** The app configures Amplify in OnBoardingActivity.onCreate; Amplify takes that once per process. */
fun AppTest.configureAmplify() {
    // An empty Storage plugin list is taken as the sign that configuration has not run yet in this
    // process.
    if (Amplify.Storage.plugins.isEmpty()) {
        launch(OnBoardingActivity::class.java)
    }
}

/** Idles the main looper until [done] holds, for up to [seconds] of wall-clock time (background work). */
fun waitFor(seconds: Int = 20, done: () -> Boolean) {
    // The deadline is in wall-clock milliseconds; the default of 20 gives 20,000 ms.
    val end = System.currentTimeMillis() + seconds * 1000L
    while (true) {
        // The main looper is idled on each pass, so results posted from background threads are
        // delivered before done is checked.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // check throws IllegalStateException with "timed out" once the deadline passes without
        // done holding.
        check(System.currentTimeMillis() < end) { "timed out" }
        // The short sleep gives background threads time to post before the next pass.
        Thread.sleep(20)
    }
}

/** Runs [work] off the main thread (Room refuses it there) and waits for it. */
fun offMain(work: () -> Unit) = thread { work() }.join()
