package com.pelveno.ads2

import com.facebook.ads.InterstitialAd
import com.pelveno.request.AdRequest2
import com.pelveno.request2.RequestQueueBean

class FbInterstitialDisplay(reqBean: RequestQueueBean, adObject: Any?) : AdRequest2(reqBean, adObject) {
    /**
     * Requires a non-null ad object. AdCache.take uses this result to drop entries.
     */
    override fun isAvailable() : Boolean {
        val ad = getAdObject() as InterstitialAd?
        return ad!!.isAdLoaded && !ad.isAdInvalidated
    }

    /**
     * Returns false without calling show() when the ad is invalidated. Otherwise it returns whatever
     * show() returns.
     */
    override fun display(position: Int) : Boolean {
        super.display(position)

        val interstitial = getAdObject() as InterstitialAd?
        return if (!interstitial!!.isAdInvalidated) {
            interstitial.show()
        } else false
    }
}
