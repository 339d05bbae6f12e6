/*
 * Holds a float in a chain of snapshot state records, reading the record valid for the current
 * snapshot. Writes of an unchanged value do nothing. Other writes get a writable record under
 * snapshotLock and then call notifyWrite.
 */
package unnamed

open class MutableFloatStateImpl(value: Float) : StateBase(), MutableFloatState, SnapshotMutableState<Float> {

    override val policy: SnapshotMutationPolicy<Float>
        get() = structuralEqualityPolicy()

    private var next = FloatRecord(value).also {
        // Inside a snapshot, a second record with snapshot id 1 is chained after the first.
        if (Snapshot.isInSnapshot()) {
            it.setNext(FloatRecord(value).also { record -> record.setSnapshotId(1) })
        }
    }

    final override var floatValue: Float
        get() = next.readable(this).value
        set(value) {
            val current = next.currentRecord()
            if (current.value == value) {
                return
            }
            val record = next
            initializeSnapshots()
            // The value is written under the lock, and the snapshot is returned so notifyWrite
            // runs outside it.
            val snapshot = synchronized(snapshotLock()) {
                val writeSnapshot = Snapshot.current()
                record.writableRecord(this, writeSnapshot, current).value = value
                writeSnapshot
            }
            notifyWrite(snapshot, this)
        }

    class FloatRecord(
        var value: Float,
    ) : StateRecord() {
        override fun assign(value: StateRecord) {
            this.value = (value as FloatRecord).value
        }

        override fun create(): StateRecord = FloatRecord(value)
    }

    final override var firstStateRecord: StateRecord
        get() = next
        set(value) { next = value as FloatRecord }

    final override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? =
        if ((current as FloatRecord).value ==
            (applied as FloatRecord).value
        ) {
            current
        } else null

    override fun toString(): String = "MutableFloatState(value=${next.currentRecord().value})@${this.hashCode()}"
}
