/*
 * Runs the charging animation as a full-screen activity that can appear over the lock screen.
 * onCreate first sets the window flags that wake the screen and show it when locked, then inflates
 * the layout, loads the animation images, sets up the tap handler and registers a broadcast
 * receiver. The main image comes from the "anim" preference when it holds a string with a URI
 * scheme; otherwise a bundled GIF is used. A single tap shows a hint, and a double tap closes the
 * task's activities. Any broadcast with the matching action finishes the activity, and the
 * receiver is unregistered in onDestroy.
 */
package com.example.batterycharginganimation.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.example.batterycharginganimation.R
import com.example.batterycharginganimation.databinding.ActivityLockScreenAnimationBinding
import com.example.batterycharginganimation.interfaces.DoubleClickListener
import com.example.batterycharginganimation.utils.DoubleClick
import com.example.batterycharginganimation.utils.PrefUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LockScreenAnimationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLockScreenAnimationBinding
    /**
     * Assigned in setupFinishReceiver during onCreate; onDestroy unregisters it, so it must be set
     * before the activity is destroyed.
     */
    private lateinit var finishReceiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The flags are added before setContentView so the window is already set up to show over
        // the keyguard when its content first appears.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        )

        binding = ActivityLockScreenAnimationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showWhenLockedAndTurnScreenOn()
        loadImages()
        setupGifClickListener()
        setupFinishReceiver()
    }

    private fun showWhenLockedAndTurnScreenOn() {
        // API 27 is where setShowWhenLocked and setTurnScreenOn were added; older versions rely on
        // the matching window flags instead.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            )
        }
    }

    private fun loadImages() {
        // Runs on the main dispatcher because Glide's into() must be called on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val prefs = PrefUtils(this@LockScreenAnimationActivity)
            val imageUri = prefs.getString("anim")

            // A null or empty value, or a string with no scheme such as a bare file path, leads to
            // the bundled fallback GIF.
            val validUri = if (!imageUri.isNullOrEmpty() && isValidUri(imageUri)) {
                Log.d("TAG", "imageUri is $imageUri")
                Uri.parse(imageUri)
            } else {
                null
            }

            if (validUri != null) {
                // asGif is not used here, so a stored URI for a still image or a GIF both load.
                Glide.with(applicationContext)
                    .load(validUri)
                    .into(binding.ivGif)
            } else {
                Glide.with(applicationContext)
                    .asGif()
                    .load(R.raw.char2)
                    .into(binding.ivGif)
            }

            // The power icon GIF loads whichever main image was chosen.
            Glide.with(applicationContext)
                .asGif()
                .load(R.raw.power_icon)
                .into(binding.ivElectric)
        }
    }

    private fun setupGifClickListener() {
        // DoubleClick wraps the listener and sends each tap to onSingleClick or onDoubleClick.
        binding.ivGif.setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onSingleClick(view: View) {
                Toast.makeText(
                    this@LockScreenAnimationActivity,
                    getString(R.string.double_tap_to_close),
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onDoubleClick(view: View) {
                // finishAffinity closes this activity and any activities below it in the task that
                // share its affinity.
                finishAffinity()
            }
        }))
    }

    private fun setupFinishReceiver() {
        finishReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                finish()
            }
        }
        // Any broadcast with this action, from this or another app, finishes the activity.
        val filter = IntentFilter("com.hello.action")
        // The overload that takes a flag is used from API 33 on, and RECEIVER_EXPORTED lets
        // broadcasts from other apps reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(finishReceiver, filter)
        }
    }

    private fun isValidUri(image: String): Boolean {
        return try {
            // Only a string that has a scheme counts as valid; a relative string parses with a
            // null scheme and gives false.
            Uri.parse(image).scheme != null
        } catch (_: Exception) {
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws if the receiver is not registered, so this relies on
        // setupFinishReceiver having run in onCreate.
        unregisterReceiver(finishReceiver)
    }

    @Deprecated("This method has been deprecated in favor of using the\n" +
            "      {@link OnBackPressedDispatcher} via {@link #getOnBackPressedDispatcher()}.\n" +
            "      The OnBackPressedDispatcher controls how back button events are dispatched\n" +
            "      to one or more {@link OnBackPressedCallback} objects.")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
