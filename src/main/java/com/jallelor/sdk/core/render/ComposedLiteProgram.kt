/*
 * Sets up a Task whose program id comes from Dispatcher.dispatch with the context, vertex_crop and
 * fragment_composed_lite. Every run performs steps D and L, and only the first run then adds H, E
 * and I, guarded by done.
 */
package com.jallelor.sdk.core.render

import android.content.Context
import com.jallelor.sdk.core.shader2.Backend
import com.jallelor.sdk.core.render2.Dispatcher
import com.jallelor.sdk.core.sensor.SensorUnavailableException
import com.smart_id.R

class ComposedLiteProgram(
    context: Context,
    backend: Backend
) : Task(backend){

    private var done = false

    init {
        val start = SensorUnavailableException.readCpuTimeCached()
        val end = SensorUnavailableException.readCpuTimeCached()
        programId = Dispatcher.dispatch(
            -1474010840,
            SensorUnavailableException.readCpuTimeCached(),
            arrayOf(context, R.raw.vertex_crop, R.raw.fragment_composed_lite),
            SensorUnavailableException.readCpuTimeCached(),
            1474010842,
            start,
            end
        ) as Int
    }

    override fun onRun() {
        invokeStepD()
        invokeStepL()
        if (!done) {
            invokeStepH()
            invokeStepE()
            invokeStepI()
            done = true
        }
    }

    /**
     * Fixed to true, so readiness never depends on whether the first run has happened.
     */
    override val isReady: Boolean
        get() {
            return true
        }
}
