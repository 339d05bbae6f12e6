/*
 * Holds one Int as a chain of snapshot state records, read through Snapshots.readWithSnapshot and
 * written under the Snapshots lock to the record returned for the current snapshot, after which
 * the write is reported through Snapshots.notifyWrite.
 */
package unnamed

open class CredentialPickerConfig(
    _value: Int,
) : SynchronizedObject(), ValueStateOwner, ValueState<Int> {
    private var state: INotificationSideChannel

    /**
     * State record holding a single int value.
     */
    internal class INotificationSideChannel(
        private var d: Int
    ) : StateRecord() {
        /**
         * Copies start with this record's value; assign overwrites it from another record, and a
         * record of any other type fails the cast.
         */
        override fun create(): StateRecord = INotificationSideChannel(d)

        fun c(d: Int) {
            this.d = d
        }

        fun e() = d

        override fun assign(value: StateRecord) {
            d = (value as INotificationSideChannel).d
        }


    }

    init {
        val record = INotificationSideChannel(_value)
        if (Snapshot.isInSnapshot()) {
            // Chain a second record with snapshot id 1 behind the first one.
            val next = INotificationSideChannel(_value)
            next.setSnapshotId(1)
            record.setNext(next)
        }
        state = record
    }

    final override fun firstRecord(): StateRecord = state

    override val valueStateFactory: GoogleSignInOptions<Int>
        get() = GooglePlayServicesIncorrectManifestValueException.e()

    final override fun getValue(): Int =
        (Snapshots.readWithSnapshot(state, this) as INotificationSideChannel).e()

    /**
     * An equal value returns before prepareWrite, so no record is touched and no notification is
     * sent.
     */
    final override fun setValue(value: Int) {
        val readState = Snapshots.readCurrent(state) as INotificationSideChannel
        // Don't write to state unnecessarily.
        if (readState.e() != value) {
            val record: StateRecord = state
            Snapshots.prepareWrite()
            val snapshot: Snapshot
            synchronized(Snapshots.lock()) {
                snapshot = Snapshot.current()
                (Snapshots.withCurrentSnapshot(record, this, snapshot, readState) as INotificationSideChannel).c(value)
            }
            Snapshots.notifyWrite(snapshot, this)
        }
    }

    /**
     * Replaces the head of the chain; passing a record of another type throws ClassCastException.
     */
    final override fun prependRecord(value: StateRecord) {
        state = value as INotificationSideChannel
    }

    override fun toString(): String =
        "MutableIntState(value=" + (Snapshots.readCurrent(state) as INotificationSideChannel).e() + ")@" + hashCode()

    final override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? {
        // Returns current when both records hold the same int, for example 2 and 2; a pair such as
        // 2 and 3 yields null.
        return if ((current as INotificationSideChannel).e() == (applied as INotificationSideChannel).e())
            current
        else null
    }
}
