// Stand-in for the User Messaging Platform (UMP) interface ConsentForm: only its dismissal listener, not the real SDK.
package com.google.android.ump;

/**
 * No show(), unlike the UMP SDK.
 */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
