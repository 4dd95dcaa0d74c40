// Stand-in for Facebook Audience Network's InterstitialAd: it is spent (invalidated) once shown. A
// shown interstitial reports displayed and, right after, dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.LoadAnswer;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean shown;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        LoadAnswer.post(AdSettings.failWithCode, () -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, code -> listener.onError(this, new AdError(code, "No fill")));
    }

    public boolean isAdInvalidated() {
        return shown;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * No full-screen ad appears here: displayed and dismissed are posted back to back, unlike
     * Audience Network, where dismissed waits for the user to close the ad.
     */
    public boolean show() {
        if (!loaded || shown) {
            return false;
        }
        shown = true;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onInterstitialDisplayed(this));
        main.post(() -> listener.onInterstitialDismissed(this));
        return true;
    }
}
