/*
 * Shows live battery readings on one screen. A receiver registered in onResume and removed in
 * onPause turns each battery-changed broadcast into percentage, temperature, voltage, technology
 * and health text on the bound views. onCreate inflates the binding, decides whether to show a
 * collapsible banner and fills in the design capacity once through reflection. The receiver writes
 * to binding, so it relies on onCreate having run first; the lifecycle ensures this because
 * onResume always follows onCreate.
 */
package com.example.batterycharginganimation.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.example.batterycharginganimation.databinding.ActivityBatteryInformationBinding
import com.example.batterycharginganimation.utils.PrefUtils
import com.example.batterycharginganimation.utils.clickWithDebounce
import com.example.batterycharginganimation.utils.isWhitelistedRegionBanner
import java.text.DecimalFormat
import unnamed.AdsManager

class BatteryInformationActivity : AppCompatActivity() {

    private val batteryBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_POWER_CONNECTED -> Log.d("BatteryInfo", "Power Connected")
                Intent.ACTION_POWER_DISCONNECTED -> Log.d("BatteryInfo", "Power Disconnected")
                Intent.ACTION_BATTERY_CHANGED -> {
                    // When the broadcast reports no battery, the whole update is skipped and the
                    // previous text stays on screen.
                    if (!intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false)) return

                    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                    if (level != -1 && scale != -1) {
                        // Level is divided by scale as a float, so level 45 with scale 100 gives
                        // 45.0, shown as "45%"; toInt truncates, so 99.6 shows as 99.
                        val batteryPct = (level / scale.toFloat()) * 100.0f
                        binding.percentage.text = "${batteryPct.toInt()}%"
                    }

                    val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)
                    val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)
                    // The temperature extra is in tenths of a degree Celsius and voltage is in
                    // millivolts, so 315 becomes 31.5°C and 4123 becomes 4.123, which the "#.#"
                    // pattern prints as 4.1 V.
                    val temp = temperature / 10.0
                    val volts = voltage / 1000.0
                    val df = DecimalFormat("#.#")
                    binding.tvTemp.text = "${df.format(temp)}°C"
                    binding.tvVolt.text = "${df.format(volts)} V"

                    val technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY) ?: ""
                    binding.tvTech.text = technology

                    val health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)
                    // Any health code other than the five listed shows "No Data", including a
                    // missing extra read as -1.
                    val status = when (health) {
                        BatteryManager.BATTERY_HEALTH_COLD -> "Cold"
                        BatteryManager.BATTERY_HEALTH_DEAD -> "Dead"
                        BatteryManager.BATTERY_HEALTH_GOOD -> "Good"
                        BatteryManager.BATTERY_HEALTH_OVERHEAT -> "Overheat"
                        BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "Over-Voltage"
                        else -> "No Data"
                    }
                    binding.tvHealth.text = status
                    Log.i("BatteryInfo", "Temp=$temperature, Voltage=$voltage, Health=$health, Tech=$technology")
                }
            }
        }
    }

    private lateinit var binding: ActivityBatteryInformationBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBatteryInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The banner loads only when the inner-banner flag is on, the stored premium flag is false
        // (or absent) and the region check fails; every other case sets the view to GONE so it
        // takes no space.
        if (AdsManager.collapsiblebannerinner&&!PrefUtils(this).getBool("is_premium",false)){
            if (!isWhitelistedRegionBanner(this))
            AdsManager.loadCollapsibleBannerAdBattery(binding.bannerAd,this)
            else
                binding.bannerAd.visibility=View.GONE
        }else{
            binding.bannerAd.visibility=View.GONE
        }

        // A failed reflective lookup yields 0.0, so the text then reads "0.0 mAh".
        binding.tvCapacity.text="${getBatteryCapacity(this)} mAh"

        binding.backBtn.clickWithDebounce{
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }
        // Battery-changed is a sticky broadcast, so registering delivers the last known state at
        // once and the screen fills without waiting for a change.
        registerReceiver(batteryBroadcastReceiver, filter)
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the registration in onResume, so the views are updated only while the
        // screen is in the foreground.
        unregisterReceiver(batteryBroadcastReceiver)
    }

    // PowerProfile is a hidden platform class, so it is reached through reflection
    fun getBatteryCapacity(context: Context): Double {
        // A PowerProfile is built for this context and its no-argument getBatteryCapacity is
        // invoked on it. Any exception, such as a missing class or method or a result that is not
        // a Double, is printed and turned into 0.0.
        return try {
            val mPowerProfileClass = Class.forName("com.android.internal.os.PowerProfile")
            val mPowerProfile = mPowerProfileClass
                .getConstructor(Context::class.java)
                .newInstance(context)

            val method = Class.forName("com.android.internal.os.PowerProfile")
                .getMethod("getBatteryCapacity")
            val batteryCapacity = method.invoke(mPowerProfile)
            batteryCapacity as Double
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
    }
}
