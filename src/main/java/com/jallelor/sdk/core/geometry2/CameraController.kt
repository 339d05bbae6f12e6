package com.jallelor.sdk.core.geometry2

import android.content.Context

/**
 * Hands out the context the capture screens start from (defaults.ContextHolder: the activity once, then its application
 * context), as the capture activity's launcher reads it.
 */
interface CameraController {
    fun getContext(): Context

    fun releaseActivity()
}
