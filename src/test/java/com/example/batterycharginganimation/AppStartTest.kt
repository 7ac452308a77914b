package com.example.batterycharginganimation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.appsync.LocalAppSyncServer
import java.io.File
import java.time.Duration

/**
 * Starts the app the way a launcher does (MAIN/LAUNCHER intent → AppClass → SplashActivity) and
 * follows each screen it opens until the Language screen. Also the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherIntentReachesLanguageScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AppClass)
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val screens = ArrayList<String>()
        while (intent != null && screens.lastOrNull() != "LangaugeActivity") {
            val activity = launch(intent)
            screens += activity.javaClass.simpleName
            intent = awaitNextScreen(activity)
            if (screens.last() == "SplashActivity") {
                assertTrue(intent!!.getBooleanExtra("fromSplash", false))
            }
        }
        println("Screens passed: " + screens.joinToString(" -> "))
        assertEquals(listOf("SplashActivity", "LangaugeActivity"), screens)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startCatalogueServer() {
            LocalAppSyncServer.start(LocalAppSyncServer.PORT, File("stubs/graphql/todos.json"))
        }

        @AfterClass
        @JvmStatic
        fun stopCatalogueServer() {
            LocalAppSyncServer.stop()
        }

        @Suppress("UNCHECKED_CAST")
        fun launch(intent: Intent): Activity {
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            return Robolectric.buildActivity(type, intent).setup().get()
        }

        /** Runs the main looper, up to a minute of app time, until the screen starts another. */
        fun awaitNextScreen(activity: Activity): Intent? {
            repeat(60) {
                shadowOf(activity).nextStartedActivity?.let { return it }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
            return shadowOf(activity).nextStartedActivity
        }
    }
}
