/*
 * Holds three ints and prints them as a bracketed list, so 1, 2, 3 gives "[1, 2, 3]".
 */
package unnamed;

public final class VIZAnimationStartedKt {
    private int x;
    private int y;
    private int z;

    public VIZAnimationStartedKt(int i, int i2, int i3) {
        this.x = i;
        this.y = i2;
        this.z = i3;
    }

    @Override
    public final String toString() {
        return "[" + this.x + ", " + this.y + ", " + this.z + "]";
    }
}
