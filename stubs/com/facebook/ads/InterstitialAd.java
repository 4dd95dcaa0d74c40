// Stand-in for Facebook Audience Network's InterstitialAd: a() loads, c() is loaded, b() is spent
// (shown once), d() shows. A shown interstitial reports displayed and, right after, dismissed.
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

    public void a(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void a() {
        LoadAnswer.post(AdSettings.failWithCode, () -> {
            loaded = true;
            listener.a(this);
        }, code -> listener.a(this, new AdError(code, "No fill")));
    }

    public boolean b() {
        return shown;
    }

    public boolean c() {
        return loaded;
    }

    public boolean d() {
        if (!loaded || shown) {
            return false;
        }
        shown = true;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.d(this));
        main.post(() -> listener.e(this));
        return true;
    }
}
