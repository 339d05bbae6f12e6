/*
 * Creates a Task for vertex_default and fragment_sobel_lite whose onRun does work only once. The
 * first call runs invokeStepG and sets done, and every later call returns without doing anything.
 */
package com.jallelor.sdk.core.render

import android.content.Context
import com.jallelor.sdk.core.shader2.Backend
import com.jallelor.sdk.core.render2.Dispatcher
import com.jallelor.sdk.core.sensor.SensorUnavailableException
import com.smart_id.R

class SobelLiteProgram(
    context: Context,
    backend: Backend
) : Task(backend){

    private var done = false

    init {
        val start = SensorUnavailableException.readCpuTimeCached()
        val end = SensorUnavailableException.readCpuTimeCached()
        // start and end are both read before dispatch and passed as its last two arguments,
        // alongside two further fresh readCpuTimeCached values.
        programId = Dispatcher.dispatch(
            -1474010840,
            SensorUnavailableException.readCpuTimeCached(),
            arrayOf(context, R.raw.vertex_default, R.raw.fragment_sobel_lite),
            SensorUnavailableException.readCpuTimeCached(),
            1474010842,
            start,
            end
        ) as Int
    }

    override fun onRun() {
        // One-time setup on the first run
        if (!done) {
            invokeStepG()
            done = true
        }
    }
}
