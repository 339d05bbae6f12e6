package com.jallelor.sdk.core.extends_

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import unnamed.getMrzFeatureRequirement

// Writes each emitted message into the session's hint view, switching context first, while the session allows it.
internal class DocumentTextCollector(private val reader: ReadIdActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A missing return helper throws instead of skipping; messages arriving while it is
        // disabled are dropped, not queued.
        if ((ReadIdActivity.getReturnHelper(reader) ?: throw UninitializedPropertyAccessException("")).isEnabled()) withContext(getMrzFeatureRequirement.c()) {
            ReadIdActivity.getHintView(reader).text = value
        }
    }
}
