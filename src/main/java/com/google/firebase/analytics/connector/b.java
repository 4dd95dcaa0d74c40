package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.internal.zzan;
import com.google.android.gms.measurement.internal.zzbw;
import com.google.firebase.a.d;
import com.google.firebase.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Analytics connector implementation. */
public class b implements a_2 {

  private static volatile a_2 b_3;

  @VisibleForTesting private final AppMeasurement c;

  @VisibleForTesting final Map<String, Object> a;

  private b(AppMeasurement appMeasurement) {
    Preconditions.checkNotNull(appMeasurement);
    this.c = appMeasurement;
    this.a = new ConcurrentHashMap<>();
  }

  @KeepForSdk
  public static a_2 a(b_2 firebaseApp, Context context,
                                               d subscriber) {
    Preconditions.checkNotNull(firebaseApp);
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(subscriber);
    Preconditions.checkNotNull(context.getApplicationContext());
    if (b_3 == null) {
      synchronized (b.class) {
        if (b_3 == null) {
          // Capacity 1 because at most one key is ever put into this bundle.
          Bundle bundle = new Bundle(1);
          if (firebaseApp.f()) {
            // Forward changes of the data collection default to the measurement instance.
            subscriber.a(com.google.firebase.a_2.class, Runnable::run,
                event -> {
                  boolean enabled = ((com.google.firebase.a_2) event.b()).a;
                  // Uses the same lock as creation, so the update is applied to the published
                  // instance.
                  synchronized (b.class) {
                    ((b) b_3).c.zzd(enabled);
                  }
                });
            // The key is only present when firebaseApp.f() is true; otherwise the bundle goes out
            // empty.
            bundle.putBoolean("dataCollectionDefaultEnabled",
                firebaseApp.e());
          }
          b_3 = new b(zzbw.zza(context, zzan.zzc(bundle)).zzkm());
        }
      }
    }
    return b_3;
  }

  @Override
  @KeepForSdk
  public Map<String, Object> a(boolean getAll) {
    return c.getUserProperties(getAll);
  }

  @Override
  @KeepForSdk
  public void a(a_2.a_3 conditionalUserProperty) {
    // Properties that fail this check are dropped silently, with no error to the caller.
    if (com.google.firebase.analytics.connector.internal.b.a(conditionalUserProperty)) {
      c.setConditionalUserProperty(
          com.google.firebase.analytics.connector.internal.b.b(conditionalUserProperty));
    }
  }

  @Override
  @KeepForSdk
  public void a(String mOrigin, String mName, Bundle mParams) {
    // A null name skips validation and goes straight to clearing; a non-null name must pass the
    // check together with its params.
    if (mName == null || com.google.firebase.analytics.connector.internal.b.a(mName, mParams)) {
      c.clearConditionalUserProperty(mOrigin, mName, mParams);
    }
  }

  @Override
  @KeepForSdk
  public List<a_2.a_3> a(String mOrigin, String mName) {
    List<a_2.a_3> conditionalUserProperties = new ArrayList<>();
    for (AppMeasurement.ConditionalUserProperty conditionalUserProperty :
        c.getConditionalUserProperties(mOrigin, mName)) {
      conditionalUserProperties.add(com.google.firebase.analytics.connector.internal.b.a(
          conditionalUserProperty));
    }
    return conditionalUserProperties;
  }

  @Override
  @KeepForSdk
  public int a(String mOrigin) {
    return c.getMaxUserProperties(mOrigin);
  }

}
