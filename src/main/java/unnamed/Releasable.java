/*
 * Single-method interface declaring release(), which takes no arguments and returns nothing.
 */
package unnamed;

public interface Releasable {

    public abstract void release();
}
