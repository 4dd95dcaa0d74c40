// Stand-in for Google Mobile Ads' PublisherAdView (banner): a filled loadAd shows a placeholder
// creative with the word "Ad" in the first ad size and calls onAdLoaded.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import standin.LoadAnswer;

public class PublisherAdView extends FrameLayout {
    private AdSize[] adSizes;
    private String adUnitId;
    private AdListener adListener;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The ad unit ID is never checked and only the first size is used, unlike Google Mobile Ads,
     * which requires both to be set before loading.
     */
    public void loadAd(PublisherAdRequest request) {
        LoadAnswer.post(MobileAds.failWithCode, () -> {
            float density = getResources().getDisplayMetrics().density;
            TextView creative = new TextView(getContext());
            creative.setText("Ad");
            addView(creative, new LayoutParams((int) (adSizes[0].getWidth() * density),
                    (int) (adSizes[0].getHeight() * density)));
            adListener.onAdLoaded();
        }, adListener::onAdFailedToLoad);
    }
}
