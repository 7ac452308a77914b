package com.example.batterycharginganimation.premium_data

import android.content.Context
import com.example.batterycharginganimation.utils.appPrefs

/**
 * Records the subscription state and purchase token in the app's preferences file. Premium is read
 * elsewhere from "is_premium", not from these keys.
 */
class SharedPreferencesClass(context: Context) {
    /**
     * Key names only; callers pass them to the setters below.
     */
    val IS_SUBSCRIBED = "is_subscribed"
    val TOKEN_SUBSCRIPTION = "token_subscription"

    private val prefs = appPrefs(context)

    fun setBooleanPreferences(key: String, value: Boolean) {
        // apply writes to disk asynchronously; reads see the new value at once.
        prefs.edit().putBoolean(key, value).apply()
    }

    fun setStringPreferences(key: String, value: String?) {
        // A null value removes the key.
        prefs.edit().putString(key, value).apply()
    }
}
