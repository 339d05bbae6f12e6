/*
 * Translates face-detection results between the session check enum and the frame target status in
 * both directions, pairing each constant with exactly one on the other side, so converting one way
 * and back returns the original value.
 */
@file:JvmName("FaceStateMapper")

package com.jallelor.sdk.core.frame

import com.jallelor.sdk.core.session2.FaceCheck
import com.jallelor.sdk.core.frame.FaceTarget.TargetStatus

/**
 * There is no else branch, so a new constant in either enum stops compilation here until it is
 * mapped.
 */
fun toTargetStatus(faceCheck: FaceCheck): TargetStatus =
    when (faceCheck) {
        FaceCheck.FACE -> TargetStatus.HAS_TARGET
        FaceCheck.NO_FACE -> TargetStatus.NO_TARGET
        FaceCheck.FINISHED -> TargetStatus.FINISHED
        FaceCheck.TOO_CLOSE_FACE -> TargetStatus.TOO_CLOSE
        FaceCheck.TOO_FAR_FACE -> TargetStatus.TOO_FAR
    }

fun toFaceCheck(targetStatus: TargetStatus): FaceCheck =
    when (targetStatus) {
        TargetStatus.HAS_TARGET -> FaceCheck.FACE
        TargetStatus.NO_TARGET -> FaceCheck.NO_FACE
        TargetStatus.FINISHED -> FaceCheck.FINISHED
        TargetStatus.TOO_CLOSE -> FaceCheck.TOO_CLOSE_FACE
        TargetStatus.TOO_FAR -> FaceCheck.TOO_FAR_FACE
    }
