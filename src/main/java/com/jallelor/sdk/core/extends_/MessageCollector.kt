package com.jallelor.sdk.core.extends_

import kotlinx.coroutines.CoroutineScope

// Collects the session's message flow and forwards every message to a DocumentTextCollector.
internal class MessageCollector(private val reader: ReadIdActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Throws if no presenter exists yet; suspends for as long as the message flow keeps emitting.
     */
    override suspend operator fun invoke(model: CoroutineScope) {
        (ReadIdActivity.buildPresenter(reader) ?: throw UninitializedPropertyAccessException("")).message
            .collect(DocumentTextCollector(reader))
    }
}
