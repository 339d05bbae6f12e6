/*
 * Mutable pair of int coordinates with public fields and no equality override.
 */
package unnamed;

public final class Point
{
    public int x;
    public int y;
    
    public Point(final int x, final int y)
    {
        super();
        this.x = x;
        this.y = y;
    }
}
