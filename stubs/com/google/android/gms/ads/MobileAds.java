// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no ad server exists, so
// initialising does nothing and each instance serves only the ad a test hands in.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
