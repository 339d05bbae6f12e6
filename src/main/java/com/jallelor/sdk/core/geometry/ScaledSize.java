package com.jallelor.sdk.core.geometry;

/**
 * A size fitted into a target area, with the offset at which it is placed there (the GL viewport's
 * x, y, width and height).
 */
public final class ScaledSize {
    public final int width;
    public final int height;
    public final int x;
    public final int y;

    public ScaledSize(int width, int height, int x, int y) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }
}
