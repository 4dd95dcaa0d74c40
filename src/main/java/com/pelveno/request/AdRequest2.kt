/*
 * Base for a cached, displayable ad. It pairs a request bean with a network ad object and
 * remembers the position it was last shown at. View-based subclasses override show, and
 * full-screen ones override display.
 */
package com.pelveno.request

import android.content.Context
import android.view.ViewGroup
import com.pelveno.cache.AdCache
import com.pelveno.request2.RequestQueueBean
import com.pelveno.request2.SingleRequestLauncher

abstract class AdRequest2(private val requestBean: RequestQueueBean, private var adObject: Any?) {
    private var position: Int = 0

    fun setAdObject(adObject: Any?) {
        this.adObject = adObject
    }

    fun getRequestBean() = requestBean
    fun getAdObject(): Any? {
        return adObject
    }

    fun getPosition() = position

    fun setPosition(position: Int) {
        this.position = position
    }

    open fun show(position: Int, context: Context, adWrapLayout: ViewGroup) {
        this.position = position
    }

    /**
     * The base returns false, meaning nothing was shown.
     */
    open fun display(position: Int): Boolean {
        this.position = position
        return false
    }

    fun reportShown(position: Int) {
        val adCache = AdCache.instance
        // Request a replacement when the cache is no longer full
        if (!adCache.remove(requestBean, this)) {
            SingleRequestLauncher.launch(position, requestBean)
        }
    }

    open fun isAvailable() = true
}
