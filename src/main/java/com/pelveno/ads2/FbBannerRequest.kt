/*
 * Loads one Facebook banner for a queue bean and feeds the result into the shared cache and
 * request chain. load builds an empty BannerDisplay and an AdView, and the listener does the rest.
 * On success the bean leaves PendingRequests, the display goes into AdCache, and the priority's
 * registered callback receives it. On failure the bean also leaves PendingRequests, and control
 * passes to the chain's next task if this request is still active. A click removes the display
 * from the cache and destroys the AdView.
 */
package com.pelveno.ads2

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.pelveno.AdListenerRegistry
import com.pelveno.AdLogger
import com.pelveno.AppContext
import com.pelveno.cache.AdCache
import com.pelveno.cache.PendingRequests
import com.pelveno.request.QueueRequest
import com.pelveno.request2.RequestQueueBean
import com.pelveno.stats.AdEventTracker
import com.pelveno.stats.Analytics

class FbBannerRequest(priority: Int, requestQueueBean: RequestQueueBean) : QueueRequest(priority, requestQueueBean) {
    companion object {
        private val TAG = "FbBannerRequest"
    }

    override fun load() {
        // The display starts with no ad object, and onAdLoaded attaches the AdView to it.
        val display = BannerDisplay(getQueueBean(), null)

        val adView = AdView(AppContext.getContext(), getQueueBean().key, AdSize.BANNER_HEIGHT_50)

        val adListener = object : AdListener {
            override fun onError(ad: Ad?, adError: AdError?) {
                AdLogger.log(TAG, "Banner ad failed to load: ${adError?.errorCode}${adError?.errorMessage}")
                val errorParams = HashMap<String, String>()
                errorParams["ErrorCode"] = "${adError?.errorCode}"
                Analytics.trackEventWithParams(AppContext.getContext()!!, "Fb_banner_failed", errorParams)
                AdEventTracker.trackTotalError(getQueueBean(), getPriority(), adError!!.errorCode)

                // Taking the bean out of the pending set lets a later enqueue start a new load for
                // it.
                PendingRequests.instance.getRequests().remove(getQueueBean())

                if (isActive()) {
                    getChain()!!.execute()
                }
            }

            override fun onAdLoaded(ad: Ad?) {
                AdLogger.log(TAG, "Banner ad is loaded and ready to be displayed!")
                Analytics.trackEvent(AppContext.getContext()!!, "Fb_banner_load")
                AdEventTracker.trackTotalLoad(getQueueBean(), getPriority())

                PendingRequests.instance.getRequests().remove(getQueueBean())

                display.setAdObject(adView)
                val filledOne = AdCache.instance.put(getQueueBean(), display)
                val callback = AdListenerRegistry.getInstance().callbacks[getPriority()]
                callback?.onComplete(display)

                // A false result means fewer than two ads are cached for this bean, so another
                // load is started. For example, after the first load the list size is 1.
                if (!filledOne) {
                    enqueue()
                }
            }

            override fun onLoggingImpression(ad: Ad?) {
            }

            override fun onAdClicked(ad: Ad?) {
                AdLogger.log(TAG, "Baner ad clicked!")
                Analytics.trackEvent(AppContext.getContext()!!, "Fb_banner_click")

                AdEventTracker.trackTotalClick(getQueueBean(), display.getPosition())

                with(AdCache.instance) {
                    remove(getQueueBean(), display)
                }

                adView.destroy()
            }
        }

        adView.setAdListener(adListener)
        adView.loadAd()
    }
}
