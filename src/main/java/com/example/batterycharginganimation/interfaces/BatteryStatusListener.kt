/*
 * Callback for battery status changes, carrying the status label as an int.
 */
package com.example.batterycharginganimation.interfaces

interface BatteryStatusListener {
    fun onBatteryStatusChanged(statusLblResId: Int)
}
