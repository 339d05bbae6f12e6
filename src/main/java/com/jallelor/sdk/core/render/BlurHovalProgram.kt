/*
 * Builds a Task whose constructor gets a program id from Dispatcher.dispatch, using the context
 * and the raw resources vertex_default and fragment_blur_with_hoval. onRun has two phases,
 * switched by done. The first call passes a FaceOutlineCurves instance and that id to
 * FaceOutlineCurves.dispatch, then runs U, B and Z. Every later call runs F, C and K instead.
 */
package com.jallelor.sdk.core.render

import android.content.Context
import com.jallelor.sdk.core.frame.Outcome4
import com.jallelor.sdk.core.shader2.Backend
import com.jallelor.sdk.core.shader2.FaceOutlineCurves
import com.jallelor.sdk.core.render2.Dispatcher
import com.jallelor.sdk.core.sensor.SensorUnavailableException
import com.smart_id.R

class BlurHovalProgram(
    context: Context,
    backend: Backend
) : Task(backend) {

    private var done = false

    /**
     * Created once with the task and used only on the first run, where it goes to
     * FaceOutlineCurves.dispatch together with programId.
     */
    private val pipeline = FaceOutlineCurves()

    init {
        val start = SensorUnavailableException.readCpuTimeCached()
        val end = SensorUnavailableException.readCpuTimeCached()
        // The result is cast to Int, so any other return value makes construction fail with
        // ClassCastException.
        programId = Dispatcher.dispatch(
            -1474010840,
            SensorUnavailableException.readCpuTimeCached(),
            arrayOf(context, R.raw.vertex_default, R.raw.fragment_blur_with_hoval),
            SensorUnavailableException.readCpuTimeCached(),
            1474010842,
            start,
            end
        ) as Int
    }

    override fun onRun() {
        if (!done) {
            val firstPid = Outcome4.Failure.nextPid()
            val secondPid = Outcome4.Failure.nextPid()
            val thirdPid = Outcome4.Failure.nextPid()
            FaceOutlineCurves.dispatch(
                1812721265,
                firstPid,
                Outcome4.Failure.nextPid(),
                -1812721265,
                thirdPid,
                arrayOf(pipeline, programId),
                secondPid
            )

            invokeStepU()
            invokeStepB()
            invokeStepZ()

            // Set only after the setup steps return, so an exception in them leaves done false and
            // the next run repeats the whole setup.
            done = true
        } else {
            invokeStepF()
            invokeStepC()
            invokeStepK()
        }
    }

    companion object
}
