/*
 * Loads a single NativeAd for one queue entry and wraps it in an FbNativeDisplay for AdCache and
 * for the listener registered at this priority. The listener logs through AdLogger and reports
 * Fb_native events. Both a failure and a load first remove the bean from PendingRequests, so the
 * bean is listed there only while the load is pending. A failure continues down the chain only
 * while the request is active, and a load whose AdCache.put returns false triggers enqueue.
 */
package com.pelveno.ads2

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.pelveno.AdListenerRegistry
import com.pelveno.AdLogger
import com.pelveno.AppContext
import com.pelveno.cache.AdCache
import com.pelveno.cache.PendingRequests
import com.pelveno.request.QueueRequest
import com.pelveno.request2.RequestQueueBean
import com.pelveno.stats.AdEventTracker
import com.pelveno.stats.Analytics

class NativeRequest(priority:Int,queueBean: RequestQueueBean):QueueRequest(priority,queueBean){
    companion object {
        private var TAG = "FbNativeRequest"
    }
    override fun load() {
        val requestQueueBean = getQueueBean()

        // The wrapper is created with a null ad object and gets the NativeAd only in onAdLoaded,
        // so after a failed load it is never cached or handed out.
        val nativeAdDisplay =FbNativeDisplay(requestQueueBean, null)
        val nativeAd = NativeAd(AppContext.getContext()!!, getQueueBean().getKey())
        nativeAd.setAdListener(object : NativeAdListener{
            override fun onMediaDownloaded(ad: Ad) {
                AdLogger.log(TAG, "Native ad finished downloading all assets.")
            }

            override fun onError(ad: Ad, error: AdError) {
                AdLogger.log(TAG,
                        "Native ad failed to load: " + error.errorCode + error.errorMessage)
                val map = HashMap<String, String>()
                // The error code is sent as a string, so a code of 7 becomes the parameter value
                // "7".
                map.put("ErrorCode", "" + error.errorCode)
                Analytics.trackEventWithParams(AppContext.getContext()!!, "Fb_native_failed", map)
                AdEventTracker.trackTotalError(getQueueBean(), getPriority(), error.errorCode)
                PendingRequests.instance.getRequests().remove(getQueueBean())
                if(isActive()){
                    // getChain must return non-null while the request is active, or the !! throws
                    // inside the SDK callback.
                    getChain()!!.execute()
                }
            }

            override fun onAdLoaded(ad: Ad) {
                AdLogger.log(TAG, "Native ad is loaded and ready to be displayed!")
                Analytics.trackEvent(AppContext.getContext()!!,"Fb_native_load")
                AdEventTracker.trackTotalLoad(getQueueBean(),getPriority())
                PendingRequests.instance.getRequests().remove(getQueueBean())
                // Set before AdCache.put and the listener call, so neither sees a wrapper without
                // its ad.
                nativeAdDisplay.setAdObject(nativeAd)
                val isCached = AdCache.instance.put(getQueueBean(), nativeAdDisplay)
                // Hand the loaded ad to a waiting callback, if one is registered
                val callback = AdListenerRegistry.getInstance().getListeners().get(getPriority())
                if (callback != null) {
                    callback.onComplete(nativeAdDisplay)
                }
                // While the cache holds fewer than threshold ads, enqueue loads another.
                if(!isCached){
                    enqueue()
                }
            }

            override fun onAdClicked(ad: Ad) {
                AdLogger.log(TAG, "Native ad clicked!")
                Analytics.trackEvent(AppContext.getContext()!!,"Fb_native_click")
                AdEventTracker.trackTotalClick(getQueueBean(),nativeAdDisplay.getPosition())
                // The clicked wrapper leaves AdCache under the same queue bean it was put with in
                // onAdLoaded.
                AdCache.instance.remove(getQueueBean(),nativeAdDisplay)
            }

            override fun onLoggingImpression(ad: Ad) {
                AdLogger.log(TAG, "Native ad impression logged!")
            }
        })
        nativeAd.loadAd()
    }

}
