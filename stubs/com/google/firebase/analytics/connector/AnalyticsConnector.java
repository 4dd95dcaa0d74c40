// Stand-in for the Firebase analytics connector interface (AnalyticsConnector): exactly the methods
// AnalyticsConnectorImpl overrides, and the conditional user property type they use. (The served
// interface, in firebase-measurement-connector, also asks for logEvent, setUserProperty and
// registerAnalyticsConnectorListener, which the implementation doesn't have.)
package com.google.firebase.analytics.connector;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsConnector {

    /** The user properties; internal ones (names starting with "_") only when getAll is set. */
    Map<String, Object> getUserProperties(boolean getAll);

    /** Sets a conditional user property. */
    void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty);

    /** Clears the conditional user property of that origin and name (every one of it when null). */
    void clearConditionalUserProperty(String origin, String name, Bundle params);

    /** The conditional user properties of that origin whose names start with the given prefix. */
    List<ConditionalUserProperty> getConditionalUserProperties(String origin, String namePrefix);

    /** The maximum number of user properties for that origin. */
    int getMaxUserProperties(String origin);

    /** A conditional user property. */
    class ConditionalUserProperty {
        /**
         * The library's property also carries timeouts, a time to live and the events with their
         * parameters for timeout, expiry and trigger; this stub keeps only these six fields.
         */
        public String origin;
        public String name;
        public Object value;
        /** The event that activates the property; none: active as soon as it is set. */
        public String triggerEventName;
        public long creationTimestamp;
        public boolean active;
    }
}
