// Stand-in for Facebook Audience Network's NativeAd: o() body, a(view, media, icon, clickables)
// registers the shown views, w() unregisters them.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends s {
    NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public String o() {
        return "";
    }

    public void a(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        register(clickableViews);
    }

    public void w() {
        unregister();
    }
}
