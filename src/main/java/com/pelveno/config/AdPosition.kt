/*
 * Gives each ad position a number from 1 to 25. The numbers must stay distinct, because
 * AdManager.beansOf matches them in a when and AdListenerRegistry keys its maps by them.
 */
package com.pelveno.config

/**
 * The places ads are shown in, as AdEventTracker names them. The values start at 1, as 0 is the
 * position of an ad not shown yet.
 */
class AdPosition {
    companion object {
        fun splashBanner() = 1
        /**
         * splash() is in neither list of AdManager.beansOf, so it uses the interstitial chain.
         */
        fun splash() = 2
        fun main() = 3
        fun mainLockInterstitial() = 4
        fun settingInterstitial() = 5
        fun setting() = 6
        fun outInterstitial() = 7
        fun setPassword() = 8
        fun advanced() = 9
        fun intruder() = 10
        fun disguise() = 11
        fun disguiseCheckInterstitial() = 12
        fun disguiseSelectInterstitial() = 13
        fun disguiseFinishInterstitial() = 14
        fun fakeIcon() = 15
        fun fakeIconFinishInterstitial() = 16
        fun cleanPage() = 17
        fun boost() = 18
        fun boostInterstitial() = 19
        fun clean() = 20
        fun cleanInterstitial() = 21
        fun cooling() = 22
        fun coolingInterstitial() = 23
        fun powerSave() = 24
        fun powerSaveInterstitial() = 25
    }
}
