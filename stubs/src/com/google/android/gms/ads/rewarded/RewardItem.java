// Stand-in for the Google Mobile Ads SDK class RewardItem: the reward a rewarded ad grants (the app reads
// nothing from it), not the real SDK.
package com.google.android.gms.ads.rewarded;

/**
 * No getAmount() or getType(), unlike the SDK.
 */
public class RewardItem {
}
