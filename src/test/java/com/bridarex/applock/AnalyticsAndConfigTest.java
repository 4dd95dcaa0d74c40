/*
 * Runs under Robolectric. setUp resets the app singletons and empties the recorded
 * MobclickAgent.calls, so each test sees only its own calls.
 */
package com.bridarex.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.umeng.analytics.MobclickAgent;
import com.bridarex.applock.config.RemoteConfigManager;
import com.bridarex.applock.other.SetUpActivity;
import com.pelveno.request2.RequestConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A screen's analytics reach the analytics agent; remote config fills RequestConfig. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsAndConfigTest {

    @Before
    public void setUp() {
        Singletons.reset();
        MobclickAgent.calls.clear();
    }

    @Test
    public void settingsScreenReportsItsEntryAndTheLockModeChange() {
        // setup() takes the activity through create, start and resume, which the expected
        // pageStart and resume calls depend on.
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        setUp.findViewById(R.id.rb_exit).performClick();
        List<String> calls = new ArrayList<>();
        for (MobclickAgent.Call call : MobclickAgent.calls) {
            // Each call becomes kind and name joined by a space, the form the expected strings
            // use.
            calls.add(call.kind + " " + call.name);
        }
        // containsAll ignores order and any other calls. The list, used as the message, shows what
        // was recorded when the check fails.
        assertTrue(calls.toString(), calls.containsAll(List.of("event enter_SetUpActivity_count",
                "pageStart SetUpActivity", "resume SetUpActivity", "event set_exitapp")));
    }

    @Test
    public void fetchedRemoteConfigGivesTheDefaultsXmlToRequestConfig() {
        // 7 differs from both the start value and the expected 100, so the assertion passes only
        // if the fetch writes the value.
        RequestConfig.INSTANCE.setFbNativeRatio(7);
        RemoteConfigManager.getInstance().fetchRemoteConfig();
        // Runs what the fetch posted to the main looper before the value is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, RequestConfig.INSTANCE.getFbNativeRatio());
    }
}
