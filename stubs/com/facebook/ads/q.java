// Stand-in for Facebook Audience Network's native ad under its short name q (a NativeAd).
package com.facebook.ads;

import android.content.Context;

public class q extends NativeAd {
    public q(Context context, String placementId) {
        super(context, placementId);
    }
}
