// Stand-in for Facebook Audience Network's AdChoices view under its short name b.
package com.facebook.ads;

import android.content.Context;

public class b extends AdChoicesView {
    public b(Context context, s ad, boolean expandable) {
        super(context, ad, expandable);
    }
}
