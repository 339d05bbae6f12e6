package com.jallelor.sdk.core.defaults

import android.content.Context
import com.jallelor.sdk.api.exception.UnexpectedErrorException
import com.jallelor.sdk.core.barcode.ColorStep
import com.jallelor.sdk.core.barcode.ColourSequence
import com.jallelor.sdk.core.barcode.Metrics2
import com.jallelor.sdk.core.capture.CaptureController
import com.jallelor.sdk.core.capture.FrameSource
import com.jallelor.sdk.core.logging.LogFacade
import com.jallelor.sdk.core.frame.Outcome
import com.jallelor.sdk.core.frame.Shape
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.geometry2.AppUtils
import com.jallelor.sdk.core.geometry2.LogTag
import com.jallelor.sdk.core.geometry2.PermitGate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.getMrzFeatureRequirement
import java.util.Random
import kotlin.math.min

/**
 * Default [Shape] that drives the on-screen flashing/colour sequence.
 * It emits one colour sample per step on [eventChannel], adapts the delay
 * between flashes to the values reported by both sensors, and reports
 * coroutine failures on [resultChannel].
 *
 * @param appContext context used to build the reported exception.
 * @param sequenceConfig sequence configuration.
 * @param colourSequence the configured [ColourSequence] to animate.
 * @param eventChannel outward colour-sample stream.
 * @param flashEmitter gate awaited for each frame of a step.
 * @param resultChannel sink for the failure [Outcome].
 * @param frontSensor first sensor, queried for its value.
 * @param backSensor second sensor, queried for its value.
 * @param parentJob parent job passed to the session.
 * @param backgroundDispatcher dispatcher passed to the session.
 */
internal class FlashController(
    private val appContext: Context,
    private val sequenceConfig: Metrics2,
    colourSequence: ColourSequence,
    private val eventChannel: MutableSharedFlow<Shape.Sample>,
    private val flashEmitter: PermitGate,
    private val resultChannel: MutableSharedFlow<Outcome>,
    private val frontSensor: CaptureController,
    private val backSensor: FrameSource,
    parentJob: Job,
    backgroundDispatcher: CoroutineDispatcher = getMrzFeatureRequirement.e()
) : AbstractNfcSession(parentJob, backgroundDispatcher), Shape {

    private var lastFlashTimeMs: Long? = null

    private var currentLevel = 175
    private var lastLuminanceA: Float? = null
    private var lastLuminanceB: Float? = null

    private val colorSteps: List<ColorStep> =
        colourSequence.withQuietZone(
            sequenceConfig.segmentLength, sequenceConfig.clauseLength
        )
    private val stepCount = colorSteps.size
    /**
     * With 20 steps, 2 lead-in steps and 3 frames per step, the length is (20 - 2) * 3 = 54.
     */
    private val totalDuration = (capacity() - sequenceConfig.leadInSteps) * sequenceConfig.framesPerStep

    override fun length() = totalDuration
    override fun capacity() = stepCount

    override fun doStop() {
    }

    override fun handleCoroutineException(throwable: Throwable) {
        resultChannel.d(Outcome.ExceptionOutcome(UnexpectedErrorException(appContext, throwable)))
    }

    /**
     * Starts producing flash events asynchronously. Does nothing if the
     * session job is no longer active.
     */
    override fun startFlashing() {
        if (!job.isActive) return
        var flashIndex = 0
        // Computing the level before the loop means the first sample uses the current sensor
        // values instead of the initial 175.
        applyLuminance()
        launch(CoroutineName("produceFlashingEvents")) {
            for (step in colorSteps) {
                // The rate check runs before the sample is emitted, so a step that comes too early
                // throws without emitting.
                checkFlashRate()
                LogTag.of(this)
                val delayMs = currentLevel
                eventChannel.emit(Shape.Sample(flashIndex, step, delayMs))
                delay(delayMs.toLong())
                // Lead-in steps await no permits. Each later step awaits framesPerStep permits,
                // which matches totalDuration.
                if (flashIndex >= sequenceConfig.leadInSteps) {
                    repeat(sequenceConfig.framesPerStep) { flashEmitter.awaitPermit() }
                }
                applyLuminance()
                flashIndex++
            }
        }
    }

    /** Throws if less than 175 ms passed since the previous flash. */
    private fun checkFlashRate() {
        // nanoTime is stored as is; only the difference is turned into milliseconds, e.g.
        // 180,000,000 ns gives 180 ms.
        val nanoTime: Long = System.nanoTime()
        // On the first step lastFlashTimeMs is null, so the first flash is never rejected.
        lastFlashTimeMs?.let { lastFlashTime ->
            val flashDeltaTimeMs = (nanoTime - lastFlashTime) / 1000000

            // The gap is measured from the start of one step to the start of the next. It covers
            // the delay, the permit waits and the luminance update.
            if (flashDeltaTimeMs < 175L) {
                val errorMessage =
                    "Maximum flash rate (175 ms) exceeded, flashing aborted ($flashDeltaTimeMs ms)"
                LogFacade.warn(
                    LogTag.of(this),
                    "Epilepsy warning! $errorMessage"
                )

                throw IllegalStateException(
                    errorMessage
                )
            }
        }

        lastFlashTimeMs = nanoTime
    }

    /**
     * Reads the values of both sensors and recomputes the delay between flashes.
     * Only recomputes when either value has changed since the last call.
     */
    private fun applyLuminance() {
        val luminanceA: Float = frontSensor.getZoom()
        val luminanceB: Float = backSensor.getZoom()

        // Both stored values start as null, so the first call always computes a level.
        if (lastLuminanceA == luminanceA && lastLuminanceB == luminanceB) {
            return
        }
        lastLuminanceA = luminanceA
        lastLuminanceB = luminanceB
        val luminance = min(luminanceA.toDouble(), luminanceB.toDouble()).toFloat()

        // The level is scale divided by the lower of the two values, kept between minDelayMs and
        // maxDelayMs. For example, values 2.0 and 4.0 with scale 500 give 250 before clamping.
        val reciprocalLuminance = 1 / luminance.toDouble()
        val levelMultiplier: Float = sequenceConfig.scale
        // toInt() truncates the clamped value, so 249.9 becomes 249.
        currentLevel = AppUtils.clamp(
            reciprocalLuminance * levelMultiplier.toDouble(),
            sequenceConfig.minDelayMs.toDouble(),
            sequenceConfig.maxDelayMs.toDouble()
        ).toInt()
        // Read but unused.
        LogTag.of(this)
        sequenceConfig.scale
        sequenceConfig.minDelayMs
        sequenceConfig.maxDelayMs
    }

    companion object {
        @JvmField
        var cachedValue = 0

        @JvmField
        var callCounter = 0

        /** Returns a random value that is refreshed once every 8831611 calls. */
        fun get(): Int {
            // The counter starts at 0, so the first call always draws a new value.
            if (callCounter++ % 8831611 == 0) cachedValue = Random().nextInt()
            return cachedValue
        }
    }
}
