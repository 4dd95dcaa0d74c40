// Stand-in for the Firebase analytics connector interface (AnalyticsConnector), under the
// obfuscated name com.google.firebase.analytics.connector.b implements: exactly the methods b
// overrides, and the conditional user property type they use.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface a_2 {

    /** The user properties; internal ones (names starting with "_") only when getAll is set. */
    Map<String, Object> a(boolean getAll);

    /** Sets a conditional user property. */
    void a(a_3 conditionalUserProperty);

    /** Clears the conditional user property of that origin and name (every one of it when null). */
    void a(String origin, String name, Bundle params);

    /** The conditional user properties of that origin whose names start with the given prefix. */
    List<a_3> a(String origin, String namePrefix);

    /** The maximum number of user properties for that origin. */
    int a(String origin);

    /** A conditional user property (ConditionalUserProperty). */
    class a_3 {
        public String origin;
        public String name;
        public Object value;
        /** The event that activates the property; none: active as soon as it is set. */
        public String triggerEventName;
        public long creationTimestamp;
        public boolean active;
    }
}
