// Stand-in for the measurement API (AppMeasurement) as
// com.google.firebase.analytics.connector.AnalyticsConnectorImpl calls it: keeps the conditional
// user properties and the user properties in memory. A property with no trigger event is active
// at once and sets its user property; one with a trigger stays inactive (no events are logged
// here). While data collection is off, nothing is set.
package com.google.android.gms.measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppMeasurement {

    private static final String TAG = "AppMeasurement";
    private static final int MAX_USER_PROPERTIES = 25;

    /** Conditional user properties by name. */
    private final Map<String, ConditionalUserProperty> conditionalUserProperties = new LinkedHashMap<>();
    private final Map<String, Object> userProperties = new LinkedHashMap<>();
    private boolean dataCollectionEnabled;

    public AppMeasurement(boolean dataCollectionEnabled) {
        this.dataCollectionEnabled = dataCollectionEnabled;
    }

    /** A conditional user property. */
    public static class ConditionalUserProperty {
        public String mOrigin;
        public String mName;
        public Object mValue;
        public String mTriggerEventName;
        public long mCreationTimestamp;
        public boolean mActive;
    }

    /** Turns data collection on or off. */
    public synchronized void zzd(boolean enabled) {
        dataCollectionEnabled = enabled;
        Log.i(TAG, "data collection enabled=" + enabled);
    }

    /** The user properties; internal ones (names starting with "_") only when includeInternal. */
    public synchronized Map<String, Object> getUserProperties(boolean includeInternal) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : userProperties.entrySet()) {
            if (includeInternal || !entry.getKey().startsWith("_")) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /** Sets (or replaces, by name) a conditional user property. */
    public synchronized void setConditionalUserProperty(ConditionalUserProperty property) {
        if (!dataCollectionEnabled) {
            Log.i(TAG, "data collection off: dropped " + property.mName);
            return;
        }
        if (!conditionalUserProperties.containsKey(property.mName)
                && conditionalUserProperties.size() >= MAX_USER_PROPERTIES) {
            Log.w(TAG, "too many user properties: dropped " + property.mName);
            return;
        }
        if (property.mCreationTimestamp == 0) {
            property.mCreationTimestamp = System.currentTimeMillis();
        }
        property.mActive = property.mTriggerEventName == null || property.mTriggerEventName.isEmpty();
        conditionalUserProperties.put(property.mName, property);
        if (property.mActive) {
            userProperties.put(property.mName, property.mValue);
        } else {
            userProperties.remove(property.mName);
        }
        Log.i(TAG, "set " + property.mOrigin + "/" + property.mName + "=" + property.mValue
                + " active=" + property.mActive);
    }

    /** Clears the origin's conditional user property of that name, or all of the origin's when null. */
    public synchronized void clearConditionalUserProperty(String origin, String name, Bundle clearEventParams) {
        Iterator<ConditionalUserProperty> it = conditionalUserProperties.values().iterator();
        while (it.hasNext()) {
            ConditionalUserProperty property = it.next();
            if ((origin == null || origin.equals(property.mOrigin))
                    && (name == null || name.equals(property.mName))) {
                it.remove();
                if (property.mActive) {
                    userProperties.remove(property.mName);
                }
                Log.i(TAG, "cleared " + property.mOrigin + "/" + property.mName + " " + clearEventParams);
            }
        }
    }

    /** The origin's conditional user properties (all origins when null) whose names start with the prefix. */
    public synchronized List<ConditionalUserProperty> getConditionalUserProperties(String origin, String namePrefix) {
        List<ConditionalUserProperty> result = new ArrayList<>();
        for (ConditionalUserProperty property : conditionalUserProperties.values()) {
            if ((origin == null || origin.equals(property.mOrigin))
                    && (namePrefix == null || property.mName.startsWith(namePrefix))) {
                result.add(property);
            }
        }
        return result;
    }

    /** The maximum number of user properties an origin can set. */
    public synchronized int getMaxUserProperties(String origin) {
        return MAX_USER_PROPERTIES;
    }
}
