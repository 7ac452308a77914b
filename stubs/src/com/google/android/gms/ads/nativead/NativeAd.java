// Stand-in for the Google Mobile Ads SDK class NativeAd: a placeholder native ad (served only when
// MobileAds.fillAds is set), not the real SDK.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {

    private String headline = "Placeholder ad";
    private String body = "Served by the ads stand-in.";
    private String callToAction = "Open";
    private MediaContent mediaContent = new MediaContent();

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    /** Releases the ad's assets. */
    public void destroy() {
        headline = null;
        body = null;
        callToAction = null;
        mediaContent = null;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
