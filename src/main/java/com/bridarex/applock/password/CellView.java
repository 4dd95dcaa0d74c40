/*
 * Draws a touched cell of the pattern lock as a filled anti-aliased circle, in the color given to
 * the constructor, at half the cell's radius. The error flag passed to draw does not change how it
 * looks.
 */
package com.bridarex.applock.password;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.bridarex.applock.patternlock.CellBean;
import com.bridarex.applock.patternlock.IHitCellView;

/**
 * 手指按下的圆点
 */

public class CellView implements IHitCellView {
    private Paint paint;
    private final int color;

    public CellView(int cellColor) {
        this.color = cellColor;
        initPaint();
    }


    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void draw(Canvas canvas, CellBean cell, boolean isError) {
        // Saving the canvas state and then restoring it to this count hands the canvas back to the
        // pattern view unchanged.
        int count = canvas.save();
        paint.setColor(color);
        // For example, a cell of radius 40 gives a dot of radius 20.
        float dotRadius = cell.getRadius() / 2.0F;
        canvas.drawCircle(cell.getX(), cell.getY(), dotRadius, paint);
        canvas.restoreToCount(count);
    }
}
