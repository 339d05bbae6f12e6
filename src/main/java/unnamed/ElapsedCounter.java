/*
 * Abstract pair of accessors that report a size and an elapsed time in milliseconds.
 */
package unnamed;

public abstract class ElapsedCounter {
    public abstract int getSize();

    public abstract long getElapsedMillis();
}
