// Stand-in for Facebook Audience Network's AdListener (banner): a(ad, error) failed, a(ad) loaded,
// b(ad) clicked, c(ad) impression.
package com.facebook.ads;

public interface AdListener {
    void a(Ad ad, AdError adError);

    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);
}
