/*
 * Connects to Google Play Billing when constructed, queries three subscription products and
 * acknowledges completed purchases so the user is marked premium. The constructor builds a
 * BillingClient held in the companion, then starts the connection. A successful setup runs the
 * product queries, and the fetched details are stored in the shared companion list. Purchase
 * updates reach the client's listener, and each purchased item is acknowledged. A successful
 * acknowledgement sets the "is_premium" preference through GooglePlayBuySubscription.prefUtil.
 */
package com.example.batterycharginganimation.premium_data

import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetailsParams

@Suppress("UNUSED_EXPRESSION")
class SubscriptionBilling(private val context: Context) {
    companion object {
        /**
         * Shared by all instances and replaced by each constructor call; while null, every ?. call
         * on it is skipped silently.
         */
        private var billingClient: BillingClient? = null
        /**
         * Stays null until the first query that returns OK, so readers must handle null.
         */
        var productsDetailsList: List<ProductDetails>? = null


        /**
         * Returns early for any state other than PURCHASED, so pending purchases are neither
         * acknowledged nor counted as premium.
         */
        private fun verifySubPurchase(context: Context, purchases: Purchase) {
            if (purchases.purchaseState != Purchase.PurchaseState.PURCHASED) {
                return
            }
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchases.purchaseToken)
                .build()
            // The premium flag is written only inside this callback after an OK result, so a
            // failed acknowledgement leaves it unchanged.
            billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    GooglePlayBuySubscription.prefUtil?.setBool("is_premium", true)
                }
            }

        }
    }

    /**
     * Runs at construction, so creating the object both replaces the shared client and starts a
     * connection.
     */
    init {
        initBilling()
    }

    private fun initBilling() {
        // Purchase updates with a non-OK code or a null list are ignored.
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener { billingResult: BillingResult, list: MutableList<Purchase>? ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {

                    for (purchase in list) {
                        verifySubPurchase(context, purchase)
                    }
                }
            }.build()

        // Connecting comes after the client is assigned, so the ?. call reaches the new client.
        makeConnection()
        Log.e("TESTAG", "Init Billing")
    }

    /**
     * Products are queried only when setup finishes with OK; other setup results end here.
     */
    fun makeConnection() {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    showProducts()
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Two independent asynchronous queries run for the same three IDs, and only the
     * product-details result is stored.
     */
    private fun showProducts() {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("one_month")
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("six_month")
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("one_year")
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                )
        // These IDs mirror the product list above, so a change to one list must be made in the
        // other as well.
        val skuList = ArrayList<String>()
        skuList.add("one_month")
        skuList.add("six_month")
        skuList.add("one_year")

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)

        billingClient?.queryProductDetailsAsync(
            queryProductDetailsParams.build()
        ) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Assigned on every OK result, even when the list is empty, replacing earlier
                // details.
                productsDetailsList = productDetailsList


                // Logs the first product's first offer's first pricing phase; a missing link
                // anywhere in that chain logs "price null".
                Log.e(
                    "TESTAG",
                    "price " + productsDetailsList?.firstOrNull()?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
                )

            } else {
                Log.e("TESTAG", "Error querying product details: ${billingResult.debugMessage}")
            }
        }

        // Only the size of the returned list is logged, and nothing is kept.
        billingClient?.querySkuDetailsAsync(
            params.build()
        ) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                Log.e("TESTAG", "called sku ${skuDetailsList.size}")


            } else {
                Log.e("TESTAG", "Error querying SKU details: ${billingResult.debugMessage}")
            }
        }
    }

}
