/*
 * Requests one unified native ad for the queue bean's key. It follows the banner loader's flow,
 * except that success arrives through the `forUnifiedNativeAd` lambda rather than
 * `AdListener.onAdLoaded`. The lambda caches a holder, notifies the priority's callback, and
 * re-queues if the cache refused the holder. The AdListener handles failure, which advances the
 * chain, and opening, which evicts the holder. All handlers share one holder created before the
 * request.
 */
package com.pelveno.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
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

class NativeAdLoader constructor(
    priority: Int,
    requestQueueBean: RequestQueueBean
) :
    QueueRequest(priority, requestQueueBean) {
    override fun load() {
        // This holder starts empty; the lambda fills it, and `onAdOpened` uses it to report the
        // click position and remove the cached entry.
        val holder= NativeAdHolder(getQueueBean(), null)
        val builder = AdLoader.Builder(AppContext.getContext()!!, getQueueBean().key)
        // The lambda runs for each native ad the loader delivers, wrapping that ad in the shared
        // holder.
        builder.forUnifiedNativeAd { ad ->
            Analytics.trackEvent(AppContext.getContext()!!, "Adx_native_load")
            AdEventTracker.trackTotalLoad(getQueueBean(), getPriority())
            AdLogger.log("Adx_native", " loaded")
            // Clearing the pending entry before `put` and `enqueue` keeps it from lingering after
            // a success.
            PendingRequests.instance.getRequests().remove(getQueueBean())

            holder.setAdObject(ad)
            // `put`'s result decides below whether another ad is requested.
            val consumed: Boolean = AdCache.instance.put(getQueueBean(), holder)

            val listener: RequestCallback? =
                AdListenerRegistry.getInstance().getListeners().get(getPriority())
            if(listener!=null){
                listener.onComplete(holder)
            }

            // When put returns false, another load is queued.
            if (!consumed) {
                enqueue()
            }
        }
        // Video assets in the native ad start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        builder.withNativeAdOptions(
            NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()
        )
        // The listener's `onAdLoaded` does nothing, because successful loads are handled by the
        // `forUnifiedNativeAd` lambda.
        builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                val params=HashMap<String,String>()
                params["ErrorCode"] = errorCode.toString()+""
                Analytics.trackEventWithParams(AppContext.getContext()!!, "Adx_native_failed",params)
                AdEventTracker.trackTotalError(getQueueBean(), getPriority(), errorCode)
                AdLogger.log("Adx_native", " FailedToLoad$errorCode")
                PendingRequests.instance.getRequests().remove(getQueueBean())
                // The chained request runs only while this one is active.
                if (isActive()) {
                    getChain()!!.execute()
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
            }

            override fun onAdClicked() {
                super.onAdClicked()
                AdLogger.log("Adx", " Clicked")
            }

            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
            }

            override fun onAdClosed() {
                super.onAdClosed()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                AdLogger.log("Adx", " Opened")
                Analytics.trackEvent(AppContext.getContext()!!,"Adx_native_click")
                AdEventTracker.trackTotalClick(getQueueBean(), holder.getPosition())
                // The opened ad's holder is removed from the cache so it is no longer held there.
                AdCache.instance.remove(getQueueBean(), holder)

            }

            override fun onAdImpression() {
                super.onAdImpression()
            }
        }).build().loadAd(PublisherAdRequest.Builder().build())
    }
}
