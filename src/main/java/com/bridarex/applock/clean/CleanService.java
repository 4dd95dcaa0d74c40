/*
 * Drives the system settings app through accessibility events to clear app caches, and acts only
 * while the "is_bug" preference is true. On a window change to either of two settings classes, it
 * either taps the internal-storage entry, or presses back and notifies the static listener that
 * one app is done. pendingClear alternates these steps: clickClearCache sets it false once the
 * clear-cache label is found, and the next matching window sets it true again. Labels come from
 * string resources, with a separate clear-cache label for two brands.
 */
package com.bridarex.applock.clean;

import android.accessibilityservice.AccessibilityService;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.bridarex.applock.R;
import com.bridarex.applock.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟清除
 */

public class CleanService extends AccessibilityService {

    private boolean pendingClear = true;
    /**
     * The listener is static, so a caller can register without a service reference; only one is
     * held, each call replaces it, and null turns reporting off.
     */
    private static OnCleanOverOneListener cleanOverListener;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Events are dropped unless "is_bug" is set, and CleanOverActivity clears it when a run
        // ends.
        if (SPUtil.getInstance(this).getBoolean("is_bug")) {
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
                handleEvent(event);
            }
            handleEvent(event);
        }
    }

    @Override
    public void onInterrupt() {

    }

    private void handleEvent(AccessibilityEvent event) {
        // Only window-state changes coming from the settings package are considered.
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            if (event.getPackageName().equals("com.android.settings")) {
                CharSequence classChar = event.getClassName();
                if (classChar.equals("com.android.settings.applications.InstalledAppDetailsTop")
                        || classChar.equals("com.android.settings.SubSettings")) {
                    if (pendingClear) {
                        clickInternalStorage();
                    } else {
                        pendingClear = true;
                        performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                        if (cleanOverListener != null) {
                            cleanOverListener.onCleanOver();
                        }
                    }
                }
                // This check runs on every matching event after the branch above, whichever way
                // that went, so clickClearCache searches the active window even right after the
                // back press.
                if (classChar.equals("com.android.settings.applications.InstalledAppDetailsTop")
                        || classChar.equals("com.android.settings.SubSettings")) {
                    clickClearCache();
                }
            }
        }
    }

    /**
     * Registers the single listener that is told when each app finishes.
     */
    public static void setOnCleanOverOneListener(OnCleanOverOneListener listener) {
        cleanOverListener = listener;
    }

    interface OnCleanOverOneListener {
        void onCleanOver();
    }

    private void clickInternalStorage() {
        AccessibilityNodeInfo mAccessibilityNodeInfo = getRootInActiveWindow();
        List<AccessibilityNodeInfo> findNodes = new ArrayList<>();
        // The root can be null while windows change, and the list then stays empty so nothing is
        // clicked.
        if (mAccessibilityNodeInfo != null) {
            findNodes = mAccessibilityNodeInfo.findAccessibilityNodeInfosByText(
                    getString(R.string.internal_storage));
        }
        for (AccessibilityNodeInfo accessibilityNodeInfo : findNodes) {
            AccessibilityNodeInfo parent = accessibilityNodeInfo.getParent();
            // The click goes to each match's parent rather than to the text node itself.
            parent.performAction(AccessibilityNodeInfo.ACTION_CLICK);
        }
    }

    /**
     * 点击清除缓存
     */
    private void clickClearCache() {
        // The two brands checked here use a separate clear-cache label resource, and every other
        // brand uses R.string.clear_cache.
        String content = !Build.BRAND.equalsIgnoreCase("HONOR") && !Build.BRAND.equalsIgnoreCase("HUAWEI") ? getString(R.string.clear_cache) : getString(R.string.clear_cache_huawei);
        AccessibilityNodeInfo mAccessibilityNodeInfo = getRootInActiveWindow();
        List<AccessibilityNodeInfo> findNodes = new ArrayList<>();
        if (mAccessibilityNodeInfo != null) {
            findNodes = mAccessibilityNodeInfo.findAccessibilityNodeInfosByText(content);
        }
        // Each match sets pendingClear to false, so the next details-page event completes the
        // cycle. Only clickable, enabled nodes are clicked; then the page is left with one back.
        for (AccessibilityNodeInfo accessibilityNodeInfo : findNodes) {
            pendingClear = false;
            if (accessibilityNodeInfo.isClickable() && accessibilityNodeInfo.isEnabled()) {
                accessibilityNodeInfo.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            }
        }
        if (!findNodes.isEmpty()) {
            performGlobalAction(GLOBAL_ACTION_BACK);
        }
    }
}
