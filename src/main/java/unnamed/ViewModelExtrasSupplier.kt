package unnamed

/**
 * Supplier that extracts default ViewModel creation extras from an owner store.
 */
class ViewModelExtrasSupplier(
    private val lazyValue: Lazy<ViewModelOwner?>
) : () -> ViewModelExtras {
    override operator fun invoke(): ViewModelExtras =
        when (val owner = lazyValue.value) {
            is DefaultExtrasOwner -> owner.defaultViewModelCreationExtras
            else -> ViewModelExtras.Empty
        }
}
