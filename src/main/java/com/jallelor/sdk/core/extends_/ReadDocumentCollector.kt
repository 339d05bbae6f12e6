/*
 * Collects a flow of Size values and, for each one, runs a SizeCollectLambda carrying that size on
 * a coroutine context taken from getMrzFeatureRequirement. Before that, each emit makes two
 * dispatchRectOp calls on the scope given at construction and casts both results to String.
 * ReadDocumentLambda builds this collector with its own scope and the activity.
 */
package com.jallelor.sdk.core.extends_

import android.util.Size

import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass

import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

import unnamed.CoroutineMarkers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import unnamed.getMrzFeatureRequirement
import unnamed.getPassportInnerDataPageDrawable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ReadDocumentCollector(private val model: CoroutineScope, private val outer : ReadIdActivity) : FlowCollector<Size> {
    override suspend fun emit(value: Size) {
        var size : Size? = value;
        val key = ClientLuxOuterClass.dispatchKey()
        val key1 = ClientLuxOuterClass.dispatchKey()
        val key2 = ClientLuxOuterClass.dispatchKey()
        // Four keys are drawn per call, and the inline dispatchKey() runs last, during argument
        // evaluation. The call therefore gets them in the order fourth, second, first, then the
        // array, then third. A null result stays null through the String? cast.
        val text = com.jallelor.sdk.core.geometry2.RectCalculator.dispatchRectOp(ClientLuxOuterClass.dispatchKey(), key1, key, arrayOf<Any?>(model), key2, -1641347685, 1641347685) as String?
        val key3 = ClientLuxOuterClass.dispatchKey()
        val key4 = ClientLuxOuterClass.dispatchKey()
        val key5 = ClientLuxOuterClass.dispatchKey()
        val text1 = com.jallelor.sdk.core.geometry2.RectCalculator.dispatchRectOp(ClientLuxOuterClass.dispatchKey(), key4, key3, arrayOf<Any?>(model), key5, -1641347685, 1641347685) as String?
        suspendCoroutineUninterceptedOrReturn { understood: Continuation<Any?> ->
            var o1: Any? = getPassportInnerDataPageDrawable.runInContext(getMrzFeatureRequirement.getFallbackResult() as CoroutineContext, SizeCollectLambda(outer, size, null) as Function2<CoroutineScope, Continuation<Unit>?, Any?>, understood) ;if (o1 == CoroutineMarkers.COROUTINE_SUSPENDED) return@suspendCoroutineUninterceptedOrReturn o1;
            Unit
        }
    }
}
