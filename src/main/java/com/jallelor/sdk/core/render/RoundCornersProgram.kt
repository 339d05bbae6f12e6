/*
 * Wraps a program built from vertex_default and fragment_round_corners_mask in a Task. U runs
 * once, guarded by done, and K runs on every call, so the first run does U then K and later runs
 * do only K.
 */
package com.jallelor.sdk.core.render

import android.content.Context
import com.jallelor.sdk.core.shader2.Backend
import com.jallelor.sdk.core.render2.Dispatcher
import com.jallelor.sdk.core.sensor.SensorUnavailableException
import com.smart_id.R

class RoundCornersProgram(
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
            arrayOf(context, R.raw.vertex_default, R.raw.fragment_round_corners_mask),
            SensorUnavailableException.readCpuTimeCached(),
            1474010842,
            start,
            end
        ) as Int
    }

    override fun onRun() {
        if (!done) {
            invokeStepU()
            // Set after U returns, so if U throws, the flag stays false and U repeats on the next
            // run.
            done = true
        }
        invokeStepK()
    }
}
