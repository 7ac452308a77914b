/*
 * Builds the settings screen from a view binding and wires each row to an action: the consent row
 * opens the ads privacy form, language opens LangaugeActivity, and update, privacy, share and rate
 * each delegate to a new InfoUtil. The consent manager is fetched in onCreate before any listener
 * that uses it is registered. exitDialog separately shows a confirmation whose exit button closes
 * this activity and those below it in the task.
 */
package com.example.batterycharginganimation.activities

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.example.batterycharginganimation.R
import com.example.batterycharginganimation.databinding.ActivitySettingBinding
import com.example.batterycharginganimation.google_ads_implementation.GoogleMobileAdsConsentManager
import com.example.batterycharginganimation.utils.clickWithDebounce
import com.example.batterycharginganimation.utils.InfoUtil

class SettingActivity : AppCompatActivity() {

    lateinit var binding: ActivitySettingBinding
    /**
     * Assigned in onCreate from the shared getInstance accessor; the consent click listener reads
     * it, so it must be set before that listener can fire.
     */
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        googleMobileAdsConsentManager =
            GoogleMobileAdsConsentManager.getInstance(this)

        // The consent setting entry is only shown when a consent form is available
        if (googleMobileAdsConsentManager.isConsentAvailable) {
            binding.consentSetting.visibility = View.VISIBLE
            // view7 is shown and hidden in step with the consent row, so both appear or vanish
            // together.
            binding.view7.visibility = View.VISIBLE
        } else {
            binding.consentSetting.visibility = View.GONE
            binding.view7.visibility = View.GONE
        }

        binding.consentSetting.setOnClickListener {
            // The callback gets a nullable error, and only a non-null one produces a Toast, so a
            // normal close of the form stays silent.
            googleMobileAdsConsentManager.showPrivacyOptionsForm(this) { formError ->
                if (formError != null) {
                    Toast.makeText(this, formError.message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        binding.Language.setOnClickListener {
            val intent = Intent(this, LangaugeActivity::class.java)
            intent.putExtra("fromSetting",true)
            startActivity(intent)
        }
        binding.update.setOnClickListener {
            // Unlike the rows below, this listener is not wrapped in clickWithDebounce, and each
            // tap builds a fresh InfoUtil for this activity.
            InfoUtil(this@SettingActivity).checkUpdate()
        }
        binding.privacyPolicy.clickWithDebounce {
            InfoUtil(this@SettingActivity).openPrivacy()
        }
        binding.share.clickWithDebounce {
            InfoUtil(this@SettingActivity).inviteFriends()
        }
        binding.rateUs.clickWithDebounce {
            InfoUtil(this@SettingActivity).rateUs()
        }
        binding.premiumButton.clickWithDebounce {
            Toast.makeText(this, "Comming Soon", Toast.LENGTH_SHORT).show()
        }
        binding.backBtn1.setOnClickListener {
            onBackPressed()
        }


    }

    fun exitDialog() {
        val inflater =
            this@SettingActivity.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.exit_dialog, null, false)
        val dialog = AlertDialog.Builder(this@SettingActivity).setView(view).create()

        // A transparent window background leaves only the inflated layout visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        view.findViewById<TextView>(R.id.btnNo).setOnClickListener {
            dialog.dismiss()
        }

        view.findViewById<TextView>(R.id.btnExit).setOnClickListener {
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity, and then the dialog is dismissed.
            finishAffinity()
            dialog.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
