/*
 * Suspend function of four arguments that packs a texture, a config and a scale into the Triple
 * that LocationFlowCollector.emit destructures. invoke builds a new instance for each call, copies
 * the arguments into it and runs invokeSuspend at once, so the Triple comes back directly without
 * suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallelor.sdk.core.defaults

import android.graphics.SurfaceTexture
import com.jallelor.sdk.core.state2.SessionConfig
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SurfaceTextureLambda(
    completion: Continuation<Any?>?
) : SuspendLambda(4, completion), Function4<SurfaceTexture?, SessionConfig, Float, Continuation<Any?>?, Any?> {
    private var texture: SurfaceTexture? = null
    private var config: SessionConfig? = null
    private var scale: Float = 0f
    /**
     * Ignores result and returns the fields as invoke set them.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return Triple(texture, config, scale)
    }

    override fun invoke(texture: SurfaceTexture?, config: SessionConfig, scale: Float, continuation: Continuation<Any?>?): Any? {
        val lambda = SurfaceTextureLambda(continuation)
        lambda.texture = texture
        lambda.config = config
        lambda.scale = scale
        return lambda.invokeSuspend(Unit)
    }
}
