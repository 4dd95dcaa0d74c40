package com.bridarex.applock;

import com.bridarex.applock.utils.DataBaseUtil;
import com.bridarex.applock.utils.SPUtil;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Robolectric keeps static fields from one test to the next, while each test has a new
 * Application with new files: the app's singletons that hold a context are dropped before each test.
 */
public final class Singletons {

    public static void reset() {
        set(SPUtil.class, "instance", null);
        set(DataBaseUtil.class, "instance", null);
        // ButterKnife's click listener turns itself off after a click until a message on the main
        // looper turns it on again; a test ending before that would swallow the next test's first click.
        set(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
