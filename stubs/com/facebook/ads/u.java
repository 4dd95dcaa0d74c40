// Stand-in for Facebook Audience Network's native banner ad under its short name u:
// a(view, icon, clickables) registers the shown views.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class u extends s {
    public u(Context context, String placementId) {
        super(context, placementId);
    }

    public void a(View adView, AdIconView iconView, List<View> clickableViews) {
        register(clickableViews);
    }
}
