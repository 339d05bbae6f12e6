/*
 * Supplies one value on demand through a single untyped get.
 */
package unnamed;

public interface ValueSource {
    Object get();
}
