/*
 * Follows the launcher start screen by screen: each intent is launched, its class name recorded,
 * and awaitNextScreen supplies the intent that screen starts next. The loop stops at the language
 * screen or when nothing more is started. The companion's BeforeClass starts the local AppSync
 * server with the catalogue JSON before any test, and AfterClass stops it.
 */
package com.example.batterycharginganimation

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.appsync.LocalAppSyncServer
import java.io.File

/**
 * Starts the app the way a launcher does (MAIN/LAUNCHER intent → AppClass → SplashActivity) and
 * follows each screen it opens until the Language screen. Also the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTest() {

    @Test
    fun launcherIntentReachesLanguageScreen() {
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val screens = ArrayList<String>()
        // Stopping on null as well means a screen that starts nothing ends the loop instead of
        // hanging; the final assertion then catches the short path.
        while (intent != null && screens.lastOrNull() != "LangaugeActivity") {
            val activity = launch(intent)
            screens += activity.javaClass.simpleName
            intent = awaitNextScreen(activity)
            if (screens.last() == "SplashActivity") {
                // Splash must mark the intent it starts with fromSplash set to true.
                assertTrue(intent!!.getBooleanExtra("fromSplash", false))
            }
        }
        println("Screens passed: " + screens.joinToString(" -> "))
        // Exactly two screens are expected: Splash goes straight to Language.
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
    }
}
