/*
 * Shows a subscription paywall backed by Google Play Billing. onCreate builds a BillingClient that
 * connects, queries subscription product details and fills the three price labels from the first
 * three results. Tapping a plan card stores the chosen key and mirrors it into three boolean
 * preferences; the start button then launches the billing flow for the list entry at the matching
 * position. Purchases arrive through the client's update listener and are rechecked in onResume,
 * and both paths acknowledge purchased items and set the is_premium preference. Skip and continue
 * buttons show an interstitial ad and open MainActivity once it closes.
 */
package com.example.batterycharginganimation.premium_data

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.example.batterycharginganimation.R
import com.example.batterycharginganimation.activities.MainActivity
import com.example.batterycharginganimation.databinding.ActivityPremiumScreenBinding
import com.example.batterycharginganimation.utils.CommVars
import com.example.batterycharginganimation.utils.InfoUtil
import com.example.batterycharginganimation.utils.PrefUtils
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList
import unnamed.AdsManager

/**
 * Also receives purchase outcome callbacks, because onCreate registers the instance on
 * GooglePlayBuySubscription.
 */
class PremiumScreenActivity : AppCompatActivity(), SubscriptionPurchaseInterface {
    /**
     * The three plan keys are compared by value against check, so each must stay distinct; the
     * start button maps them to list positions 0, 1 and 2.
     */
    var oneMonth = "monthly_sub"
    var sixMonth = "quarterly_sub"
    var yearly = "yearly_sub"
    /**
     * Holds the currently selected plan key; it is empty only until initialization sets it to the
     * monthly key.
     */
    var check = ""

    /**
     * Filled only by a successful product details query, so it stays empty until billing setup and
     * the query both succeed.
     */
    var productDetailsList: ArrayList<ProductDetails> = ArrayList()
    /**
     * Counts reconnection attempts after the billing service disconnects; starting at 1 with a
     * limit of 3 allows three retries.
     */
    var retryCount = 1

    private lateinit var billingClient: BillingClient
    /**
     * Assigned in initialization and not read anywhere in this class.
     */
    var mSharePrefHelper: SharedPreferencesClass? = null

    private lateinit var loadingDialog: Dialog
    /**
     * Lazy so the layout is inflated on first access, which is setContentView in onCreate.
     */
    val binding: ActivityPremiumScreenBinding by lazy {
        ActivityPremiumScreenBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The caller sets this extra to choose which exit control is shown: continueAds when
        // coming from onboarding, skipBtn otherwise.
        val fromonBoarding = intent.getBooleanExtra("fromonBoarding", false)
        Log.d("TAG", "onCreate: $fromonBoarding")
        AnimationUtils.loadAnimation(this, R.anim.fade_in)
        if (fromonBoarding) {
            binding.backBtn.visibility = View.INVISIBLE
            binding.skipBtn.visibility = View.GONE
            binding.continueAds.visibility = View.VISIBLE
        } else {
            binding.backBtn.visibility = View.GONE
            binding.continueAds.visibility = View.GONE
            binding.skipBtn.visibility = View.VISIBLE
        }

        loadingDialog = Dialog(this)
        loadingDialog.setContentView(R.layout.custom_loading_dialog)
        loadingDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog.setCancelable(false)

        // Unlike skip, this path does not finish the activity, so the paywall stays on the back
        // stack under MainActivity.
        binding.continueAds.setOnClickListener {
            CommVars.analyticsEvent(
                "Navigate_from_Premium_to_Main", "true"
            )
            AdsManager.InterAdDirectlyPremium(
                this,
                this,
                object : AdsManager.InterstitialAdListener {
                    override fun onAdClosed() {
                        val i = Intent(this@PremiumScreenActivity, MainActivity::class.java)
                        startActivity(i)
                    }
                })
        }

        // enablePendingPurchases lets deferred payments be delivered with a pending state;
        // verifySubPurchase ignores them until they become PURCHASED.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (purchase in purchases) {
                        verifySubPurchase(purchase)
                    }
                }
            }
            .build()

        // The connection must be started before products are queried; getProducts runs only from
        // the setup callback, and until then the start button does nothing.
        establishConnection()
        initialization()
        // Assigned last, so the activity is fully set up before purchase outcome callbacks can
        // reach it.
        GooglePlayBuySubscription.purchasesInterface = this
    }

    /**
     * Sets the monthly plan as the default selection and wires up every click handler on the
     * screen.
     */
    private fun initialization() {
        check = oneMonth
        binding.monthlyTick.visibility = View.VISIBLE
        binding.quarterlyTick.visibility = View.GONE
        binding.yearlyTick.visibility = View.GONE
        binding.btnStart.setText(getString(R.string.start_monthly_plan))
        // Exactly one of these three flags is true after any selection; each plan card handler
        // rewrites all three together.
        PrefUtils(this).setBool("one_month", true)
        PrefUtils(this).setBool("six_month", false)
        PrefUtils(this).setBool("one_year", false)
        binding.privacyPolicy.setPaintFlags(binding.privacyPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
        binding.privacyPolicy.setOnClickListener {
            InfoUtil(
                this@PremiumScreenActivity
            ).openPrivacy()
        }
        binding.termsOfServices.setPaintFlags(binding.termsOfServices.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
        binding.termsOfServices.setOnClickListener { termsServices() }

        binding.cancelSubscription.setOnClickListener { openPlayStoreSubscriptionManagement() }

        binding.const1month.setOnClickListener {
            check = oneMonth
            binding.monthlyTick.visibility = View.VISIBLE
            binding.quarterlyTick.visibility = View.GONE
            binding.yearlyTick.visibility = View.GONE
            PrefUtils(this).setBool("one_month", true)
            PrefUtils(this).setBool("six_month", false)
            PrefUtils(this).setBool("one_year", false)
            binding.btnStart.setText(getString(R.string.start_monthly_plan))
        }
        binding.const6month.setOnClickListener {
            check = sixMonth
            binding.monthlyTick.visibility = View.GONE
            binding.quarterlyTick.visibility = View.VISIBLE
            binding.yearlyTick.visibility = View.GONE

            PrefUtils(this).setBool("one_month", false)
            PrefUtils(this).setBool("six_month", true)
            PrefUtils(this).setBool("one_year", false)

            binding.btnStart.setText(getString(R.string.start_six_months))
        }

        mSharePrefHelper = SharedPreferencesClass(applicationContext)
        binding.const12month.setOnClickListener {
            check = yearly
            binding.monthlyTick.visibility = View.GONE
            binding.quarterlyTick.visibility = View.GONE
            binding.yearlyTick.visibility = View.VISIBLE
            PrefUtils(this).setBool("one_month", false)
            PrefUtils(this).setBool("six_month", false)
            PrefUtils(this).setBool("one_year", true)
            binding.btnStart.setText(getString(R.string.yearly))
        }
        binding.btnStart.setOnClickListener {
            // Does nothing until product details have arrived. Example: with monthly selected,
            // index 0 is used; with the yearly card selected, index 2 is used.
            if (productDetailsList.isNotEmpty()) {
                if (check == oneMonth) {
                    Toast.makeText(this, getString(R.string.monthly_plan), Toast.LENGTH_SHORT).show()

                    launchPurchaseFlow(productDetailsList[0])
                } else if (check == sixMonth) {
                    Toast.makeText(this, getString(R.string.half_year), Toast.LENGTH_SHORT).show()
                    launchPurchaseFlow(productDetailsList[1])
                } else if (check == yearly) {
                    Toast.makeText(this, getString(R.string.yearly_plan), Toast.LENGTH_SHORT).show()
                    launchPurchaseFlow(productDetailsList[2])
                }
            }
        }
        binding.skipBtn.setOnClickListener {
            // The activity finishes only after the ad closes, so leaving depends on AdsManager
            // calling onAdClosed.
            AdsManager.InterAdDirectlyPremium(
                this,
                this,
                object : AdsManager.InterstitialAdListener {
                    override fun onAdClosed() {
                        val i = Intent(this@PremiumScreenActivity, MainActivity::class.java)
                        startActivity(i)
                        finish()
                    }
                })
        }
    }

    /**
     * Restricting the intent to the Play Store package keeps the link from opening in a browser;
     * if that package cannot handle it, a retry toast is shown instead.
     */
    private fun openPlayStoreSubscriptionManagement() {
        try {
            val subscriptionManagementUri = Uri.parse(
                "https://play.google.com/store/account/subscriptions"
            )
            val intent = Intent(Intent.ACTION_VIEW, subscriptionManagementUri).apply {
                setPackage("com.android.vending")
            }
            // resolveActivity returns null when no installed activity matches, which avoids an
            // ActivityNotFoundException from startActivity.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                Toast.makeText(this, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the terms page through an app chooser. Both the missing-browser check and the two
     * exception handlers end in a toast, so a failed launch never crashes the screen.
     */
    private fun termsServices() {
        try {
            val url =
                "https://payments.google.com/payments/apis-secure/get_legal_document?ldl=en_GB&ldo=0&ldt=buyertos"
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                // NEW_TASK lets the browser open in its own task rather than on top of this
                // activity's task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            var openInChooser = Intent.createChooser(browserIntent, getString(R.string.open_with))
            // The check runs on the inner browser intent, because the chooser wrapper itself
            // usually resolves even when no browser is installed.
            if (browserIntent.resolveActivity(packageManager) != null) {
                startActivity(openInChooser)
            } else {
                Toast.makeText(this, getString(R.string.no_web_browser_found), Toast.LENGTH_SHORT).show()
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(this, getString(R.string.no_web_browser_found), Toast.LENGTH_SHORT).show()
        } catch (e: SecurityException) {
            e.printStackTrace()
            Toast.makeText(this, getString(R.string.cannot_open_link), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Calls itself again from the disconnect callback, so the retry loop keeps going until
     * retryCount passes 3.
     */
    private fun establishConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // If setup fails, no reconnect is tried and productDetailsList stays empty, which
                // leaves the start button inert.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d("Billing", "Billing setup finished successfully.")
                    getProducts()
                } else {
                    Log.e(
                        "Billing",
                        "Billing setup failed with code: ${billingResult.responseCode}"
                    )
                }
            }

            override fun onBillingServiceDisconnected() {
                // Trace: a first disconnect at count 1 reconnects and raises it to 2, then 3, then
                // 4, after which further disconnects are ignored.
                if (retryCount <= 3) {
                    establishConnection()
                    retryCount++
                }
            }
        })
    }

    /**
     * Requests four subscription product IDs in a single query; the results are used by position,
     * not by ID.
     */
    private fun getProducts() {
        val productList = ImmutableList.of(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("com.adsfree")
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("monthly_sub")
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("quarterly_sub")
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("yearly_sub")
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()

        billingClient.queryProductDetailsAsync(params) { billingResult, prodDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                Log.d(
                    "Billing",
                    "Product details query successful. Number of products: ${prodDetailsList.size}"
                )

                // Appends rather than replaces, so any entries from an earlier successful query
                // stay ahead of the new ones.
                productDetailsList.addAll(prodDetailsList)
                // Prices are shown only after the list is filled, because displayProductPrices
                // reads the list by index.
                displayProductPrices()
            } else {
                Log.e(
                    "Billing",
                    "Product details query failed with code: ${billingResult.responseCode}"
                )
            }
        }

    }

    // Positions 0, 1 and 2 are shown as the monthly, quarterly and yearly plans.
    private fun displayProductPrices() {
        // Only the first three entries are shown; any others fall through the when block without
        // effect.
        if (productDetailsList.isNotEmpty()) {
            for ((index, productDetails) in productDetailsList.withIndex()) {
                when (index) {
                    0 -> {
                        // Uses the first pricing phase of the first offer. If any link in the
                        // chain is null, price is null and the label shows nothing.
                        val price =
                            productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(
                                0
                            )?.formattedPrice
                        binding.monthlyPrice.text = price
                        Log.d("SubscriptionPrices", "Monthly Price: $price")
                    }

                    1 -> {
                        val price =
                            productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(
                                0
                            )?.formattedPrice
                        binding.quarterPrice.text = price
                        Log.d("SubscriptionPrices", "Quarterly Price: $price")
                    }

                    2 -> {
                        val price =
                            productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(
                                0
                            )?.formattedPrice
                        binding.yearlyPrice.text = price
                        Log.d("SubscriptionPrices", "Yearly Price: $price")
                    }
                }
            }
        } else {
            Log.d("Billing", "No product details available.")
        }
    }

    /**
     * Shared by the purchase update listener and onResume, so every purchased item goes through
     * the same acknowledgement step.
     */
    private fun verifySubPurchase(purchases: Purchase) {
        // Pending and unspecified states return early; such a purchase is handled again by
        // onResume once its state becomes PURCHASED.
        if (purchases.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchases.purchaseToken)
            .build()

        // Play refunds subscriptions that stay unacknowledged, and is_premium is set only after
        // the acknowledgement succeeds.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                PrefUtils(this).setBool("is_premium", true)
            }
        }

    }

    /**
     * Requires the product to have at least one subscription offer; the first offer's token
     * decides which base plan and pricing are bought.
     */
    fun launchPurchaseFlow(productDetails: ProductDetails) {
        val productDetailsParamsList = ImmutableList.of(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(productDetails.subscriptionOfferDetails!![0].offerToken)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // The result arrives asynchronously through the listener set in onCreate, not as a return
        // value here.
        billingClient.launchBillingFlow(this, billingFlowParams)
    }

    /**
     * Sets premium directly without acknowledging, then replaces this screen with MainActivity so
     * that back does not return to the paywall.
     */
    override fun productPurchasedSuccessful() {
        PrefUtils(this).setBool("is_premium", true)
        Toast.makeText(this, getString(R.string.cancel_subscription_sucessfull), Toast.LENGTH_SHORT)
            .show()
        val i = Intent(this@PremiumScreenActivity, MainActivity::class.java)
        startActivity(i)
        finish()
    }

    override fun productPurchaseFailed() {
        Toast.makeText(this, getString(R.string.subscription_not_sucessfull), Toast.LENGTH_LONG)
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Catches purchases completed while the activity was in the background and pending
        // payments that have since cleared; items already acknowledged are skipped and leave
        // is_premium unchanged here.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchase in purchases) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                        verifySubPurchase(purchase)
                    }
                }
            }
        }

    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {

    }


}
