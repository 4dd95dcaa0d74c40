/*
 * Keeps one anti-aliased stroke Paint, set through chained setters, and draws a single path
 * through the hit cells' centres, ending at a given point.
 */
package com.bridarex.applock.patternlock;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

/**
 * 选中圆点之间的连线
 */

public class DefaultLockerLinkedLineView {
    /**
     * The stroke width starts at Paint's default of 0, so no line is drawn until setLineWidth
     * gives a positive width.
     */
    private final Paint paint;

    public DefaultLockerLinkedLineView() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Round caps and joins make the corner at each cell and the free end rounded instead of
        // mitred.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Returns this so that the width and colour can be set in one chain.
     */
    public DefaultLockerLinkedLineView setLineWidth(float lineWidth) {
        paint.setStrokeWidth(lineWidth);
        return this;
    }

    public DefaultLockerLinkedLineView setLineColor(int lineColor) {
        paint.setColor(lineColor);
        return this;
    }

    /**
     * Joins the hit cells in order and goes on to (endX, endY). A width of 0 draws nothing
     * (a Paint would draw it as a one-pixel hairline).
     */
    public void draw(Canvas canvas, List<CellBean> hitCells, float endX, float endY) {
        if (hitCells.isEmpty() || paint.getStrokeWidth() <= 0) {
            return;
        }
        Path path = new Path();
        path.moveTo(hitCells.get(0).getX(), hitCells.get(0).getY());
        for (int i = 1; i < hitCells.size(); i++) {
            path.lineTo(hitCells.get(i).getX(), hitCells.get(i).getY());
        }
        // The final segment runs to the given point. PatternLockerView passes the finger position
        // while drawing and the last cell's centre after release, which gives a zero-length tail
        // then.
        path.lineTo(endX, endY);
        canvas.drawPath(path, paint);
    }
}
