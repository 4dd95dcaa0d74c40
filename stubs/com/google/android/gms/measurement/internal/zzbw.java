// Stand-in for the measurement service, under the obfuscated name
// com.google.firebase.analytics.connector.AnalyticsConnectorImpl calls: one per process, holding
// the in-memory AppMeasurement.
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.gms.measurement.AppMeasurement;

public class zzbw {

    private static volatile zzbw instance;

    private final AppMeasurement measurement;

    private zzbw(zzan params) {
        this.measurement = new AppMeasurement(params.dataCollectionDefaultEnabled());
    }

    /** The process's measurement service, created with the given parameters on the first call. */
    public static zzbw zza(Context context, zzan params) {
        if (instance == null) {
            synchronized (zzbw.class) {
                if (instance == null) {
                    instance = new zzbw(params);
                }
            }
        }
        return instance;
    }

    /** The service's measurement API. */
    public AppMeasurement zzkm() {
        return measurement;
    }
}
