/*
 * Runs a coroutine body that collects the reader's resultHandlerOf flow into an EmitterAdapter
 * built from the same reader. invoke makes a fresh instance through create and starts it with a
 * success result, and invokeSuspend then steps by label: the first run starts collection, and a
 * later resume only checks the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.jallelor.sdk.core.collection

import com.jallelor.sdk.core.defaults.Fingerprint
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope

// Suspend lambda that collects the reader's result flow into an EmitterAdapter; its argument is not used.
internal class ReadNfcDocumentSuspendLambda(
    private val reader: PassportNfcReader,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
   /**
    * Label 0 means not started and 1 means collection has begun; it is set to 1 before collecting,
    * so a resume lands in the second branch.
    */
   private var label = 0

   override fun invokeSuspend(resultsVal: Result<Any?>): Any? {
      val suspended = COROUTINE_SUSPENDED
      when (this.label) {
         0 -> {
            resultsVal.throwOnFailure()
            val flow = this.reader.resultHandlerOf as Flow<Fingerprint>
            val collector: FlowCollector<Fingerprint> = EmitterAdapter(this.reader)
            this.label = 1
            // Calls collect with this lambda as its continuation, so a suspension can be handed back.
            val collect: suspend FlowCollector<Fingerprint>.() -> Unit = flow::collect
            // If collect suspends, COROUTINE_SUSPENDED goes back to the caller, and this object is
            // resumed later with label 1.
            if (collect.startCoroutineUninterceptedOrReturn(collector, this) == suspended) {
               return suspended
            }
         }
         // Rethrows a failure delivered on resume; a success falls through to return Unit.
         1 -> resultsVal.throwOnFailure()
         else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }

      return Unit
   }

   override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
      return ReadNfcDocumentSuspendLambda(this.reader, continuation)
   }

   override fun invoke(model: CoroutineScope, continuation: Continuation<Unit>): Any? {
      // Each invoke starts its own instance, so label state does not carry over between calls.
      return (this.create(model, continuation) as ReadNfcDocumentSuspendLambda).invokeSuspend(Result.success(Unit))
   }
}
