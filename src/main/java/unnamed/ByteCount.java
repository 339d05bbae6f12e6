/*
 * Mutable holder for a single public int count that starts at zero.
 */
package unnamed;

public final class ByteCount {
    public int count = 0;
}
