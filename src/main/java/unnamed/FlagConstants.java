/*
 * Holds a single constant, FLAGS_NONE, which the static initializer sets to zero.
 */
package unnamed;

final class FlagConstants {
    public static final int FLAGS_NONE;

    static {
        FLAGS_NONE = 0;
    }
}
