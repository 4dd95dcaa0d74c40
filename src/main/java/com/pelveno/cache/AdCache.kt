/*
 * Keeps a queue of loaded ads for each bean, shared by loaders and displays. Loaders put finished
 * ads and use the result to decide whether to keep loading. Displays take the first usable ad.
 * Once an ad is shown, dismissed or clicked, it is removed, and that result decides whether a
 * replacement load starts.
 */
package com.pelveno.cache

import com.pelveno.AdLogger
import com.pelveno.request.AdRequest2
import com.pelveno.request2.RequestQueueBean
import java.util.LinkedList

class AdCache private constructor() {
    /**
     * With 2, put returns true at size 2, so callers stop enqueueing after the second load.
     */
    private val threshold = 2

    private val adsByRequest = LinkedHashMap<RequestQueueBean, LinkedList<AdRequest2>>()

    //return true if list is full
    fun put(bean: RequestQueueBean, ad: AdRequest2): Boolean {
        var list = adsByRequest[bean]
        if (list == null) {
            list = LinkedList()
            adsByRequest[bean] = list
        }
        list.addLast(ad)
        AdLogger.log("Cache", "put===size ${list.size} $bean")
        // Example: the first put gives size 1 and returns false, so the loader continues. The
        // second gives size 2 and returns true.
        return list.size >= threshold
    }


    /**
     * take leaves the returned ad in the list, and only remove takes it out. Unavailable ads found
     * before it are dropped. An unknown bean or an empty list gives null.
     */
    fun take(bean: RequestQueueBean): AdRequest2? {
        val list = adsByRequest[bean]
        if (list != null && list.size > 0) {
            val it = list.iterator()
            while (it.hasNext()) {
                val adRequest = it.next()
                if (adRequest != null) {
                    if (adRequest.isAvailable()) {
                        AdLogger.log("Cache", "Hit=${bean.adSource}_${bean.adType}")
                        return adRequest
                    } else {
                        AdLogger.log("Cache", "Ad not available")
                        it.remove()
                    }
                }
            }
        }
        return null
    }

    //return true if the list still holds at least threshold ads after removal
    fun remove(bean: RequestQueueBean, ad: AdRequest2): Boolean {
        val list = adsByRequest[bean]
        var willFillOneAd = false
        if (list != null) {
            list.remove(ad)
            // An unknown bean returns false, which callers treat like a short list, so they start
            // a replacement.
            willFillOneAd = list.size >= threshold
            AdLogger.log("Cache", "remove ad")
        }
        return willFillOneAd
    }

    fun isFull(reqBean: RequestQueueBean): Boolean {
        val list = adsByRequest[reqBean]
        return list != null && list.size >= threshold
    }

    private object Holder {
        val instance = AdCache()
    }

    companion object Provider {
        val instance: AdCache = Holder.instance
    }
}
