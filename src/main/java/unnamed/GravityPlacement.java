/*
 * Holds a fixed placement: centered gravity with zero horizontal and vertical offsets.
 */
package unnamed;

public final class GravityPlacement {
    public final int defaultGravity;
    public final float offsetX;
    public final float offsetY;

    public GravityPlacement() {
        // Gravity.CENTER
        this.defaultGravity = 17;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
    }
}
