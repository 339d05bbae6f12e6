/*
 * Combines BaseReference and ReadIDViewModel into one generic interface that adds no members.
 */
package unnamed;

public interface AddressReference<T> extends BaseReference<T>, ReadIDViewModel {
}
