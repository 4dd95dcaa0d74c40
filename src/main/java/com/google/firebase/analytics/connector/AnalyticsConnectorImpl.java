/*
 * Gives one shared AnalyticsConnector that passes user-property calls to an AppMeasurement. The
 * first getInstance call builds it under a class lock. For the default app, that call also
 * subscribes to data-collection-default changes and puts the current setting into the bundle the
 * measurement instance is built from. Every later call returns the same object and ignores its
 * arguments once they pass the null checks. The other methods delegate to appMeasurement, some
 * only after a validity check.
 */
package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.internal.zzan;
import com.google.android.gms.measurement.internal.zzbw;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Analytics connector implementation. */
public class AnalyticsConnectorImpl implements AnalyticsConnector {

  /**
   * volatile lets the unlocked first check in getInstance see either null or a fully built
   * connector, never one published before its constructor finished.
   */
  private static volatile AnalyticsConnector instance;

  @VisibleForTesting private final AppMeasurement appMeasurement;

  /**
   * A ConcurrentHashMap created empty, so several threads can use it without outside locking.
   */
  @VisibleForTesting final Map<String, Object> a;

  private AnalyticsConnectorImpl(AppMeasurement appMeasurement) {
    Preconditions.checkNotNull(appMeasurement);
    this.appMeasurement = appMeasurement;
    this.a = new ConcurrentHashMap<>();
  }

  @KeepForSdk
  public static AnalyticsConnector getInstance(FirebaseApp firebaseApp, Context context,
                                               Subscriber subscriber) {
    // All three arguments and the application context must be non-null. A null one throws
    // NullPointerException, even when the instance already exists.
    Preconditions.checkNotNull(firebaseApp);
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(subscriber);
    Preconditions.checkNotNull(context.getApplicationContext());
    // The unlocked check skips the lock once an instance exists. The second check inside the lock
    // stops two threads that both saw null from building two connectors.
    if (instance == null) {
      synchronized (AnalyticsConnectorImpl.class) {
        if (instance == null) {
          // Capacity 1 because at most one key is ever put into this bundle.
          Bundle bundle = new Bundle(1);
          // If the first call comes with a non-default app, nothing is subscribed and the bundle
          // stays empty for good, since the instance is built only once.
          if (firebaseApp.isDefaultApp()) {
            // Forward changes of the data collection default to the measurement instance.
            subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run,
                event -> {
                  boolean enabled = event.getPayload().enabled;
                  // Uses the same lock as creation, so the update is applied to the published
                  // instance.
                  synchronized (AnalyticsConnectorImpl.class) {
                    ((AnalyticsConnectorImpl) instance).appMeasurement.zzd(enabled);
                  }
                });
            // The key is only present for the default app; otherwise the bundle goes out empty.
            bundle.putBoolean("dataCollectionDefaultEnabled",
                firebaseApp.isDataCollectionDefaultEnabled());
          }
          // Assigned last, after the subscription and the bundle are set, so the published
          // connector is built from the finished bundle.
          instance = new AnalyticsConnectorImpl(zzbw.zza(context, zzan.zzc(bundle)).zzkm());
        }
      }
    }
    return instance;
  }

  @Override
  @KeepForSdk
  public Map<String, Object> getUserProperties(boolean getAll) {
    return appMeasurement.getUserProperties(getAll);
  }

  @Override
  @KeepForSdk
  public void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty) {
    // Properties that fail this check are dropped silently, with no error to the caller.
    if (com.google.firebase.analytics.connector.internal.b.a(conditionalUserProperty)) {
      appMeasurement.setConditionalUserProperty(
          com.google.firebase.analytics.connector.internal.b.b(conditionalUserProperty));
    }
  }

  @Override
  @KeepForSdk
  public void clearConditionalUserProperty(String mOrigin, String mName, Bundle mParams) {
    // A null name skips validation and goes straight to clearing; a non-null name must pass the
    // check together with its params.
    if (mName == null || com.google.firebase.analytics.connector.internal.b.a(mName, mParams)) {
      appMeasurement.clearConditionalUserProperty(mOrigin, mName, mParams);
    }
  }

  @Override
  @KeepForSdk
  public List<ConditionalUserProperty> getConditionalUserProperties(String mOrigin, String mName) {
    // A new ArrayList on each call, with one entry per property appMeasurement returns, in the
    // same order.
    List<ConditionalUserProperty> conditionalUserProperties = new ArrayList<>();
    for (AppMeasurement.ConditionalUserProperty conditionalUserProperty :
        appMeasurement.getConditionalUserProperties(mOrigin, mName)) {
      conditionalUserProperties.add(com.google.firebase.analytics.connector.internal.b.a(
          conditionalUserProperty));
    }
    return conditionalUserProperties;
  }

  @Override
  @KeepForSdk
  public int getMaxUserProperties(String mOrigin) {
    return appMeasurement.getMaxUserProperties(mOrigin);
  }

}
