/*
 * Provides a click-debounce extension for views and two checks of whether the network country code
 * is in a whitelist, one for interstitial and one for banner.
 */
package com.example.batterycharginganimation.utils

import android.content.Context
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.view.View

fun View.clickWithDebounce(debounceTime: Long = 500L, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // Clicks within debounceTime ms of the last accepted one are dropped; with 500 ms,
            // clicks at 1000 and 1300 run the action once.
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action()

            // Set after action runs, so the window starts when the accepted click finished.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

/**
 * Entries must be uppercase codes to match.
 */
var whiteListedRegionsInterstitial = arrayListOf("IR")
var whiteListedRegionsBanner = arrayListOf("IR")
fun isWhitelistedRegionInterstitial(ctx: Context): Boolean {
    val tm = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    val countryCodeValue = tm.networkCountryIso

    // networkCountryIso is lowercase, so it is uppercased to compare with entries like "IR".
    return whiteListedRegionsInterstitial.contains(countryCodeValue.uppercase())
}

fun isWhitelistedRegionBanner(ctx: Context): Boolean {
    val tm = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    val countryCodeValue = tm.networkCountryIso

    return whiteListedRegionsBanner.contains(countryCodeValue.uppercase())
}
