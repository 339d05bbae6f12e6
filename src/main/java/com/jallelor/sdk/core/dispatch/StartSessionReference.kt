/*
 * Wraps Extras.startSession as a four-argument function object bound to an Extras receiver, so it
 * can be passed where an untyped callable is expected; invoke casts its arguments and forwards
 * them, with the last one serving as the coroutine continuation.
 */
package com.jallelor.sdk.core.dispatch

import android.content.Context
import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.crypto2.Extras
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.hasBothVizPages
import unnamed.logManualKeyUsed
import kotlin.coroutines.Continuation as markNfcInstructionsUnderstood

// Bound reference to Extras.startSession; the fourth argument is the continuation.
private class StartSessionReference(receiver: Any?) : FunctionReferenceImpl(
    4, receiver,
    Extras::class.java,
    "startSession",
    "startSession\$jallelor_liteRelease(Landroid/content/Context;Lcom/jallelor/sdk/api/JalleLor\$Session;Lkotlin/jvm/functions/Function0;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
),
    hasBothVizPages,
    logManualKeyUsed {

    /**
     * Each argument is cast to its declared type before the call, so a wrong type fails here
     * rather than inside startSession.
     */
    override operator fun invoke(
        context: Any?,
        session: Any?,
        stopFn: Any?,
        continuation: Any?
    ): Any? =
        runStartSession(
            context as Context,
            session as JalleLor.Session,
            stopFn as Function0<Unit>,
            continuation as markNfcInstructionsUnderstood<Unit>
        )

    /**
     * The receiver must be an Extras; startSession's result is returned unchanged.
     */
    private fun runStartSession(
        context: Context,
        session: JalleLor.Session,
        stopFn: Function0<Unit>,
        continuation: markNfcInstructionsUnderstood<Unit>
    ): Any? =
        (receiver as Extras).startSession(context, session, stopFn, continuation)

}
