// Stand-in for Facebook Audience Network's NativeAdListener: the ad listener's callbacks, and the
// media download.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
