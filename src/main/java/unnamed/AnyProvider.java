/*
 * Factory interface whose createBuilder returns an AnyBuilder over the same element type.
 */
package unnamed;

public interface AnyProvider<T> {
    AnyBuilder<T> createBuilder();
}
