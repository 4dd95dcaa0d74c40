// Stand-in for Facebook Audience Network's native ad listener under its short name t: a(ad, error)
// failed, a(ad) loaded, b(ad) clicked, c(ad) impression, d(ad) media downloaded.
package com.facebook.ads;

public interface t {
    void a(a_2 ad, c error);

    void a(a_2 ad);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);
}
