/*
 * Returns the JobScope kept in a CloseableStore under JOB_KEY, creating and storing one on first
 * use. The lock makes the lookup and the store a single step, so concurrent callers get the same
 * scope.
 */
package unnamed

object ViewModelScopes {
    private const val JOB_KEY = "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY"

    private val LOCK = ScopeLock()

    @JvmStatic
    fun getOrCreateScope(store: CloseableStore): JobScope {
        synchronized(LOCK) {
            var scope = store.getCloseable<CloseableJobScope>(JOB_KEY)
            if (scope != null) {
                return scope as JobScope
            }

            scope = ScopeFactory.create()
            store.addCloseable(JOB_KEY, scope)
            return scope as JobScope
        }
    }
}
