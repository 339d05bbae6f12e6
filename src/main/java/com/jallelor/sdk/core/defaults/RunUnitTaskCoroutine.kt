/*
 * Runs as a two-argument suspend lambda that gets the controller's public options and runs their
 * unit task, suspending until that task is done. invoke builds a fresh instance through create and
 * starts it with Unit.
 */
package com.jallelor.sdk.core.defaults

import unnamed.CoroutineSingletons
import unnamed.logNFCDeviceOrientationOnTagFoundlambda0
import kotlin.coroutines.Continuation

@Suppress("ClassName", "SpellCheckingInspection", "UNCHECKED_CAST")
internal class RunUnitTaskCoroutine(
    private val controller: NfcSessionController2,
    completion: Continuation<Any?>?
) : logNFCDeviceOrientationOnTagFoundlambda0(2, completion), Function2<Any?, Any?, Any?>  {
    private var label = 0
    
    
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                val options = controller.getNfcPublicOptions()
                // With the label set before the call, a resumed instance matches no branch and
                // returns Unit without running the task again.
                label = 1
                if (options.runUnitTask(this) == suspended) return suspended
            }
        }
        return Unit
    }


    override fun invoke(value: Any?, objects: Any?): Any? {
        return (create(value, objects as Continuation<*>) as RunUnitTaskCoroutine).invokeSuspend(Unit)
    }

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return RunUnitTaskCoroutine(controller, continuation as Continuation<Any?>)
    }
}
