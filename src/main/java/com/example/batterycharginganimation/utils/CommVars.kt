/*
 * Holds process-wide mutable flags and values in a singleton shared by the app, plus a helper that
 * sends an event to Firebase Analytics; the state lives only in memory.
 */
package com.example.batterycharginganimation.utils

import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object CommVars {
    var NOTIFICATION_PERMISSION_ASKED = "notification_permission_asked"
    var API_KEY = "YOUR_API_KEY"
    var i: Int = 0
    var isServiceRunning = false
    var isAlarmServiceRunning = false
    var isPlugOutServiceStop = false
    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var isConnected: String
    lateinit var date : String
    var isPlugOutServiceRunning = false
    var isPocketRemoval = false

    var STOP_ACTION: Boolean = false

    var image: Uri? = null
    var tone: Uri? = null
    var time: String? = null

    fun analyticsEvent(key: String, eventType: String) {

        // Log the event for debugging
        Log.d("AnalyticsEvent", "Logging event: $key with type: $eventType")
        // Send the event to Firebase Analytics
        Firebase.analytics.logEvent(key,
            Bundle().apply {
                // The event name is also the parameter key, e.g. analyticsEvent("tap", "button")
                // sends event tap with tap=button.
                putString(key, eventType)
            })
    }

}
