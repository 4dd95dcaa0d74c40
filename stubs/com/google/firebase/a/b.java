// Stand-in for Firebase's event handler (EventHandler), under the obfuscated name
// com.google.firebase.analytics.connector.b subscribes with.
package com.google.firebase.a;

public interface b<T> {

    /** Handles one event. */
    void a(a<T> event);
}
