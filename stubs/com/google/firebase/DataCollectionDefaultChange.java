// Stand-in for Firebase's data-collection-default change event payload
// (DataCollectionDefaultChange), as com.google.firebase.analytics.connector.AnalyticsConnectorImpl
// reads it.
package com.google.firebase;

public class DataCollectionDefaultChange {

    /** The new data collection default. */
    public final boolean enabled;

    public DataCollectionDefaultChange(boolean enabled) {
        this.enabled = enabled;
    }
}
