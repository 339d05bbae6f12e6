/*
 * Holds the suspended state of a FrameProcessor coroutine and, on resume, records the resume value
 * in result and hands itself back to FrameProcessor.dispatch. The spill fields and label are kept
 * as plain fields, and only result and label are written here.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.transients.NonceSource

import unnamed.ContinuationBase
import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
internal class NfcTagCoroutine(
    private val outer: FrameProcessor,
    completion: Continuation<in NfcTagCoroutine>
) : ContinuationBase(completion as Continuation<Any?>) {

    @JvmField
    internal var firstSpill: Any? = null

    @JvmField
    internal var secondSpill: Any? = null

    @JvmField
    internal var result: Any? = null

    @JvmField
    internal var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Marks the continuation as resumed so the outer function reuses it
        label = label or Int.MIN_VALUE
        // Holds outer first, null second and this continuation last.
        val args = arrayOf<Any?>(outer, null, this)
        val firstNonce = NonceSource.next()
        val secondNonce = NonceSource.next()
        val thirdNonce = NonceSource.next()
        // NonceSource.next is called four times per resume. The call inside the argument list
        // comes after the three stored ones.
        return FrameProcessor.dispatch(NonceSource.next(), -100222648, args, firstNonce, 100222677, secondNonce, thirdNonce)
    }
}
