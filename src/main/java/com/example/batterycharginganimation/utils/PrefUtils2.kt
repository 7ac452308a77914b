package com.example.batterycharginganimation.utils

import android.content.Context

/**
 * Holds the chosen language code. A missing key reads as "", which Locale turns into the root
 * locale.
 */
object PrefUtils2 {
    fun getString(context: Context, key: String): String {
        return appPrefs(context).getString(key, "") ?: ""
    }

    fun setString(context: Context, key: String, value: String) {
        // apply writes asynchronously; getString right after already sees the new value.
        appPrefs(context).edit().putString(key, value).apply()
    }
}
