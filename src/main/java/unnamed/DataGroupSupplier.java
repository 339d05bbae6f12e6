/*
 * Declares a generic supplier whose single method returns a value of type T.
 */
package unnamed;

public interface DataGroupSupplier<T> {
    T get();
}
