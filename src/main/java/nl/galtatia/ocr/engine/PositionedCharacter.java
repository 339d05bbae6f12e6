package nl.galtatia.ocr.engine;

import java.io.Serializable;

@Deprecated
public final class PositionedCharacter implements Comparable<PositionedCharacter>, Serializable {

    boolean member;
    final char character;
    final int x;
    final int y;
    final int w;
    private final int h;
    private final float conf;
    final int boxId;
    private final int x0, x1, y0, y1;
    private final float lineSlack;
    private boolean visited;

    /**
     * Placeholder with unknown character '?', confidence 0 and box id 0; the centre is given
     * rather than computed.
     */
    PositionedCharacter(int x, int y, int x0, int y0, int x1, int y1, float lineSlack) {
        this.x = x;
        this.y = y;
        this.w = x1 - x0;
        this.h = y1 - y0;
        this.conf = 0F;
        this.boxId = 0;
        this.x0 = x0;
        this.x1 = x1;
        this.y0 = y0;
        this.y1 = y1;
        this.character = '?';
        this.lineSlack = lineSlack;
    }

    /**
     * @param c         The character (as unicode point).
     * @param x0        The x coordinate of the bounding rectangle top-left .
     * @param y0        The y coordinate of the bounding rectangle top-left.
     * @param x1        The x coordinate of the bounding rectangle bottom-right.
     * @param y1        The y coordinate of the bounding rectangle bottom-right.
     * @param angle     The angle in degrees by which the character is rotated.
     * @param conf      The confidence.
     * @param boxId     The id of the box it belongs to.
     * @param lineSlack The maximum vertical distance for characters to count as being on the same line.
     */
    PositionedCharacter(byte c, int x0, int y0, int x1, int y1, int angle, float conf, int boxId, float lineSlack) {
        // Zero and negative byte values become '?'.
        this.character = (c > 0) ? Character.toChars(c)[0] : '?';
        // Make the coordinates upright by undoing the rotation
        double alpha = Math.toRadians(-angle);
        // The centre is rounded to int before rotating. Example: box (3,4)-(8,9) at angle 0 gives
        // centre (6,7).
        this.x = (int) (Math.cos(alpha) * (int) ((x0 + x1) / 2d + .5d)
                - Math.sin(alpha) * (int) ((y0 + y1) / 2d + .5d) + .5);
        this.y = (int) (Math.sin(alpha) * (int) ((x0 + x1) / 2d + .5d)
                + Math.cos(alpha) * (int) ((y0 + y1) / 2d + .5d) + .5);

        // Width, height and the corner fields stay in unrotated input coordinates; only x and y
        // are rotated.
        this.w = x1 - x0;
        this.h = y1 - y0;
        this.conf = conf;
        this.boxId = boxId;
        this.x0 = x0;
        this.x1 = x1;
        this.y0 = y0;
        this.y1 = y1;
        this.lineSlack = lineSlack;
    }

    /**
     * Equality depends on boxId alone, so all placeholder instances (box id 0) equal each other.
     */
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof PositionedCharacter && ((PositionedCharacter) o).boxId == boxId) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return boxId;
    }

    final boolean sameLineAs(PositionedCharacter other) {
        // Strict bounds: a vertical distance of exactly lineSlack does not count as the same line.
        return other.y < y + lineSlack && other.y > y - lineSlack;
    }

    public String toString() {
        return character + " (" + x + "," + y + ")";
    }

    /**
     * First sort on y with line slack (top to bottom), then on x (left to right) and then on y.
     *
     * @param o The other character to compare.
     * @return a negative, zero or positive value.
     */
    public final int compareTo(PositionedCharacter o) {
        // Example with lineSlack 5 and y 100: o.y 106 sorts this first, o.y 94 sorts it after, and
        // o.y 103 falls through to the x comparison.
        if (o.y > y + lineSlack) {
            return -1;
        } else if (o.y < y - lineSlack) {
            return 1;
        } else {
            int dx = x - o.x;
            if (dx == 0) {
                return y - o.y;
            }
            return dx;
        }
    }

    public final void setVisited(boolean visited) {
        this.visited = visited;
    }

    public final boolean isVisited() {
        return visited;
    }

    public final int getY1() {
        return y1;
    }

    public final int getY0() {
        return y0;
    }

    public final int getX1() {
        return x1;
    }

    public final int getX0() {
        return x0;
    }
}
