package com.jallelor.sdk.core.pipeline

import android.os.Process

/** Key values that the capture controller passes to the dispatchers it calls. */
object PipelineKeys {
    @JvmStatic
    fun next(): Int = Process.myTid()
}
