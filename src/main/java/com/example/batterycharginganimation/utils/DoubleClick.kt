package com.example.batterycharginganimation.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import com.example.batterycharginganimation.interfaces.DoubleClickListener

/**
 * A first tap waits for the double-tap timeout; a second tap within it is a double click, else the
 * waiting tap is reported as a single click.
 */
class DoubleClick(private val listener: DoubleClickListener) : View.OnClickListener {
    private val handler = Handler(Looper.getMainLooper())
    private var pendingSingleClick: Runnable? = null

    override fun onClick(view: View) {
        // Read once, so the check and the removal below act on the same Runnable.
        val pending = pendingSingleClick
        if (pending != null) {
            handler.removeCallbacks(pending)
            pendingSingleClick = null
            listener.onDoubleClick(view)
        } else {
            val singleClick = Runnable {
                // Cleared before the callback, so a tap made during onSingleClick starts a new
                // wait.
                pendingSingleClick = null
                listener.onSingleClick(view)
            }
            pendingSingleClick = singleClick
            // A single click reaches the listener one double-tap timeout late, with the view from
            // the first tap.
            handler.postDelayed(singleClick, ViewConfiguration.getDoubleTapTimeout().toLong())
        }
    }
}
