/*
 * A sequence whose iterator() yields initScreenViewslambda0 and whose slice ignores count.
 */
package unnamed

import kotlin.sequences.Sequence

object ChipUtils : Sequence<Any?>, SliceableSequence<Any?> {
    override operator fun iterator(): Iterator<Any?> = initScreenViewslambda0

    override fun slice(count: Int): Sequence<Any?> = this
}
