package com.example.batterycharginganimation.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The one preferences file of the app (the platform's default name), shared by PrefUtils,
 * PrefUtils2 and SharedPreferencesClass.
 */
internal fun appPrefs(context: Context): SharedPreferences =
    context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

class PrefUtils(context: Context) {
    private val prefs = appPrefs(context)

    // A key never written reads as the given default, false unless stated.
    fun getBool(key: String, default: Boolean = false): Boolean {
        return prefs.getBoolean(key, default)
    }

    fun setBool(key: String, value: Boolean) {
        // apply writes asynchronously; getBool right after already sees the new value.
        prefs.edit().putBoolean(key, value).apply()
    }

    /**
     * A missing key reads as the text "null", which AwsDownloadActivity takes as its first-run
     * marker.
     */
    fun getString(key: String): String {
        return prefs.getString(key, null) ?: "null"
    }

    // A null value removes the key, so getString then reads "null" again.
    fun setString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }
}
