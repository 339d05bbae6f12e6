package unnamed

/**
 * Always returns the given owner.
 */
class ConstantOwnerLambda(
    private val owner: SharedViewModelOwner,
) : () -> SharedViewModelOwner {

    /**
     * Returns the same instance on every call, so all callers share one owner.
     */
    override fun invoke(): SharedViewModelOwner {
        return owner
    }
}
