/*
 * Sets up a Task from vertex_default and fragment_vignette whose work happens only on the first
 * onRun. That call runs steps U then A, after which done turns true and later runs do nothing.
 */
package com.jallelor.sdk.core.render

import android.content.Context
import com.jallelor.sdk.core.shader2.Backend
import com.jallelor.sdk.core.render2.Dispatcher
import com.jallelor.sdk.core.sensor.SensorUnavailableException
import com.smart_id.R

class VignetteProgram(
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
            arrayOf(context, R.raw.vertex_default, R.raw.fragment_vignette),
            SensorUnavailableException.readCpuTimeCached(),
            1474010842,
            start,
            end
        ) as Int
    }

    override fun onRun() {
        // One-time setup on the first run
        if (!done) {
            // U runs before A, and done is set only if both return normally, so a failure in
            // either repeats both on the next run.
            invokeStepU()
            invokeStepA()
            done = true
        }
    }
}
