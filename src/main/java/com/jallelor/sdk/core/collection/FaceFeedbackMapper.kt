package com.jallelor.sdk.core.collection

import com.jallelor.sdk.core.session2.FaceQuality

/**
 * Maps [FaceQuality] assessments to motion feedback messages.
 *
 * Returns null for values that have no feedback message.
 */
object FaceFeedbackMapper {

    /**
     * Lets Java callers use FaceFeedbackMapper.toFeedback without going through INSTANCE.
     */
    @JvmStatic
    fun toFeedback(faceQuality: FaceQuality): MotionTypes.ChannelHandle? = when (faceQuality) {
        FaceQuality.NO_FACE -> MotionTypes.ChannelHandle.NoFaceFound
        FaceQuality.TOO_FAR -> MotionTypes.ChannelHandle.MoveCloser
        FaceQuality.TOO_CLOSE -> MotionTypes.ChannelHandle.MoveFurther
        FaceQuality.TOO_BRIGHT -> MotionTypes.ChannelHandle.TooBright
        FaceQuality.READY -> MotionTypes.ChannelHandle.Ready
        else -> null
    }
}
