/*
 * Builds the analytics connector over an app named "[DEFAULT]" and an events subscriber that
 * ignores every call. It then checks that a conditional user property set with an origin and a
 * name can be found by origin and name prefix. The property must also show among the user
 * properties, and clearing it by origin and name must empty both views.
 */
package com.google.firebase.analytics.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector.ConditionalUserProperty;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Subscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Executor;

/** The analytics connector sets, lists and clears a conditional user property. */
@RunWith(RobolectricTestRunner.class)
public class ConnectorTest {

    @Test
    public void setsListsAndClearsAConditionalUserProperty() {
        // Every subscribe and unsubscribe call does nothing, so the connector receives no events
        // during the test.
        Subscriber subscriber = new Subscriber() {
            @Override
            public <T> void subscribe(Class<T> type, Executor executor,
                                      EventHandler<? super T> handler) {
            }

            @Override
            public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
            }

            @Override
            public <T> void unsubscribe(Class<T> type, EventHandler<? super T> handler) {
            }
        };
        AnalyticsConnector connector = AnalyticsConnectorImpl.getInstance(
                new FirebaseApp("[DEFAULT]", true), RuntimeEnvironment.getApplication(), subscriber);
        // Only origin, name and value are filled in; every other field keeps its default.
        ConditionalUserProperty property = new ConditionalUserProperty();
        property.origin = "app";
        property.name = "plan";
        property.value = "gold";
        connector.setConditionalUserProperty(property);

        List<ConditionalUserProperty> listed =
                connector.getConditionalUserProperties("app", "pl");
        assertEquals(1, listed.size());
        assertEquals("gold", listed.get(0).value);
        // A set conditional property also appears in the user property map under its name.
        assertEquals("gold", connector.getUserProperties(false).get("plan"));

        // Cleared by origin and name, with null passed as the third argument.
        connector.clearConditionalUserProperty("app", "plan", null);
        assertTrue(connector.getConditionalUserProperties("app", "pl").isEmpty());
        assertTrue(connector.getUserProperties(false).isEmpty());
    }
}
