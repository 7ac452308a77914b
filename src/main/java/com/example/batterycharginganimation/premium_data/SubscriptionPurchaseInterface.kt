/*
 * Callbacks that report whether a subscription purchase succeeded or failed.
 */
package com.example.batterycharginganimation.premium_data

interface SubscriptionPurchaseInterface {
    fun productPurchasedSuccessful()
    fun productPurchaseFailed()
}
