/*
 * Single-method interface mapping a value of type V to an int hash.
 */
package unnamed;

public interface ValueHasher<V> {

    int hashValue(V value);
}
