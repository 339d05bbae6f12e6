package com.jallelor.sdk.core.extends_

import kotlinx.coroutines.CoroutineScope as ReadIDViewModel

internal class ReadIdSessionCollector(
    private val session: ReadIdActivity,
) {
    suspend fun collect(model: ReadIDViewModel) {
        val screen = ReadIdActivity.buildPresenter(session)!!

        // Suspends while collecting; each session result is handed to an NfcDocumentEmitter for
        // this session.
        screen.sessionResult.collect(NfcDocumentEmitter(session))
    }
}
