// Stand-in for the Umeng analytics SDK's agent (MobclickAgent), as com.pelveno.stats.Analytics
// calls it: records every session, page and event call with its parameters in the public list
// `calls` (read back by tests) and logs each one.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "UmengAgent";

    /** Scenario type of the app. */
    public enum EScenarioType {
        E_UM_NORMAL
    }

    /** One recorded call. */
    public static final class Call {
        /** "resume", "pause", "pageStart", "pageEnd" or "event". */
        public final String kind;
        /** The context's simple class name (resume/pause), the page name or the event name. */
        public final String name;
        /** The event's parameters; empty for every other call and for events sent without a map. */
        public final Map<String, String> params;

        Call(String kind, String name, Map<String, String> params) {
            this.kind = kind;
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return kind + " " + name + (params.isEmpty() ? "" : " " + params);
        }
    }

    /** Every call the agent received, oldest first. */
    public static final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());

    private static boolean activityPagesTracked = true;

    /** Sets the scenario type; here it is only logged. */
    public static synchronized void setScenarioType(Context context, EScenarioType scenarioType) {
        // Ignored apart from the log; Umeng's SDK sets the app's scenario from it.
        Log.i(TAG, "scenario " + scenarioType);
    }

    /** Turns the automatic page tracking of activities (a page per resume/pause) on or off. */
    public static synchronized void openActivityDurationTrack(boolean enabled) {
        activityPagesTracked = enabled;
        Log.i(TAG, "activity pages tracked=" + enabled);
    }

    /** Session resume of an activity. */
    public static void onResume(Context context) {
        String name = context.getClass().getSimpleName();
        record("resume", name, null);
        if (activityPagesTracked) {
            record("pageStart", name, null);
        }
    }

    /** Session pause of an activity. */
    public static void onPause(Context context) {
        String name = context.getClass().getSimpleName();
        if (activityPagesTracked) {
            record("pageEnd", name, null);
        }
        record("pause", name, null);
    }

    /** Start of a page. */
    public static void onPageStart(String page) {
        record("pageStart", page, null);
    }

    /** End of a page. */
    public static void onPageEnd(String page) {
        record("pageEnd", page, null);
    }

    /** An event with its name only. */
    public static void onEvent(Context context, String event) {
        record("event", event, null);
    }

    /** An event with its parameters. */
    public static void onEvent(Context context, String event, Map<String, String> params) {
        record("event", event, params);
    }

    private static void record(String kind, String name, Map<String, String> params) {
        Map<String, String> copy = params == null ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<>(params));
        Call call = new Call(kind, name, copy);
        // Nothing leaves the device: each call is only appended and logged, whereas Umeng's agent
        // sends it to its servers.
        calls.add(call);
        Log.i(TAG, call.toString());
    }
}
