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

    /**
     * Shows the loaded video; its listener reports to the state listener under this position.
     */
    override fun display(position: Int): Boolean {
        super.display(position)
        val rewardedVideoAd = getAdObject() as RewardedVideoAd
        if (!rewardedVideoAd.isLoaded) return false
        rewardedVideoAd.show()
        return true
    }
}
