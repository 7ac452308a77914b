// Stand-in for the Google Mobile Ads SDK class AdListener: load events of banners and native loaders, not the real SDK.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
