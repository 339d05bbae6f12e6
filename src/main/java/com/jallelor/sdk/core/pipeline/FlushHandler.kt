package com.jallelor.sdk.core.pipeline

import com.jallelor.sdk.core.capture.FlushListener
import com.jallelor.sdk.core.checkpoint.ValueHolder
import com.jallelor.sdk.core.defaults.ContextHolder
import com.jallelor.sdk.core.state.ServiceHandle

class FlushHandler(
    private val frameSink: ServiceHandle
) : FlushListener {

    override fun flush() {
        val args = arrayOf<Any?>(frameSink.sinkState)
        val keyA = ContextHolder.nextKey()
        val keyB = ContextHolder.nextKey()
        // Only the sink state is passed, not this. The third and fourth keys are drawn inline, so
        // reordering the draws changes which value reaches each parameter.
        ValueHolder.dispatch(ContextHolder.nextKey(), args, -1062321564, 1062321566, keyB, keyA, ContextHolder.nextKey())
    }
}
