/*
 * Ends the wrapped ReadIdActivity when invoked with a coroutine scope: invoke calls runFinishFlow,
 * which calls finishActivity and its finish(); the scope argument is never read.
 */
package com.jallelor.sdk.core.extends_

import kotlinx.coroutines.CoroutineScope

@Suppress("unused")
internal class FinishContinuation(
    @JvmSynthetic
    internal val outer: ReadIdActivity,
) {
    suspend operator fun invoke(model: CoroutineScope) {
        runFinishFlow(model)
    }

    @kotlin.Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    @JvmSynthetic
    internal suspend fun runFinishFlow(model: CoroutineScope) {
        finishActivity()
    }

    @JvmSynthetic
    internal fun finishActivity() {
        outer.finish()
    }
}
