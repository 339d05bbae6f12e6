/*
 * Runs as a suspend block on a coroutine scope, building one flow from the owner's match,
 * attemptKey and sessionEvent sources and handing its values to a state collector bound to the
 * same owner.
 */
package com.jallelor.sdk.core.defaults

import kotlinx.coroutines.CoroutineScope
import unnamed.`getDeviceNFCLocationlambda1$IconCompatParcelizer`
import unnamed.`r8lambdarUOVfHN_y5EdUlWOsvPKFBDfgs$IconCompatParcelizer`

internal class ReadDocumentContinuation(private val owner: FrameProcessor) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; all inputs come from owner.
     */
    override suspend fun invoke(model: CoroutineScope) {
        // Pair the wrapped match and attempt flows, then join the result with the session events.
        val matches = `getDeviceNFCLocationlambda1$IconCompatParcelizer`(owner.match)
        val attempts = `getDeviceNFCLocationlambda1$IconCompatParcelizer`(owner.attemptKey)
        val matchAndAttempt = `r8lambdarUOVfHN_y5EdUlWOsvPKFBDfgs$IconCompatParcelizer`(
            matches,
            attempts,
            ReadDocumentPairTransform(null),
        )
        val withSessionEvent = `r8lambdarUOVfHN_y5EdUlWOsvPKFBDfgs$IconCompatParcelizer`(
            matchAndAttempt,
            owner.sessionEvent,
            ReadDocumentEventTransform(null),
        )
        // collect suspends this coroutine until the combined flow completes.
        withSessionEvent.collect(ReadDocumentStateCollector(owner))
    }
}
