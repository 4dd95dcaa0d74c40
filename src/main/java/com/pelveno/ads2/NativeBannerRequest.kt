package com.pelveno.ads2

import android.util.Log
import com.facebook.ads.a_2
import com.facebook.ads.c
import com.facebook.ads.t
import com.facebook.ads.u
import com.pelveno.AdListenerRegistry
import com.pelveno.AppContext
import com.pelveno.cache.AdCache
import com.pelveno.cache.PendingRequests
import com.pelveno.request.QueueRequest
import com.pelveno.request.RequestCallback
import com.pelveno.request2.RequestQueueBean
import com.pelveno.stats.AdEventTracker
import com.pelveno.stats.Analytics

/**
 * Loads one ad for the queue bean's key. Failure hands control on to the chain; success caches the
 * wrapper and gives it to any listener registered for this priority.
 */
class NativeBannerRequest(level: Int, queueBean: RequestQueueBean): QueueRequest(level,queueBean){

    companion object {
        private var TAG = "FbNativeBannerRequest"
    }
    override fun load(){
        val requestQueueBean = getQueueBean()

        // The wrapper is created before loading so that the click callback can read its stored
        // position and remove it from the cache.
        val nativeBannerAdBinder = NativeBannerAdBinder(requestQueueBean, null)
        val nativeBannerAd = u(AppContext.getContext()!!, getQueueBean().getKey())

        nativeBannerAd.a(object :t{
            override fun d(ad: a_2) {
                Log.e(TAG, "Native ad finished downloading all assets.")
            }

            // The request leaves the pending set before moving on, and the chain only continues
            // while this request is still active.
            override fun a(ad: a_2, error: c) {
                Log.e(
                    TAG,
                    "Native ad failed to load: " + error.a() + error.b()
                )
                val map = HashMap<String, String>()
                map.put("ErrorCode", "" + error.a())
                Analytics.trackEventWithParams(AppContext.getContext()!!, "Fb_nativebanner_failed", map);
                AdEventTracker.trackTotalError(getQueueBean(), getPriority(), error.a())
                PendingRequests.instance.getRequests().remove(getQueueBean())
                if(isActive()){
                    getChain()!!.execute()
                }
            }

            override fun a(ad: a_2) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!")
                Analytics.trackEvent(AppContext.getContext()!!,"Fb_nativebanner_load")
                AdEventTracker.trackTotalLoad(getQueueBean(),getPriority())
                PendingRequests.instance.getRequests().remove(getQueueBean())
                // The ad object is attached before caching, so both the cached wrapper and the one
                // passed to the listener hold it.
                nativeBannerAdBinder.setAdObject(nativeBannerAd)
                val isCached = AdCache.instance.put2(getQueueBean(), nativeBannerAdBinder)
                // Hand the loaded ad to a waiting callback, if one is registered
                val callback = AdListenerRegistry.getInstance().getListeners().get(getPriority()) as RequestCallback?
                if (callback != null) {
                    callback.onComplete(nativeBannerAdBinder)
                }
                // Enqueues another load while the cache holds fewer than threshold ads.
                if(!isCached){
                    enqueue()
                }
            }

            override fun b(ad: a_2) {
                Log.d(TAG, "Native ad clicked!")
                Analytics.trackEvent(AppContext.getContext()!!,"Fb_nativebanner_click")
                // Reports the position recorded at display time, then drops the wrapper so a
                // clicked ad is not served again from the cache.
                AdEventTracker.trackTotalClick(getQueueBean(),nativeBannerAdBinder.getPosition())
                AdCache.instance.remove(getQueueBean(),nativeBannerAdBinder)
            }

            override fun c(ad: a_2) {
                Log.d(TAG, "Native ad impression logged!")
            }
        })
        // Starts the load; every result arrives through the listener set above.
        nativeBannerAd.i()
    }
}
