// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here. No ad server exists: a load
// reports, on the main thread's next turn, "no fill" unless a test has handed in an ad with handIn;
// then the load succeeds and show() plays it at once, reporting opened, started, completed, the
// reward and closed in order.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private static final int ERROR_CODE_NO_FILL = 3;
    private static RewardItem servedAd;

    private RewardedVideoAdListener listener;
    private RewardItem loadedAd;

    /**
     * For tests only: the ad that later loads serve, or null for none.
     */
    public static void handIn(RewardItem reward) {
        servedAd = reward;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadedAd = servedAd;
                if (loadedAd == null) {
                    listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
                } else {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loadedAd != null;
    }

    public void show() {
        RewardItem reward = loadedAd;
        if (reward == null) return;
        loadedAd = null;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(reward);
        listener.onRewardedVideoAdClosed();
    }
}
