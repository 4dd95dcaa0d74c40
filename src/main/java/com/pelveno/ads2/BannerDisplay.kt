/*
 * Places a loaded banner AdView in the caller's container, records the display, then calls
 * reportShown, which drops this display from the cache and may launch a replacement load.
 */
package com.pelveno.ads2

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.ads.AdView
import com.pelveno.AppContext
import com.pelveno.request.AdRequest2
import com.pelveno.request2.RequestQueueBean
import com.pelveno.stats.AdEventTracker
import com.pelveno.stats.Analytics

class BannerDisplay(reqBean: RequestQueueBean, adObject: Any?) : AdRequest2(reqBean, adObject) {
    override fun show(position: Int, context: Context, adWrapLayout: ViewGroup) {
        super.show(position, context, adWrapLayout)

        // A view can have only one parent, so the AdView is detached from any earlier FrameLayout
        // parent before it is added here.
        val adView = getAdObject() as AdView?
        (adView!!.parent as FrameLayout?)?.removeAllViews()
        adWrapLayout.removeAllViews()
        adWrapLayout.addView(adView)

        Analytics.trackEvent(AppContext.getContext()!!, "Fb_banner_display")
        AdEventTracker.trackTotalDisplay(getRequestBean(), position)

        reportShown(position)
    }
}
