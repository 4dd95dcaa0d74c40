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
        return ad!!.c() && !ad.b()
    }

    /**
     * Returns false without calling d() when b() is true. Otherwise it returns whatever d()
     * returns.
     */
    override fun display(position: Int) : Boolean {
        super.display(position)

        val interstitial = getAdObject() as InterstitialAd?
        return if (!interstitial!!.b()) {
            interstitial.d()
        } else false
    }
}
