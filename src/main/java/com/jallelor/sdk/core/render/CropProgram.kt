/*
 * Defines the simplest program task here: construction gets a program id from Dispatcher.dispatch
 * using vertex_crop and fragment_crop, and every run calls only invokeStepD, with no per-run
 * state.
 */
package com.jallelor.sdk.core.render

import android.content.Context
import com.jallelor.sdk.core.shader2.Backend
import com.jallelor.sdk.core.render2.Dispatcher
import com.jallelor.sdk.core.sensor.SensorUnavailableException
import com.smart_id.R

class CropProgram(
    context: Context,
    backend: Backend
) : Task(backend) {

    init {
        val start = SensorUnavailableException.readCpuTimeCached()
        val end = SensorUnavailableException.readCpuTimeCached()
        // The cast to Int throws ClassCastException if dispatch returns anything else.
        programId = Dispatcher.dispatch(
            -1474010840,
            SensorUnavailableException.readCpuTimeCached(),
            arrayOf(context, R.raw.vertex_crop, R.raw.fragment_crop),
            SensorUnavailableException.readCpuTimeCached(),
            1474010842,
            start,
            end
        ) as Int
    }

    override fun onRun() {
        invokeStepD()
    }
}
