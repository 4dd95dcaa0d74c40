package com.bridarex.applock;

import com.bridarex.applock.utils.DataBaseUtil;
import com.bridarex.applock.utils.SPUtil;

import java.lang.reflect.Field;

/**
 * Robolectric keeps static fields from one test to the next, while each test has a new
 * Application with new files: the app's singletons that hold a context are dropped before each test.
 */
public final class Singletons {

    public static void reset() {
        clear(SPUtil.class);
        clear(DataBaseUtil.class);
    }

    private static void clear(Class<?> type) {
        try {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
