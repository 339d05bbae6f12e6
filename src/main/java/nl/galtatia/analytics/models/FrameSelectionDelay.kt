package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so an absent count stays distinct from zero. No relation between
 * the counts is enforced.
 */
data class FrameSelectionDelay (
    /** Number of frames with an acceptable level of quality **/
    @field:SerializedName("acceptableFrameCount")
    val acceptableFrameCount: Int? = null,
    @field:SerializedName("bestFrameTime")
    val bestFrameTime:Int? = null,
    /** Number of frames with a better level of quality **/
    @field:SerializedName("betterFrameCount")
    val betterFrameCount:Int? = null,
    /** Total number of frames **/
    @field:SerializedName("totalFrameCount")
    val totalFrameCount:Int? = null
)
