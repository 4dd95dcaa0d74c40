/*
 * One dot of the 3x3 grid, with a fixed centre and radius set by PatternLockerView and a mutable
 * hit flag that the view flips.
 */
package com.bridarex.applock.patternlock;

/**
 * 九宫格中的一个圆点
 */

public class CellBean {
    // index runs 0-8 row by row: 0 1 2 on top, 6 7 8 at the bottom.
    final int index;
    private final float x;
    private final float y;
    private final float radius;
    boolean isHit;

    CellBean(int index, float x, float y, float radius) {
        this.index = index;
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getRadius() {
        return radius;
    }

    boolean contains(float touchX, float touchY) {
        float dx = touchX - x;
        float dy = touchY - y;
        // Squared distances avoid a square root, and a touch exactly on the rim counts as inside.
        // Example: with radius 10, a touch 6 right and 8 down gives 36 + 64 = 100 <= 100, which is
        // a hit.
        return dx * dx + dy * dy <= radius * radius;
    }
}
