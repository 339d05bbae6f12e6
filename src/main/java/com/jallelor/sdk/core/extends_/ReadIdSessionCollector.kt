/*
 * Passes each sessionResult value from the session's presenter to an NfcDocumentEmitter for the
 * same session, suspending while collection runs.
 */
package com.jallelor.sdk.core.extends_

import kotlinx.coroutines.CoroutineScope

internal class ReadIdSessionCollector(
    private val session: ReadIdActivity,
) {
    suspend fun collect(model: CoroutineScope) {
        val screen = ReadIdActivity.buildPresenter(session)!!

        screen.sessionResult.collect(NfcDocumentEmitter(session))
    }
}
