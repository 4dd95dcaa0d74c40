/*
 * Turns ad lifecycle outcomes into analytics events named from the ad network, placement and
 * format. Each public track method for load, error, click and display sends a network-wide total
 * event that carries the placement as a Position parameter. It then calls a private helper that
 * sends a finer event whose name joins placement, network and format. The three name helpers map
 * integer codes from AdPosition, Settings2 and AdFormat to short strings and fall back to
 * "unknown", so an unmatched code still yields an event instead of failing.
 */
package com.pelveno.stats

import com.pelveno.config.AdFormat
import com.pelveno.config.AdPosition
import com.pelveno.config.Settings2
import com.pelveno.request2.RequestQueueBean

object AdEventTracker{
   /**
    * Example: a Facebook-source native banner at AdPosition.main() sends fb_total_load_count with
    * Position main, then main_fb_nativebanner_load.
    */
   fun trackTotalLoad(requestQueueBean: RequestQueueBean,position:Int){
        val event = ("${networkName(requestQueueBean.getAdSource())}_total_load_count")
        val map = HashMap<String,String>()
        map.put("Position", positionName(position))
        Analytics.trackEventByNameWithParams(event,map)

        trackLoadEvent(requestQueueBean,position)
    }
    /**
     * This event has no parameters; network, placement and format are all encoded in its name.
     */
    private fun trackLoadEvent(requestQueueBean:RequestQueueBean,position:Int){
        val event = ("${positionName(position)}_${networkName(requestQueueBean.getAdSource())}_${formatName(
            requestQueueBean.getAdType())}_load")
        Analytics.trackEventByName(event)
    }
    /**
     * Both the total and the fine-grained error events carry ErrorCode, but only the total one
     * carries Position, because the fine name already holds the placement.
     */
    fun trackTotalError(requestQueueBean: RequestQueueBean,position:Int,errorCode:Int){
        val event = ("${networkName(requestQueueBean.getAdSource())}_total_error_count")
        val map = HashMap<String,String>()
        map.put("Position", positionName(position))
        map.put("ErrorCode", "$errorCode")
        Analytics.trackEventByNameWithParams(event,map)

        trackErrorEvent(requestQueueBean,position,errorCode)
    }
    private fun trackErrorEvent(requestQueueBean:RequestQueueBean,position:Int,errorCode:Int){
        val event = ("${positionName(position)}_${networkName(requestQueueBean.getAdSource())}_${formatName(
            requestQueueBean.getAdType())}_error")
        val map = HashMap<String,String>()
        map.put("ErrorCode", "$errorCode")
        Analytics.trackEventByNameWithParams(event,map)
    }
    /**
     * The position argument is mapped through positionName, so any code not listed there is
     * reported as unknown.
     */
    fun trackTotalClick(requestQueueBean: RequestQueueBean,position:Int){
        val event = ("${networkName(requestQueueBean.getAdSource())}_total_click_count")
        val map = HashMap<String,String>()
        map.put("Position", positionName(position))
        Analytics.trackEventByNameWithParams(event,map)

        trackClickEvent(requestQueueBean,position)
    }
    private fun trackClickEvent(requestQueueBean:RequestQueueBean,position:Int){
        val event = ("${positionName(position)}_${networkName(requestQueueBean.getAdSource())}_${formatName(
            requestQueueBean.getAdType())}_click")
        Analytics.trackEventByName(event)
    }
    fun trackTotalDisplay(requestQueueBean: RequestQueueBean,position:Int){
        val event = ("${networkName(requestQueueBean.getAdSource())}_total_display_count")
        val map = HashMap<String,String>()
        map.put("Position", positionName(position))
        Analytics.trackEventByNameWithParams(event,map)

        trackDisplayEvent(requestQueueBean,position)
    }
    //    微观事件–Adtype、位置、广告法
    private fun trackDisplayEvent(requestQueueBean:RequestQueueBean,position:Int){
        // The position comes from the caller; the native banner binder's show, for example, passes
        // the position it was shown at.
        val event = ("${positionName(position)}_${networkName(requestQueueBean.getAdSource())}_${formatName(
            requestQueueBean.getAdType())}_display")
        Analytics.trackEventByName(event)
    }
    //    微观事件–无Adtype、无位置、广告法
    fun trackIntStatic(requestQueueBean:RequestQueueBean,position:Int,method:String){
        val event = ("${networkName(requestQueueBean.getAdSource())}_int_static")
        val map = HashMap<String,String>()
        map.put(positionName(position),method)
        Analytics.trackEventByNameWithParams(event,map)
    }

    /**
     * The checks run in order and the first match wins, so if two AdPosition functions returned
     * the same code, the earlier name would be used.
     */
    private fun positionName(position:Int):String{
        if(position == AdPosition.splashBanner()){
            return "splash_banner"
        }else if(position == AdPosition.splash()){
            return "splash"
        }else if (position == AdPosition.main()){
            return "main"
        }else if(position == AdPosition.mainLockInterstitial()){
            return "main_lock_int"
        }else if(position == AdPosition.settingInterstitial()){
            return "setting_int"
        }else if(position == AdPosition.setting()){
            return "setting"
        }else if(position == AdPosition.outInterstitial()){
            return "out_int"
        }else if(position == AdPosition.setPassword()){
            return "set_psw"
        }else if(position == AdPosition.advanced()){
            return "advanced"
        }else if(position == AdPosition.intruder()){
            return "intruder"
        }else if(position == AdPosition.disguise()){
            return "disguise"
        }else if (position == AdPosition.disguiseCheckInterstitial()) {
            return "disguise_check_int"
        } else if (position == AdPosition.disguiseSelectInterstitial()) {
            return "disguise_select_int"
        } else if (position == AdPosition.disguiseFinishInterstitial()) {
            return "disguise_finish_int"
        } else if (position == AdPosition.fakeIcon()) {
            return "fakeicon"
        } else if (position == AdPosition.fakeIconFinishInterstitial()) {
            return "fakeicon_finish_int"
        } else if (position == AdPosition.cleanPage()) {
            return "clean_page"
        } else if (position == AdPosition.boost()) {
            return "boost"
        } else if (position == AdPosition.boostInterstitial()) {
            return "boost_int"
        } else if (position == AdPosition.clean()) {
            return "clean"
        } else if (position == AdPosition.cleanInterstitial()) {
            return "clean_int"
        } else if (position == AdPosition.cooling()) {
            return "cooling"
        } else if (position == AdPosition.coolingInterstitial()) {
            return "cooling_int"
        } else if (position == AdPosition.powerSave()) {
            return "powersave"
        } else if (position == AdPosition.powerSaveInterstitial()) {
            return "powersave_int"
        }
        // Any code that matches none of the placements is named unknown, including a placement
        // that has no branch here.
        return "unknown"
    }

    /**
     * Only the Facebook and AdX sources have names; every other source produces total events such
     * as unknown_total_load_count.
     */
    private fun networkName(type:Int):String{
        if(type == Settings2.facebookSource()){
            return "fb"
        }else if(type == Settings2.adxSource()){
            return "adx"
        }
        return "unknown"
    }

    /**
     * The interstitial format is shortened to int, matching the _int suffix used in the
     * interstitial placement names.
     */
    private fun formatName(type:Int):String{
        if(type == AdFormat.nativeAd()){
            return "native"
        }else if(type == AdFormat.nativeBanner()){
            return "nativebanner"
        }else if(type == AdFormat.banner()){
            return "banner"
        }else if(type == AdFormat.smallBanner()){
            return "smallbanner"
        }else if(type == AdFormat.interstitial()){
            return "int"
        }else if(type == AdFormat.reward()){
            return "reward"
        }
        return "unknown"
    }
}
