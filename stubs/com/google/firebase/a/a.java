// Stand-in for Firebase's event wrapper (Event), under the obfuscated name the handlers given to
// com.google.firebase.a.d receive.
package com.google.firebase.a;

public class a<T> {

    private final T payload;

    public a(T payload) {
        this.payload = payload;
    }

    /** The event's payload. */
    public T b() {
        return payload;
    }
}
