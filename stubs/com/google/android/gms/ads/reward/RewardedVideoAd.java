// Stand-in for Google Mobile Ads' RewardedVideoAd: loadAd fills (or fails) through the listener,
// isLoaded answers from that. show() (RewardedAdHolder.display calls it) plays the placeholder:
// opened, started, completed, rewarded, closed, in that order on the main looper.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import standin.LoadAnswer;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return listener;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        LoadAnswer.post(MobileAds.failWithCode, () -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        }, listener::onRewardedVideoAdFailedToLoad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // All five callbacks run in one posted task with no video shown, unlike Google Mobile Ads,
        // which spreads them over real playback; onRewardedVideoAdLeftApplication is never called.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem() {
            });
            listener.onRewardedVideoAdClosed();
        });
    }
}
