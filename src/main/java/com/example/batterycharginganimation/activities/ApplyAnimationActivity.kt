/*
 * Shows a chosen GIF animation full screen and lets the user apply it, storing its path in
 * preferences once the app may draw overlays. onCreate reads the GIF path from the "name" extra
 * and relabels the apply button when that path matches the saved "previousImageAddress". It also
 * wires the apply, preview and back buttons. Applying a new path saves both "previousImageAddress"
 * and a file Uri under "anim", then shows an interstitial ad and finishes when the ad listener
 * reports closing. Without overlay permission, a custom dialog opens the system settings screen,
 * and onActivityResult re-checks the permission afterwards.
 */
package com.example.batterycharginganimation.activities

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.example.batterycharginganimation.R
import com.example.batterycharginganimation.databinding.ActivityApplyAnimationBinding
import com.example.batterycharginganimation.utils.CommVars
import com.example.batterycharginganimation.utils.clickWithDebounce
import com.example.batterycharginganimation.utils.PrefUtils
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import java.io.File
import unnamed.AdsManager

class ApplyAnimationActivity : AppCompatActivity() {
    lateinit var binding: ActivityApplyAnimationBinding
    lateinit var dialog: Dialog
    /**
     * Request code that ties the settings launch in permissionDialog to its result in
     * onActivityResult; any value works as long as both sides read this field.
     */
    var ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469
    /**
     * Both addresses start as empty strings and are reassigned on every apply click, so their
     * starting values are never compared.
     */
    var previousImageAddress: String? = ""
    var currentImageAddress: String? = ""
    private lateinit var manager: ReviewManager
    var image: Uri? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityApplyAnimationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The review flow is requested on every creation, including recreation after a
        // configuration change; it runs asynchronously and does not block the layout setup below.
        requestReviewDialog()
        // Initialised here so onActivityResult can call dismiss without hitting an uninitialised
        // lateinit property, even if permissionDialog never ran.
        dialog = Dialog(this)
        val name = intent.getStringExtra("name")
        Glide.with(applicationContext).asGif().load(name).into(binding.ivFullAnim)
        val currentImagePath = PrefUtils(this).getString("previousImageAddress")
        // Only changes the label; for example a stored "/x/a.gif" with name "/x/a.gif" shows the
        // already-applied text, but the click handler still performs its own check.
        if (name == currentImagePath)
            binding.btnApplyAnim.text = getString(R.string.already_applied)

        binding.btnApplyAnim.clickWithDebounce {
            // Both version branches run the same steps: the overlay check, the path comparison,
            // saving, and the ad.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (Settings.canDrawOverlays(this)) {
                    currentImageAddress = name
                    Log.d("Debug", "current address: $name")
                    previousImageAddress = PrefUtils(this).getString("previousImageAddress")
                    Log.d("Debug", "previousImageAddress address: $previousImageAddress")

                    // If the path differs from the saved one, it is applied; if it equals it, the
                    // screen only shows a toast and closes.
                    if (currentImageAddress != previousImageAddress) {
                        previousImageAddress = currentImageAddress
                        // Saved before the ad is shown, so the applied choice is stored even if
                        // the ad listener never reports closing.
                        PrefUtils(this).setString("previousImageAddress", previousImageAddress)

                        Log.d("Debug", "New image selected: $previousImageAddress")
                        image = Uri.fromFile(File(name))
                        PrefUtils(this).setString("anim", image.toString())
                        showInterstitialAd()
                    } else {
                        Log.d("Debug", "Same image selected: $currentImageAddress")
                        Toast.makeText(
                            applicationContext,
                            "Animation Already Applied",
                            Toast.LENGTH_SHORT
                        ).show()
                        finish()
                    }
                } else {
                    // Without overlay permission, nothing is saved; the user must tap apply again
                    // after granting it.
                    permissionDialog()
                }
            } else {
                if (Settings.canDrawOverlays(this)) {
                    currentImageAddress = name
                    Log.d("Debug", "current address: $name")
                    previousImageAddress = PrefUtils(this).getString("previousImageAddress")
                    Log.d("Debug", "previousImageAddress address: $previousImageAddress")

                    if (currentImageAddress != previousImageAddress) {
                        previousImageAddress = currentImageAddress
                        PrefUtils(this).setString("previousImageAddress", previousImageAddress)

                        Log.d("Debug", "New image selected: $previousImageAddress")
                        image = Uri.fromFile(File(name))
                        PrefUtils(this).setString("anim", image.toString())
                        showInterstitialAd()
                    } else {
                        Log.d("Debug", "Same image selected: $currentImageAddress")
                        Toast.makeText(
                            applicationContext,
                            "Animation Already Applied",
                            Toast.LENGTH_SHORT
                        ).show()
                        finish()
                    }
                } else {
                    permissionDialog()
                }
            }
        }


        // Full preview hides every control and leaves only gifFullPreview visible; tapping that
        // view restores them.
        binding.btnEye.clickWithDebounce {
            binding.animaationView.visibility = View.GONE
            binding.gifFullPreview.visibility = View.VISIBLE
            binding.btnBack.visibility = View.GONE
            binding.tvPreview.visibility = View.GONE
            binding.view.visibility = View.GONE
            binding.btnApplyAnim.visibility = View.GONE
            binding.btnEye.visibility = View.GONE
            Toast.makeText(this, "Single Tap to Close Preview", Toast.LENGTH_SHORT).show()
        }

        // Restores the controls hidden by btnEye.
        binding.gifFullPreview.clickWithDebounce {
            binding.gifFullPreview.visibility = View.GONE
            binding.animaationView.visibility = View.VISIBLE
            binding.btnEye.visibility = View.VISIBLE
            binding.btnBack.visibility = View.VISIBLE
            binding.tvPreview.visibility = View.VISIBLE
            binding.view.visibility = View.VISIBLE
            binding.btnApplyAnim.visibility = View.VISIBLE
            binding.btnEye.visibility = View.VISIBLE
        }
        binding.btnBack.clickWithDebounce {
            finish()
        }
    }

    /**
     * Returns true only when POST_NOTIFICATIONS is granted, logging a fixed tag on each call.
     */
    private fun checkPermission(): Boolean {
        Log.e("TESTTAG", "above")
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Builds a fresh dialog on each call and replaces the dialog field, so onActivityResult
     * dismisses the most recent one. It cannot be cancelled by back or outside touches; only its
     * two buttons close it.
     */
    private fun permissionDialog() {
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_permission)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val yesBtn = dialog.findViewById<TextView>(R.id.yesBtn)
        val noBtn = dialog.findViewById<TextView>(R.id.noBtn)
        yesBtn.setOnClickListener {
            // Records that the user agreed before leaving for settings; the flag is set whether or
            // not the permission is later granted.
            PrefUtils(this).setBool("Allowed", true)
            dialog.dismiss()

            // The package URI opens the overlay settings page for this app directly, rather than
            // the list of all apps.
            val myIntent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
            startActivityForResult(myIntent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE)
        }
        noBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The outcome is read from canDrawOverlays, not from resultCode. A grant only closes the
     * dialog; it does not resume applying the animation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (Settings.canDrawOverlays(this)) {
                dialog.dismiss()
            } else {
                Toast.makeText(this, "Overlay permission is required for this feature", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Passes no rationale and no options to the permissions library. A grant does nothing; a
     * denial logs each denied permission and shows a toast.
     */
    private fun requestnotificationPermission() {
        val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        Permissions.check(this/*context*/, permissions, null, null, object : PermissionHandler() {
            override fun onGranted() {
            }

            override fun onDenied(context: Context?, deniedPermissions: java.util.ArrayList<String>?) {
                if (deniedPermissions != null) {
                    for (i in deniedPermissions) {
                        Log.e("TESTTAG deniedPermissions", i)
                    }
                }

                Toast.makeText(this@ApplyAnimationActivity, "Permissions required!", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same check as checkPermission, without the log line.
     */
    private fun notificationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Stops at the first permission that is not granted; an empty array returns true.
     */
    private fun arePermissionsGranted(context: Context, permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * The analytics event is sent before the ad loads, so it is counted even if the ad never
     * closes. The success toast and finish happen only inside onAdClosed.
     */
    private fun showInterstitialAd() {
        Log.d("TESTTAG", "show inter ")
        CommVars.analyticsEvent("AnimationApplied", "true")

        AdsManager.InterAdDirectlyMain(this, this, object : AdsManager.InterstitialAdListener {
            override fun onAdClosed() {
                Log.d("TESTTAG", "showed inter ")
                Toast.makeText(
                    applicationContext,
                    "Animation Applied Successfully", Toast.LENGTH_SHORT
                ).show()

                finish()
            }

        })

    }

    /**
     * Review info is requested asynchronously; the flow launches only when the request succeeds,
     * and failures are silently skipped.
     */
    private fun requestReviewDialog() {
        manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task: Task<ReviewInfo?> ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                // Asserted non-null after a successful task; a null result would throw here.
                launchReview(reviewInfo!!)
            }
        }
    }

    /**
     * Uses the manager stored by requestReviewFlow, so it must run after that method has set the
     * lateinit field.
     */
    private fun launchReview(reviewInfo: ReviewInfo) {
        val flow = manager.launchReviewFlow(this@ApplyAnimationActivity, reviewInfo) //Start UI review flow
        flow.addOnCompleteListener {
            // The review flow result is not used
        }
    }

}
