/*
 * Builds a Snapshot of the keyframes that putEntry stores by time. The config's IntMap is walked
 * through its metadata. Each keyframe's time goes into a sorted list, and its value, mapped
 * through the layout, goes into a map keyed by that time. The times 0 and capacity are added to
 * the list when no keyframe sits there.
 */
package unnamed

import java.util.Arrays

class KeyframeAnimationSpec<T>(
    private val store: KeyframesConfig<T>,
) : DurationAnimationSpec<T> {

    /**
     * Each of the three getters builds a fresh Snapshot from the current keyframes.
     */
    override fun <V : Value> getChanged(layout: Layout<T, V>): Changed<V> =
        buildSnapshot(layout)

    override fun <V : Value> getInserted(layout: Layout<T, V>): Inserted<V> =
        buildSnapshot(layout)

    override fun <V : Value> getRemoved(layout: Layout<T, V>): Removed<V> =
        buildSnapshot(layout)

    @Suppress("UNCHECKED_CAST")
    private fun <V : Value> buildSnapshot(layout: Layout<T, V>): Snapshot<V> {
        // Two spare slots leave room for the 0 and capacity times added after the scan.
        val changed: IntList =
            IntList(store.storage.count + 2)
        val byIds: IntMap<SnapshotEntry<V>> =
            IntMap(store.storage.count)

        // Scans the map's metadata in groups of eight slots; a slot byte below 0x80 marks an occupied entry.
        val keys = store.storage.keys
        val values = store.storage.values
        val metadata = store.storage.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // A group is skipped only when every byte has its top bit set and its lowest bit
                // clear, since no such byte can pass the occupied test below.
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 8 slots for every group before the last and 7 for the last one.
                    val slotCount = 8 - (group - lastIndex).inv().ushr(31)
                    for (slot in 0 until slotCount) {
                        if ((slots and 0xFFL) < 0x80L) {
                            // For example, group 2, slot 3 is entry 19.
                            val index = (group shl 3) + slot
                            val time = keys[index]
                            val entry = values[index] as Entry<T>
                            changed.ensureCapacity(changed.size + 1)
                            changed.content[changed.size] = time
                            changed.size++
                            val info = SnapshotEntry(layout.transform(entry.value), entry.time, entry.sequenceId)
                            val insertIndex = byIds.findInsertIndex(time)
                            byIds.keys[insertIndex] = time
                            byIds.values[insertIndex] = info
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastIndex) {
                    break
                }
                group++
            }
        }

        // Keyframes at 100 and 200 with a capacity of 300 give the sorted times 0, 100, 200, 300;
        // the boundary times go into the list but not into the map.
        if (0 !in store.storage) {
            changed.ensureCapacity(changed.size + 1)
            changed.content[changed.size] = 0
            changed.size++
        }
        if (store.capacity !in store.storage) {
            val capacity = store.capacity
            changed.ensureCapacity(changed.size + 1)
            changed.content[changed.size] = capacity
            changed.size++
        }

        if (changed.size != 0) {
            // Only the filled range is sorted, since content can be longer than size.
            Arrays.sort(changed.content, 0, changed.size)
        }

        return Snapshot(
            changed,
            byIds,
            store.capacity,
            store.count,
            EasingCurves.linear(),
            ArcStyle.linear
        )
    }

    class KeyframesConfig<T> : KeyframesConfigBase<T, Entry<T>>() {

        /**
         * Wraps value in an Entry with linear defaults and stores it with timestamp as its key.
         */
        fun putEntry(
            value: T,
            timestamp: Int,
        ): Entry<T> {
            val entry = Entry(value)
            val index = storage.findInsertIndex(timestamp)
            storage.keys[index] = timestamp
            storage.values[index] = entry
            return entry
        }
    }

    class Entry<T>(
        value: T,
        time: EasingCurve = EasingCurves.linear(),
        val sequenceId: ArcStyle = ArcStyle.linear,
    ) : KeyframeBase<T>(value, time) {

        override fun equals(other: Any?): Boolean {
            if (other === this) {
                return true
            }
            if (other !is Entry<*>) {
                return false
            }
            // All three fields take part in equality, and hashCode combines the same three, so
            // equal entries hash alike.
            return other.value == value && other.time == time && other.sequenceId == sequenceId
        }

        override fun hashCode(): Int =
            ((value?.hashCode() ?: 0) * 31 + sequenceId.hashCode()) * 31 + time.hashCode()
    }
}
