/*
 * Turns a bean into the request class its format and source call for, and enqueues it. Each
 * request gets a chain task that, when run, launches the next bean for the same position. A
 * failure thus walks down the chain by recursion until a request loads or the beans run out.
 */
package com.pelveno.request2

import com.pelveno.AdManager
import com.pelveno.ads.BannerAdLoader
import com.pelveno.ads.NativeAdLoader
import com.pelveno.ads2.FbBannerRequest
import com.pelveno.ads2.FbInterstitialRequest
import com.pelveno.ads2.NativeBannerRequest
import com.pelveno.ads2.NativeRequest
import com.pelveno.config.AdFormat
import com.pelveno.config.Settings2

/**
 * Starts one request for a bean of a position's chain; its failure starts the bean after it.
 */
object SingleRequestLauncher {
    fun launch(position: Int, bean: RequestQueueBean) {
        val request = when (bean.adType) {
            // nativeAd is the only format split by source; the others ignore adSource.
            AdFormat.nativeAd() ->
                if (bean.adSource == Settings2.facebookSource()) NativeRequest(position, bean) else NativeAdLoader(position, bean)
            AdFormat.nativeBanner() -> NativeBannerRequest(position, bean)
            AdFormat.banner() -> FbBannerRequest(position, bean)
            AdFormat.smallBanner() -> BannerAdLoader(position, bean)
            AdFormat.interstitial() -> FbInterstitialRequest(position, bean)
            // A rewarded ad needs a context first: RewardedAdLoader.prepare requests it.
            else -> return
        }
        request.setChain(object : AbstractRequestTask() {
            override fun execute() {
                // The chain is read when the failure comes, not at launch, so a load in between
                // makes the walk follow the newer order.
                val chain = AdManager.instance.chainOf(position)
                // In a chain [A, B, C], B failing gives index 1 and launches C. C failing asks for
                // index 3, gets null and ends the walk.
                chain.getOrNull(chain.indexOf(bean) + 1)?.let { launch(position, it) }
            }
        })
        request.enqueue()
    }
}
