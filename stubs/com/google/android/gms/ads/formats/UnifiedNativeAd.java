// Stand-in for Google Mobile Ads' UnifiedNativeAd: a placeholder whose headline is "Ad", and the
// listener AdLoader.Builder.forUnifiedNativeAd takes.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    public String getHeadline() {
        return "Ad";
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
