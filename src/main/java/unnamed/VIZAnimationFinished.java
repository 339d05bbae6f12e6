/*
 * Holds six short fields and prints them as three slash-separated values, a space, then three
 * colon-separated values.
 */
package unnamed;

public final class VIZAnimationFinished {
    private short major;
    private short minor;
    private short patch;
    private short startX;
    private short startY;
    private short endZ;

    public VIZAnimationFinished(short s, short s2, short s3, short s4, short s5, short s6) {
        this.major = s;
        this.minor = s2;
        this.patch = s3;
        this.startX = s4;
        this.startY = s5;
        this.endZ = s6;
    }

    @Override
    public final String toString() {
        // No padding is applied and each short is widened to int, so 5, 7, 3, 9, 4, 0 prints as
        // "5/7/3 9:4:0".
        return String.valueOf((int) this.major) + "/" + String.valueOf((int) this.minor) + "/" + String.valueOf((int) this.patch) + " " + String.valueOf((int) this.startX) + ":" + String.valueOf((int) this.startY) + ":" + String.valueOf((int) this.endZ);
    }
}
