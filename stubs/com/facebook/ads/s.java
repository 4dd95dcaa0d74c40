// Stand-in for Facebook Audience Network's native ad base under its short name s: a(listener) and
// i() load, k() is loaded, j() expired, and the placeholder creative's texts (n() title "Ad",
// p() call to action, l() has one, q() social context, r() sponsored label). Registered views
// report clicks to the listener.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import standin.LoadAnswer;

import java.util.ArrayList;
import java.util.List;

public abstract class s implements a_2 {
    private t listener;
    private boolean loaded;
    private final List<View> clickables = new ArrayList<>();

    s(Context context, String placementId) {
    }

    public void a(t listener) {
        this.listener = listener;
    }

    public void i() {
        LoadAnswer.post(AdSettings.failWithCode, () -> {
            loaded = true;
            listener.a(this);
        }, code -> listener.a(this, new c(code, "No fill")));
    }

    public boolean k() {
        return loaded;
    }

    /** A placeholder never expires. */
    public boolean j() {
        return false;
    }

    public String n() {
        return "Ad";
    }

    public String p() {
        return "Open";
    }

    public boolean l() {
        return p() != null;
    }

    public String q() {
        return "";
    }

    public String r() {
        return "Sponsored";
    }

    /** Registers the views whose clicks are reported to the listener. */
    void register(List<View> views) {
        unregister();
        clickables.addAll(views);
        for (View view : views) {
            view.setOnClickListener(v -> listener.b(this));
        }
    }

    void unregister() {
        for (View view : clickables) {
            view.setOnClickListener(null);
        }
        clickables.clear();
    }
}
