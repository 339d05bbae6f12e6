/*
 * Sealed subtype of Functions whose constructor call always passes true and null.
 */
package unnamed

sealed class FunctionsVariant : Functions(true, null)
