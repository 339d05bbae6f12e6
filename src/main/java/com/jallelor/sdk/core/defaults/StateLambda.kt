package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.JalleLor
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend block run with a collector of [JalleLor.AudioAttributesCompatParcelizer] values;
 * it only awaits the owner's [DefaultSession.prepare] step.
 */
internal class StateLambda(private val owner: DefaultSession) {
    /**
     * Nothing is ever emitted to the collector; the block only suspends until prepare returns or
     * throws.
     */
    suspend operator fun invoke(collector: FlowCollector<JalleLor.AudioAttributesCompatParcelizer>) {
        owner.prepare()
    }
}
