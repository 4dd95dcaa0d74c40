/*
 * Loads a Facebook interstitial for a queue bean and keeps the cache topped up as cached ads are
 * used. load creates the display and the InterstitialAd, and the listener drives the rest. On
 * success the bean is cleared from PendingRequests and the display is stored in AdCache, and
 * loading continues until two are cached. On failure the bean is cleared and the chain's next task
 * runs. Display and click events are recorded at the display's stored position. A dismissal
 * notifies that position's dismiss listener and drops the display from the cache.
 */
package com.pelveno.ads2

import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.pelveno.AdListenerRegistry
import com.pelveno.AppContext
import com.pelveno.cache.AdCache
import com.pelveno.cache.PendingRequests
import com.pelveno.request.QueueRequest
import com.pelveno.request2.RequestQueueBean
import com.pelveno.stats.AdEventTracker
import com.pelveno.stats.Analytics

class FbInterstitialRequest(priority: Int, requestQueueBean: RequestQueueBean) : QueueRequest(priority, requestQueueBean) {
    companion object {
        private val TAG = "FbInterRequest"
    }

    override fun load() {
        // FbInterstitialDisplay reads its ad object with !!, so it must not be used until
        // onAdLoaded sets it.
        val display = FbInterstitialDisplay(getQueueBean(), null)
        val interstitial = InterstitialAd(AppContext.getContext()!!, getQueueBean().key)

        val interListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // getPosition returns the position last passed to display(), which is 0 if display
                // was never called.
                AdEventTracker.trackIntStatic(getQueueBean(), display.getPosition(), "displayed")
                Analytics.trackEvent(AppContext.getContext()!!, "Fb_int_display")
                AdEventTracker.trackTotalDisplay(getQueueBean(), display.getPosition())
                Log.e(TAG, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                Log.e(TAG, "Interstitial ad dismissed.")

                // The listener is removed after it runs, so each registration fires for only one
                // dismissal.
                AdListenerRegistry.getInstance().dismissListeners[display.getPosition()]?.let {
                    it.onDismiss()
                    AdListenerRegistry.getInstance().dismissListeners.remove(display.getPosition())
                }
                with(AdCache.instance) {
                    // remove returns false when fewer than two ads remain, so another load is
                    // queued. For example, if two were cached and one was shown, one is left.
                    if (!remove(getQueueBean(), display)) {
                        enqueue()
                    }
                }
            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.e(TAG, "Interstitial ad failed to load: ${adError.errorCode}${adError.errorMessage}")
                val errorParams = HashMap<String, String>()
                errorParams["ErrorCode"] = "${adError.errorCode}"
                Analytics.trackEventWithParams(AppContext.getContext()!!, "Fb_int_failed", errorParams)
                AdEventTracker.trackTotalError(getQueueBean(), getPriority(), adError.errorCode)

                PendingRequests.instance.getRequests().remove(getQueueBean())

                getChain()!!.execute()
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!")
                Analytics.trackEvent(AppContext.getContext()!!, "Fb_int_load")
                AdEventTracker.trackTotalLoad(getQueueBean(), getPriority())

                // Cleared before put, so the enqueue below can start another load.
                PendingRequests.instance.getRequests().remove(getQueueBean())

                display.setAdObject(interstitial)
                // willFillMore becomes true once this bean's cached list reaches two. Below that,
                // another load is started.
                val willFillMore = AdCache.instance.put(getQueueBean(), display)

                if (!willFillMore) {
                    enqueue()
                }
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(TAG, "Interstitial ad impression logged!")
            }

            override fun onAdClicked(ad: Ad) {
                Log.d(TAG, "Interstitial ad clicked!")
                AdEventTracker.trackIntStatic(getQueueBean(), display.getPosition(), "clicked")
                Analytics.trackEvent(AppContext.getContext()!!, "Fb_int_click")
                AdEventTracker.trackTotalClick(getQueueBean(), display.getPosition())
            }
        }

        interstitial.setAdListener(interListener)
        interstitial.loadAd()
    }
}
