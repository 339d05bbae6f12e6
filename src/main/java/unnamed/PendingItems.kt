/*
 * Tracks a list of items and gives each one a placement (index, offset, length) keyed by its
 * location. Offsets are laid out back to back from the items' counts. A multimap from key to items
 * is built lazily on first use of map, and findBitmap takes items out of it one by one. The remap
 * and resize methods rewrite placements in place when a run of items is moved or an item changes
 * length. Pending items are kept in a separate list that is not tied to the placements.
 */
package unnamed

internal class PendingItems(
    val bitmaps: List<PendingItem>,
    val startIndex: Int,
) {

    init {
        require(startIndex >= 0) { "Invalid start index" }
    }

    var allocated = 0
    private val pendingBitmaps = ArrayList<PendingItem>()

    // Groups the items by key; items sharing a key are collected into a list.
    private val lazyMap = lazy {
        val keyTable = PendingItemTables.newKeyTable(bitmaps.size)
        for (i in 0 until bitmaps.size) {
            val bitmap = bitmaps[i]
            var value: Any = bitmap
            val key = PendingItemTables.keyOf(bitmap)
            // A negative index means the key is absent; its inverse is the slot to insert into.
            val index = keyTable.findKeyIndex(key)
            val isNew = index < 0
            val existing = if (isNew) null else keyTable.values[index]
            // The first item under a key is stored on its own; a second item turns the value into
            // a list of both, and later items are appended. For example, A, B and C under one key
            // give [A, B, C].
            if (existing != null) {
                value = if (existing is MutableList<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val list = existing as MutableList<Any>
                    list.add(value)
                    list
                } else {
                    mutableListOf(existing, value)
                }
            }
            if (isNew) {
                val slot = index.inv()
                keyTable.keys[slot] = key
                keyTable.values[slot] = value
            } else {
                keyTable.values[index] = value
            }
        }
        MultiValueTable(keyTable)
    }

    /**
     * Offsets accumulate the counts in list order: counts 3, 2 and 4 give offsets 0, 3 and 5, and
     * each index is the item's position in bitmaps.
     */
    private val table: MutableIntTable<ItemPlacement> = MutableIntTable<ItemPlacement>().apply {
        var offset = 0
        bitmaps.forEachIndexed<PendingItem> { i, image ->
            val key = image.location
            val allocation = ItemPlacement(i, offset, image.count)
            val slot = findInsertIndex(key)
            keys[slot] = key
            values[slot] = allocation
            offset += image.count
        }
    }

    val map: MutableKeyTable
        get() {
            return lazyMap.value.table
        }

    fun findBitmap(type: Int, key: Any?): PendingItem? {
        // Looks up the CompositeKey of type and key, or the bare type when key is null. Reading
        // map builds the lazy table on the first call.
        val mappingKey = if (key != null) CompositeKey(type, key) else type
        return MultiValueTable.removeFirst(map, mappingKey) as PendingItem?
    }

    fun addPendingBitmap(bitmap: PendingItem): Boolean = pendingBitmaps.add(bitmap)

    fun getPendingBitmaps(): List<PendingItem> = pendingBitmaps

    // Visits every occupied slot of the table by scanning its metadata groups of eight slots.
    private inline fun forEachPlacement(action: (ItemPlacement) -> Unit) {
        val values = table.values
        val metadata = table.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // A group is scanned only when this bit test does not report all eight of its
                // metadata bytes as unoccupied; inside it, a byte below 0x80 marks a filled slot.
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 8 while group is below lastIndex and 7 when group equals lastIndex,
                    // and the loop returns after that last partial group.
                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                    for (j in 0 until slotCount) {
                        if ((slots and 0xffL) < 0x80L) {
                            action(values[(group shl 3) + j] as ItemPlacement)
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        return
                    }
                }
                if (group == lastIndex) {
                    return
                }
                group++
            }
        }
    }

    fun remapIndices(fromIndex: Int, toIndex: Int) {
        when {
            // Moves one index and shifts the ones it passes. From 5 to 2, index 5 becomes 2 and
            // indices 2, 3 and 4 become 3, 4 and 5; from 1 to 4, index 1 becomes 4 and indices 2
            // and 3 become 1 and 2.
            fromIndex > toIndex -> {
                forEachPlacement { placement ->
                    if (placement.index == fromIndex) {
                        placement.index = toIndex
                    } else if (placement.index in toIndex..<fromIndex) {
                        placement.index = placement.index + 1
                    }
                }
            }

            toIndex > fromIndex -> {
                forEachPlacement { placement ->
                    if (placement.index == fromIndex) {
                        placement.index = toIndex
                    } else if (placement.index in fromIndex + 1..<toIndex) {
                        placement.index = placement.index - 1
                    }
                }
            }
        }
    }

    fun remapOffsets(fromOffset: Int, toOffset: Int, movedLength: Int) {
        when {
            // Moves the block that starts at fromOffset and shifts the offsets it passes by
            // movedLength. With from 10, to 4 and length 3, offsets 10 to 12 become 4 to 6 and
            // offsets 4 to 9 become 7 to 12.
            fromOffset > toOffset -> {
                forEachPlacement { placement ->
                    if (placement.offset in fromOffset..<fromOffset + movedLength) {
                        val deltaOffset = placement.offset - fromOffset
                        placement.offset = toOffset + deltaOffset
                    } else if (placement.offset in toOffset..<fromOffset) {
                        placement.offset = placement.offset + movedLength
                    }
                }
            }

            toOffset > fromOffset -> {
                forEachPlacement { placement ->
                    if (placement.offset in fromOffset..<fromOffset + movedLength) {
                        val deltaOffset = placement.offset - fromOffset
                        placement.offset = toOffset + deltaOffset
                    } else if (placement.offset in fromOffset + 1..<toOffset) {
                        placement.offset = placement.offset - movedLength
                    }
                }
            }
        }
    }

    fun putAllocation(bitmap: PendingItem, offset: Int) {
        val key = bitmap.location
        // Index -1 and length 0 make getIndex return -1 and getSize return 0 for this item.
        val allocation = ItemPlacement(-1, offset, 0)
        val slot = table.findInsertIndex(key)
        table.keys[slot] = key
        table.values[slot] = allocation
    }

    fun resizeAllocation(index: Int, newLength: Int): Boolean {
        // index is used as the table key. When the length changes, every other placement at or
        // after the start offset is shifted by the difference, unless the shift would make it
        // negative. Growing from 4 to 6 at offset 10 moves a placement at 14 to 16.
        val allocation = table.get(index)
        return if (allocation != null) {
            val startOffset = allocation.offset
            val delta = newLength - allocation.length
            allocation.length = newLength
            if (delta != 0) {
                forEachPlacement { placement ->
                    if (placement.offset >= startOffset && placement != allocation) {
                        val proposalOffset = placement.offset + delta
                        if (proposalOffset >= 0) {
                            placement.offset = proposalOffset
                        }
                    }
                }
            }
            true
        } else {
            false
        }
    }

    fun getIndex(image: PendingItem): Int {
        return table.get(image.location)?.index ?: -1
    }

    fun getOffset(image: PendingItem): Int {
        return table.get(image.location)?.offset ?: -1
    }

    fun getSize(image: PendingItem): Int {
        // An item without a placement reports its own count.
        return table.get(image.location)?.length ?: image.count
    }
}
