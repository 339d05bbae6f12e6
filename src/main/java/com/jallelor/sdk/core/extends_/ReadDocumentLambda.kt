/*
 * Coroutine body that, when invoked with a scope, fetches the presenter from ReadIdActivity, wraps
 * its outputSize flow and collects it with a ReadDocumentCollector built on that scope. invoke
 * goes through create, which stores the scope in a fresh instance. It then goes through
 * invokeSuspend, which uses label to tell a first run from a resumption.
 */
package com.jallelor.sdk.core.extends_

import android.util.Size

import com.jallelor.sdk.core.frame.Screen2

import kotlin.Unit
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import unnamed.`getDeviceNFCLocationlambda1$IconCompatParcelizer`
import unnamed.logNFCDeviceOrientationOnTagFoundlambda0
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal class ReadDocumentLambda (private val outer : ReadIdActivity, continuation: Continuation<in ReadDocumentLambda>?) : logNFCDeviceOrientationOnTagFoundlambda0(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope?, Continuation<Unit>?, Any?> {
    override fun invoke(p1: CoroutineScope?, p2: Continuation<Unit>?): Any? {
        // Each invoke uses a new instance, so every run keeps its own scope and label apart from
        // this one.
        return (this.create(p1, p2) as ReadDocumentLambda).invokeSuspend(Unit);
    }

    /**
     * Holds the scope passed to create. It must be set, because invokeSuspend casts it to a
     * non-null CoroutineScope and a null would throw there.
     */
    private var model : Any? = null;

    /** 1 once collection has started, so a resumption ends the lambda instead of collecting again. */
    private var label = 0;

    override fun invokeSuspend(result: Any): Any? {
        if (label == 1) return Unit;
        var model : Any? = this.model;
        // A null presenter throws here, before any collecting starts.
        var screen2: Screen2 = ReadIdActivity.buildPresenter(outer)!!;
        var flow: Flow<Size> = screen2.outputSize;
        var s: Flow<Size>? = `getDeviceNFCLocationlambda1$IconCompatParcelizer`(flow);
        var collector = ReadDocumentCollector(model as CoroutineScope, outer) as FlowCollector<Size>
        // When the wrapped flow is null nothing is collected and Unit is returned. A suspended
        // collect hands its marker up, and resumes this lambda at label 1.
        label = 1;
        if (s?.let { sizes -> (suspend { sizes.collect(collector) }).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED;
        return Unit;
    }

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        val lambda = ReadDocumentLambda(outer, completion as Continuation<in ReadDocumentLambda>?)
        lambda.model = value
        return lambda as Continuation<Unit>;
    }
}
