package com.jallelor.sdk.core.runtime

import android.content.Context
import com.jallelor.sdk.core.component.SdkComponent

/** Integer-keyed calls of the SDK's core: the key is the sum of the first and fourth argument. */
object CoreCalls {
    @JvmStatic
    fun dispatch(selectorA: Int, b: Int, c: Int, selectorB: Int, e: Int, f: Int, args: Array<Any?>): Any? =
        when (selectorA + selectorB) {
            5 -> SdkComponent.current?.currentSession
            6 -> SdkComponent.of(args[0] as Context)
            else -> throw IllegalArgumentException()
        }
}
