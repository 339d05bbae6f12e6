package com.jallelor.sdk.core.frame

import android.graphics.SurfaceTexture

/** Takes the camera's SurfaceTexture and a task to run before it is let go (extends_.TextureSurface hands both to a flow). */
interface FrameListener {
    fun attachTexture(texture: SurfaceTexture)

    fun post(runnable: Runnable?)
}
