/*
 * Watches emitted values and tears down the owning DefaultSession when a terminal one arrives;
 * non-terminal values are ignored, and the owner's highPoolHandle is shared state cleared here.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.flow.MemoryProbe
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stops the owning session once a terminal value arrives, releasing its handle first.
 */
internal class StopCollector(private val owner: DefaultSession) : FlowCollector<JalleLor.AudioAttributesCompatParcelizer> {
    override suspend fun emit(value: JalleLor.AudioAttributesCompatParcelizer) {
        if (value.isTerminal) {
            val handle = owner.highPoolHandle
            if (handle != null) {
                handle.release()
                MemoryProbe.readMaxMemory()
            }
            owner.stop()
            // Clearing the handle after stop means a later terminal value finds null and skips
            // release, so one handle is released at most once.
            owner.highPoolHandle = null
        }
    }
}
