/*
 * Supports lookup, hashing, equality and printing over a table stored in public fields. Each slot
 * has one control byte, packed eight to a long in control, and the same index into keys and
 * values. A byte below 128 marks an occupied slot. get and containsKey hash the key the same way
 * and compare its low seven bits against eight control bytes at a time, starting from a slot
 * chosen by the hash. After each group the step grows by eight, and the search stops at a group
 * holding an empty slot. hashCode, equals and toString walk every group in index order instead.
 */
package unnamed

/**
 * A map from keys to values, kept in an open-addressing hash table.
 *
 * No ordering is assumed for iterating across keys or values.
 */
public sealed class ConicConverter<K, V> {
    /** Returns the value assigned to the key in this map, or `null` if the key is absent. */
    public operator fun get(key: K): V? {
        var probeIndex = 0
        // Multiplies by a fixed odd constant and xors the low half into the high half, so close
        // hash codes spread across the table; a null key hashes as 0.
        val hashed = (key?.hashCode() ?: 0) * -862048943
        val hash = hashed xor (hashed shl 16)
        val mask = capacityMask
        // The bits above the low seven choose the start slot; the low seven form the tag compared
        // against control bytes.
        var offset = hash ushr 7
        while (true) {
            val start = offset and mask
            val groups = control
            val groupIndex = start shr 3
            // Bit offset of start within its long: for start 11, groupIndex is 1 and shift is 24.
            // When shift is 0 the mask term is zero, which matters because a Long shifted left by
            // 64 is unchanged and would otherwise leak control[groupIndex + 1] into the group.
            val shift = (start and 7) shl 3
            // Eight control bytes beginning at [start], read across two longs
            val group = ((groups[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                (groups[groupIndex] ushr shift)
            // Copies the tag into all eight bytes and xors with the group, so each byte equal to
            // the tag becomes zero.
            val matches = ((hash and 0x7f).toLong() * 72340172838076673L) xor group
            // Sets the high bit of bytes that became zero; each such bit is only a candidate and
            // is confirmed by comparing keys.
            var candidates = (matches - 72340172838076673L) and matches.inv() and -0x7f7f7f7f7f7f7f80L
            while (true) {
                val index: Int
                if (candidates != 0L) {
                    // Trailing zero bits divided by eight give the byte position in the group;
                    // adding start and masking wraps past the end of the table.
                    index = ((candidates.countTrailingZeroBits() shr 3) + start) and mask
                    if (keys[index] != key) {
                        // Clears the lowest candidate bit so the next candidate is tried.
                        candidates = candidates and (candidates - 1L)
                        continue
                    }
                } else {
                    // No empty slot in this group, so the key may sit further along the probe sequence
                    if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) == 0L) {
                        // The step grows by eight per group, so offsets from the first start are
                        // 8, 24, 48 and so on; the mask is applied when start is recomputed.
                        probeIndex += 8
                        offset = start + probeIndex
                        break
                    }
                    // An empty slot was reached with no match, so get returns null, the same value
                    // it returns for a key mapped to null.
                    index = -1
                }
                @Suppress("UNCHECKED_CAST")
                return if (index >= 0) values[index] as V else null
            }
        }
    }

    /** Returns the number of pairs (key to value) in this map. */
    @JvmField
    public var size: Int = 0

    /** A mask used on the hash code to avoid negative array indices. */
    @JvmField
    public var capacityMask: Int = 0

    /** Control bytes at each index. */
    @JvmField
    public var control: LongArray = HashTableDefaults.emptyGroup

    /** Keys stored at each index. */
    @JvmField
    public var keys: Array<Any?> = ArrayDefaults.emptyObjects

    /** Values stored at each index. */
    @JvmField
    public var values: Array<Any?> = ArrayDefaults.emptyObjects

    /**
     * Sums key hash xor value hash over every occupied slot, so slot order does not affect the
     * result; a null key or value counts as 0.
     */
    override fun hashCode(): Int {
        val keyArray = keys
        val valueArray = values
        val groups = control
        // With fewer than two longs in control, last is negative and the method returns 0.
        val last = groups.size - 2
        if (last >= 0) {
            var groupIndex = 0
            var hash = 0
            while (true) {
                var group = groups[groupIndex]
                // A group whose bytes all pass this word test has the high bit set in every byte,
                // so it has no occupied slot and the per-byte loop is skipped.
                if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                    // 8 for every group before last and 7 for the last; for example, groupIndex 2
                    // and last 2 give (0).inv() ushr 31, which is 1.
                    val slotCount = 8 - ((groupIndex - last).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((group and 0xffL) < 128L) {
                            val index = (groupIndex shl 3) + slot
                            val key = keyArray[index]
                            val value = valueArray[index]
                            val keyHash = key?.hashCode() ?: 0
                            hash += (value?.hashCode() ?: 0) xor keyHash
                        }
                        // Moves the next slot's control byte into the low eight bits.
                        group = group shr 8
                    }
                    // Only the last group scans seven slots, so the walk ends there.
                    if (slotCount != 8) {
                        return hash
                    }
                }
                if (groupIndex == last) {
                    return hash
                }
                groupIndex++
            }
        }
        return 0
    }

    /**
     * True only for another ConicConverter of the same size in which every key of this map maps to
     * an equal value.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConicConverter<*, *>) return false
        if (other.size != size) return false
        @Suppress("UNCHECKED_CAST")
        val map = other as ConicConverter<Any?, Any?>
        val keyArray = keys
        val valueArray = values
        val groups = control
        val last = groups.size - 2
        if (last >= 0) {
            var groupIndex = 0
            while (true) {
                var group = groups[groupIndex]
                if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                    val slotCount = 8 - ((groupIndex - last).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((group and 0xffL) < 128L) {
                            val index = (groupIndex shl 3) + slot
                            val key = keyArray[index]
                            val value = valueArray[index]
                            // get returns null both for a missing key and for a key mapped to
                            // null, so containsKey decides which case applies.
                            if (value == null) {
                                if (map[key] != null || !map.containsKey(key)) {
                                    return false
                                }
                            } else if (value != map[key]) {
                                return false
                            }
                        }
                        group = group shr 8
                    }
                    if (slotCount != 8) {
                        return true
                    }
                }
                if (groupIndex == last) {
                    return true
                }
                groupIndex++
            }
        }
        return true
    }

    override fun toString(): String {
        if (size == 0) return "{}"
        val s = StringBuilder("{")
        val keyArray = keys
        val valueArray = values
        val groups = control
        val last = groups.size - 2
        if (last >= 0) {
            var groupIndex = 0
            var appended = 0
            while (true) {
                var group = groups[groupIndex]
                if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                    val slotCount = 8 - ((groupIndex - last).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((group and 0xffL) < 128L) {
                            val index = (groupIndex shl 3) + slot
                            var key = keyArray[index]
                            var value = valueArray[index]
                            // A map that contains itself prints (this) in that position instead of
                            // recursing into its own toString.
                            if (key === this) {
                                key = "(this)"
                            }
                            s.append(key)
                            s.append("=")
                            if (value === this) {
                                value = "(this)"
                            }
                            s.append(value)
                            appended++
                            if (appended < size) {
                                s.append(", ")
                            }
                        }
                        group = group shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (groupIndex == last) {
                    break
                }
                groupIndex++
            }
        }
        return s.append('}').toString()
    }

    /**
     * Returns `true` if the key is in this map, `false` otherwise.
     */
    public fun containsKey(key: K): Boolean {
        val hashed = (key?.hashCode() ?: 0) * -862048943
        val hash = hashed xor (hashed shl 16)
        val mask = capacityMask
        // Unlike get, the offset is masked here and after each step; the order of slots probed is
        // the same.
        var offset = (hash ushr 7) and mask
        var probeIndex = 0
        while (true) {
            val groups = control
            val groupIndex = offset shr 3
            val shift = (offset and 7) shl 3
            // Eight control bytes beginning at [offset], read across two longs
            val group = ((groups[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                (groups[groupIndex] ushr shift)
            val matches = ((hash and 0x7f).toLong() * 72340172838076673L) xor group
            // Same tag-match candidates as in get, built from the same operands in a different
            // order.
            var candidates = matches.inv() and (matches - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
            while (candidates != 0L) {
                val index = ((candidates.countTrailingZeroBits() shr 3) + offset) and mask
                if (keys[index] != key) {
                    candidates = candidates and (candidates - 1L)
                    continue
                }
                return index >= 0
            }
            // An empty slot in this group ends the probe sequence
            if (((group.inv() shl 6) and group and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return false
            }
            // The step grows by eight for each group, as in get.
            probeIndex += 8
            offset = (offset + probeIndex) and mask
        }
    }
}
