/*
 * Runs a WorkManager coroutine job that registers a receiver for power connected and disconnected
 * broadcasts, keeps it registered by suspending for five minutes, and then unregisters it in a
 * finally block on success and on failure alike. On API levels below 34, doWork first moves the
 * worker into the foreground with the ForegroundInfo that createForegroundInfo builds from a
 * low-importance channel and notification. The receiver is held in one field, so the register and
 * unregister calls act on the same object.
 */
package com.example.batterycharginganimation.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.example.batterycharginganimation.R
import com.example.batterycharginganimation.receiver.BroadCastReciever
import kotlinx.coroutines.delay

class ForegroundWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * One instance per worker; unregisterReceiver must get this same reference to find the
     * registration.
     */
    private val myBroadcastReceiver = BroadCastReciever() // Track BroadcastReceiver

    override suspend fun doWork(): Result {
        return try {
            Log.e("ttt", "WorkManager task started...")
            // Register the BroadcastReceiver
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_POWER_CONNECTED)     // Power is connected
                addAction(Intent.ACTION_POWER_DISCONNECTED)
            }
            // If this throws, the catch returns failure and the finally's unregister falls into
            // its inner catch.
            applicationContext.registerReceiver(myBroadcastReceiver, filter)
            Log.e("ttt", "BroadcastReceiver registered successfully")

            // Optionally run as a foreground service
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // setForeground suspends; any exception it throws is turned into Result.failure()
                // by the catch, and the receiver is still unregistered.
                setForeground(createForegroundInfo())
            }

            // Keep the receiver registered while the worker runs
            delay(1000L * 60 * 5)  // 5 minutes

            // Work completed
            Log.e("ttt", "WorkManager task completed after 1 minutes.")
            // Reached only if the delay finishes; cancelling the worker throws
            // CancellationException from delay, which the Exception catch turns into failure.
            Result.success()
        } catch (e: Exception) {
            Log.e("ttt", "WorkManager task failed: ${e.message}")
            Result.failure()
        } finally {
            // Ensure the BroadcastReceiver is unregistered to prevent leaks
            try {
                // Throws IllegalArgumentException when the receiver is not registered; the inner
                // catch keeps that from escaping doWork.
                applicationContext.unregisterReceiver(myBroadcastReceiver)
                Log.e("ttt", "BroadcastReceiver unregistered successfully.")
            } catch (e: Exception) {
                Log.e("ttt", "Receiver was not registered or already unregistered.")
            }
        }
    }

    /**
     * The channel id string must match between the channel and the builder so the notification is
     * posted to the channel created here.
     */
    private fun createForegroundInfo(): ForegroundInfo {
        // Create a Notification channel and a Notification to run as a Foreground Service
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
            "ForegroundWorkerChannel",
            "Worker Notifications",
            NotificationManager.IMPORTANCE_LOW
        )
        notificationManager.createNotificationChannel(channel)

        val notification = NotificationCompat.Builder(applicationContext, "ForegroundWorkerChannel")
            .setContentTitle("Battery Charging Animation ")
            .setContentText("Enjoy a stylish charge.")
            .setSmallIcon(R.drawable.app_iconn)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        // 1001 is the notification id handed to the system with this notification.
        return ForegroundInfo(1001, notification)
    }
}
