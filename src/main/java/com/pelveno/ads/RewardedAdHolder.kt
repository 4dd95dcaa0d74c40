package com.pelveno.ads

import com.google.android.gms.ads.reward.RewardedVideoAd
import com.pelveno.request.AdRequest2
import com.pelveno.request2.RequestQueueBean

class RewardedAdHolder constructor(
    reqBean: RequestQueueBean,
    adObject: Any?
) :
    AdRequest2(reqBean, adObject) {

    /**
     * Only valid after setAdObject; a null adObject makes the cast throw.
     */
    override fun isAvailable() = (getAdObject() as RewardedVideoAd).isLoaded
}
