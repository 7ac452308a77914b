package com.example.batterycharginganimation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.example.batterycharginganimation.room_db.Database1
import com.google.android.gms.ads.MobileAds
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdsManager
import java.time.Duration

/** Shared by the app's Robolectric tests: a fresh process-wide state and screen stepping. */
abstract class AppTest {

    val app: AppClass get() = RuntimeEnvironment.getApplication() as AppClass

    /** Static state outlives a test inside Robolectric's sandbox: start each test as a new process. */
    @Before
    fun resetProcessState() {
        // False means every ad load answers no fill.
        MobileAds.fillAds = false
        AdsManager.inlinebannermain = false
        AdsManager.bannerdeviceinfo = false
        AdsManager.nativelanguage = false
        AdsManager.interstitiallanguage = false
        AdsManager.nativeonbaording = false
        AdsManager.interstitialskip = false
        AdsManager.interstitialwholeapp = false
        AdsManager.collapsiblebannerhome = false
        AdsManager.collapsiblebannerinner = false
        AdsManager.nativeExit = false
        AdsManager.inappUpdate = false
        AdsManager.counterCheck = 1
        AdsManager.adLoadCounters = 1
        AdsManager.interShowed = false
        AppClass.isAlReadyShow = false
        AppClass.openAd = null
        // Drops the cached Room instance so the next test opens a new database; renaming INSTANCE
        // makes this throw NoSuchFieldException.
        Database1::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper for [seconds] of app time. */
    fun idle(seconds: Long = 1) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity {
        // Needs an explicit component: an implicit intent fails on the !! with
        // NullPointerException.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * setClass replaces any component the given intent names, so type is always the screen
     * launched.
     */
    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get()

    /** Runs the main looper, up to [seconds] of app time, until [activity] starts another screen. */
    fun awaitNextScreen(activity: Activity, seconds: Int = 60): Intent? {
        // Checks before each one-second idle, so a screen started during setup is found without
        // idling; null when nothing starts within the limit.
        repeat(seconds) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            idle()
        }
        return shadowOf(activity).nextStartedActivity
    }

    companion object {
        /**
         * Crashlytics passes an uncaught exception of any thread to the default handler and exits
         * the JVM when there is none; Robolectric lacks parts some libraries reach on background
         * threads (AndroidKeyStore for Amplify's auth plugin, the Firebase sessions service).
         */
        @BeforeClass
        @JvmStatic
        fun keepJvmOnUncaughtException() {
            // Keeps a handler already installed; only fills the gap when there is none.
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                    System.err.println("Uncaught in $thread")
                    error.printStackTrace()
                }
            }
        }
    }
}
