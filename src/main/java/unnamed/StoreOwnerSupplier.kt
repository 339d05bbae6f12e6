/*
 * Invokes the held supplier and casts the result to StoreOwner; any other type fails the cast.
 */
package unnamed

class StoreOwnerSupplier(private val storeProvider: ReceiverSupplier) : () -> StoreOwner {
    override fun invoke(): StoreOwner = storeProvider() as StoreOwner
}
