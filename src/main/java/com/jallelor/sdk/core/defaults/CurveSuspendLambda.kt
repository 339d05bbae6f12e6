/*
 * Turns four Metrics2 values into a CameraLogger.CurvePoints without suspending. invoke casts its
 * first four arguments to Metrics2 and stores them in a new instance whose continuation is the
 * fifth argument. It then runs invokeSuspend at once, which checks the resume result and calls
 * buildSegment. buildSegment reads one number for each stored metric through Metrics2.dispatch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.geometry2.Metrics2
import com.jallelor.sdk.core.pipeline.ClockSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function5

/** Suspending lambda that builds [CameraLogger.CurvePoints] from four metrics. */
internal class CurveSuspendLambda(completion: Continuation<Any?>?) : SuspendLambda(5, completion), Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    private var origin: Metrics2? = null
    private var firstPoint: Metrics2? = null
    private var secondPoint: Metrics2? = null
    private var endPoint: Metrics2? = null
    private var label = 0

    /**
     * Each coordinate is the Double that Metrics2.dispatch returns for one metric, narrowed to
     * Float; for example, 1.5 becomes 1.5f. origin feeds originX, endPoint feeds originY,
     * secondPoint feeds endX and firstPoint feeds endY. A result that is not a Double throws
     * ClassCastException.
     */
    private fun buildSegment(): CameraLogger.CurvePoints {
        val originX = (Metrics2.dispatch(ClockSource.getStartTime(), 120381229, ClockSource.getStartTime(), -120381226, arrayOf<Any?>(origin), ClockSource.getStartTime(), ClockSource.getStartTime()) as Double).toFloat()
        val originY = (Metrics2.dispatch(ClockSource.getStartTime(), 120381229, ClockSource.getStartTime(), -120381226, arrayOf<Any?>(endPoint), ClockSource.getStartTime(), ClockSource.getStartTime()) as Double).toFloat()
        val endX = (Metrics2.dispatch(ClockSource.getStartTime(), 120381229, ClockSource.getStartTime(), -120381226, arrayOf<Any?>(secondPoint), ClockSource.getStartTime(), ClockSource.getStartTime()) as Double).toFloat()
        val endY = (Metrics2.dispatch(ClockSource.getStartTime(), 120381229, ClockSource.getStartTime(), -120381226, arrayOf<Any?>(firstPoint), ClockSource.getStartTime(), ClockSource.getStartTime()) as Double).toFloat()
        return CameraLogger.CurvePoints(originX, originY, endX, endY)
    }

    override fun invokeSuspend(marker: Result<Any?>): Any? {
        // Rethrows a failed resume result before computing
        marker.getOrThrow()
        return buildSegment()
    }

    override fun invoke(marker: Any?, f1: Any?, f2: Any?, f3: Any?, f4: Any?): Any? {
        // A fresh instance for each call keeps the four stored metrics from carrying over between
        // invocations.
        val lambda = CurveSuspendLambda(f4 as Continuation<Any?>?)
        lambda.origin = marker as Metrics2?
        lambda.firstPoint = f1 as Metrics2?
        lambda.secondPoint = f2 as Metrics2?
        lambda.endPoint = f3 as Metrics2?
        return lambda.invokeSuspend(Result.success(Unit))
    }
}
