/*
 * A suspend block of arity two that reports whether a coordinator state is ShutDown. invoke
 * creates a fresh instance through create, stores the state in it and runs invokeSuspend at once.
 * invokeSuspend rethrows a failed result, otherwise returns the comparison.
 */
package unnamed

internal class PortCleanerWrite(
    completion: Resumable<in PortCleanerWrite>?
) : SuspendBlock(2, completion as Resumable<Any?>?), Function2<Any?, Any?, Any?> {
    private var state: Any? = null

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun invokeSuspend(result: Any?): Any? {
        Result<Any?>(result).throwOnFailure()
        return (state as ChangeCoordinator.State) === ChangeCoordinator.State.ShutDown
    }

    override fun create(value: Any?, completion: Resumable<*>): Resumable<Unit> {
        val write = PortCleanerWrite(completion as Resumable<in PortCleanerWrite>)
        write.state = value
        return write as Resumable<Unit>
    }

    private fun invokeWith(state: ChangeCoordinator.State, completion: Resumable<in Boolean>): Any? {
        return (create(state, completion) as PortCleanerWrite).invokeSuspend(Unit)
    }

    override fun invoke(value: Any?, completion: Any?): Any? =
        invokeWith(value as ChangeCoordinator.State, completion as Resumable<in Boolean>)
}
