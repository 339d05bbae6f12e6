/*
 * Holds six stream-collection settings. fromJson builds them from short JSON keys, falling back to
 * built-in defaults, and merge can then layer per-field overrides from a ResultHolder. A caller
 * typically parses first and merges after.
 */
package com.jallelor.sdk.core.collection

import com.jallelor.sdk.core.frame.ResultHolder
import org.json.JSONObject

/**
 * Only toString is replaced, so equals, hashCode and copy still use all six fields.
 */
data class StreamConfig(
    val minSampleRate: Int,
    val maxTrackingRetries: Int,
    val minPixelPercent: Int,
    val enableMotionDetection: Boolean,
    val maxMotionPercent: Int,
    val forceMotionPrompt: Boolean
) {
    // Uses the default identity-based representation instead of listing the fields.
    override fun toString(): String = super.toString()

    companion object {
        // Serves both as the whole result for null JSON and as the per-key fallback in fromJson.
        private val default: StreamConfig = StreamConfig(
            minSampleRate = 15,
            maxTrackingRetries = 2000,
            minPixelPercent = 134,
            enableMotionDetection = false,
            maxMotionPercent = 60,
            forceMotionPrompt = false
        )

        // optInt and optBoolean return the fallback for missing or unconvertible keys, so
        // {"msr":30} gives minSampleRate 30 and defaults elsewhere.
        fun fromJson(json: JSONObject?): StreamConfig {
            if (json == null) return default
            return StreamConfig(
                minSampleRate = json.optInt("msr", default.minSampleRate),
                maxTrackingRetries = json.optInt("mtr", default.maxTrackingRetries),
                minPixelPercent = json.optInt("mpp", default.minPixelPercent),
                enableMotionDetection = json.optBoolean("emd", default.enableMotionDetection),
                maxMotionPercent = json.optInt("mmp", default.maxMotionPercent),
                forceMotionPrompt = json.optBoolean("fmp", default.forceMotionPrompt)
            )
        }

        // Overrides from the result apply only when they are explicitly enabled.
        fun merge(base: StreamConfig, result: ResultHolder): StreamConfig {
            // The != true check treats null like false, returning base itself unchanged.
            if (result.overrideEnabled != true) return base
            // Each null override keeps the base value, so setting only minSampleRateOverride to 30
            // changes just that field.
            return StreamConfig(
                minSampleRate = result.minSampleRateOverride ?: base.minSampleRate,
                maxTrackingRetries = result.maxTrackingRetriesOverride
                    ?: base.maxTrackingRetries,
                minPixelPercent = result.minPixelPercentOverride ?: base.minPixelPercent,
                enableMotionDetection = result.enableMotionDetectionOverride
                    ?: base.enableMotionDetection,
                maxMotionPercent = result.maxMotionPercentOverride ?: base.maxMotionPercent,
                forceMotionPrompt = result.forceMotionPromptOverride ?: base.forceMotionPrompt
            )
        }
    }
}
