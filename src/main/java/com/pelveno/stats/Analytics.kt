package com.pelveno.stats

import android.app.Activity
import android.content.Context
import com.a.a.c
import com.a.b.a_2
import com.pelveno.AppContext

/**
 * The ByName variants read the context from AppContext and throw if it has not been set.
 */
object Analytics{
    private var appKey = "YOUR_UMENG_APP_KEY"
    private var channel = "GooglePlay"
    fun init(context: Context){
        // Uses the appKey and channel fields above.
        a_2.a(context, appKey, channel, 1, null)
        a_2.a(false)
        a_2.b(true)
        c.a(context, c.a_2.E_UM_NORMAL)
        c.a(false)
    }
    fun onResume(activity: Activity){
        c.b(activity)
    }

    fun onPause(activity: Activity){
        c.a(activity)
    }

    fun <T: Activity> trackPageStart(clz: Class<T>){
        c.a(clz.getSimpleName())
    }

    fun <T: Activity> trackPageEnd(clz: Class<T>){
        c.b(clz.getSimpleName())
    }

    /**
     * The map is empty, so the event carries only its name. For example, MainActivity gives
     * "enter_MainActivity_count".
     */
    fun <T: Activity> trackActivityEntry(context: Context, clz: Class<T>){
        val map = HashMap<String,String>()
        c.a(context,"enter_" + clz.getSimpleName() + "_count", map)
    }

    fun trackEvent(context: Context,name: String){
        c.a(context,name)
    }

    fun trackEventByName(name: String){
        c.a(AppContext.getContext()!!,name)
    }

    fun trackEventWithParams(context: Context,name: String,params:HashMap<String,String>){
        c.a(context,name,params)
    }

    fun trackEventByNameWithParams(name:String,params: HashMap<String, String>){
        c.a(AppContext.getContext()!!,name,params)
    }
}
