// Stand-in helper for the Google Mobile Ads SDK (no such class in the real SDK): the single-use show/dismiss
// cycle shared by the interstitial, app-open and rewarded stand-ins.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {

    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * The activity is ignored; nothing is drawn and the dismissal follows by itself, unlike a real
     * ad.
     */
    public void show(Activity activity) {
        present(null);
    }

    /** Shown at once; beforeDismiss then the dismissal follow on the main looper. An ad shows only once. */
    protected void present(Runnable beforeDismiss) {
        if (shown) {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
            }
            return;
        }
        shown = true;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (beforeDismiss != null) {
                beforeDismiss.run();
            }
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
