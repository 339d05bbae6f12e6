package com.jallelor.sdk.core.extends_

import android.util.Size

import com.jallelor.sdk.core.frame.Screen2

import kotlin.Unit
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.CoroutineScope as ReadIDViewModel
import kotlinx.coroutines.flow.FlowCollector as ReadNFCDocumentUseCaseKt
import unnamed.`getDeviceNFCLocationlambda1$IconCompatParcelizer`
import unnamed.logNFCDeviceOrientationOnTagFoundlambda0
import kotlin.coroutines.Continuation as markNfcInstructionsUnderstood

internal class ReadDocumentLambda (private val outer : ReadIdActivity, continuation: markNfcInstructionsUnderstood<in ReadDocumentLambda>?) : logNFCDeviceOrientationOnTagFoundlambda0(2, continuation as markNfcInstructionsUnderstood<Any?>?),
    Function2<ReadIDViewModel?, markNfcInstructionsUnderstood<Unit>?, Any?> {
    override fun invoke(p1: ReadIDViewModel?, p2: markNfcInstructionsUnderstood<Unit>?): Any? {
        return (this.create(p1, p2) as ReadDocumentLambda).invokeSuspend(Unit);
    }

    /**
     * Set only by create from the first invoke argument; stays null on an instance built by the
     * constructor alone.
     */
    private var model : Any? = null;

    override fun invokeSuspend(result: Any): Any? {
        var model : Any? = this.model;
        // Throws NullPointerException when the session yields no presenter.
        var screen2: Screen2 = ReadIdActivity.buildPresenter(outer)!!;
        var flow: Flow<Size> = screen2.outputSize;
        var s: Flow<Size>? = `getDeviceNFCLocationlambda1$IconCompatParcelizer`(flow);
        // The cast throws when model is null, so this requires a non-null first argument to
        // invoke.
        var collector = ReadDocumentCollector(model as ReadIDViewModel, outer) as ReadNFCDocumentUseCaseKt<Size>
        // When the wrapped flow is null nothing is collected and Unit is returned.
        s?.collect(collector, this as markNfcInstructionsUnderstood<Unit>);
        return Unit;
    }

    override fun create(value: Any?, completion: markNfcInstructionsUnderstood<*>?): markNfcInstructionsUnderstood<Unit> {
        val lambda = ReadDocumentLambda(outer, completion as markNfcInstructionsUnderstood<in ReadDocumentLambda>?)
        // Stored here rather than passed to the constructor, so the value reaches invokeSuspend
        // through the new instance.
        lambda.model = value
        return lambda as markNfcInstructionsUnderstood<Unit>;
    }
}
