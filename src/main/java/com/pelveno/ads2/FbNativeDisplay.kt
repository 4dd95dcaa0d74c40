/*
 * Renders a cached Facebook NativeAd into a caller's container. show inflates the fb_native_ad
 * layout, adds an AdChoices view and fills the text views from the ad's metadata. It registers the
 * layout with only the call-to-action button clickable, then records the display and calls
 * reportShown. isAvailable lets AdCache.take skip ads that are unloaded or invalidated.
 */
package com.pelveno.ads2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.ads.AdChoicesView
import com.facebook.ads.AdIconView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.pelveno.AppContext
import com.pelveno.R
import com.pelveno.request.AdRequest2
import com.pelveno.request2.RequestQueueBean
import com.pelveno.stats.AdEventTracker
import com.pelveno.stats.Analytics

class FbNativeDisplay(reqBean: RequestQueueBean, adObject: Any?) : AdRequest2(reqBean, adObject) {
    override fun isAvailable(): Boolean {
        // The cast and the !! require that setAdObject was first called with a NativeAd.
        val ad = getAdObject() as NativeAd?
        return ad!!.isAdLoaded && !ad.isAdInvalidated
    }

    override fun show(position: Int, context: Context, adWrapLayout: ViewGroup) {
        super.show(position, context, adWrapLayout)

        // Unregistering first releases any layout this ad was bound to before, so it can be bound
        // to the newly inflated one.
        val nativeAd = getAdObject() as NativeAd?
        nativeAd!!.unregisterView()

        val inflater = LayoutInflater.from(context)
        // Because attachToRoot is false, the view gets the container's layout params but is added
        // only after the old content is cleared.
        val adView = inflater.inflate(R.layout.fb_native_ad, adWrapLayout, false)
        adWrapLayout.removeAllViews()
        adWrapLayout.addView(adView)

        // Add the Ad Choices icon
        val choiceContainer = adView.findViewById<LinearLayout>(R.id.ad_choices_container)
        val adChoicesView = AdChoicesView(context, nativeAd, true)
        // Index 0 places the AdChoices icon first in its container.
        choiceContainer!!.addView(adChoicesView, 0)

        // Create native UI using the ad metadata.
        val nativeAdIcon = adView.findViewById<AdIconView>(R.id.native_ad_icon)
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdTitle!!.text = nativeAd.advertiserName
        nativeAdBody!!.text = nativeAd.adBodyText
        nativeAdSocialContext!!.text = nativeAd.adSocialContext
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction!!.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel!!.text = nativeAd.sponsoredTranslation

        // You can use the following to specify the clickable areas.
        val clickableViews = ArrayList<View>()
        clickableViews.add(nativeAdCallToAction)
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews)

        Analytics.trackEvent(AppContext.getContext()!!, "Fb_native_display")
        AdEventTracker.trackTotalDisplay(getRequestBean(), position)

        reportShown(position)
    }
}
