/*
 * Receives a set of changed objects and their source, and adds those objects to the coordinator's
 * invalidation set under the coordinator's lock, but only while its state is at least Idle. A
 * TrackedState is added only when it was read in kind 1. Afterwards any pending continuation is
 * resumed outside the lock.
 */
package unnamed

internal class PortCleanerSetCallback(
    private val cleaner: ChangeCoordinator
) : Function2<Set<Any?>, ChangeSource, Unit> {
 override fun invoke(set: Set<Any?>, source: ChangeSource): Unit {
                // The state check, the recording and the read of the pending continuation all
                // happen under one lock, so the state cannot change partway through.
                synchronized(ChangeCoordinator.lockOf(cleaner)) {
                    if ((ChangeCoordinator.stateOf(
                            cleaner
                        ).current() as ChangeCoordinator.State) >= ChangeCoordinator.State.Idle) {
                        val id = ChangeCoordinator.invalidationsOf(cleaner)
                        // Tracked state is only recorded when it was read in kind 1
                        fun record(o: Any?) {
                            when(o) {
                                is TrackedState -> if ((ReadKind.of(1) and ReadKind.of(o.readKinds.get())) != 0) id.add(o)
                                else -> id.add(o)
                            }
                        }
                        // A ScatterSetView is walked through its backing arrays directly; any
                        // other set is walked with its iterator.
                        if (set is ScatterSetView) {
                            // Visits the occupied slots of the backing hash set, one metadata group at a time
                            val flat = set.backing()
                            val elements = flat.elements
                            val metadata = flat.metadata
                            // With fewer than two metadata words, lastIndex is negative and
                            // nothing is visited.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // This equals the mask only when every byte in the group has
                                    // its high bit set and its low bit clear; such a group has no
                                    // occupied slot and is skipped.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // This gives 8 for every group before lastIndex and 7 for
                                        // the group at lastIndex. For example, with lastIndex 2,
                                        // groups 0 and 1 check 8 slots each and group 2 checks 7.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // A byte below 0x80 marks an occupied slot; its
                                            // element sits at index i*8+j.
                                            if ((slot and 0xffL) < 0x80L) {
                                                record(elements[(i shl 3) + j])
                                            }
                                            slot = slot shr 8
                                        }
                                        // Only the final group has a count below 8, so the walk
                                        // ends there.
                                        if (count != 8) break
                                    }
                                    if (i == lastIndex) break
                                    i++
                                }
                            }
                        } else {
                            for (o in set) {
                                record(o)
                            }
                        }
                        // The pending continuation is only read here; it is resumed by the let
                        // below after the lock is released, and a null value skips the resume.
                        return@synchronized ChangeCoordinator.pendingResumeOf(cleaner)
                    } else {
                        // When the state is below Idle, nothing is recorded and nothing is
                        // resumed.
                        return@synchronized null
                    }
                }?.let { marker -> 
                    (marker as Resumable<Unit>).resumeWith(Result.success(Unit))
                }
            }
}
