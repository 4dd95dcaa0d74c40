/*
 * Loads a single NativeBannerAd for one queue entry and routes the result through shared
 * registries. load builds an empty NativeBannerAdBinder and an ad keyed by the queue bean's key,
 * registers a listener, then calls loadAd. Both outcomes drop the bean from PendingRequests and
 * report to Analytics and AdEventTracker. An error lets an active request run its chain. A load
 * fills the binder, stores it in AdCache, passes it to the listener registered for this priority,
 * and enqueues another load when put returns false.
 */
package com.pelveno.ads2

import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.pelveno.AdListenerRegistry
import com.pelveno.AppContext
import com.pelveno.cache.AdCache
import com.pelveno.cache.PendingRequests
import com.pelveno.request.QueueRequest
import com.pelveno.request2.RequestQueueBean
import com.pelveno.stats.AdEventTracker
import com.pelveno.stats.Analytics

class NativeBannerRequest(level: Int, queueBean: RequestQueueBean): QueueRequest(level,queueBean){

    companion object {
        private var TAG = "FbNativeBannerRequest"
    }
    override fun load(){
        val requestQueueBean = getQueueBean()

        // The binder holds null until onAdLoaded calls setAdObject, so its isAvailable, which
        // casts that object, must not be used before then.
        val nativeBannerAdBinder = NativeBannerAdBinder(requestQueueBean, null)
        val nativeBannerAd = NativeBannerAd(AppContext.getContext()!!, getQueueBean().getKey())

        nativeBannerAd.setAdListener(object :NativeAdListener{
            override fun onMediaDownloaded(ad: Ad) {
                Log.e(TAG, "Native ad finished downloading all assets.")
            }

            override fun onError(ad: Ad, error: AdError) {
                Log.e(
                    TAG,
                    "Native ad failed to load: " + error.errorCode + error.errorMessage
                )
                val map = HashMap<String, String>()
                map.put("ErrorCode", "" + error.errorCode)
                Analytics.trackEventWithParams(AppContext.getContext()!!, "Fb_nativebanner_failed", map);
                AdEventTracker.trackTotalError(getQueueBean(), getPriority(), error.errorCode)
                PendingRequests.instance.getRequests().remove(getQueueBean())
                if(isActive()){
                    // After a failure, only an active request moves on, by running the chain from
                    // getChain; that chain must then be non-null, or the !! throws.
                    getChain()!!.execute()
                }
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!")
                Analytics.trackEvent(AppContext.getContext()!!,"Fb_nativebanner_load")
                AdEventTracker.trackTotalLoad(getQueueBean(),getPriority())
                PendingRequests.instance.getRequests().remove(getQueueBean())
                nativeBannerAdBinder.setAdObject(nativeBannerAd)
                // The Boolean from put alone decides whether enqueue runs below.
                val isCached = AdCache.instance.put(getQueueBean(), nativeBannerAdBinder)
                // Hand the loaded ad to a waiting callback, if one is registered
                val callback = AdListenerRegistry.getInstance().getListeners().get(getPriority())
                if (callback != null) {
                    callback.onComplete(nativeBannerAdBinder)
                }
                // Enqueues another load while the cache holds fewer than threshold ads.
                if(!isCached){
                    enqueue()
                }
            }

            override fun onAdClicked(ad: Ad) {
                Log.d(TAG, "Native ad clicked!")
                Analytics.trackEvent(AppContext.getContext()!!,"Fb_nativebanner_click")
                // The position reported is the one the binder's show stored with setPosition.
                AdEventTracker.trackTotalClick(getQueueBean(),nativeBannerAdBinder.getPosition())
                AdCache.instance.remove(getQueueBean(),nativeBannerAdBinder)
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(TAG, "Native ad impression logged!")
            }
        })
        nativeBannerAd.loadAd()
    }
}
