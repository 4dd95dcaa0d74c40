/*
 * Callbacks of one gesture, in order: onStart on touch down, onChange for each new cell,
 * onComplete on release, then onClear after the delay.
 */
package com.bridarex.applock.patternlock;

import java.util.List;

/**
 * 图案变化的监听
 */

public interface OnPatternChangeListener {
    void onStart(PatternLockerView picker);

    void onChange(PatternLockerView picker, List<Integer> password);

    void onComplete(PatternLockerView picker, List<Integer> password);

    void onClear(PatternLockerView picker);
}
