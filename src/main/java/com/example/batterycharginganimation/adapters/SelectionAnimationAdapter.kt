/*
 * Shows animation thumbnails in a RecyclerView with one inline banner row at adapter position 2,
 * and decides what a tap on a thumbnail does. Premium users open a downloaded animation directly
 * or hand the item to the activity's onBtnClick. Free users get an interstitial first for the
 * leading items, and a premium dialog for the rest. The dialog can open PremiumScreenActivity or
 * run a rewarded ad. That rewarded flow is coordinated through the shared fields rewardedAd,
 * isLoadingAds and the companion-level timedOut flag, together with a 10-second main-looper
 * timeout that each load callback cancels.
 */
package com.example.batterycharginganimation.adapters

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bumptech.glide.Glide
import com.example.batterycharginganimation.R
import com.example.batterycharginganimation.activities.AnimationSelectionActivity
import com.example.batterycharginganimation.activities.ApplyAnimationActivity
import com.example.batterycharginganimation.databinding.SelectionRecyclerItemBinding
import com.example.batterycharginganimation.premium_data.PremiumScreenActivity
import com.example.batterycharginganimation.utils.CommVars
import com.example.batterycharginganimation.utils.PrefUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import unnamed.AdsManager

/**
 * GifList and pngList are read with the same ad-adjusted index, so entry i of each describes one
 * animation; btnlistener receives onBtnClick for items that still need handling, and context is
 * cast to Activity when the premium dialog is shown.
 */
class SelectionAnimationAdapter(
    var context: Context,
    var GifList: List<String>,
    var pngList: List<String>,
    val btnlistener: AnimationSelectionActivity,
    var activity: Activity,

    ) : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        const val VIEW_TYPE_ITEM = 0 // Normal item view type
        const val VIEW_TYPE_AD = 1 // Ad view type
        /**
         * With AD_POSITION at 2, adapter positions 0 and 1 map straight to list entries, position
         * 2 is the banner, and every later position maps to position - 1.
         */
        const val AD_POSITION = 2 // Position where the ad will appear
        /**
         * Lives in the companion, so a timeout raised by one adapter instance is seen, and
         * consumed, by any other.
         */
        var timedOut = false
    }

    lateinit var dialog: Dialog
    var goPremium: TextView? = null
    /**
     * True only between a RewardedAd.load request and its success or failure callback; the timeout
     * runnable uses it to tell whether the load is still pending.
     */
    private var isLoadingAds = false
    /**
     * Holds at most one loaded rewarded ad; it is cleared when the ad is dismissed or fails to
     * show, so each loaded ad is shown once.
     */
    private var rewardedAd: RewardedAd? = null
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Indexed by actualPosition modulo 10, so backgrounds repeat every ten items, e.g.
     * actualPosition 12 gives index 2 and drawable f8.
     */
    val backgroundDrawables = arrayOf(
        R.drawable.f10,
        R.drawable.f9,
        R.drawable.f8,
        R.drawable.f7,
        R.drawable.f6,
        R.drawable.f5,
        R.drawable.f4,
        R.drawable.f3,
        R.drawable.f2,
        R.drawable.f1
    )

    override fun getItemCount(): Int {
        return pngList.size
    }

    interface BtnClickListener {
        /**
         * Callers pass the png file name as position and the adapter position as pos, together
         * with the whole GIF list.
         */
        fun onBtnClick(position: String, pos: Int,gifList:List<String>)
    }

    inner class SelectionAnimationViewholder(val binding: SelectionRecyclerItemBinding) :
        ViewHolder(binding.root)

    inner class AdViewHolder(itemView: View) : ViewHolder(itemView) {
        private val adLayout: RelativeLayout = itemView.findViewById(R.id.ad_container)
        /**
         * Kept per holder, so a recycled holder that already shows a banner is not asked to load
         * again, while a freshly created holder requests its own.
         */
        private var isAdLoaded = false

        fun bindAd() {
            // Premium status is read from preferences at each bind, and the banner container is
            // collapsed for premium users or when the AdsManager.inlinebannermain switch is off.
            val isPremium = PrefUtils(context).getBool("is_premium", false)
            if (isPremium || !AdsManager.inlinebannermain) {
                adLayout.visibility = View.GONE
                return
            }

            // Check if the ad is already loaded to avoid reloading on recycle
            if (!isAdLoaded) {
                AdsManager.showInlineBannerMain(adLayout, context, object : AdsManager.AdmobBannerAdListener {
                    override fun onAdLoaded() {
                        // Set only on success, so a failed load is retried the next time this
                        // holder is bound.
                        isAdLoaded = true
                        Log.d("AdViewHolder", "InlineBannerAd loaded successfully2")
                    }

                    override fun onAdFailed() {
                        Log.d("AdViewHolder", "InlineBannerAd failed to load2")
                    }
                })
            }
            else{
                Log.d("AdViewHolder", "InlineBannerAd already loaded, skipping reload2")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the exact position 2 is an ad row; every other position uses the thumbnail layout.
        return if (position == AD_POSITION) VIEW_TYPE_AD else VIEW_TYPE_ITEM
    }

    // onCreateViewHolder function to handle different view types
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val binding = SelectionRecyclerItemBinding.inflate(LayoutInflater.from(context), parent, false)
            SelectionAnimationViewholder(binding)
        } else {
            val adView = LayoutInflater.from(context).inflate(R.layout.inline_banner_ad_layout, parent, false)
            AdViewHolder(adView)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is SelectionAnimationViewholder) {
            // Adjust position if the ad is before this position
            val actualPosition = if (position > AD_POSITION) position - 1 else position
            val drawableIndex = actualPosition % backgroundDrawables.size
            holder.binding.imageView27.setBackgroundResource(backgroundDrawables[drawableIndex])
            Log.d("TESTTAG", "position "+position)
            Log.d("TESTTAG", "actualPosition "+actualPosition)
            Log.d("TESTTAG", "ImageSliderAdapters.AD_POSITION "+AD_POSITION)


            var fileName=pngList[actualPosition]
            Log.d("TESTTAG", "file "+fileName)


            val isPremium = PrefUtils(context!!).getBool("is_premium",false)
            Log.d("TESTTAG", "PREMIUM "+isPremium)
            if(isPremium){
                Log.d("TESTTAG", "PREMIUM BUY")
                holder.binding.premiumImage.setVisibility(View.GONE)


            }else{

              // For free users the lock badge appears on adapter positions 3 through 24, which are
              // list entries 2 through 23; positions 0, 1 and anything past 24 show no badge.
              if(position>AD_POSITION && position<=24){
                  holder.binding.premiumImage.setVisibility(View.VISIBLE)

              }else{
                  holder.binding.premiumImage.setVisibility(View.GONE)


              }




            }

            // Spaces in the file name are replaced with '+' before Glide loads the thumbnail
            // asynchronously into ivAnim; any exception thrown while building the request is only
            // printed.
            try {
                var path="https://animations.example/public/"+pngList[position]
                var path2=path.replace(" ","+")
                Glide.with(context).load(path2)
                    .into(holder.binding.ivAnim)
                Log.i("Animations", path2)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // An animation counts as downloaded when a file with the GIF list entry's name exists
            // directly under the app's filesDir.
            val gifImagePath = GifList[actualPosition]
            val file = File(
                context.applicationContext.filesDir.toString() + "/" + gifImagePath

            )
            if (file.exists()) {
                // INVISIBLE rather than GONE keeps the download icon's space, so the item layout
                // does not shift between downloaded and missing states.
                holder.binding.imgDownload.visibility = View.INVISIBLE
            } else {
                holder.binding.imgDownload.visibility = View.VISIBLE
            }


            holder.binding.ivAnim.setOnClickListener {

                Log.e("TESTAG",fileName  +"  "+actualPosition)
                // Premium status is read again at tap time, so a purchase made after this row was
                // bound takes effect without rebinding.
                val isPremium = PrefUtils(context!!).getBool("is_premium",false)
                // Premium users get no ad: a downloaded file opens in ApplyAnimationActivity with
                // its absolute path as the "name" extra, otherwise the item goes to onBtnClick.
                if(isPremium){
                    if(file.exists()){
                        val intent = Intent(context, ApplyAnimationActivity::class.java)
                        intent.putExtra("name", file.absolutePath)

                        context.startActivity(intent)
                    }
                    else{
                        btnlistener.onBtnClick(pngList[position], position,GifList)
                    }
                }else if(position <= AD_POSITION){



                    if(file.exists()){
                        CommVars.analyticsEvent("AnimationSelection_to_ApplyAnimation","true")

                        Log.e("image",fileName  +"  "+file)

                        // Navigation happens only inside onAdClosed, so the next screen opens only
                        // after AdsManager reports the interstitial closed.
                        AdsManager.InterAdDirectlyMain(context,activity, object : AdsManager.InterstitialAdListener {

                            override fun onAdClosed() {

                                val intent = Intent(context, ApplyAnimationActivity::class.java)
                                intent.putExtra("name", file.absolutePath)

                                context.startActivity(intent)

                            }
                        })



                    }
                    else{
                        AdsManager.InterAdDirectlyMain(context,activity, object : AdsManager.InterstitialAdListener {

                            override fun onAdClosed() {

                                btnlistener.onBtnClick(pngList[position], position,GifList)


                            }
                        })


                    }





                }
                else{
                    showPremiumDialog(position)
                }




            }


        } else if (holder is AdViewHolder) {
            holder.bindAd()
        }
    }


    private fun showPremiumDialog(position: Int) {


        // If the context is not an Activity, or that activity is finishing, the tap shows nothing.
        val activity = context as? Activity
        if (activity != null && !activity.isFinishing) {
            val premiumDialog = Dialog(activity)
            premiumDialog.setContentView(R.layout.premium_dialog)

            premiumDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            premiumDialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            premiumDialog.setCancelable(true)
            premiumDialog.show()

            val goPremium = premiumDialog.findViewById<TextView>(R.id.get_premium)
            val watchAd = premiumDialog.findViewById<TextView>(R.id.watch_Ad)

            // The premium screen is started first, and the dialog is dismissed afterwards only
            // while both it and the activity are still alive.
            goPremium!!.setOnClickListener {
                activity.startActivity(Intent(activity, PremiumScreenActivity::class.java))
                if (premiumDialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                    premiumDialog.dismiss()
                }
            }

            watchAd!!.setOnClickListener {
                // The loading dialog cannot be cancelled by the user; it closes through the
                // cached-ad path, a load callback, or the timeout.
                val loadingDialog = Dialog(activity).apply {
                    setContentView(R.layout.progress_loading_dialog)
                    setCancelable(false)
                    show()
                }

                if (premiumDialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                    premiumDialog.dismiss()
                }

                // Each tap gets its own main-looper Handler, so removeCallbacksAndMessages(null)
                // on it cancels only this tap's timeout.
                val handler = Handler(Looper.getMainLooper())
                // After 10000 ms, a load that is still pending has its loading dialog closed, and
                // timedOut is set so a late onAdLoaded will not pop up the ad.
                handler.postDelayed({
                    if (isLoadingAds) {
                        if (loadingDialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                            loadingDialog.dismiss()
                        }
                        timedOut = true
                        Log.d("Reward Ad", context.getString(R.string.time_out))
                    }
                }, 10000L)


                // A cached ad is shown immediately and its timeout cancelled; otherwise a fresh
                // load starts.
                if (rewardedAd != null && !timedOut) {
                    loadingDialog.dismiss()
                    handler.removeCallbacksAndMessages(null)
                    Log.d("Reward Ad", "Reaward ad already loaded")
                    showRewardedVideo(premiumDialog, position)
                } else {
                    Log.d("Reward Ad", "Reward Ad load request send")
                    loadRewardAd(loadingDialog, premiumDialog, position, handler)
                }
            }
        }

    }

    private fun loadRewardAd(
        loadingDialog: Dialog,
        premiumDialog: Dialog,
        position: Int,
        handler: Handler
    ) {
        // Any previous ad is dropped before loading, so rewardedAd is non-null afterwards only if
        // this request succeeds.
        rewardedAd = null
        isLoadingAds = true
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            context,
            "YOUR_REWARDED_AD_UNIT_ID",
            adRequest,
            object : RewardedAdLoadCallback() {
                // On failure the state is reset, the loading dialog closed and the timeout
                // cancelled; the user gets no message beyond the dialog disappearing.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    isLoadingAds = false
                    rewardedAd = null
                    if (loadingDialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                        loadingDialog.dismiss()
                    }
                    handler.removeCallbacksAndMessages(null)
                }

                override fun onAdLoaded(loadedRewardedAd: RewardedAd) {
                    super.onAdLoaded(loadedRewardedAd)
                    isLoadingAds = false
                    rewardedAd = loadedRewardedAd
                    if (loadingDialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                        loadingDialog.dismiss()
                    }
                    // On success the timeout runnable is dropped as well, so it cannot time out a
                    // later tap's load.
                    handler.removeCallbacksAndMessages(null)
                    showRewardedVideo(premiumDialog, position)
                }
            })
    }

    private fun showRewardedVideo(premiumDialog: Dialog, position: Int) {
        // If the load timed out, the flag is consumed and the ad stays cached in rewardedAd. The
        // next tap on "watch ad" then finds rewardedAd set and timedOut false, so it shows the ad
        // at once.
        if (rewardedAd == null) return
        if (timedOut) {
            timedOut = false
            return
        }

        // Set by the reward callback; the unlock is deferred to dismissal, so closing the ad
        // without earning the reward unlocks nothing.
        var userEarnedReward = false
        rewardedAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                rewardedAd = null
                if (userEarnedReward) {
                    // Unlocking hands the png name and adapter position to onBtnClick, the same
                    // call a premium user's tap makes.
                    btnlistener.onBtnClick(pngList[position], position, GifList)
                    if (premiumDialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                        premiumDialog.dismiss()
                    }
                } else {
                    Log.d("Reward Ad", "You need to watch the full ad to earn the reward.")
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Clearing the ad here makes the next "watch ad" tap request a fresh one.
                rewardedAd = null
            }

            override fun onAdShowedFullScreenContent() {
                Log.d("Reward Ad", "Ad showed fullscreen content.")
            }
        }

        // The reward callback fires while the ad is still on screen; it only records the reward
        // and closes the premium dialog if it is still open.
        rewardedAd?.show(activity) { rewardItem ->
            userEarnedReward = true
            if (premiumDialog.isShowing) {
                premiumDialog.dismiss()
            }
        }
    }
}
