/*
 * Shows a loaded native ad as one TextView with its headline, then records the display through
 * Analytics, AdEventTracker and reportShown. The ad object must be a UnifiedNativeAd, or the cast
 * throws. AppContext.init must have run, or the !! throws.
 */
package com.pelveno.ads

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.pelveno.AppContext
import com.pelveno.request.AdRequest2
import com.pelveno.request2.RequestQueueBean
import com.pelveno.stats.AdEventTracker
import com.pelveno.stats.Analytics

class NativeAdHolder(reqBean: RequestQueueBean, adObject: Any?) : AdRequest2(reqBean, adObject) {
    override fun show(position: Int, context: Context, adWrapLayout: ViewGroup) {
        super.show(position, context, adWrapLayout)
        val headline = TextView(context)
        headline.text = (getAdObject() as UnifiedNativeAd).headline
        // Clearing first leaves a single headline, even when the same container is shown into
        // again.
        adWrapLayout.removeAllViews()
        adWrapLayout.addView(headline)
        Analytics.trackEvent(AppContext.getContext()!!, "Adx_native_display")
        AdEventTracker.trackTotalDisplay(getRequestBean(), position)
        reportShown(position)
    }
}
