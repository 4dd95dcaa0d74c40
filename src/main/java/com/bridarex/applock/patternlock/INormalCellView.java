/*
 * Draws one cell in its idle look; it is called for all nine cells, before the line.
 */
package com.bridarex.applock.patternlock;

import android.graphics.Canvas;

/**
 * 默认状态圆点的绘制
 */

public interface INormalCellView {
    void draw(Canvas canvas, CellBean cell);
}
