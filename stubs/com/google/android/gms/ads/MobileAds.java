// Stand-in for Google Mobile Ads' MobileAds: getRewardedVideoAdInstance, and the one switch with
// which a test makes this network's loads fail.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /** Null (the default): every load fills. Set: each load started afterwards fails with this code. */
    public static Integer failWithCode;

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new instance on each call, unlike Google Mobile Ads, which returns a singleton.
        return new RewardedVideoAd();
    }
}
