/*
 * Empty marker interface whose type parameter must extend postValue.
 */
package unnamed;

public interface setValue<E extends postValue> {
}
