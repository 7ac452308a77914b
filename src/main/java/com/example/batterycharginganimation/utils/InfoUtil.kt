/*
 * Opens the outside screens behind the app's info actions: the privacy policy page, the store
 * listing for updates and ratings, and a share sheet carrying the store web link. Every launch
 * passes through withTaskFlag, and a missing handler never escapes as an exception. start logs it,
 * while openStorePage retries with the web page.
 */
package com.example.batterycharginganimation.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.example.batterycharginganimation.R

class InfoUtil(private val context: Context) {

    companion object {
        private const val PRIVACY_POLICY_URL = "https://animations.example/privacy-policy"
        private const val TAG = "InfoUtil"
    }

    fun openPrivacy() {
        start(Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)))
    }

    /**
     * checkUpdate and rateUs both just open the store listing; neither checks for an update or
     * records a rating.
     */
    fun checkUpdate() {
        openStorePage()
    }

    fun rateUs() {
        openStorePage()
    }

    fun inviteFriends() {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, storeWebLink())
        // createChooser shows the app picker every time, titled by the share_app string, rather
        // than reusing a default app.
        start(Intent.createChooser(share, context.getString(R.string.share_app)))
    }

    /**
     * The market: scheme opens the store app; with no store app the browser page is the fallback,
     * as in MainActivity.checkUpdate.
     */
    private fun openStorePage() {
        try {
            context.startActivity(
                withTaskFlag(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
            )
        } catch (anfe: ActivityNotFoundException) {
            // The web fallback goes through start, so if no app handles it either, the failure is
            // only logged.
            start(Intent(Intent.ACTION_VIEW, Uri.parse(storeWebLink())))
        }
    }

    private fun storeWebLink(): String {
        return "https://play.google.com/store/apps/details?id=${context.packageName}"
    }

    private fun start(intent: Intent) {
        try {
            context.startActivity(withTaskFlag(intent))
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "No activity to handle $intent", e)
        }
    }

    // A context that is not an Activity has no task to start the screen in.
    private fun withTaskFlag(intent: Intent): Intent {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }
}
