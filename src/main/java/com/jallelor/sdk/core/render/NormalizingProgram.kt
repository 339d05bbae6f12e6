/*
 * Constructs a Task whose program id comes from Dispatcher.dispatch with vertex_default and
 * fragment_normalizing. The class adds no run-time work of its own.
 */
package com.jallelor.sdk.core.render

import android.content.Context
import com.jallelor.sdk.core.shader2.Backend
import com.jallelor.sdk.core.render2.Dispatcher
import com.jallelor.sdk.core.sensor.SensorUnavailableException
import com.smart_id.R

class NormalizingProgram(
    context: Context,
    backend: Backend
) : Task(backend){

    init {
        val start = SensorUnavailableException.readCpuTimeCached()
        val end = SensorUnavailableException.readCpuTimeCached()
        programId = Dispatcher.dispatch(
            -1474010840,
            SensorUnavailableException.readCpuTimeCached(),
            arrayOf(context, R.raw.vertex_default, R.raw.fragment_normalizing),
            SensorUnavailableException.readCpuTimeCached(),
            1474010842,
            start,
            end
        ) as Int
    }

    /**
     * Empty body, so a run makes no step calls from this class, and only the program id set in
     * init sets it apart.
     */
    override fun onRun() {
    }
}
