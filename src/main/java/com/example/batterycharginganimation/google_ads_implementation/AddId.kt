/*
 * Holds ad unit ID strings for native, interstitial, banner, adaptive, reward and app-open ads as
 * constants on a companion object, so callers read them without an instance. The native and
 * app-open IDs are private and can only be reached through getter functions. The interstitial,
 * banner, adaptive and reward IDs are public and read directly by name. Each getter chooses
 * between two constants using a constant `true` condition, so its result is fixed when the code is
 * compiled.
 */
package com.example.batterycharginganimation.google_ads_implementation

class AddId {
    companion object {

     /**
      * Private, so code outside this object gets native IDs only through nativeExit,
      * nativeLanguage and nativeOnboarding.
      */
     private const val Native_exit = "YOUR_NATIVE_EXIT_AD_UNIT_ID"


        private const val Native_language  = "YOUR_NATIVE_LANGUAGE_AD_UNIT_ID"

        private const val Native_onboarding  = "YOUR_NATIVE_ONBOARDING_AD_UNIT_ID"



        // Interstitials
        const val  Interstitial_whole  = "YOUR_INTERSTITIAL_WHOLE_AD_UNIT_ID"
        const val  Interstitial_language  = "YOUR_INTERSTITIAL_LANGUAGE_AD_UNIT_ID"
        const val  Interstitial_premium_skip  = "YOUR_INTERSTITIAL_PREMIUM_SKIP_AD_UNIT_ID"


        /**
         * Public with no getter, so a caller picks it by name instead of Interstitial_whole or its
         * siblings.
         */
        const val Interstitial_test  = "ca-app-pub-3940256099942544/1033173712"

        // Banners
        const val Collapsible_banner_home="YOUR_COLLAPSIBLE_BANNER_HOME_AD_UNIT_ID"
        const val Collapsible_banner_inner="YOUR_COLLAPSIBLE_BANNER_INNER_AD_UNIT_ID"
        const val BANNER_DEVICE_INFO="YOUR_BANNER_DEVICE_INFO_AD_UNIT_ID"
        const val BANNER_TEST="ca-app-pub-3940256099942544/6300978111"
        const val COLLIPSIBLE_BANNER_TEST="ca-app-pub-3940256099942544/2014213617"

        //Adaptive
        const val INLINE_ADAPTIVE_BANNER_TEST="ca-app-pub-3940256099942544/1039341195"
        const val INLINE_ADAPTIVE_BANNER_LIVE="YOUR_INLINE_ADAPTIVE_BANNER_AD_UNIT_ID"

        const val REWARD_TEST="ca-app-pub-3940256099942544/5224354917"
        const val REWARD="YOUR_REWARD_AD_UNIT_ID"

        /**
         * Private, so callers get an app-open ID only from getAppOpenId.
         */
        private  const val  appOpenIdHome = "YOUR_APP_OPEN_HOME_AD_UNIT_ID"
        private  const val  appOpenIdTest = "ca-app-pub-3940256099942544/9257395921"
        fun getAppOpenId(): String {
            return if (true) appOpenIdHome else appOpenIdTest
        }
        /**
         * All three native getters share this one alternative, just as both collapsible banner
         * getters share COLLIPSIBLE_BANNER_TEST.
         */
        private const val admobNativeIdTest = "ca-app-pub-3940256099942544/2247696110"


        // Getters return the live ID; the test ID is the unused alternative
        fun collipsibleForHome(): String {
            return if (true) Collapsible_banner_home else COLLIPSIBLE_BANNER_TEST
        }


        fun collipsibleForInner(): String {
            return if (true) Collapsible_banner_inner else COLLIPSIBLE_BANNER_TEST
        }

        fun nativeExit(): String {
            return if (true) Native_exit else admobNativeIdTest
        }
        fun nativeLanguage(): String {
            return if (true) Native_language else admobNativeIdTest
        }

        fun nativeOnboarding (): String {
            return if (true) Native_onboarding else admobNativeIdTest
        }


    }
}
