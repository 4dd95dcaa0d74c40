// Stand-in for Firebase's data-collection-default change event payload
// (DataCollectionDefaultChange), under the obfuscated name
// com.google.firebase.analytics.connector.b reads.
package com.google.firebase;

public class a_2 {

    /** The new data collection default. */
    public final boolean a;

    public a_2(boolean enabled) {
        this.a = enabled;
    }
}
