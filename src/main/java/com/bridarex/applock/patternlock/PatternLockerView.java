/*
 * Lays out nine CellBeans in a centred square and turns touches into an ordered list of hit cells.
 * Drawing goes through three pluggable drawers: idle cells first, then the linking line, then the
 * hit cells on top. A gesture calls the listener's onStart, then onChange for each new cell, then
 * onComplete on release. One second later the view clears itself and calls onClear. The fields
 * cells and hitCells are shared by touch handling, drawing and the clear runnable. hitCells always
 * holds exactly the cells whose isHit is true, in hit order, and clearHitState resets both
 * together.
 */
package com.bridarex.applock.patternlock;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图案锁
 */

public class PatternLockerView extends View {
    /**
     * How long a completed pattern (and its error state) stays on screen before it clears.
     */
    private static final long CLEAR_DELAY_MILLIS = 1000L;

    /**
     * The nine cells in index order, rebuilt on every size change.
     */
    private final List<CellBean> cells = new ArrayList<>();
    /**
     * The cells in the order they were hit; this order is the pattern reported to the listener.
     */
    private final List<CellBean> hitCells = new ArrayList<>();
    private INormalCellView normalCellView;
    private IHitCellView hitCellView;
    private DefaultLockerLinkedLineView linkedLineView;
    private OnPatternChangeListener listener;
    private boolean isError;
    /**
     * True between release and the delayed clear, so that a new touch can run that clear early.
     */
    private boolean isClearPending;
    /**
     * The free end of the line: the finger position while drawing, and the last cell's centre
     * after release.
     */
    private float endX;
    private float endY;

    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            isClearPending = false;
            clearHitState();
            if (listener != null) {
                listener.onClear(PatternLockerView.this);
            }
        }
    };

    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNormalCellView(INormalCellView normalCellView) {
        this.normalCellView = normalCellView;
        invalidate();
    }

    public void setHitCellView(IHitCellView hitCellView) {
        this.hitCellView = hitCellView;
        invalidate();
    }

    public void setLinkedLineView(DefaultLockerLinkedLineView linkedLineView) {
        this.linkedLineView = linkedLineView;
        invalidate();
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the error state the hit cells are drawn with until the pattern clears.
     */
    public void updateStatus(boolean isError) {
        // Not reset here. clearHitState sets it back to false, so an error look lasts until the
        // next clear or touch down.
        this.isError = isError;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square view; for example, a 600x800 measure becomes 600x600.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The grid is a centred square of side min(w, h); cell i sits in row i / 3, column i % 3.
        float side = Math.min(w, h);
        float cellSide = side / 3.0F;
        float left = (w - side) / 2.0F;
        float top = (h - side) / 2.0F;
        cells.clear();
        // Old cells are dropped with their positions, so no stale hit can survive a resize.
        hitCells.clear();
        for (int i = 0; i < 9; i++) {
            // Example with w = h = 300: cellSide is 100, cell 4 (row 1, column 1) is centred at
            // (150, 150), and cell 2 at (250, 50). Every radius is a quarter of a cell, here 25.
            cells.add(new CellBean(i, left + (i % 3 + 0.5F) * cellSide, top + (i / 3 + 0.5F) * cellSide, cellSide / 4.0F));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw order matters: the line goes over the idle cells and under the hit cells.
        if (normalCellView != null) {
            for (CellBean cell : cells) {
                normalCellView.draw(canvas, cell);
            }
        }
        if (linkedLineView != null) {
            linkedLineView.draw(canvas, hitCells, endX, endY);
        }
        if (hitCellView != null) {
            for (CellBean cell : hitCells) {
                hitCellView.draw(canvas, cell, isError);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch before the last pattern cleared clears it now, so onClear is never
                // skipped.
                if (isClearPending) {
                    // Removing the posted runnable before running it keeps it from firing a second
                    // onClear later.
                    removeCallbacks(clearRunnable);
                    clearRunnable.run();
                }
                // This runs even when no clear was pending, so any leftover error state is reset
                // before the new gesture.
                clearHitState();
                if (listener != null) {
                    listener.onStart(this);
                }
                // The down point itself can already hit the first cell.
                hitCell(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                hitCell(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release with no hit cell reports nothing and schedules no clear.
                if (hitCells.isEmpty()) {
                    break;
                }
                // The line ends at the last hit cell once the finger is up.
                CellBean last = hitCells.get(hitCells.size() - 1);
                endX = last.getX();
                endY = last.getY();
                if (listener != null) {
                    listener.onComplete(this, getHitIndexes());
                }
                // If onComplete called updateStatus(true), the error look stays for
                // CLEAR_DELAY_MILLIS before clearRunnable resets it.
                isClearPending = true;
                postDelayed(clearRunnable, CLEAR_DELAY_MILLIS);
                break;
            default:
                break;
        }
        invalidate();
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    /**
     * Moves the line's free end to the touch point, then adds at most one cell per event: the
     * first unhit cell whose circle holds the point. Hit cells are skipped, so each index appears
     * at most once in the pattern. A cell passed over between two events is not added.
     */
    private void hitCell(float x, float y) {
        endX = x;
        endY = y;
        for (CellBean cell : cells) {
            if (!cell.isHit && cell.contains(x, y)) {
                cell.isHit = true;
                hitCells.add(cell);
                if (listener != null) {
                    listener.onChange(this, getHitIndexes());
                }
                break;
            }
        }
    }

    /**
     * Builds a fresh list on each call, so a listener can keep it without seeing later changes.
     */
    private List<Integer> getHitIndexes() {
        List<Integer> indexes = new ArrayList<>();
        for (CellBean cell : hitCells) {
            indexes.add(cell.index);
        }
        return indexes;
    }

    /**
     * Resetting isHit only on listed cells is enough, because a cell is marked hit only when it is
     * added to hitCells.
     */
    private void clearHitState() {
        for (CellBean cell : hitCells) {
            cell.isHit = false;
        }
        hitCells.clear();
        isError = false;
        invalidate();
    }
}
