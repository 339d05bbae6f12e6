/*
 * Suspends until the owner's awaitNfcUnderstood returns, then hands the given frame back
 * unchanged.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.camera.FrameMetadata

internal class ReadDocumentLambda(private val owner: NfcSessionController2) {
    suspend operator fun invoke(ready: Boolean, value: FrameMetadata): FrameMetadata {
        owner.awaitNfcUnderstood()
        return value
    }
}
