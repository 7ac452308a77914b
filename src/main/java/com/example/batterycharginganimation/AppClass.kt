/*
 * Starts billing, Firebase, Crashlytics and Mobile Ads when the process is created, then shows a
 * preloaded app-open ad when the app returns to the foreground. Activity callbacks keep track of
 * the started activity, and the process-wide ON_START event decides whether to show the ad over
 * that activity. The ad itself and the already-shown flag live in the companion object, so other
 * code can read or change them.
 */
package com.example.batterycharginganimation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.example.batterycharginganimation.activities.LockScreenAnimationActivity
import com.example.batterycharginganimation.activities.SplashActivity
import com.example.batterycharginganimation.premium_data.PremiumScreenActivity
import com.example.batterycharginganimation.premium_data.SubscriptionBilling
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.AdsManager

/**
 * It implements both callback interfaces because it needs per-activity events to know which screen
 * is in front, and process events to know when the whole app comes back.
 */
class AppClass : Application(), Application.ActivityLifecycleCallbacks, LifecycleObserver {
    lateinit var firebaseAnalytics: FirebaseAnalytics
    private val LOG_TAG = "TESTTAG"
    private var currentActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()
        SubscriptionBilling(this)
        FirebaseApp.initializeApp(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        MobileAds.initialize(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // This is assigned last, so AppClass.instance stays null until every SDK call above has
        // returned.
        instance = this
    }

    /**
     * It returns without showing anything if an ad was already shown, if AdsManager.interShowed is
     * true, or if no app-open ad is loaded.
     */
    fun showAdIfAvailable(activity: Activity) {
        if (isAlReadyShow) {
            return
        }
        if (AdsManager.interShowed) {
            return
        }
        if (openAd == null) {
            return
        }
        // The flag is set before show() is called, so another foreground event during the ad
        // passes the first check and returns early.
        isAlReadyShow = true
        // The loaded app-open ad is single use; drop it once it is dismissed or fails to show
        openAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                openAd = null
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                openAd = null
            }

            override fun onAdShowedFullScreenContent() {
            }
        })
        if (openAd != null)
            openAd?.show(activity)
    }


    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        // Holds the most recently started activity until that activity is destroyed.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }
    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    /**
     * ProcessLifecycleOwner sends ON_START once for the whole app coming to the foreground, not
     * once for each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        if (isAlReadyShow) {
            return
        }
        // Splash, lock-screen animation and premium screens never get the ad; for example,
        // returning to the app on PremiumScreenActivity shows nothing.
        if (currentActivity !is SplashActivity && currentActivity !is LockScreenAnimationActivity) {
            if (currentActivity is PremiumScreenActivity) {
                return
            }
            if (currentActivity != null) {
                this.showAdIfAvailable(currentActivity!!)
            }
        }
    }

    companion object {

        var isInternet = false
        /**
         * This class only reads the ad and sets it to null; it never loads one.
         */
        var openAd: AppOpenAd? = null

        var isAlReadyShow = false

        var instance: AppClass? = null

    }
}
