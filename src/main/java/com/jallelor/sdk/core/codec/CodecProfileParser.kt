package com.jallelor.sdk.core.codec

import com.jallelor.sdk.core.encoding.CodecProfile
import com.jallelor.sdk.core.codec2.VideoEncodingConfig
import org.json.JSONObject

object CodecProfileParser {
    fun fromJson(json: JSONObject?) = run {
        val config = VideoEncodingConfig()
        // A null json skips dispatch and returns the default-constructed config.
        json?.let { config.dispatch(it) }
        config as CodecProfile
    }
}
