package unnamed

/**
 * Holds a [IntegritySnapshot.Write] acquired from the current [IntegritySnapshot] while active,
 * and acquires a new one whenever the observed reads change.
 */
internal class ChannelSession :
    UiElement.Node(),
    LocalValueReader,
    ReadObserver {

    private var useSnapshot = false

    // Never changed, so this node does not invalidate itself automatically
    private val autoInvalidate = false

    override fun autoInvalidates(): Boolean = autoInvalidate

    /**
     * Reads the current [IntegritySnapshot] while observing the read.
     */
    private fun fetchSnapshot(): IntegritySnapshot? {
        var result: IntegritySnapshot? = null
        // The read goes through the observer so that a later change triggers onReadsChanged.
        NodeReads.showIntegrityDialog(this, {
            result = LocalValues.current(this, SnapshotLocals.localSnapshot())
        })
        return result
    }

    /**
     * Enable or disable holding a handle.
     * - If enabled, acquire a handle from the current snapshot.
     * - If disabled, drop the handle.
     */
    fun setActive(attached: Boolean) {
        if (attached) {
            val session = fetchSnapshot()
            currentWrite = session?.acquire()
        } else {
            currentWrite = null
        }
        // Keeps the flag in step with the handle so onReadsChanged re-acquires only while active.
        this.useSnapshot = attached
    }

    override fun onReset() {
        // Drops only the handle; useSnapshot is kept, so the next read change re-acquires while
        // active.
        currentWrite = null
    }

    /**
     * Reads the snapshot again and, if enabled, acquires a new handle from it.
     */
    override fun onReadsChanged() {
        // The snapshot is read even when inactive, so the read stays observed.
        val new = fetchSnapshot()

        if (useSnapshot) {
            currentWrite = new?.acquire()
        }
    }

    private var currentWrite: IntegritySnapshot.Write? = null
}
