package com.jallelor.sdk.core.pipeline

import com.jallelor.sdk.core.capture.IndexListener
import com.jallelor.sdk.core.checkpoint.AtomicCounter
import com.jallelor.sdk.core.checkpoint.ValueBox
import com.jallelor.sdk.core.defaults.ReadStateCoroutine
import com.jallelor.sdk.core.keys.KeyTable
import com.jallelor.sdk.core.state.TrackerHandle

class IndexNotifier(
    private val store: TrackerHandle
) : IndexListener {

    override fun notifyIndex(index: Int) {
        val args = arrayOf<Any?>(store.getTrackerState())
        val keyA = KeyTable.Source.next()
        val keyB = KeyTable.Source.next()
        val keyC = KeyTable.Source.next()
        // When no counter is returned, the index is dropped without error and nothing is retried.
        val counter = ValueBox.dispatch(-1932549596, KeyTable.Source.next(), keyB, args, 1932549597, keyC, keyA) as AtomicCounter?
        if (counter != null) {
            val counterArgs = arrayOf<Any?>(counter, index)
            val stateKeyA = ReadStateCoroutine.nextKey()
            val stateKeyB = ReadStateCoroutine.nextKey()
            val stateKeyC = ReadStateCoroutine.nextKey()
            // The tracker state is read again on every notification, and the index is boxed into
            // the argument array.
            AtomicCounter.dispatch(ReadStateCoroutine.nextKey(), stateKeyC, stateKeyB, 1987753699, counterArgs, stateKeyA, -1987753699)
        }
    }
}
