/*
 * Draws each untouched pattern cell as a filled anti-aliased circle in the constructor's color, at
 * half the cell's radius.
 */
package com.bridarex.applock.password;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.bridarex.applock.patternlock.CellBean;
import com.bridarex.applock.patternlock.INormalCellView;

/**
 * 默认状态的圆点
 */

public class NormalCellView implements INormalCellView {
    private Paint paint;

    public NormalCellView(int cellColor) {
        // The color is set once here, and every draw call reuses this paint.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(cellColor);
    }

    @Override
    public void draw(Canvas canvas, CellBean cell) {
        int count = canvas.save();
        float cellRadius = cell.getRadius();
        canvas.drawCircle(cell.getX(), cell.getY(), cellRadius / 2.0F, paint);
        canvas.restoreToCount(count);
    }
}
