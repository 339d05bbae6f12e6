/*
 * Pushes values from a configured cursor into the host session's flows, one after another, when
 * run as a suspending block.
 */
package com.jallelor.sdk.core.flow

import com.jallelor.sdk.core.codec2.CodecSelector
import com.jallelor.sdk.core.state2.SessionConfig
import kotlinx.coroutines.CoroutineScope

// Emits the session config, then a codec selector built from it, then true.
internal class ReadIdLambda(
    private val host: AbortFlow,
    private val cursor: AbortFlow.Canceler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(model: CoroutineScope) {
        // Throws before any emit unless the cursor is the Configured case and celebrate returns a
        // SessionConfig.
        host.interceptSession().sessionConfigFlow().emit(
            (cursor as AbortFlow.Canceler.Configured).celebrate() as SessionConfig
        )
        // celebrate runs again here rather than reusing the value emitted above.
        host.interceptSession().codecSelectorFlow().emit(
            CodecSelector(((cursor as AbortFlow.Canceler.Configured).celebrate() as SessionConfig).selectorValue())
        )
        host.interceptSession().flagFlow().emit(true)
    }
}
