/*
 * Sealed BaseVariant branch whose direct subclasses must share this package and module.
 */
package unnamed

sealed class NestedVariant : BaseVariant()
