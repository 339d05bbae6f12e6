/*
 * Holds one Long as a chain of snapshot state records: reads resolve the visible record through
 * Snapshots, writes go to a record picked under the Snapshots lock and are then reported, and
 * mergeRecords settles concurrent writes by comparing values.
 */
package unnamed

open class Credential(
    _value: Long,
) : SynchronizedObject(), PreverificationHelper, ValueState<Long> {
    /**
     * Head of the record chain; set in init and replaced afterwards only through prependRecord.
     */
    private var state: LongValueState

    internal class LongValueState(
        var value: Long
    ) : StateRecord() {

        override fun assign(value: StateRecord) {
            this.value = (value as LongValueState).value
        }

        override fun create(): StateRecord =
            LongValueState(this.value)

    }

    init {
        val record = LongValueState(_value)
        if (Snapshot.isInSnapshot()) {
            // Chain a second record with snapshot id 1 behind the first one.
            val next = LongValueState(_value)
            next.setSnapshotId(1)
            record.setNext(next)
        }
        state = record
    }

    final override fun firstRecord(): StateRecord = state

    override val valueStateFactory: GoogleSignInOptions<Long>
        get() = GooglePlayServicesIncorrectManifestValueException.e()

    final override fun getValue(): Long =
        (Snapshots.readWithSnapshot(state, this) as LongValueState).value

    /**
     * Writing the value already held is a no-op: with 5 stored, setValue(5) neither writes nor
     * notifies, while setValue(6) does both.
     */
    final override fun setValue(value: Long) {
        val readState = Snapshots.readCurrent(state) as LongValueState
        // Don't write to state unnecessarily.
        if (readState.value != value) {
            val record: StateRecord = state
            Snapshots.prepareWrite()
            val snapshot: Snapshot
            synchronized(Snapshots.lock()) {
                snapshot = Snapshot.current()
                (Snapshots.withCurrentSnapshot(record, this, snapshot, readState) as LongValueState).value = value
            }
            // The write is reported after the lock is released, using the snapshot captured inside
            // it.
            Snapshots.notifyWrite(snapshot, this)
        }
    }

    final override fun prependRecord(value: StateRecord) {
        state = value as LongValueState
    }

    override fun toString(): String =
        "MutableLongState(value=" +
                "${(Snapshots.readCurrent(state) as LongValueState).value}" +
                ")@" +
                hashCode()

    final override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? {
        // Concurrent writes merge only when they agree: current 4 and applied 4 return current,
        // while 4 and 7 return null.
        return if ((current as LongValueState).value == (applied as LongValueState).value)
            current
        else null
    }
}
