// Stand-in for the Google Mobile Ads SDK class LoadAdError: why a load failed, not the real SDK.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
