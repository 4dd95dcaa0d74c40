package com.pelveno.ads2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.ads.AdChoicesView
import com.facebook.ads.AdIconView
import com.facebook.ads.NativeBannerAd
import com.pelveno.AppContext
import com.pelveno.R
import com.pelveno.request.AdRequest2
import com.pelveno.request2.RequestQueueBean
import com.pelveno.stats.AdEventTracker
import com.pelveno.stats.Analytics

/**
 * Wraps one loaded ad. The request builds it with a null ad object and sets the object once
 * loading succeeds, so every member here assumes it is already set.
 */
class NativeBannerAdBinder(requestQueueBean: RequestQueueBean, adObject: Any?):AdRequest2(requestQueueBean,adObject) {

    /**
     * Casts the held object to NativeBannerAd, so calling this before an object is set, or with another type,
     * throws.
     */
    override fun isAvailable(): Boolean {
        val adObject = getAdObject() as NativeBannerAd
        return adObject.isAdLoaded && !adObject.isAdInvalidated
    }

    override fun show(position: Int, context: Context, adWrapLayout: ViewGroup) {
        super.show(position, context, adWrapLayout)
        val nativeBannerAd = getAdObject() as NativeBannerAd
        // Passing false uses the wrap layout's params without attaching, which is why addView
        // follows explicitly, in place of the ad shown before.
        val adView = LayoutInflater.from(context).inflate(R.layout.fb_native_banner_ad, adWrapLayout, false)
        adWrapLayout.removeAllViews()
        adWrapLayout.addView(adView)
        val adChoicesContainer = adView.findViewById<RelativeLayout>(R.id.ad_choices_container)!!
        val rendererView = AdChoicesView(context, nativeBannerAd, true)
        // Add the ad choices view
        adChoicesContainer.addView(rendererView, 0)

        // Create native UI using the ad metadata.
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)!!
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)!!
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)!!
        val nativeAdIconView = adView.findViewById<AdIconView>(R.id.native_icon_view)
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)!!

        // Setting the Text.
        nativeAdCallToAction.text = nativeBannerAd.adCallToAction
        // INVISIBLE rather than GONE keeps the button's space, so the other views do not shift.
        nativeAdCallToAction.visibility = if (nativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdTitle.text = nativeBannerAd.advertiserName
        nativeAdSocialContext.text = nativeBannerAd.adSocialContext
        sponsoredLabel.text = nativeBannerAd.sponsoredTranslation

        // You can use the following to specify the clickable areas.
        val clickableViews = ArrayList<View>()
        // Only the call-to-action button is registered as clickable.
        clickableViews.add(nativeAdCallToAction)
        nativeBannerAd.registerViewForInteraction(
            adView, nativeAdIconView, clickableViews
        )

        // Stats are sent after binding. The position is stored so that a later click can report
        // the slot the ad was shown in.
        Analytics.trackEvent(AppContext.getContext()!!,"Fb_nativebanner_display")
        AdEventTracker.trackTotalDisplay(getRequestBean(),position)
        setPosition(position)
    }
}
