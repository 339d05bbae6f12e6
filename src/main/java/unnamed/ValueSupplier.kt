/*
 * Returns the same value it was built with on every call.
 */
package unnamed

class ValueSupplier(private val value: SuppliedOwner) : () -> SuppliedOwner {
    override operator fun invoke(): SuppliedOwner = value
}
