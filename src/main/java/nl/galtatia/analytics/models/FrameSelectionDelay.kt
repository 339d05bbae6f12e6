package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Every field defaults to null, so an absent count stays distinct from zero. No relation between
 * the counts is enforced.
 */
data class FrameSelectionDelay (
    /** Number of frames with an acceptable level of quality **/
    @field:MemberRef(value = "acceptableFrameCount")
    val acceptableFrameCount: Int? = null,
    @field:MemberRef(value = "bestFrameTime")
    val bestFrameTime:Int? = null,
    /** Number of frames with a better level of quality **/
    @field:MemberRef(value = "betterFrameCount")
    val betterFrameCount:Int? = null,
    /** Total number of frames **/
    @field:MemberRef(value = "totalFrameCount")
    val totalFrameCount:Int? = null
)
