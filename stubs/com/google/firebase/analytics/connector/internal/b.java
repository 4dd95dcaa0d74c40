// Stand-in for the Firebase analytics connector's internal helpers (validation and conversion of
// conditional user properties), under the obfuscated name
// com.google.firebase.analytics.connector.AnalyticsConnectorImpl calls.
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.analytics.connector.AnalyticsConnector.ConditionalUserProperty;

public final class b {

    private static final int MAX_NAME_LENGTH = 24;

    private b() {
    }

    /** Whether the property has an origin, a valid name and a value of a supported type. */
    public static boolean a(ConditionalUserProperty property) {
        return property != null
                && property.origin != null && !property.origin.isEmpty()
                && isValidName(property.name)
                && isSupportedValue(property.value);
    }

    /** Whether the name is valid and every parameter value is of a supported type. */
    public static boolean a(String name, Bundle params) {
        if (!isValidName(name)) {
            return false;
        }
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value != null && !isSupportedValue(value)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The measurement form of the connector's property. */
    public static AppMeasurement.ConditionalUserProperty b(ConditionalUserProperty property) {
        AppMeasurement.ConditionalUserProperty converted = new AppMeasurement.ConditionalUserProperty();
        converted.mOrigin = property.origin;
        converted.mName = property.name;
        converted.mValue = property.value;
        converted.mTriggerEventName = property.triggerEventName;
        converted.mCreationTimestamp = property.creationTimestamp;
        converted.mActive = property.active;
        return converted;
    }

    /** The connector's form of the measurement property. */
    public static ConditionalUserProperty a(AppMeasurement.ConditionalUserProperty property) {
        ConditionalUserProperty converted = new ConditionalUserProperty();
        converted.origin = property.mOrigin;
        converted.name = property.mName;
        converted.value = property.mValue;
        converted.triggerEventName = property.mTriggerEventName;
        converted.creationTimestamp = property.mCreationTimestamp;
        converted.active = property.mActive;
        return converted;
    }

    /** Letters, digits and underscores, starting with a letter or an underscore, 1 to 24 long. */
    private static boolean isValidName(String name) {
        if (name == null || name.isEmpty() || name.length() > MAX_NAME_LENGTH) {
            return false;
        }
        if (!Character.isLetter(name.charAt(0)) && name.charAt(0) != '_') {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (!Character.isLetterOrDigit(ch) && ch != '_') {
                return false;
            }
        }
        return true;
    }

    private static boolean isSupportedValue(Object value) {
        return value instanceof String || value instanceof Long || value instanceof Double
                || value instanceof Boolean;
    }
}
