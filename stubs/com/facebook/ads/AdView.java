// Stand-in for Facebook Audience Network's AdView (banner). A filled load shows a placeholder
// creative with the word "Ad".
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.LoadAnswer;

public class AdView extends FrameLayout implements Ad {
    private final AdSize size;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the placement ID and fills with a placeholder unless AdSettings.failWithCode is set,
     * unlike Audience Network, which requests from its servers; each filled load adds one more
     * creative view.
     */
    public void loadAd() {
        LoadAnswer.post(AdSettings.failWithCode, () -> {
            TextView creative = new TextView(getContext());
            creative.setText("Ad");
            creative.setHeight((int) (size.heightDp * getResources().getDisplayMetrics().density));
            addView(creative);
            listener.onAdLoaded(this);
        }, code -> listener.onError(this, new AdError(code, "No fill")));
    }

    public void destroy() {
        removeAllViews();
    }
}
