/*
 * Runs the home screen: it applies the saved language, shows a live battery gauge, and routes taps
 * to the other screens, with some of those routes going through an interstitial ad first. A sticky
 * ACTION_BATTERY_CHANGED receiver is registered in onCreate and unregistered in onDestroy. Between
 * those calls it feeds each battery update both to the percentage and wave views and to
 * onBatteryStatusChanged. Back presses open a full-screen exit dialog that may load a native ad;
 * that ad is kept in currentNativeAd so it can be destroyed when replaced or when the activity
 * ends. On launch the screen may also offer an in-app update prompt and a one-time notification
 * permission dialog.
 */
package com.example.batterycharginganimation.activities

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.example.batterycharginganimation.R
import com.example.batterycharginganimation.databinding.ActivityMain1Binding
import com.example.batterycharginganimation.databinding.ExitNativeAdBinding
import com.example.batterycharginganimation.google_ads_implementation.AddId
import com.example.batterycharginganimation.interfaces.BatteryStatusListener
import com.example.batterycharginganimation.premium_data.PremiumScreenActivity
import com.example.batterycharginganimation.utils.CommVars
import com.example.batterycharginganimation.utils.PrefUtils
import com.example.batterycharginganimation.utils.PrefUtils2
import com.example.batterycharginganimation.utils.clickWithDebounce
import com.example.batterycharginganimation.utils.isWhitelistedRegionBanner
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability

import java.util.Locale

import me.itangqi.waveloadingview.WaveLoadingView

import unnamed.AdsManager

/**
 * Implements BatteryStatusListener so that batteryReceiver can pass status label resources back to
 * this activity through the context it receives.
 */
class MainActivity : AppCompatActivity(), BatteryStatusListener {
    /**
     * Holds the most recent formatted level, such as "45%". It stays "0" until a broadcast arrives
     * with valid level and scale extras.
     */
    var batteryPercent = "0"
    private var selectedLanguage: String? = null
    private val SELECTED_LANGUAGE_KEY = "selectedLanguage"
    lateinit var binding: ActivityMain1Binding
    var dialog: Dialog? = null
    lateinit var notificationDialog: Dialog

    /**
     * These flags and the counter live in the companion object, so every MainActivity instance
     * shares them for as long as the process lives.
     */
    companion object{
        var homeads = false
        var intermidiate = false
        var count = 0
    }
    /**
     * Holds the native ad currently shown in the exit dialog, so it can be destroyed before a
     * newer one replaces it and again in onDestroy.
     */
    private var currentNativeAd: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityMain1Binding.inflate(layoutInflater)
        // The locale is applied before setContentView, so the views inflated below pick up the
        // language stored under "language".
        val languagePrefs =PrefUtils2.getString(this , "language")
        val locale = Locale(languagePrefs)
        Locale.setDefault(locale)
        Log.d("aaa","Locale "+ locale)

        val configuration = resources.configuration
        configuration.setLocale(locale)
        // This updates this activity's Resources configuration directly and also sets the JVM
        // default locale. As a result, later string lookups and locale-sensitive formatting in the
        // process both use the stored language.
        resources.updateConfiguration(configuration, resources.displayMetrics)

       // Layout direction is forced to left-to-right after the locale change, so right-to-left
       // languages keep the same layout.
       window.decorView.layoutDirection= View.LAYOUT_DIRECTION_LTR

        setContentView(binding.root)

        // The collapsible banner loads only when the remote flag is on and the user is not
        // premium. When isWhitelistedRegionBanner returns true, the banner view is hidden instead.
        if (AdsManager.collapsiblebannerhome && !PrefUtils(this).getBool("is_premium", false))
        {
            if (!isWhitelistedRegionBanner(this)) {
                AdsManager.loadCollapsibleBannerAdHOME(binding.bannerAd, this)
            } else {
                binding.bannerAd.visibility = View.GONE
            }

        }
        else{
            binding.bannerAd.visibility =View.GONE
        }

        // This runs on every launch. The method itself returns early below API 33 or once the user
        // has answered the dialog.
        notificationPermissionDialog(this)
        if (AdsManager.inappUpdate) {
            checkForUpdate()
        }
        // The "alowed" flag is written as true on every launch of this screen.
        PrefUtils(this).setBool("alowed", true)


        binding.premiumIcon.clickWithDebounce {
            startActivity(Intent(this@MainActivity, PremiumScreenActivity::class.java))
        }
        binding.layoutAniamtion.clickWithDebounce {
                CommVars.analyticsEvent("MainActivity_to_AwsDownloadActivity", "true")
            // Navigation happens only inside onAdClosed, so reaching AwsDownloadActivity depends
            // on AdsManager calling that callback, whether or not an ad was actually shown.
            AdsManager.InterAdDirectlyMain(
                this,
                this@MainActivity,
                object : AdsManager.InterstitialAdListener {
                    override fun onAdClosed() {
                        Log.d("TAG", "onAdClosed: called")
                        startActivity(Intent(this@MainActivity,AwsDownloadActivity::class.java))
                    }
                })

        }

        binding.layoutDeviceInfo.clickWithDebounce {
            CommVars.analyticsEvent("MainActivity_to_DeviceInfo", "true")
        AdsManager.InterAdDirectlyMain(this,this,object : AdsManager.InterstitialAdListener{
                override fun onAdClosed() {
                        startActivity(Intent(this@MainActivity,DeviceInfoActivtiy::class.java))
                    }
            })
        }
        binding.layoutBatteryInfo.clickWithDebounce {
            CommVars.analyticsEvent("MainActivity_to_BatteryInformation", "true")
            AdsManager.InterAdDirectlyMain(this,this,object : AdsManager.InterstitialAdListener{
                override fun onAdClosed() {
                    startActivity(Intent(this@MainActivity,BatteryInformationActivity::class.java))
                }
            })
        }
        // Settings opens directly, without going through an interstitial.
        binding.layoutSetting.clickWithDebounce {
            Log.d("TESTTAG","SETTING")
            startActivity(Intent(this@MainActivity,SettingActivity::class.java))
        }


        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state right away instead of waiting for the next change.
        registerReceiver(batteryReceiver,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        }

    /**
     * Overrides the default back behaviour, which would finish the activity, and opens the exit
     * confirmation instead.
     */
    override fun onBackPressed() {
        exitDialog()
    }

    /**
     * Builds a new full-screen dialog on each back press. The ad area and the button row show
     * shimmer placeholders until the native ad either loads or fails, or until no ad is requested
     * at all.
     */
    fun exitDialog() {

        val exitDialog = Dialog(this, R.style.FullScreenDialog)

        val view = LayoutInflater.from(this).inflate(R.layout.exit_dialog, null, false)
        exitDialog.setContentView(view)


        exitDialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        exitDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The dialog is shown before its views are looked up, so the placeholders are already on
        // screen while the ad request runs.
        exitDialog.show()

        val shimmerAd = view.findViewById<ShimmerFrameLayout>(R.id.shimmer_ad)
        val shimmerBtn = view.findViewById<ShimmerFrameLayout>(R.id.shimmer_btn)
        val btnExit = view.findViewById<TextView>(R.id.btnExit)
        val btnLayout = view.findViewById<LinearLayout>(R.id.btnLayout)
        val btnNo = view.findViewById<TextView>(R.id.btnNo)
        val adContainer = view.findViewById<FrameLayout>(R.id.ad_frame)

        shimmerAd.startShimmer()
        shimmerBtn.startShimmer()



        btnNo.setOnClickListener {
            exitDialog.dismiss()
        }
        btnExit.setOnClickListener {
            // finishAffinity closes every activity in this task, not just this screen.
            finishAffinity()
            exitDialog.dismiss()
        }

        // Premium users, or a disabled nativeExit flag, skip the ad request. In that case the
        // buttons become visible immediately.
        if (AdsManager.nativeExit && !PrefUtils(this).getBool("is_premium", false)) {
            exitNative(adContainer, shimmerAd, shimmerBtn, btnLayout)
        } else {
            shimmerAd.stopShimmer()
            shimmerAd.visibility = View.GONE
            shimmerBtn.stopShimmer()
            shimmerBtn.visibility = View.GONE
            btnLayout.visibility = View.VISIBLE
        }
    }


    /**
     * The views are passed in because each dialog creates its own. Exactly one of the two
     * callbacks, loaded or failed, ends the shimmer and reveals btnLayout, so the user can only
     * exit once loading has settled.
     */
    private fun exitNative(adContainer: FrameLayout, shimmerAd: ShimmerFrameLayout, shimmerBtn: ShimmerFrameLayout, btnLayout: LinearLayout) {

        val builder = AdLoader.Builder(this, AddId.nativeExit())

        builder.forNativeAd { nativeAd ->
            if (isFinishing || isDestroyed) {
                nativeAd.destroy()
                return@forNativeAd
            }
            // Destroying the previous ad before replacing the reference keeps only one native ad
            // alive, even when the exit dialog is opened several times.
            currentNativeAd?.destroy()
            currentNativeAd = nativeAd


            val unifiedAdBinding = ExitNativeAdBinding.inflate(layoutInflater)
            populateNativeAdView(nativeAd, unifiedAdBinding)


            adContainer.removeAllViews()
            adContainer.addView(unifiedAdBinding.root)
            adContainer.visibility = View.VISIBLE

            shimmerAd.stopShimmer()
            shimmerAd.visibility = View.GONE
            shimmerBtn.stopShimmer()
            shimmerBtn.visibility = View.GONE
            btnLayout.visibility = View.VISIBLE
        }

        builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                shimmerAd.stopShimmer()
                shimmerAd.visibility = View.GONE
                shimmerBtn.stopShimmer()
                shimmerBtn.visibility = View.GONE
                btnLayout.visibility = View.VISIBLE
                Log.e("AdLoader", "Native ad failed: ${adError.message}")
            }
        }).build().loadAd(AdRequest.Builder().build())

    }
    /**
     * Each asset view is registered on the NativeAdView before setNativeAd is called, so the SDK
     * can track clicks and impressions on those views.
     */
    private fun populateNativeAdView( nativeAd: NativeAd, adView: ExitNativeAdBinding) {
        val adRoot: NativeAdView = adView.root
        adRoot.mediaView = adView.adMedia
        adRoot.headlineView = adView.adHeadline
        adRoot.bodyView = adView.adBody
        adRoot.callToActionView = adView.adCallToAction

        adView.adHeadline.text = nativeAd.headline

        val mediaContent = nativeAd.mediaContent
        // Media is set only when the ad provides content. Otherwise adMedia keeps whatever state
        // it was inflated with.
        if (mediaContent != null) {
            adView.adMedia.mediaContent = mediaContent
        }

        if (nativeAd.body == null) {
            // INVISIBLE is used rather than GONE, so the missing body still takes up its space and
            // the layout does not shift.
            adView.adBody.visibility = View.INVISIBLE
        } else {
            adView.adBody.visibility = View.VISIBLE
            adView.adBody.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.adCallToAction.visibility = View.INVISIBLE
        } else {
            adView.adCallToAction.visibility = View.VISIBLE
            adView.adCallToAction.text = nativeAd.callToAction
        }

        adRoot.setNativeAd(nativeAd)

        val videoController = nativeAd.mediaContent?.videoController
        if (videoController != null && nativeAd.mediaContent?.hasVideoContent() == true) {
            videoController.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            }
        }
    }


    /**
     * This pairs with registerReceiver in onCreate. It also releases whatever native ad the exit
     * dialog last received.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(batteryReceiver)
        currentNativeAd?.destroy()

    }
    /**
     * This receives the label resource chosen in batteryReceiver. It is never called with -1,
     * because unknown status is filtered out before dispatch.
     */
    override fun onBatteryStatusChanged(statusLblResId: Int) {
        binding.chargeStatus.setText(statusLblResId)
    }

    /**
     * The receiver is a property initializer, so it exists before onCreate registers it. The views
     * are updated only when EXTRA_PRESENT is true.
     */
    private val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_BATTERY_CHANGED) {
                val present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false)
                if (present) {
                    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                    val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                    // This defaults to "not charging", so any status not matched below keeps that
                    // label. UNKNOWN maps to the sentinel -1, which suppresses the label update.
                    var statusLblResId = R.string.battery_status_not_charging
                    when (status) {
                        BatteryManager.BATTERY_STATUS_UNKNOWN -> statusLblResId = -1
                        BatteryManager.BATTERY_STATUS_CHARGING -> statusLblResId =
                            R.string.battery_status_charging
                        BatteryManager.BATTERY_STATUS_DISCHARGING -> statusLblResId =
                            R.string.battery_status_discharging
                        BatteryManager.BATTERY_STATUS_NOT_CHARGING -> statusLblResId =
                            R.string.battery_status_not_charging
                        BatteryManager.BATTERY_STATUS_FULL -> statusLblResId =
                            R.string.battery_status_full
                    }
                    if (statusLblResId != -1) {
                        val batteryStatusListener: BatteryStatusListener? =
                            if (ctxt is BatteryStatusListener) ctxt else null
                        batteryStatusListener?.onBatteryStatusChanged(statusLblResId)
                    }
                    // A missing level or scale extra yields -1. The percentage and wave are then
                    // left as they were, although the status label may already have been updated
                    // above.
                    if (level == -1 || scale == -1) {
                        return
                    }
                    // The level is converted to float before dividing to avoid integer division.
                    // For example, level 45 with scale 100 gives 0.45 × 100 = 45. A fraction such
                    // as 45.9 truncates to 45.
                    val batteryPct = (level / scale.toFloat() *100).toInt()
                    batteryPercent = "$batteryPct%"
                    binding.percentage.text =batteryPercent
                    Log.d("percent", "onCreate: "+batteryPct)
                    binding.waveLoadingView.setShapeType(WaveLoadingView.ShapeType.CIRCLE)
                    binding.waveLoadingView.setProgressValue(batteryPct)
                    binding.waveLoadingView.setAmplitudeRatio(60)

                    // The thresholds are inclusive at the upper end. For example, 30 is red, 31
                    // and 80 are yellow, and 81 is green.
                    if (batteryPct <= 30) {
                        Log.d("percent", "red");
                        binding.waveLoadingView.setWaveColor(
                            getColor(
                                R.color.b_red
                            )
                        );
                    } else if (batteryPct <= 80) {
                        Log.d("percent", "yellow");
                        binding.waveLoadingView.setWaveColor(
                            getColor(
                                R.color.b_yello
                            )
                        );
                    } else {
                        Log.d("percent", "green");
                        binding.waveLoadingView.setWaveColor(
                            getColor(
                                R.color.b_green
                            )
                        );
                    }

                    // Each broadcast ends by stopping and then restarting the wave animation, so
                    // it restarts on every battery update.
                    binding.waveLoadingView.setAnimDuration(3000)
                    binding.waveLoadingView.pauseAnimation()
                    binding.waveLoadingView.resumeAnimation()
                    binding.waveLoadingView.cancelAnimation()
                    binding.waveLoadingView.startAnimation()
                }




            }
        }
    }

    /**
     * The Play update query is asynchronous. Only UPDATE_AVAILABLE opens the dialog; any other
     * availability value is only logged, and so are query failures.
     */
    fun checkForUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)

        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                val updateAvailable = appUpdateInfo.updateAvailability()

                Log.d("UpdateCheck", "Update Availability: $updateAvailable")

                if (updateAvailable == UpdateAvailability.UPDATE_AVAILABLE) {

                    showUpdateDialog()
                } else {
                    Log.d("UpdateCheck", "No update available")
                }
            }
            .addOnFailureListener { exception ->
                Log.e("UpdateCheck", "Failed to check for updates: ${exception.message}")
            }


    }

    private fun showUpdateDialog() {
        // The success callback may arrive after the activity is finishing or destroyed. Showing a
        // dialog at that point would attach it to a dead window.
        if (isDestroyed || isFinishing) return
        // Each call replaces the dialog field with a fresh Dialog. The button handler dismisses
        // whichever dialog the field holds at click time.
        dialog = Dialog(this)

        dialog?.setContentView(R.layout.dailogue_update)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog?.show();
        // The layout is set after show(), so the width takes effect once the dialog window exists.
        dialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val yesBtn: TextView? = dialog?.findViewById<TextView>(R.id.btn_update)
        yesBtn?.setOnClickListener(View.OnClickListener {
            dialog?.dismiss()
            checkUpdate()
        })
    }

    /**
     * This tries the Play Store app's market scheme first. If no activity can handle it, it falls
     * back to the web store page for the same package, and a failure there is only logged.
     */
    private fun checkUpdate() {
        val appPackageName: String = packageName
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            } catch (e: Exception) {
                Log.e("UpdateCheck", "Failed to launch update URL: ${e.message}")
            }
        }
    }



    /**
     * On API 33 and above, POST_NOTIFICATIONS is a runtime permission, so older versions return
     * straight away. The dialog cannot be cancelled by back press or an outside touch, which
     * forces an explicit answer.
     */
    private fun notificationPermissionDialog(context: Activity) {

        if (Build.VERSION.SDK_INT < 33) {
            return
        }
        val prefUtils = PrefUtils(context)
        // Either button stores this flag as true, so the dialog appears on each launch only until
        // the user answers it once.
        val isAsked = prefUtils.getBool(CommVars.NOTIFICATION_PERMISSION_ASKED, false)
        if (isAsked) {
            return
        }
        // Assigns the lateinit notificationDialog. It stays uninitialised whenever either early
        // return above is taken.
        notificationDialog = Dialog(this)
        notificationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        notificationDialog.setCancelable(false)
        notificationDialog.setContentView(R.layout.notification_dialog)
        notificationDialog.setCanceledOnTouchOutside(false)
        notificationDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        notificationDialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val yesBtn: TextView = notificationDialog.findViewById<TextView>(R.id.yesBtn)
        val noBtn: TextView = notificationDialog.findViewById<TextView>(R.id.noBtn)
        yesBtn.setOnClickListener(View.OnClickListener {
            notificationDialog.dismiss()
            // The flag is saved before the system request, so the custom dialog stays suppressed
            // even if the system prompt is then denied or dismissed.
            prefUtils.setBool(CommVars.NOTIFICATION_PERMISSION_ASKED, true)
            requestNotificationPermissionIfNeeded(this)
        })
        noBtn.setOnClickListener(View.OnClickListener {
            prefUtils.setBool(CommVars.NOTIFICATION_PERMISSION_ASKED, true)
            notificationDialog.dismiss()
        })
        notificationDialog.show()

    }

    /**
     * Returns with no prompt if the permission is already granted. REQUEST_CODE_NOTIF_PERMISSION is
     * the request code that a result callback would receive.
     */
    fun requestNotificationPermissionIfNeeded(context: Activity) {
        if (ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The runtime prompt is requested with the activity passed in as context, and its result
        // goes to that activity.
        ActivityCompat.requestPermissions(
            context, arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE_NOTIF_PERMISSION
        )
    }
}
