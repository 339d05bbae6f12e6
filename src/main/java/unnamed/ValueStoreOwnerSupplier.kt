/*
 * Invokes the held ValueSupplier and casts the result to StoreOwner; any other type fails the
 * cast.
 */
package unnamed

class ValueStoreOwnerSupplier(private val provider: ValueSupplier) : () -> StoreOwner {
    override fun invoke(): StoreOwner = provider() as StoreOwner
}
