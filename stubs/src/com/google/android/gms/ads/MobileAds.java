// Stand-in for the Google Mobile Ads SDK class MobileAds: no ad service here, not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public class MobileAds {

    /** Test switch (nothing in the app sets it): false = every load answers "No fill." like an offline device; true = loads return placeholder ads. */
    public static boolean fillAds = false;

    public static void initialize(Context context) {
        Log.i("MobileAds", "Ads stand-in ready for " + context.getPackageName() + (fillAds ? ": placeholder ads" : ": no fill"));
    }

    /** Stand-in helper, not in the real SDK: answers a load on the main looper, with the ad or a no-fill error. */
    public static void answerLoad(Runnable deliverAd, Consumer<LoadAdError> deliverError) {
        boolean fill = fillAds;
        // Answers on the next main-looper turn, with no network wait.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                deliverAd.run();
            } else {
                deliverError.accept(new LoadAdError(3, "No fill."));
            }
        });
    }
}
