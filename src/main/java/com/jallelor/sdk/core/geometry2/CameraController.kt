package com.jallelor.sdk.core.geometry2

import android.content.Context

/**
 * Hands out the context the capture runs in and lets the activity go (defaults.ContextHolder implements it: the activity
 * once, then the application context).
 */
interface CameraController {
    fun getContext(): Context

    fun releaseActivity()
}
