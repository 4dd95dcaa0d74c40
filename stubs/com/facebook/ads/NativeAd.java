// Stand-in for Facebook Audience Network's NativeAd: its body text, and the registration of the
// shown views.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public String getAdBodyText() {
        return "";
    }

    /**
     * The media and icon views stay empty here, unlike Audience Network, which fills them.
     */
    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView iconView,
                                           List<View> clickableViews) {
        register(clickableViews);
    }

    public void unregisterView() {
        unregister();
    }
}
