package com.google.firebase.analytics.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.a.d;
import com.google.firebase.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J22: the analytics connector sets, lists and clears a conditional user property. */
@RunWith(RobolectricTestRunner.class)
public class ConnectorTest {

    @Test
    public void setsListsAndClearsAConditionalUserProperty() {
        d subscriber = new d() {
            @Override
            public <T> void a(Class<T> type, java.util.concurrent.Executor executor,
                              com.google.firebase.a.b<? super T> handler) {
            }
        };
        a_2 connector = b.a(new b_2("[DEFAULT]", true), RuntimeEnvironment.getApplication(), subscriber);
        a_2.a_3 property = new a_2.a_3();
        property.origin = "app";
        property.name = "plan";
        property.value = "gold";
        connector.a(property);

        List<a_2.a_3> listed = connector.a("app", "pl");
        assertEquals(1, listed.size());
        assertEquals("gold", listed.get(0).value);
        assertEquals("gold", connector.a(false).get("plan"));

        connector.a("app", "plan", null);
        assertTrue(connector.a("app", "pl").isEmpty());
        assertTrue(connector.a(false).isEmpty());
    }
}
