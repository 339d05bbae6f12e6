/*
 * Implements the suspend (CoroutineScope) -> Unit function type, so it can be passed wherever such
 * a lambda is expected. Invoking it runs runLocationFlow, then emitLocation, ignoring the scope.
 */
package com.jallelor.sdk.core.extends_

import kotlinx.coroutines.CoroutineScope

@Suppress("unused")
internal class ReadLocationContinuation(
    @JvmSynthetic
    internal val outer: ReadIdActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(model: CoroutineScope) {
        runLocationFlow(model)
    }

    @kotlin.Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    @JvmSynthetic
    internal suspend fun runLocationFlow(model: CoroutineScope) {
        emitLocation()
    }

    @JvmSynthetic
    internal suspend fun emitLocation() {
        // The !! throws NullPointerException if the activity's secondary NFC location is null;
        // otherwise false is emitted to it.
        ReadIdActivity.getSecondaryNfcLocation(outer)!!.emit(false)
    }
}
