/*
 * Wraps the Umeng SDK so the rest of the app reports sessions, pages and named events through one
 * object. init sets up UMConfigure and MobclickAgent, and the ByName variants take their context
 * from AppContext instead of a parameter.
 */
package com.pelveno.stats

import android.app.Activity
import android.content.Context
import com.pelveno.AppContext
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

object Analytics{
    private var appKey = "YOUR_UMENG_APP_KEY"
    private var channel = "GooglePlay"
    fun init(context: Context){
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null)
        UMConfigure.setLogEnabled(false)
        UMConfigure.setEncryptEnabled(true)
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL)
        // With automatic activity duration tracking off, pages are reported by simple class name
        // through trackPageStart and trackPageEnd.
        MobclickAgent.openActivityDurationTrack(false)
    }
    fun onResume(activity: Activity){
        MobclickAgent.onResume(activity)
    }

    fun onPause(activity: Activity){
        MobclickAgent.onPause(activity)
    }

    fun <T: Activity> trackPageStart(clz: Class<T>){
        MobclickAgent.onPageStart(clz.getSimpleName())
    }

    fun <T: Activity> trackPageEnd(clz: Class<T>){
        MobclickAgent.onPageEnd(clz.getSimpleName())
    }

    fun <T: Activity> trackActivityEntry(context: Context, clz: Class<T>){
        val map = HashMap<String,String>()
        // The event name embeds the class's simple name, so MainActivity gives
        // enter_MainActivity_count, sent with an empty parameter map.
        MobclickAgent.onEvent(context,"enter_" + clz.getSimpleName() + "_count", map)
    }

    fun trackEvent(context: Context,name: String){
        MobclickAgent.onEvent(context,name)
    }

    fun trackEventByName(name: String){
        // AppContext.getContext() must be non-null here, or the !! throws.
        MobclickAgent.onEvent(AppContext.getContext()!!,name)
    }

    fun trackEventWithParams(context: Context,name: String,params:HashMap<String,String>){
        MobclickAgent.onEvent(context,name,params)
    }

    fun trackEventByNameWithParams(name:String,params: HashMap<String, String>){
        MobclickAgent.onEvent(AppContext.getContext()!!,name,params)
    }
}
