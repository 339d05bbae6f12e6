package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.core.components.BitmapProvider
import com.jallelor.sdk.core.components.ClassProvider
import com.jallelor.sdk.core.components.ObjectProvider
import com.jallelor.sdk.core.components.OnSessionEndedListener
import com.jallelor.sdk.core.components.StateProvider
import com.jallelor.sdk.core.components.SubmitResult
import com.jallelor.sdk.core.components.UserConsentGate
import com.jallelor.sdk.core.job.JobHandle
import com.jallelor.sdk.core.keys.DispatchKeys
import com.jallelor.sdk.core.session.SessionController
import com.jallelor.sdk.core.state.BooleanStorage
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class NfcSessionController2(
    private val stage: ObjectProvider,
    private val userConsent: UserConsentGate,
    private val classProvider: ClassProvider,
    private val maxAttempts: Int,
    private val booleanState: BooleanStorage,
    private val frameSource: BitmapProvider,
    private val stateProvider: StateProvider,
) : SessionController(), OnSessionEndedListener {

    private fun tearDown() {
        stateProvider.stop()
        userConsent.stop()
        frameSource.stop()
        classProvider.stop()
        stage.stop()
    }

    /**
     * value is never read, and the result is always empty.
     */
    private suspend fun runNfcInstructions(value: Number, enabled: Boolean): List<Any> {
        if (enabled) {
            frameSource.prepare()
        }
        return emptyList()
    }

    // Result handlers are reached through the shared numeric-key dispatcher;
    // suspending handlers receive the current continuation as their last argument.
    private suspend fun runCapture(params: JobHandle) {
        // An inactive job skips the tick and the request entirely.
        if (!job.isActive()) return
        try {
            // Runs before the request, so a tick is recorded even when submission throws.
            booleanState.tick()
            when (val result = classProvider.submitRequest(maxAttempts, params)) {
                null -> {
                    val key0 = DispatchKeys.next()
                    val key1 = DispatchKeys.next()
                    val key2 = DispatchKeys.next()
                    // Four keys are drawn in sequence, the fourth inside the argument list, and
                    // passed out of draw order, so reordering these lines changes which key lands
                    // in each position.
                    dispatch(key1, key0, -1304796138, DispatchKeys.next(), key2, arrayOf<Any?>(this), 1304796178)
                }
                is SubmitResult.Primary -> {
                    // The dispatch result is returned to the suspension point, so the coroutine
                    // stays suspended only if the handler reports suspension and later resumes the
                    // passed continuation.
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        val key0 = DispatchKeys.next()
                        val key1 = DispatchKeys.next()
                        val key2 = DispatchKeys.next()
                        dispatch(key1, key0, 1866832591, DispatchKeys.next(), key2, arrayOf<Any?>(this, result, continuation), -1866832550)
                    }
                }
                is SubmitResult.Secondary -> {
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        val key0 = DispatchKeys.next()
                        val key1 = DispatchKeys.next()
                        val key2 = DispatchKeys.next()
                        dispatch(key1, key0, 1625095594, DispatchKeys.next(), key2, arrayOf<Any?>(this, result, continuation), -1625095585)
                    }
                }
            }
        } catch (err: JalleLorException) {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val key0 = DispatchKeys.next()
                val key1 = DispatchKeys.next()
                val key2 = DispatchKeys.next()
                dispatch(key1, key0, -1959221494, DispatchKeys.next(), key2, arrayOf<Any?>(this, err, continuation), 1959221502)
            }
        }
    }

}
