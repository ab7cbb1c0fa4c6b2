// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: what a watched ad pays.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    int getAmount();
}
