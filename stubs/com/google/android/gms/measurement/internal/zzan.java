// Stand-in for the measurement service's initialisation parameters, under the obfuscated name
// com.google.firebase.analytics.connector.AnalyticsConnectorImpl calls: wraps the bundle of
// settings.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public class zzan {

    private final Bundle bundle;

    private zzan(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The parameters held in the bundle. */
    public static zzan zzc(Bundle bundle) {
        return new zzan(bundle);
    }

    /** The data collection default the bundle names; on when it names none. */
    boolean dataCollectionDefaultEnabled() {
        return bundle == null || bundle.getBoolean("dataCollectionDefaultEnabled", true);
    }
}
