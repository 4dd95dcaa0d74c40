/*
 * Draws one selected cell; isError carries the state set by PatternLockerView.updateStatus.
 */
package com.bridarex.applock.patternlock;

import android.graphics.Canvas;

/**
 * 选中状态圆点的绘制
 */

public interface IHitCellView {
    void draw(Canvas canvas, CellBean cell, boolean isError);
}
