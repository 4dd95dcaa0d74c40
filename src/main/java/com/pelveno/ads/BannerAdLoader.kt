/*
 * Requests one banner for the queue bean's key and sends the result on. On load, it fills a holder
 * with the view, caches it, calls the callback registered under this loader's priority, and queues
 * another request if the cache did not take the holder. On failure, it records the error and hands
 * control to the chained request while this one is still active. Both outcomes remove the bean
 * from the pending list first.
 */
package com.pelveno.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.pelveno.AdLogger
import com.pelveno.AdListenerRegistry
import com.pelveno.AppContext
import com.pelveno.cache.AdCache
import com.pelveno.cache.PendingRequests
import com.pelveno.request.QueueRequest
import com.pelveno.request.RequestCallback
import com.pelveno.request2.RequestQueueBean
import com.pelveno.stats.AdEventTracker
import com.pelveno.stats.Analytics
import java.util.HashMap

class BannerAdLoader constructor(
    priority: Int,
    requestQueueBean: RequestQueueBean
) :
    QueueRequest(priority, requestQueueBean) {
    override fun load() {
        // The holder is created before loading with no ad object, so the load and click handlers
        // share one instance; the view is attached at `onAdLoaded`.
        val holder= BannerAdHolder(getQueueBean(), null)
        val view = PublisherAdView(AppContext.getContext())
        view.setAdSizes(AdSize.BANNER)
        // The bean's key serves as the ad unit id.
        view.adUnitId = getQueueBean().key
        view.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                AdLogger.log("Adx_smallbanner", " FailedToLoad= $errorCode")
                val params=HashMap<String,String>()
                params["ErrorCode"]=errorCode.toString()+""
                Analytics.trackEventWithParams(AppContext.getContext()!!, "Adx_smallbanner_failed",params)
                // The error is reported with this loader's priority, while clicks are reported
                // with the holder's display position.
                AdEventTracker.trackTotalError(getQueueBean(), getPriority(), errorCode)
                // The bean is removed from the pending list on failure as well as on success, so
                // neither outcome leaves it pending.
                PendingRequests.instance.getRequests().remove(getQueueBean())
                // The chain advances only while this request is active; otherwise the failure ends
                // here with no fallback.
                if (isActive()) {
                    getChain()!!.execute()
                }
            }

            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                AdLogger.log("Adx_smallbanner", " Opened")
                Analytics.trackEvent(AppContext.getContext()!!, "Adx_smallbanner_click")
                AdEventTracker.trackTotalClick(getQueueBean(), holder.getPosition())
                // Once the banner is opened, this same holder instance is dropped from the cache.
                AdCache.instance.remove(getQueueBean(), holder)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                AdLogger.log("Adx_smallbanner", " loaded")
                Analytics.trackEvent(AppContext.getContext()!!, "Adx_smallbanner_load")
                AdEventTracker.trackTotalLoad(getQueueBean(), getPriority())
                // The request leaves the pending list before caching; if put returns false,
                // enqueue() asks for another banner.
                PendingRequests.instance.getRequests().remove(getQueueBean())
                // The view must be set before `put`, because the cache and the callback both
                // receive this holder, and `show` casts its object to PublisherAdView.
                holder.setAdObject(view)
                val consumed: Boolean = AdCache.instance.put(getQueueBean(), holder)

                val listener: RequestCallback? =
                    AdListenerRegistry.getInstance().getListeners().get(getPriority())
                if(listener!=null){
                    listener.onComplete(holder)
                }

                if (!consumed) {
                    enqueue()
                }
            }

            override fun onAdClicked() {
                super.onAdClicked()
                AdLogger.log("Adx", " Clicked")
            }

            override fun onAdImpression() {
                super.onAdImpression()
            }
        }
        // `loadAd` starts an asynchronous request, and the listener above handles its outcome.
        view.loadAd(PublisherAdRequest.Builder().build())
    }
}
