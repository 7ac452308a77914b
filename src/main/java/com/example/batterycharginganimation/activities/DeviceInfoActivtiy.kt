/*
 * Shows a screen of device and display facts, with an optional banner ad at the top. The ad is
 * requested only when AdsManager.bannerdeviceinfo is set and the stored "is_premium" flag is
 * false; otherwise its container is hidden. The request waits for the container's first global
 * layout and runs at most once. The rest of onCreate fills text views from Build constants, the
 * os.arch system property, the default display and a package manager feature check.
 */
package com.example.batterycharginganimation.activities

import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.example.batterycharginganimation.R
import com.example.batterycharginganimation.databinding.ActivityDeviceInfoActivtiyBinding
import com.example.batterycharginganimation.utils.PrefUtils
import com.google.android.gms.ads.AdView

import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.pow
import kotlin.math.sqrt

import unnamed.AdsManager

class DeviceInfoActivtiy : AppCompatActivity() {
    lateinit var binding: ActivityDeviceInfoActivtiyBinding
    var adView: AdView? = null
    /**
     * Set to true on the first layout callback, so showBannerAd is called at most once per
     * activity instance.
     */
    private val initialLayoutComplete = AtomicBoolean(false)
    /**
     * Filled by getMetrics in onCreate; only its xdpi and ydpi feed the screen-size estimate.
     */
    val dm = DisplayMetrics()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceInfoActivtiyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The premium flag is read through PrefUtils with a default of false, so a missing key
        // counts as not premium.
        if (AdsManager.bannerdeviceinfo && !PrefUtils(this).getBool("is_premium", false)) {
            // The ad request is held back until the container has gone through its first layout
            // pass.
            binding.bannerAd.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Ensure callback is not called again
                        binding.bannerAd.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // getAndSet returns the old value, so only the first call sees false and
                        // goes on to request the ad.
                        if (!initialLayoutComplete.getAndSet(true)) {
                            // showBannerAd can return null; adView is assigned only when it
                            // returns a view.
                            AdsManager.showBannerAd(binding.bannerAd, this@DeviceInfoActivtiy, object : AdsManager.AdmobBannerAdListener {
                                override fun onAdFailed() {
                                    Log.d("testtag", "onAdFailed to load Banner")
                                }

                                override fun onAdLoaded() {
                                    Log.d("testtag", "onAdLoaded to load Banner")
                                }
                            })?.let { adView = it }
                        }
                    }
                })
        } else {
            binding.bannerAd.visibility = View.GONE
        }

        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        // Only the density values are used from these metrics; the pixel size comes from
        // getRealSize below, which includes system decoration areas.
        this.windowManager.defaultDisplay.getMetrics(dm)

        val realSize = Point()
        // Display.getRealSize is looked up by reflection and writes the full pixel size into
        // realSize; a missing method throws here.
        Display::class.java.getMethod("getRealSize", Point::class.java).invoke(display, realSize)
        val widthPixels = realSize.x
        val heightPixels = realSize.y

        // sqrt((width/xdpi)^2 + (height/ydpi)^2)
        val dx = widthPixels.toDouble() / dm.xdpi
        val dy = heightPixels.toDouble() / dm.ydpi
        // Example: 1080 x 2400 pixels at 400 dpi on both axes gives dx 2.7 and dy 6.0, so
        // sqrt(7.29 + 36) is about 6.58 inches.
        val screenInches = sqrt(dx.pow(2.0) + dy.pow(2.0))

        binding.deviceNameTxt.text = Build.DEVICE
        binding.manufactureTxt.text = Build.MANUFACTURER
        binding.modelTxt.text = Build.MODEL
        binding.hardwareTxt.text = Build.HARDWARE
        binding.versionTxt.text = Build.VERSION.RELEASE
        binding.apiLeveltxt.text = Build.VERSION.SDK_INT.toString()
        // The os.arch property may be null and is shown as is.
        val archValue = System.getProperty("os.arch")
        binding.builIdtxt.text = Build.ID

        // A 60 Hz display gives "60.0" followed by the fps string.
        binding.refrehrateTxt.text = display.refreshRate.toString() + getString(R.string.fps)
        binding.screenSizetxt.text =
            returnToDecimalPlaces(screenInches) + getString(R.string.inches)

        binding.architectureTxt.text = archValue

        val isFingerprintSupported =
            packageManager

                .hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
        if (isFingerprintSupported) {
            binding.fingerPrintTxt.text = getString(R.string.available)
        } else {
            binding.fingerPrintTxt.text = getString(R.string.not_supported)
        }

        binding.textView4.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The "#.00" pattern keeps exactly two decimals and drops a leading zero, so 6.5795 gives
     * "6.58" and 0.5 gives ".50"; the separator follows the default locale.
     */
    private fun returnToDecimalPlaces(values: Double): String {
        val df = DecimalFormat("#.00")
        return df.format(values)
    }
}
