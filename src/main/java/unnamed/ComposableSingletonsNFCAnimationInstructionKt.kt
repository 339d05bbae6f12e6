/*
 * Holds one segment of a chain of cells, each cell using two adjacent slots in cells: the element,
 * then its state. resumeCell handles an interrupted waiter in a cell. It works out which cell and
 * side the index names, then loops on the state. The loop ends once an interrupted marker is
 * recorded, or once it finds the cell already finished. On the way it clears the element and
 * counts the cell as cleaned. For a sender, it passes the element to onUndeliveredElement.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

import kotlin.coroutines.CoroutineContext

class ComposableSingletonsNFCAnimationInstructionKt<E>(
    id: Long,
    prev: ComposableSingletonsNFCAnimationInstructionKt<E>?,
    segment: setBodyText<E>?, pointers: Int
) : NestfgetverificationCodeEvaluator<ComposableSingletonsNFCAnimationInstructionKt<E>>(id, prev, pointers) {
    override val segmentSize: Int
        get() = setNfcLocation.CELLS_PER_SEGMENT

    private val segment: setBodyText<E>? = segment

    // two slots per cell: the element, then its state
    val cells = AtomicReferenceArray<Any?>(setNfcLocation.CELLS_PER_SEGMENT shl 1)


    override fun resumeCell(index: Int, context: CoroutineContext) {
        // indices past the cell count refer to the sending side
        val isSender = index >= setNfcLocation.CELLS_PER_SEGMENT
        // Example: index CELLS_PER_SEGMENT + 3 is a sender with i = 3, so its element is in slot 6
        // and its state in slot 7.
        val i = if (isSender) index - setNfcLocation.CELLS_PER_SEGMENT else index
        val i2 = i shl 1
        val element = cells[i2]
        while (true) {
            val cellState = cells[i2 + 1]
            when {
                // A waiter still occupies the cell. The CAS swaps it for the interrupted marker;
                // if another thread changed the state first, the loop rereads it.
                cellState is PageTypeExtensionsKt || cellState is NFCNavigationHelper -> {
                    val newState =
                        when {
                            isSender -> setNfcLocation.interruptedSend()
                            else -> setNfcLocation.interruptedReceive()
                        }
                    if (cells.compareAndSet(i2 + 1, cellState, newState)) {
                        cells[i2] = null
                        // Only the receiving side asks the segment to await buffer expansion,
                        // passing the global cell number.
                        if (!isSender) segment!!.awaitBufferExpansion(
                            id * setNfcLocation.CELLS_PER_SEGMENT + i
                        )
                        // Once the cleaned count reaches segmentSize, onSlotsCleaned runs.
                        if (NestfgetverificationCodeEvaluator.cleanedUpdater.incrementAndGet(this) == segmentSize) {
                            onSlotsCleaned()
                        }
                        if (isSender) {
                            // A failure in the undelivered-element handler is reported to the
                            // context's exception handling instead of being thrown.
                            segment!!.onUndeliveredElement?.let {
                                val failure =
                                    NestfgetvalueValidator.invokeCatching(it, element as E, null)
                                if (failure != null)
                                    getVizFragment.handleCoroutineException(context, failure)
                            }
                        }
                        return

                    }
                }
                // Already interrupted: the element is cleared but the cell is not counted as
                // cleaned again.
                cellState === setNfcLocation.interruptedSend() || cellState === setNfcLocation.interruptedReceive() -> {
                    cells[i2] = null
                    if (isSender) segment!!.onUndeliveredElement?.let {
                        val failure =
                            NestfgetvalueValidator.invokeCatching(it, element as E, null)
                        if (failure != null)
                            getVizFragment.handleCoroutineException(context, failure)
                    }
                    return

                }
                // the cell is being resumed elsewhere; read its state again
                cellState === setNfcLocation.resumingByReceiver() || cellState === setNfcLocation.resumingByExpansion() ->
                    continue
                // Received, buffered or closed cells need no cleanup.
                cellState === setNfcLocation.doneReceive() || cellState === setNfcLocation.BUFFERED
                        || cellState === setNfcLocation.channelClosed() -> return

                else -> error("unexpected state: $cellState")
            }
        }
    }
}
