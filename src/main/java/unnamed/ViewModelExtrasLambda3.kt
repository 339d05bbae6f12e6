package unnamed

class ViewModelExtrasLambda3(
    private val lazyOwner: Lazy<ViewModelStoreHolder>,
) : () -> ViewModelExtras {

    override operator fun invoke(): ViewModelExtras {
        // The lazy owner is resolved on first call. Owners without default extras get Empty.
        val owner = lazyOwner.value
        return when (owner) {
            is DefaultExtrasProvider -> owner.defaultViewModelCreationExtras
            else -> ViewModelExtras.Empty
        }
    }
}
