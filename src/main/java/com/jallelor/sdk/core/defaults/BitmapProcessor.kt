/*
 * Turns a bitmap into a face while steering the frame analyzer around normalisation. Construction
 * stops analysis; each call pauses it, normalises, and restarts analysis only if a face came back.
 * It then reads two measurements from the tracker and passes them to the analyzer. All of this
 * runs between lock.b and lock.c, with lock.c in a finally block.
 */
package com.jallelor.sdk.core.defaults

import android.graphics.Bitmap
import com.jallelor.sdk.core.capture.FrameAnalyzer
import com.jallelor.sdk.core.face2.FaceNormaliser
import com.jallelor.sdk.core.pipeline.FrameProcessor
import com.jallelor.sdk.core.timing.Measurement
import unnamed.addAccount

internal class BitmapProcessor(
    private val controller: FrameAnalyzer,
    private val decoder: FaceNormaliser
) : FrameProcessor {

    private val tracker = com.jallelor.sdk.core.settings.Stopwatch()
    private val lock = addAccount.d()

    init {
        controller.stopAnalysis()
    }

    override suspend fun processBitmap(bitmap: Bitmap): com.jallelor.sdk.core.face.Face? {
        return runPipeline(bitmap)
    }

    private suspend fun runPipeline(bitmap: Bitmap): com.jallelor.sdk.core.face.Face? {
        lock.b(null)
        try {
            tracker.stop()
            controller.pauseAnalysis()
            val face = decoder.normalise(bitmap)
            // A null result leaves analysis paused.
            if (face != null) {
                controller.startAnalysis()
            }
            // This runs for null results too, so the analyzer gets measurements either way.
            runSetup()
            return face
        } finally {
            lock.c(null)
        }
    }

    private suspend fun runSetup() {
        // The tracker was stopped before normalisation and is restarted here before both reads.
        tracker.tick()
        tracker.start()
        // Both samples are read from the stopwatch through its keyed static accessor
        val identityKeyA = OpaqueKeys.next()
        val identityKeyB = OpaqueKeys.next()
        val identityKeyC = OpaqueKeys.next()
        val identity = com.jallelor.sdk.core.settings.Stopwatch.select(
            113537590, -113537588, OpaqueKeys.next(), identityKeyC,
            arrayOf<Any?>(tracker), identityKeyA, identityKeyB
        ) as Measurement
        val auditKeyA = OpaqueKeys.next()
        val auditKeyB = OpaqueKeys.next()
        val auditKeyC = OpaqueKeys.next()
        val audit = com.jallelor.sdk.core.settings.Stopwatch.select(
            -683246427, 683246431, OpaqueKeys.next(), auditKeyC,
            arrayOf<Any?>(tracker), auditKeyA, auditKeyB
        ) as Measurement
        // The identity sample goes first, then the audit sample.
        controller.analyzeFrames(identity, audit)
    }
}
