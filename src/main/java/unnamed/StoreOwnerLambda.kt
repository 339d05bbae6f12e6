package unnamed

/**
 * Resolves the owner returned by [ownerProducer] as a view model store holder.
 */
class StoreOwnerLambda(
    private val ownerProducer: ConstantOwnerLambda,
) : () -> ViewModelStoreHolder {

    override fun invoke(): ViewModelStoreHolder {
        // Throws ClassCastException when the produced owner is not a ViewModelStoreHolder.
        return ownerProducer.invoke() as ViewModelStoreHolder
    }
}
