package com.jallelor.sdk.core.codec2

import com.jallelor.sdk.core.codec.CodecProfile
import com.jallelor.sdk.core.geometry2.JsonConfigReader
import org.json.JSONObject

/** Configuration for the video encoder */
class VideoEncodingConfig : CodecProfile {
    /** Bitrate of video encoding */
    override var bitrate: Int = 6144000
        /**
         * These settings change only through updateFromJson, since every setter is private.
         */
        private set

    /** Frame rate of video encoding */
    override var frameRate: Int = 30
        private set

    /** Interval between keyframes */
    override var iFrameInterval: Int = 50
        private set

    /** Quality of video encoding */
    override var quality: Double? = null
        private set

    override var profile: String? = null
        private set

    /**
     * A null json leaves every setting unchanged. Each read passes the current value as its
     * default.
     */
    fun updateFromJson(json: JSONObject?) {
        json?.apply {
            bitrate = JsonConfigReader.optInteger(this, "video_bitrate", bitrate)
            frameRate = JsonConfigReader.optInteger(this, "frame_rate", frameRate)
            iFrameInterval = JsonConfigReader.optInteger(this, "i_frame_interval", iFrameInterval)
            quality = JsonConfigReader.optDouble(this, "video_quality", quality)
            // The profile is only replaced when the key is present
            if (has("video_profile")) {
                profile = optString("video_profile")
            }
        }
    }

    companion object
}
