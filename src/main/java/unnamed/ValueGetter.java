/*
 * Generic supplier interface whose single method returns a value of type T.
 */
package unnamed;

public interface ValueGetter<T> {
    T getValue();
}
