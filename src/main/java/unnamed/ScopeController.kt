/*
 * Turns main-pass begin and end input events into a paired send on the current FragmentScope:
 * first a new SnapshotBuffer, then a Write wrapping that same buffer. At most one buffer is open
 * in activeJob, so a begin while one is open, or an end with none, does nothing. Scope change,
 * cancel and detach close any open buffer with trySend, which does not suspend.
 */
package unnamed

internal class ScopeController internal constructor(private var scope: FragmentScope) : UiElement.Node(), ScopeOwner {

    private var activeJob: PageTransformer.SnapshotBuffer? = null

    fun setScope(newScope: FragmentScope) {
        if (this.scope != newScope) {
            // Closes the open buffer while scope still points at the old scope, so its Write goes
            // to the scope that received the buffer.
            cancelJob()
            this.scope = newScope
        }
    }

    // Only main-pass events start or end the active buffer
    override fun onEvent(
        event: InputEvent,
        pass: EventPass,
        bounds: Long
    ) {
        if (pass == EventPass.Main) {
            val status = event.type()

            if (status == EventType.begin()) {
                coroutineScope().launch {
                    awaitAndBind()
                }
            } else if (status == EventType.end()) {
                coroutineScope().launch {
                    awaitAndUnbind()
                }
            }
        }
    }

    override fun onCancel() {
        cancelJob()
    }

    override fun onDetach() {
        cancelJob()
    }

    private suspend fun awaitAndBind() {
        val firebaseSession = activeJob
        if (firebaseSession == null) {
            val newSession = PageTransformer.SnapshotBuffer()

            // The buffer is sent before activeJob is set, so if send throws, activeJob stays null.
            scope.send(newSession)
            activeJob = newSession
        }
    }

    private suspend fun awaitAndUnbind() {
        val firebaseSession = activeJob
        if (firebaseSession != null) {
            scope.send(PageTransformer.Write(firebaseSession))
            activeJob = null
        }
    }

    private fun cancelJob() {
        activeJob?.let { session ->
            scope.trySend(PageTransformer.Write(session))
            activeJob = null
        }
    }
}
