/*
 * Runs Google Play subscription billing from one shared companion object and records the outcome
 * in two stores: the IS_SUBSCRIBED flag of SharedPreferencesClass and the "is_premium" flag of
 * PrefUtils. Call initBillingClient first, then makeGooglePlayConnectionRequest; once setup
 * finishes, owned subscriptions are re-checked and subscription details are loaded into
 * mSkuDetailsList. startSubscriptionProcess opens the purchase sheet, and its result comes back
 * through purchasesUpdatedListener. From there, acknowledge, acknowledgeResult and handlePurchase
 * set the flags, store the token and notify purchasesInterface.
 */
package com.example.batterycharginganimation.premium_data

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.example.batterycharginganimation.utils.PrefUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class GooglePlayBuySubscription {
    /**
     * All state is static, so every screen shares one client, one SKU list and one
     * purchasesInterface; the last caller to set a field replaces it for everyone.
     */
    companion object {
        val TAG = "GPlayBuySubscription"
        private var mBillingResult: BillingResult? = null
        /**
         * This is filled only by the async callback querySkuDetailsResult, so it stays null until
         * the first details query answers. acknowledgePurchase chooses its path based on it.
         */
        var mSkuDetailsList: List<SkuDetails>? = null
        private var billingClient: BillingClient? = null
        /**
         * Set by startSubscriptionProcess to the calling Activity. Until then, every success or
         * failure notice is silently dropped by the ?. calls.
         */
        var purchasesInterface: SubscriptionPurchaseInterface? = null
        var mSharedPrefHelper: SharedPreferencesClass? = null
        var prefUtil: PrefUtils? = null
        /**
         * The outcome codes map onto the flags as follows. OK acknowledges each purchase. Cancels
         * and unlisted errors report a failure. ITEM_ALREADY_OWNED marks the user subscribed and
         * reports success. ITEM_NOT_OWNED clears both flags without notifying anyone. The !! calls
         * need initBillingClient or startSubscriptionProcess to have run first.
         */
        private val purchasesUpdatedListener =
            PurchasesUpdatedListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    Log.d(TAG, "purchasing:$purchases")
                    for (purchase in purchases) {
                        acknowledgePurchase(purchase)
                    }
                } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                    Log.d(TAG, "Cancel:" + billingResult.responseCode)
                    purchasesInterface?.productPurchaseFailed()
                } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    Log.d(TAG, "ITEM_ALREADY_OWNED:" + billingResult.responseCode)
                    mSharedPrefHelper!!.setBooleanPreferences(
                        mSharedPrefHelper!!.IS_SUBSCRIBED,
                        true
                    )
                    purchasesInterface?.productPurchasedSuccessful()
                } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
                    Log.d(TAG, "Error:" + billingResult.responseCode)
                    mSharedPrefHelper!!.setBooleanPreferences(
                        mSharedPrefHelper!!.IS_SUBSCRIBED,
                        false
                    )
                    prefUtil?.setBool("is_premium",false)
                } else {
                    Log.d(TAG, "Error:" + billingResult.responseCode)
                    purchasesInterface?.productPurchaseFailed()
                }
            }

        /**
         * The preference helpers are rebuilt on every call, but the client is built only once. A
         * second call with another Activity keeps the first client and listener.
         */
        fun initBillingClient(activity: Activity) {
            mSharedPrefHelper = SharedPreferencesClass(activity)
            prefUtil= PrefUtils(activity)
            if (billingClient == null) {
                billingClient = BillingClient.newBuilder(activity)
                    .setListener(purchasesUpdatedListener)
                    .enablePendingPurchases()
                    .build()
            }
        }

        /**
         * This does nothing before initBillingClient. The connection result arrives later in
         * billingClientStateListener, not here.
         */
        fun makeGooglePlayConnectionRequest() {
            if (billingClient != null) {
                billingClient!!.startConnection(billingClientStateListener)
            }
        }

        private val billingClientStateListener: BillingClientStateListener =
            object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                }

                // The setup result code is not inspected: the purchase re-check and the details
                // query run whatever it reports. runBlocking holds the callback's thread until
                // querySkuDetails returns.
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    Log.d(TAG, "On BillingSetupFinished")
                    // get the subscription product details from Google Play.
                    runBlocking { querySkuDetails() }
                }
            }

        private fun handlePurchase(purchaseToken: String) {
            mSharedPrefHelper!!.setBooleanPreferences(mSharedPrefHelper!!.IS_SUBSCRIBED, true)
            prefUtil?.setBool("is_premium",true)
            Log.d("TESTTAG", "PURCHASED")
            mSharedPrefHelper?.setStringPreferences(
                mSharedPrefHelper!!.TOKEN_SUBSCRIPTION,
                purchaseToken
            )
            purchasesInterface?.productPurchasedSuccessful()
        }

        /**
         * checkPurchaseState only starts an async query, so its result may land before or after
         * the details below. Both the purchase query and this one ask only for the SUBS type.
         */
        suspend fun querySkuDetails() {
            checkPurchaseState()
            val skuList: MutableList<String> = ArrayList()
            skuList.add("com.adsfree")
            skuList.add("monthly_sub")
            skuList.add("quarterly_sub")
            skuList.add("yearly_sub")
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
            // querySkuDetails starts querySkuDetailsAsync and returns at once. The list reaches
            // mSkuDetailsList later through querySkuDetailsResult, so the value logged below is
            // not the list.
            val skuDetailsResult = withContext(Dispatchers.IO) {
                billingClient?.querySkuDetails(params.build())
            }

            Log.d(TAG, "Sku Details: $skuDetailsResult")
        }

        /**
         * This extension passes querySkuDetailsResult as the callback, so the caller never
         * receives the details directly.
         */
        fun BillingClient.querySkuDetails(build: SkuDetailsParams) =
            querySkuDetailsAsync(build, ::querySkuDetailsResult)

        /**
         * Both values are stored as given, including a null list on failure. mBillingResult is
         * written here and nowhere in this file reads it.
         */
        private fun querySkuDetailsResult(
            skuBillingResult: BillingResult,
            skuList: List<SkuDetails>?
        ) {
            mBillingResult = skuBillingResult
            mSkuDetailsList = skuList
        }

        /**
         * The context must be an Activity that also implements SubscriptionPurchaseInterface;
         * either cast throws otherwise. The response code is only logged: failures such as
         * SERVICE_DISCONNECTED notify no one.
         */
        fun startSubscriptionProcess(context: Context, skuDetails: SkuDetails) {
            mSharedPrefHelper = SharedPreferencesClass(context)
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
            val responseCode = billingClient?.launchBillingFlow(context as Activity, billingFlowParams)?.responseCode
            Log.e("BILLING PROCESS", "starts Purchase Process: $responseCode")
            when (responseCode) {
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> Log.e(
                    "BILLING PROCESS",
                    "SERVICE_DISCONNECTED"
                )

                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> Log.e(
                    "BILLING PROCESS",
                    "BILLING_UNAVAILABLE"
                )

                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> Log.e(
                    "BILLING PROCESS", "DEVELOPER_ERROR"
                )

                BillingClient.BillingResponseCode.ERROR -> Log.e(
                    "BILLING PROCESS", "ERROR OCCURE"
                )

                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> Log.e(
                    "BILLING PROCESS",
                    "FEATURE_NOT_SUPPORTED"
                )

                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> Log.e(
                    "BILLING PROCESS",
                    "ITEM_ALREADY_OWNED"
                )

                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> Log.e(
                    "BILLING PROCESS",
                    "ITEM_NOT_OWNED"
                )

                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> Log.e(
                    "BILLING PROCESS",
                    "ITEM_UNAVAILABLE"
                )

                BillingClient.BillingResponseCode.OK -> Log.e("BILLING PROCESS", "OK")
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> Log.e(
                    "BILLING PROCESS", "SERVICE_TIMEOUT"
                )
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> Log.e(
                    "BILLING PROCESS", "SERVICE_UNAVAILABLE"
                )
                BillingClient.BillingResponseCode.USER_CANCELED -> Log.e(
                    "BILLING PROCESS", "USER_CANCELED"
                )
            }
            // This is set after the flow is launched, which still precedes the purchase callback
            // because that result arrives asynchronously later.
            purchasesInterface = context as SubscriptionPurchaseInterface
        }

        /**
         * Only non-null purchases reach here from the listener. Past the first check, a null
         * purchase would hit the !! calls.
         */
        private fun acknowledgePurchase(purchase: Purchase?) {
            // A PENDING purchase stops here and sets no flag. It is handled once a later update or
            // checkPurchaseState sees it as PURCHASED.
            if (purchase != null && purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                Log.d(TAG, "Purchase not completed, state: " + purchase.purchaseState)
                return
            }
            // With no details loaded yet, the token is acknowledged even if Play already shows the
            // purchase as acknowledged.
            if (mSkuDetailsList == null && purchase != null) {
                acknowledge(purchase.purchaseToken)
                return
            }
            // Only the first entry's type is checked. Since the list was queried with SUBS, an
            // unacknowledged purchase normally takes this branch: for example, four details loaded
            // and isAcknowledged false leads to acknowledge.
            if (mSkuDetailsList != null && !mSkuDetailsList!!.isEmpty()) {
                if (purchase!!.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val details = mSkuDetailsList!![0]
                    if (details.type == BillingClient.SkuType.SUBS && !purchase.isAcknowledged) {
                        acknowledge(purchase.purchaseToken)
                        return
                    }
                }
            }
            // This is reached when the list is empty or the purchase is already acknowledged.
            // "is_premium" is set true either way, but IS_SUBSCRIBED only for acknowledged
            // purchases.
            if (purchase!!.isAcknowledged) {
                mSharedPrefHelper!!.setBooleanPreferences(mSharedPrefHelper!!.IS_SUBSCRIBED, true)
            }
            prefUtil?.setBool("is_premium",true)
        }

        private fun acknowledge(token: String) {
            Log.e(TAG, "acknowledgment")
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(token)
                .build()
            // Success is reported before Play answers. On an OK answer handlePurchase reports it
            // again; on a failure the listener then also gets productPurchaseFailed.
            purchasesInterface?.productPurchasedSuccessful()
            billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                acknowledgeResult(
                    token,
                    billingResult
                )
            }
        }

        /**
         * An OK result makes handlePurchase set both flags and save this token as
         * TOKEN_SUBSCRIPTION.
         */
        private fun acknowledgeResult(token: String, billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                subscriptionOkayAndRemoveAds(token)
            } else {
                Log.d(TAG, "Failed to acknowledge $billingResult")
                purchasesInterface?.productPurchaseFailed()
            }
        }

        private fun subscriptionOkayAndRemoveAds(token: String) {
            Log.e(TAG, "subscription Done")
            handlePurchase(token)
        }

        /**
         * This returns immediately. The owned subscriptions are handled in
         * checkPurchaseStateResult when Play answers.
         */
        fun checkPurchaseState() {

            billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS, ::checkPurchaseStateResult)

        }

        /**
         * The billingResult is ignored, so an empty list from a failed query also clears
         * "is_premium".
         */
        private fun checkPurchaseStateResult(
            billingResult: BillingResult,
            purchases: MutableList<Purchase>
        ){
            Log.e(TAG, "checkPurchaseState: $purchases")
            // Only "is_premium" is cleared here; IS_SUBSCRIBED keeps its last value.
            if (purchases.isEmpty()){
                prefUtil?.setBool("is_premium",false)
                return
            }
            // Each PURCHASED entry is either acknowledged or re-applied through handlePurchase, so
            // one entry can trigger a success notice. Pending entries are skipped, and if all
            // entries are pending, the flags stay unchanged.
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged) {
                        acknowledge(purchase.purchaseToken)
                    } else {
                        handlePurchase(purchase.purchaseToken)
                    }
                }
            }
        }
    }
}
