/*
 * Final class with no members, so it holds no state and offers no methods.
 */
package unnamed;

public final class ByteUtil {
}
