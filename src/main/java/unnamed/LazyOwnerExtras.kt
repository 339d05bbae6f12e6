package unnamed

class LazyOwnerExtras(private val ownerLazy: Lazy<*>) : () -> Any {
    override fun invoke(): Any {
        // An owner that is not a DefaultsOwner yields Extras.Empty.
        val owner = (ownerLazy.value as StoreOwner) as? DefaultsOwner
        return owner?.defaultViewModelCreationExtras ?: Extras.Empty
    }
}
