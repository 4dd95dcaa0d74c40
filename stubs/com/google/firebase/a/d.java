// Stand-in for Firebase's event subscriber (Subscriber), under the obfuscated name
// com.google.firebase.analytics.connector.b calls.
package com.google.firebase.a;

import java.util.concurrent.Executor;

public interface d {

    /** Subscribes the handler, run on the executor, to the events of the given payload type. */
    <T> void a(Class<T> type, Executor executor, b<? super T> handler);
}
