/*
 * Loads rewarded videos. All the work is in `prepare`, which stores its context and starts the
 * load; `load` does nothing. A loaded ad is cached in a holder. The state listener registered
 * under the holder's position gets `onReady` when a reward is earned and `onClose` when the video
 * closes. Closing removes the holder from the cache and calls `enqueue`, which prepares again only
 * if the bean is not already pending. `prepare` must run before `enqueue`, which needs the stored
 * context.
 */
package com.pelveno.ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.pelveno.AdLogger
import com.pelveno.AdListenerRegistry
import com.pelveno.AppContext
import com.pelveno.cache.AdCache
import com.pelveno.cache.PendingRequests
import com.pelveno.request.QueueRequest
import com.pelveno.request2.RequestQueueBean
import com.pelveno.stats.AdEventTracker
import com.pelveno.stats.Analytics
import java.util.HashMap

class RewardedAdLoader constructor(
    priority: Int,
    requestQueueBean: RequestQueueBean
) :
    QueueRequest(priority, requestQueueBean) {
    /**
     * Rewarded requests start from `prepare`, so this override intentionally does nothing.
     */
    override fun load() {

    }

    /**
     * Set by `prepare` and read by `enqueue`; it stays null until `prepare` has run.
     */
    private var appContext: Context? = null
    override fun prepare(context: Context) {
        appContext = context
        val holder= RewardedAdHolder(getQueueBean(), null)
        // The Mobile Ads SDK returns a shared rewarded instance, so each `prepare` replaces the
        // listener set by an earlier call.
        val rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context)
        rewardedVideoAd
            .rewardedVideoAdListener = object :RewardedVideoAdListener {
            override fun onRewardedVideoAdOpened() {
                Analytics.trackEvent(AppContext.getContext()!!,"Adx_reward_Opened")

            }


            override fun onRewardedVideoAdLoaded() {
                AdLogger.log("reward", "Loaded: ")
                Analytics.trackEvent(AppContext.getContext()!!,"Adx_reward_loaded")
                AdEventTracker.trackTotalLoad(getQueueBean(), getPriority())
                // Unlike the banner and native loaders, this handler ignores `put`'s result and
                // calls no priority callback; another load starts only after the video closes.
                PendingRequests.instance.getRequests().remove(getQueueBean())
                holder.setAdObject(rewardedVideoAd)
                AdCache.instance.put(getQueueBean(), holder)

            }

            override fun onRewarded(rewardItem: RewardItem) {
                AdLogger.log("reward", "onRewarded: ")
                // The state listener is found by the position the holder was displayed under; if
                // none is registered, the reward goes unreported.
                val listener=AdListenerRegistry.getInstance().getStateListeners().get(holder.getPosition());
                if(listener!=null)
                {
                    listener.onReady();
                }
            }

            override fun onRewardedVideoStarted() {

            }

            override fun onRewardedVideoAdClosed() {
                AdLogger.log("reward", "Closed: ")
                Analytics.trackEvent(AppContext.getContext()!!,"Adx_reward_closed")

                // The listener gets `onClose` and is then unregistered, so a later close at the
                // same position does not reach it.
                val listener=AdListenerRegistry.getInstance().getStateListeners().get(holder.getPosition());
                if(listener!=null)
                {
                    listener.onClose();
                    AdListenerRegistry.getInstance().getStateListeners().remove(holder.getPosition())
                }
                // If `remove` returns false, `enqueue` prepares a fresh load.
                val consumed: Boolean = AdCache.instance.remove(getQueueBean(), holder)
                if (!consumed) {
                    enqueue()
                }
            }

            override fun onRewardedVideoAdLeftApplication() {

            }

            override fun onRewardedVideoCompleted() {
                AdLogger.log("reward", "Completed: ")
                Analytics.trackEvent(AppContext.getContext()!!,"Adx_reward_completed")
            }
            override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
                AdLogger.log("reward", "Failed: $errorCode")
                val params=HashMap<String,String>()
                params["ErrorCode"] = errorCode.toString()+""
                Analytics.trackEventWithParams(AppContext.getContext()!!, "Adx_reward_failed",params)
                AdEventTracker.trackTotalError(getQueueBean(), getPriority(), errorCode)
                PendingRequests.instance.getRequests().remove(getQueueBean())
                // Unlike the other loaders, the chain continues here without an active check,
                // whenever a chained request exists.
                val task = getChain()
                if (task != null) {
                    task.execute()
                }
            }
        }

        // The bean's key serves as the ad unit id for this load.
        rewardedVideoAd.loadAd(getQueueBean().key,
            AdRequest.Builder().build()
        )
    }

    override fun enqueue() {
        // A bean already pending is skipped, so a repeated close cannot start a second load. The
        // bean is added after `prepare` and removed again in the loaded or failed callback.
        // `appContext!!` throws if `prepare` has never run.
        if (getQueueBean() != null && !PendingRequests.instance.getRequests().contains(getQueueBean())) {
            prepare(appContext!!)
            PendingRequests.instance.getRequests().add(getQueueBean())
        }
    }

}
