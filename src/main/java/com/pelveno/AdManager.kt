/*
 * Chooses, orders and starts the ad requests of each position, and shows what they bring. beansOf
 * fixes a position's chain; RequestConfig reorders it on each load, and the result is kept in
 * chains. SingleRequestLauncher reads it there to go on after a failed request. Showing first asks
 * AdCache along the chain. On a miss it loads: a banner then waits through a callback in
 * AdListenerRegistry, while an interstitial just returns false.
 */
package com.pelveno

import android.view.ViewGroup
import com.pelveno.cache.AdCache
import com.pelveno.config.AdFormat
import com.pelveno.config.AdPosition
import com.pelveno.config.AdUnitIds
import com.pelveno.config.Settings2
import com.pelveno.request.AdRequest2
import com.pelveno.request.DismissListener
import com.pelveno.request.RequestCallback
import com.pelveno.request2.RequestConfig
import com.pelveno.request2.RequestQueueBean
import com.pelveno.request2.SingleRequestLauncher

/**
 * The screens' entry to the ads. Each position has a request chain, tried in order until one
 * request loads: banner slots, native slots and interstitials each share one chain (and so the
 * cached ads of its beans).
 */
class AdManager private constructor() {
    /**
     * The three beans have three different formats, so a banner slot may get a native banner, a
     * banner or a small banner.
     */
    private val bannerChain = listOf(
        RequestQueueBean(AdUnitIds.fbPlacementId1, Settings2.facebookSource(), AdFormat.nativeBanner()),
        RequestQueueBean(AdUnitIds.fbPlacementId2, Settings2.facebookSource(), AdFormat.banner()),
        RequestQueueBean(AdUnitIds.dfpPath, Settings2.adxSource(), AdFormat.smallBanner())
    )
    private val nativeChain = listOf(
        RequestQueueBean(AdUnitIds.fbPlacementId3, Settings2.facebookSource(), AdFormat.nativeAd()),
        RequestQueueBean(AdUnitIds.adUnitIdA, Settings2.adxSource(), AdFormat.nativeAd())
    )
    private val interstitialChain = listOf(
        RequestQueueBean(AdUnitIds.fbPlacementId4, Settings2.facebookSource(), AdFormat.interstitial()),
        RequestQueueBean(AdUnitIds.fbPlacementId5, Settings2.facebookSource(), AdFormat.interstitial())
    )

    /** Each position's chain in the order RequestConfig gave it when last loaded. */
    private val chains = HashMap<Int, List<RequestQueueBean>>()

    /**
     * Positions not listed, such as splash() and every interstitial position, and any unknown
     * number, fall to interstitialChain.
     */
    private fun beansOf(position: Int) = when (position) {
        AdPosition.splashBanner(), AdPosition.main(), AdPosition.setPassword(), AdPosition.setting(),
        AdPosition.intruder(), AdPosition.disguise() -> bannerChain
        AdPosition.advanced(), AdPosition.fakeIcon(), AdPosition.cleanPage(), AdPosition.clean(),
        AdPosition.boost(), AdPosition.cooling(), AdPosition.powerSave() -> nativeChain
        else -> interstitialChain
    }

    fun chainOf(position: Int) = chains[position] ?: beansOf(position)

    /**
     * firstNotNullOfOrNull stops at the first bean whose take gives an ad, so the beans after it
     * are not asked.
     */
    private fun cachedAd(position: Int) = chainOf(position).firstNotNullOfOrNull { AdCache.instance.take(it) }

    /**
     * Shows a cached banner or native ad of the position in the container; with none cached, loads
     * the chain and shows the first ad that loads.
     */
    fun showBanner(position: Int, container: ViewGroup) {
        val ad = cachedAd(position)
        if (ad != null) {
            ad.show(position, container.context, container)
            return
        }
        val callbacks = AdListenerRegistry.getInstance().callbacks
        // A second showBanner for the same position before a load completes replaces this
        // callback, so only the latest container gets the ad.
        callbacks[position] = object : RequestCallback {
            override fun onComplete(adRequest: AdRequest2) {
                // Removed before showing, so once it has run the position has no callback until
                // the next showBanner.
                callbacks.remove(position)
                adRequest.show(position, container.context, container)
            }
        }
        load(position)
    }

    /**
     * Shows a cached interstitial of the position; the listener is told when it is dismissed.
     * Returns false, and loads one for a later call, when none is cached.
     */
    @JvmOverloads
    fun showInterstitial(position: Int, listener: DismissListener? = null): Boolean {
        val ad = cachedAd(position)
        if (ad == null) {
            load(position)
            return false
        }
        val dismissListeners = AdListenerRegistry.getInstance().dismissListeners
        // A null listener leaves any listener already stored for the position in place.
        if (listener != null) {
            dismissListeners[position] = listener
        }
        if (ad.display(position)) {
            return true
        }
        // This also drops a listener stored by an earlier call, since the key is the position
        // alone.
        dismissListeners.remove(position)
        return false
    }

    /** Starts the position's chain unless its first request's ads already fill the cache. */
    fun load(position: Int) {
        val chain = RequestConfig.order(beansOf(position))
        // Stored before the launch, so chainOf returns this order while the chain works through
        // its failures.
        chains[position] = chain
        // chain[0] always exists: all three chains are non-empty, and order keeps every bean.
        if (!AdCache.instance.isFull(chain[0])) {
            SingleRequestLauncher.launch(position, chain[0])
        }
    }

    /** Drops the listeners registered for the position. */
    fun release(position: Int) {
        AdListenerRegistry.getInstance().callbacks.remove(position)
        AdListenerRegistry.getInstance().dismissListeners.remove(position)
    }

    companion object {
        val instance = AdManager()
    }
}
