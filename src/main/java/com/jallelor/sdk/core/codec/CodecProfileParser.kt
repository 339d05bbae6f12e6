package com.jallelor.sdk.core.codec

import com.jallelor.sdk.core.codec2.VideoEncodingConfig
import org.json.JSONObject

object CodecProfileParser {
    fun fromJson(json: JSONObject?) = run {
        val config = VideoEncodingConfig()
        // A null json skips updateFromJson and returns the default-constructed config.
        json?.let { config.updateFromJson(it) }
        config as CodecProfile
    }
}
