/*
 * Places a loaded banner view into the caller's container and records a display event for the
 * request bean at the given position.
 */
package com.pelveno.ads

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.pelveno.AppContext
import com.pelveno.request.AdRequest2
import com.pelveno.request2.RequestQueueBean
import com.pelveno.stats.AdEventTracker
import com.pelveno.stats.Analytics

class BannerAdHolder constructor(
    reqBean: RequestQueueBean,
    adObject: Any?
) :
    AdRequest2(reqBean, adObject) {

    override fun show(position: Int, context: Context, adWrapLayout: ViewGroup) {
        super.show(position, context, adWrapLayout)
        // The `!!` throws if no ad object has been set; the banner loader sets the view on the
        // holder before caching it.
        val view = (getAdObject() as PublisherAdView?)!!
        val parent = view.getParent()
        // An Android view can have only one parent, so it is detached from its old container
        // before being added again; the cast throws if that parent is not a FrameLayout.
        if (parent != null) {
            (parent as FrameLayout).removeAllViews()
        }
        adWrapLayout.removeAllViews()
        adWrapLayout.addView(view)
        Analytics.trackEvent(AppContext.getContext()!!,"Adx_smallbanner_display")
        AdEventTracker.trackTotalDisplay(getRequestBean(), position)
    }

}
