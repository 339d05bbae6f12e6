/*
 * Translates between the session's FaceQuality values and countdown EventPayload values in both
 * directions, and JvmName exposes the two public functions to Java as static methods of
 * ResultMapper. Each public function only delegates to a private when expression that pairs
 * constants of the same name.
 */
@file:JvmName("ResultMapper")

package com.jallelor.sdk.core.frame

import com.jallelor.sdk.core.session2.FaceQuality

/**
 * Qualities outside the eight listed branches all collapse to NO_TARGET, so converting there and
 * back returns NO_FACE for them.
 */
fun mapToTarget(quality: FaceQuality): CountdownEventKinds.EventPayload
        = toTargetState(quality)

/**
 * NO_TARGET is the only payload that maps to a quality with a different name.
 */
fun mapToResult(target: CountdownEventKinds.EventPayload): FaceQuality
        = toResultState(target)

/**
 * This when has no else branch, so it must cover every payload constant, and adding a payload
 * without a branch here stops the code from compiling.
 */
private fun toResultState(target: CountdownEventKinds.EventPayload): FaceQuality =
    when (target) {
        CountdownEventKinds.EventPayload.NO_TARGET -> FaceQuality.NO_FACE
        CountdownEventKinds.EventPayload.TOO_FAR -> FaceQuality.TOO_FAR
        CountdownEventKinds.EventPayload.TOO_CLOSE -> FaceQuality.TOO_CLOSE
        CountdownEventKinds.EventPayload.TOO_BRIGHT -> FaceQuality.TOO_BRIGHT
        CountdownEventKinds.EventPayload.MOVE_DOWN -> FaceQuality.MOVE_DOWN
        CountdownEventKinds.EventPayload.MOVE_UP -> FaceQuality.MOVE_UP
        CountdownEventKinds.EventPayload.MOVE_RIGHT -> FaceQuality.MOVE_RIGHT
        CountdownEventKinds.EventPayload.MOVE_LEFT -> FaceQuality.MOVE_LEFT
        CountdownEventKinds.EventPayload.READY -> FaceQuality.READY
    }

// Any quality without its own target (such as NO_FACE) maps to NO_TARGET.
private fun toTargetState(quality: FaceQuality): CountdownEventKinds.EventPayload =
    when (quality) {
        FaceQuality.TOO_FAR -> CountdownEventKinds.EventPayload.TOO_FAR
        FaceQuality.TOO_CLOSE -> CountdownEventKinds.EventPayload.TOO_CLOSE
        FaceQuality.TOO_BRIGHT -> CountdownEventKinds.EventPayload.TOO_BRIGHT
        FaceQuality.MOVE_DOWN -> CountdownEventKinds.EventPayload.MOVE_DOWN
        FaceQuality.MOVE_UP -> CountdownEventKinds.EventPayload.MOVE_UP
        FaceQuality.MOVE_RIGHT -> CountdownEventKinds.EventPayload.MOVE_RIGHT
        FaceQuality.MOVE_LEFT -> CountdownEventKinds.EventPayload.MOVE_LEFT
        FaceQuality.READY -> CountdownEventKinds.EventPayload.READY
        else -> CountdownEventKinds.EventPayload.NO_TARGET
    }
