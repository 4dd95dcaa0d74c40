// Stand-in for Facebook Audience Network's NativeAdBase: the load, and the placeholder creative's
// texts (the advertiser name "Ad" as its title). Registered views report clicks to the listener.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import standin.LoadAnswer;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase implements Ad {
    private NativeAdListener listener;
    private boolean loaded;
    private final List<View> clickables = new ArrayList<>();

    NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never calls onMediaDownloaded or onLoggingImpression, unlike Audience Network, which reports
     * both.
     */
    public void loadAd() {
        LoadAnswer.post(AdSettings.failWithCode, () -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, code -> listener.onError(this, new AdError(code, "No fill")));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** A placeholder never expires. */
    public boolean isAdInvalidated() {
        return false;
    }

    public String getAdvertiserName() {
        return "Ad";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public boolean hasCallToAction() {
        return getAdCallToAction() != null;
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /** Registers the views whose clicks are reported to the listener. */
    void register(List<View> views) {
        // Only clicks are wired here; Audience Network also tracks impressions on the registered
        // views.
        unregister();
        clickables.addAll(views);
        for (View view : views) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
    }

    void unregister() {
        for (View view : clickables) {
            view.setOnClickListener(null);
        }
        clickables.clear();
    }
}
