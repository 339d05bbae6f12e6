/*
 * Coroutine body that ReadDocumentCollector runs for one emitted size. It pairs the activity's
 * size target with that size, passes them to Dispatcher.dispatch and returns Unit without
 * suspending.
 */
package com.jallelor.sdk.core.extends_

import android.util.Size

import com.jallelor.sdk.core.defaults.DispatchKeys

import kotlin.Unit
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.CoroutineScope
import unnamed.logNFCDeviceOrientationOnTagFoundlambda0
import kotlin.coroutines.Continuation

internal class SizeCollectLambda(private val outer : ReadIdActivity, private val size : Size?, continuation: Continuation<in SizeCollectLambda>?) : logNFCDeviceOrientationOnTagFoundlambda0(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Unit>?, Any?> {
    override fun invoke(model: CoroutineScope, understood: Continuation<Unit>?): Any? {
        // create copies outer and size into a new instance and drops the scope, so the scope
        // argument plays no part in the dispatch.
        return (this.create(model, understood) as SizeCollectLambda).invokeSuspend(Unit);
    }

    override fun invokeSuspend(result: Any): Any? {
        // Hands the session's size target together with the new size to the dispatcher
        val args = arrayOf<Any?>(ReadIdActivity.sizeTarget(outer), size)
        // Three keys are drawn here and a fourth inline while the call's arguments are evaluated.
        // The call receives them in the order fourth, second, third, then args, then first.
        val key = DispatchKeys.nextKey()
        val key1 = DispatchKeys.nextKey()
        val key2 = DispatchKeys.nextKey()
        com.jallelor.sdk.core.dispatch.Dispatcher.dispatch(-1146929437, DispatchKeys.nextKey(), 1146929448, key1, key2, args, key)
        return Unit;
    }

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        return SizeCollectLambda(outer, size, completion as Continuation<in SizeCollectLambda>?) as Continuation<Unit>;
    }
}
