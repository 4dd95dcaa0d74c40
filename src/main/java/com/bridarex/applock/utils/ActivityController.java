/*
 * Keeps a static list of activities that register themselves so that finishAll can finish every
 * one and empty the list. An activity that registers but never unregisters stays referenced until
 * finishAll runs.
 */
package com.bridarex.applock.utils;

import com.bridarex.applock.mvp.BaseMvpActivity;

import java.util.ArrayList;

/**
 * <p>Keeps track of the open activities so that they can all be finished at once.</p>
 */

public class ActivityController {

    private static ArrayList<BaseMvpActivity> activities = new ArrayList<>();

    public static void register(BaseMvpActivity activity){
        activities.add(activity);
    }

    public static void unregister(BaseMvpActivity activity){
        activities.remove(activity);
    }

    /**
     * close all activities and clear the list
     */
    public static void finishAll(){
        for (BaseMvpActivity activity : activities){
            activity.finish();
        }
        activities.clear();
    }

}
