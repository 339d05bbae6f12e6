package unnamed

/**
 * arity is fixed at construction and reported through FunctionWithArity.
 */
public abstract class AritySuspendBlock(
    override val arity: Int,
    completion: Resumable<Any?>?,
) : ContinuationBase(completion), FunctionWithArity<Any?>, SuspendMarker {

    // Without a completion the block is rendered as a lambda
    override fun toString(): String {
        return if (completion == null)
            LambdaRenderer.render(this)
        else
            super.toString()
    }
}
