/*
 * Declares an internal request code, 1001, named for a notification permission request.
 */
@file:JvmName("MainActivityKt")

package com.example.batterycharginganimation.activities

internal const val REQUEST_CODE_NOTIF_PERMISSION = 1001
