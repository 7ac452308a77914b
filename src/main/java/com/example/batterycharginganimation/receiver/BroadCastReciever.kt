/*
 * Reacts to the two power broadcasts only; any other action falls through the when and does
 * nothing.
 */
package com.example.batterycharginganimation.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.example.batterycharginganimation.activities.LockScreenAnimationActivity

/**
 * Plugging in opens the charging screen; unplugging sends "com.hello.action", which closes it.
 */
class BroadCastReciever : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> {
                val lockScreen = Intent(context, LockScreenAnimationActivity::class.java)
                // A receiver's context is not an Activity, so starting a screen from it needs
                // FLAG_ACTIVITY_NEW_TASK or the platform refuses the launch.
                lockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(lockScreen)
            }
            Intent.ACTION_POWER_DISCONNECTED -> context.sendBroadcast(Intent("com.hello.action"))
        }
    }
}
