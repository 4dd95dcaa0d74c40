// Stand-in for the Firebase app (FirebaseApp), as
// com.google.firebase.analytics.connector.AnalyticsConnectorImpl calls it: its name and its data
// collection default.
package com.google.firebase;

public class FirebaseApp {

    private static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private final String name;
    private final boolean dataCollectionDefaultEnabled;

    /**
     * Public in this stub; real Firebase makes apps only through FirebaseApp.initializeApp.
     */
    public FirebaseApp(String name, boolean dataCollectionDefaultEnabled) {
        this.name = name;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    /** Whether the data collection of this app is on by default. */
    public boolean isDataCollectionDefaultEnabled() {
        return dataCollectionDefaultEnabled;
    }

    /** Whether this is the default app. */
    public boolean isDefaultApp() {
        return DEFAULT_APP_NAME.equals(name);
    }
}
