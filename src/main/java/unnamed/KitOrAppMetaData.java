/*
 * Empty final class with no fields or methods, holding no state.
 */
package unnamed;

public final class KitOrAppMetaData {
}
