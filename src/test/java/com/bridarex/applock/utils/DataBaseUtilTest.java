/*
 * Checks DataBaseUtil's queries over four stored apps covering the locked, disguised and system
 * flags. It covers the ordering of the full list, the locked-only and non-system filters, the
 * per-package checks, and that an update changes a flag without adding a row.
 */
package com.bridarex.applock.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridarex.applock.Singletons;
import com.bridarex.applock.bean.LockAppBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules of the stored apps that the list, the guard and the disguise list rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseUtilTest {

    private DataBaseUtil db;

    @Before
    public void setUp() {
        Singletons.reset();
        db = DataBaseUtil.getInstance(RuntimeEnvironment.getApplication());
        // maps is plain, chat is locked, dialer is a system app, and bank is locked and disguised.
        db.insertAll(Arrays.asList(
                bean("com.example.maps", false, false, false),
                bean("com.example.chat", true, false, false),
                bean("com.android.dialer", false, false, true),
                bean("com.example.bank", true, true, false)));
    }

    @Test
    public void listsOrderAndFilterTheApps() {
        List<Boolean> locked = new ArrayList<>();
        for (LockAppBean bean : db.getAllApp()) {
            locked.add(bean.getIsLocked());
        }
        // getAllApp puts the two locked apps before the two unlocked ones.
        assertEquals(Arrays.asList(true, true, false, false), locked);
        // The locked list holds only bank and chat, in that order.
        assertEquals(Arrays.asList("com.example.bank", "com.example.chat"), names(db.getLockedApp()));
        // Of the four, only the system app is left out of getUnSystemApp.
        assertEquals(3, db.getUnSystemApp().size());
        assertFalse(names(db.getUnSystemApp()).contains("com.android.dialer"));
    }

    @Test
    public void checksFollowTheStoredFlagsAndUpdates() {
        assertTrue(db.isLocked("com.example.chat"));
        assertFalse(db.isLocked("com.example.maps"));
        // A package that was never stored counts as unlocked.
        assertFalse(db.isLocked("com.example.unknown"));
        // isCrossUnlocked follows the disguise flag: true for bank, false for chat.
        assertTrue(db.isCrossUnlocked("com.example.bank"));
        assertFalse(db.isCrossUnlocked("com.example.chat"));

        // Given the order asserted above, index 1 of the locked list is chat.
        LockAppBean chat = db.getLockedApp().get(1);
        chat.setIsLocked(false);
        db.update(chat);
        assertFalse(db.isLocked("com.example.chat"));
        // The update changes the stored flag in place; the table still holds four rows.
        assertEquals(4, db.getAllApp().size());
    }

    private static LockAppBean bean(String pkg, boolean locked, boolean disguised, boolean system) {
        return new LockAppBean(null, pkg, pkg, "", false, locked, disguised, system);
    }

    private static List<String> names(List<LockAppBean> beans) {
        List<String> names = new ArrayList<>();
        for (LockAppBean bean : beans) {
            names.add(bean.getPackageName());
        }
        return names;
    }
}
