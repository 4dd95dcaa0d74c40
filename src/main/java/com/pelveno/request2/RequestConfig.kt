/*
 * order() splits a chain by source, keeps each group's own order and puts one group first. Only
 * fbNativeRatio is read there.
 */
package com.pelveno.request2

import com.pelveno.config.Settings2
import kotlin.random.Random

/**
 * The request-order values from remote config (R.xml.strategy_config_defaults until fetched).
 * There is no AdX interstitial, so the three interstitial values have no AdX request to order.
 */
object RequestConfig {
    var intFbFirst: Long = 1
    var fbIntRatio: Int = 100
    var splashFbIntRatio: Int = 100
    var fbNativeRatio: Int = 100

    /**
     * Facebook's requests go first in fbNativeRatio percent of the chains, AdX's in the others.
     */
    fun order(chain: List<RequestQueueBean>): List<RequestQueueBean> {
        val (facebook, adx) = chain.partition { it.adSource == Settings2.facebookSource() }
        // Random.nextInt(100) gives 0 to 99. So a ratio of 100 puts facebookSource first every
        // time, 0 never, and 7 about 7 times in 100. A one-source chain comes back in its own
        // order either way.
        return if (Random.nextInt(100) < fbNativeRatio) facebook + adx else adx + facebook
    }
}
