/*
 * Checks the screens' ads end to end through AdManager, the request chains, AdCache and the logged
 * analytics events. setUp empties every singleton the ad code keeps: the cache's private map, the
 * pending requests, the listener registries and the recorded MobclickAgent calls. Assertions
 * mostly count named events such as "<position>_<network>_<format>_load" or "_display". Tests that
 * make networks fail set static failure codes, and the After method clears them.
 */
package com.pelveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bridarex.applock.R;
import com.bridarex.applock.Singletons;
import com.bridarex.applock.advanced.CoolingActivity;
import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.main.MainActivity;
import com.bridarex.applock.utils.DataBaseUtil;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.pelveno.ads.RewardedAdLoader;
import com.pelveno.cache.AdCache;
import com.pelveno.cache.PendingRequests;
import com.pelveno.config.AdFormat;
import com.pelveno.config.AdPosition;
import com.pelveno.config.AdUnitIds;
import com.pelveno.config.Settings2;
import com.pelveno.request.AdRequest2;
import com.pelveno.request.AdStateListener;
import com.pelveno.request2.RequestQueueBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The screens' ads through AdManager, the request chains, the cache and the ad events. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        Singletons.reset();
        // The cache's adsByRequest map is private, so reflection clears it; the cache is a
        // singleton that would otherwise carry ads between tests.
        Field ads = AdCache.class.getDeclaredField("adsByRequest");
        ads.setAccessible(true);
        ((Map<?, ?>) ads.get(AdCache.Provider.getInstance())).clear();
        PendingRequests.Provider.getInstance().getRequests().clear();
        AdListenerRegistry.Companion.getInstance().getCallbacks().clear();
        AdListenerRegistry.Companion.getInstance().getDismissListeners().clear();
        MobclickAgent.calls.clear();
    }

    @After
    public void fillAgain() {
        // Clearing both codes lets later tests load ads normally again.
        AdSettings.failWithCode = null;
        MobileAds.failWithCode = null;
    }

    @Test
    public void mainScreenShowsBannerAndEveryThirdToggleTheInterstitial() {
        // Two unlocked apps give the main list rows whose lock icons can be tapped.
        DataBaseUtil.getInstance(RuntimeEnvironment.getApplication()).insertAll(Arrays.asList(
                new LockAppBean(null, "com.example.mail", "Mail", "", false, false, false, false),
                new LockAppBean(null, "com.example.chat", "Chat", "", false, false, false, false)));
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        RecyclerView list = main.findViewById(R.id.rv_main);
        // The list loads in the background; this waits up to 50 steps of 100 ms for the first row.
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) {
            idle(100);
        }
        // One banner sits in the container and one display was logged.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.adbanner_container)).getChildCount());
        assertEquals(1, count("main_fb_nativebanner_display"));
        screen.pause().resume(); // back on screen: the next banner takes the last one's place
        idle(0);
        assertEquals(2, count("main_fb_nativebanner_display"));
        // The container still holds a single banner after the replacement.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.adbanner_container)).getChildCount());

        // The first row's lock icon is tapped for every toggle.
        View lock = list.getChildAt(0).findViewById(R.id.iv_lock);
        for (int tap = 1; tap <= 3; tap++) {
            lock.performClick();
        }
        idle(0);
        // nothing was cached: the 3rd tap asked for interstitials, filled up to the threshold 2
        assertEquals(0, count("main_lock_int_fb_int_display"));
        assertEquals(2, count("main_lock_int_fb_int_load"));
        // Taps 4 to 6 reach the next third tap, now with interstitials cached.
        for (int tap = 4; tap <= 6; tap++) {
            lock.performClick();
        }
        idle(0);
        assertEquals(1, count("main_lock_int_fb_int_display"));
        // closed: the screen goes on as it was, and the shown ad is replaced
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        // Two loads from the first fill plus one replacement for the shown ad.
        assertEquals(3, count("main_lock_int_fb_int_load"));
    }

    @Test
    public void coolingShowsItsResultWhenTheInterstitialIsDismissed() {
        // The cooling interstitial is loaded before the screen opens, so it is ready when cooling
        // ends.
        AdManager.Companion.getInstance().load(AdPosition.Companion.coolingInterstitial());
        idle(0);
        Activity cooling = coolDown();
        assertEquals(1, count("cooling_int_fb_int_display"));
        // The dismiss listener is removed once it has shown the result.
        assertTrue(AdListenerRegistry.Companion.getInstance().getDismissListeners().isEmpty());
        // A native ad fills the result panel's container.
        assertTrue(((ViewGroup) cooling.findViewById(R.id.ad_container)).getChildCount() > 0);
    }

    @Test
    public void coolingShowsItsResultAtOnceWhenEveryRequestFails() {
        AdSettings.failWithCode = 1001;
        MobileAds.failWithCode = 3;
        Activity cooling = coolDown();
        // With every request failing, the container stays empty and the result panel still shows.
        assertEquals(0, ((ViewGroup) cooling.findViewById(R.id.ad_container)).getChildCount());
        // each chain was run to its end: the native one over both networks
        assertEquals(Arrays.asList("cooling_fb_native_error", "cooling_adx_native_error",
                "cooling_int_fb_int_error", "cooling_int_fb_int_error"), errors());
    }

    @Test
    public void rewardedAdIsCachedShownAndTellsItsListener() {
        // A rewarded request for ad unit B from the adx source.
        RequestQueueBean bean = new RequestQueueBean(AdUnitIds.INSTANCE.getAdUnitIdB(),
                Settings2.INSTANCE.adxSource(), AdFormat.INSTANCE.reward());
        // prepare loads the ad into the cache for this bean.
        new RewardedAdLoader(AdPosition.Companion.splash(), bean).prepare(RuntimeEnvironment.getApplication());
        idle(0);
        List<String> told = new ArrayList<>();
        // The state listener is registered after loading but before display, so it hears ready and
        // then close.
        AdListenerRegistry.Companion.getInstance().getStateListeners().put(AdPosition.Companion.splash(),
                new AdStateListener() {
                    @Override
                    public void onReady() {
                        told.add("ready");
                    }

                    @Override
                    public void onClose() {
                        told.add("close");
                    }
                });
        // The loaded ad for this bean is taken from the cache and shown at the splash position.
        AdRequest2 ad = AdCache.Provider.getInstance().take(bean);
        assertTrue(ad.display(AdPosition.Companion.splash()));
        idle(0);
        assertEquals(Arrays.asList("ready", "close"), told);
        // the closed ad is replaced by a new load
        assertEquals(2, count("splash_adx_reward_load"));
    }

    /** Opens the cooling screen and waits out its animation and pause; its result panel must show. */
    private static Activity coolDown() {
        Activity cooling = Robolectric.buildActivity(CoolingActivity.class).setup().get();
        // Six seconds cover the cooling animation and its pause before the result panel appears.
        idle(6000);
        assertEquals(View.VISIBLE, cooling.findViewById(R.id.rl_cooling_three).getVisibility());
        assertEquals(View.GONE, cooling.findViewById(R.id.rl_cooling_two).getVisibility());
        // The second label must repeat the first label's value after "Cooled down to ".
        assertEquals("Cooled down to " + ((TextView) cooling.findViewById(R.id.tv_cooling_absolute)).getText(),
                ((TextView) cooling.findViewById(R.id.tv_cooling_absolute_down)).getText().toString());
        return cooling;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int count(String event) {
        // Counts how many times the named event was logged, so repeats count separately.
        return Collections.frequency(events(), event);
    }

    private static List<String> errors() {
        return events().stream().filter(name -> name.endsWith("_error")).collect(Collectors.toList());
    }

    private static List<String> events() {
        List<String> names = new ArrayList<>();
        // Iterates a copy of the recorded calls, so events logged during the walk do not disturb
        // it.
        for (MobclickAgent.Call call : new ArrayList<>(MobclickAgent.calls)) {
            names.add(call.name);
        }
        return names;
    }
}
