/*
 * Turns a versioned client configuration JSON into a ClientConfig. It reads "version" from the top
 * level and the settings from the nested "config" object. It then applies version blocks
 * cumulatively: version 2 adds session type and data-group filter, 3 adds VIZ and OCR commit
 * flags, 4 adds analytics posting and the transport certificate, and 5 and above read analytics
 * from a nested object and parse optional features. Versions below 2 are rejected after these
 * blocks; any JSONException becomes an IllegalArgumentException.
 */
package unnamed

import java.util.LinkedHashMap
import nl.galtatia.mrtd.model.SessionType
import org.json.JSONException
import org.json.JSONObject

object ClientConfigParser {
    fun parseConfig(json: JSONObject): ClientConfig {
        val config = ClientConfig()
        try {
            val configJson: JSONObject = json.getJSONObject("config")
            val version = json.getInt("version")
            if (version >= 2) {
                try {
                    // optString gives "" for a missing key, so a missing or unknown session type
                    // makes valueOf throw and falls back to STANDARD.
                    config.sessionType = SessionType.valueOf(configJson.optString("application_session_type"))
                } catch (e: IllegalArgumentException) {
                    config.sessionType = SessionType.STANDARD
                }
                // getBoolean throws on a missing key, so "dgs_filter_enabled" is required from
                // version 2 and its absence fails the whole parse.
                if (configJson.getBoolean("dgs_filter_enabled")) {
                    val dgsFilter = JsonHelpers.optDataGroups(configJson, "icao_dgs_filter")
                    // An empty filter is stored as null; when filtering is disabled, dgsFilter
                    // keeps ClientConfig's default.
                    config.dgsFilter = if (dgsFilter.isEmpty()) null else dgsFilter
                }
            }
            if (version >= 3) {
                config.vizCommit = configJson.getJSONObject("viz").getBoolean("commit")
                config.ocrCommit = configJson.getJSONObject("ocr").getBoolean("commit")
            }
            // Only exactly version 4 reads the flat "analytics_posting_enabled" key; version 5 and
            // above read posting from the "analytics" object instead.
            if (version == 4) {
                config.analyticsPostingEnabled = configJson.getBoolean("analytics_posting_enabled")
                config.excludeVizAndDataGroupsData = false
            }
            if (version >= 4) {
                // Runs for version 4 and every later version, unlike the block above.
                config.transportEncryptionCertificate = JsonHelpers.getTransportEncryptionCertificate(configJson)
            }
            if (version >= 5) {
                // The "analytics" object and its two boolean keys are required from version 5.
                val analyticsConfig: JSONObject = configJson.getJSONObject("analytics")
                config.analyticsPostingEnabled = analyticsConfig.getBoolean("posting_enabled")
                // isNull is true for both a JSON null and a missing key, so either one gives a
                // null URL.
                config.postEventsUrl = if (analyticsConfig.isNull("post_events_url")) null else analyticsConfig.getString("post_events_url")
                config.excludeVizAndDataGroupsData = analyticsConfig.getBoolean("exclude_viz_and_data_groups_data")
                // Records each feature's effective value as "true" or "false", keyed by feature
                // name in the order parsed.
                val features: MutableMap<String, String> = LinkedHashMap()
                val featuresConfig: JSONObject? = configJson.optJSONObject("features")
                if (featuresConfig != null) {
                    // A missing or null "extended_length" gives null; unlike the flags below, it
                    // is not added to the features map.
                    config.extendedLength = if (featuresConfig.isNull("extended_length")) null else java.lang.Boolean.valueOf(featuresConfig.getBoolean("extended_length"))
                    // Each feature object is optional; an absent object or a null "enabled" leaves
                    // both the config field and the map untouched.
                    val vulkanObj = featuresConfig.optJSONObject("vulkan")
                    if (vulkanObj != null) {
                        val vulkanEnabled = if (vulkanObj.isNull("enabled")) null else java.lang.Boolean.valueOf(vulkanObj.getBoolean("enabled"))
                        if (vulkanEnabled != null) {
                            config.vulkanEnabled = vulkanEnabled
                            features["vulkan"] = vulkanEnabled.toString()
                        }
                    }
                    val iImproveDetectionObj = featuresConfig.optJSONObject("improved_sharpness_detection_ab_test")
                    if (iImproveDetectionObj != null) {
                        val iImproveDetectionEnabled = if (iImproveDetectionObj.isNull("enabled")) null else java.lang.Boolean.valueOf(iImproveDetectionObj.getBoolean("enabled"))
                        if (iImproveDetectionEnabled != null) {
                            // Not combined with FeatureFlags, unlike the three features that
                            // follow.
                            config.improvedSharpnessDetection = iImproveDetectionEnabled
                            features["improved_sharpness_detection_ab_test"] = iImproveDetectionEnabled.toString()
                        }
                    }
                    val nfcUxRedesignObj = featuresConfig.optJSONObject("nfc_ux_redesign")
                    if (nfcUxRedesignObj != null) {
                        val nfcUxRedesignEnabled = if (nfcUxRedesignObj.isNull("enabled")) null else java.lang.Boolean.valueOf(nfcUxRedesignObj.getBoolean("enabled"))
                        if (nfcUxRedesignEnabled != null) {
                            // The server value is ANDed with FeatureFlags.current().isEnabled;
                            // server true with the flag off stores false in the config and "false"
                            // in the map.
                            val enabled: Boolean = nfcUxRedesignEnabled && FeatureFlags.current().isEnabled
                            config.nfcUxRedesign = enabled
                            features["nfc_ux_redesign"] = enabled.toString()
                        }
                    }
                    val newAnimations = featuresConfig.optJSONObject("new_animations_ab_test")
                    if (newAnimations != null) {
                        val newAnimationsEnabled = if (newAnimations.isNull("enabled")) null else java.lang.Boolean.valueOf(newAnimations.getBoolean("enabled"))
                        if (newAnimationsEnabled != null) {
                            val enabled: Boolean = newAnimationsEnabled && FeatureFlags.current().isEnabled
                            config.newAnimations = enabled
                            features["new_animations_ab_test"] = enabled.toString()
                        }
                    }

                    val carouselTextual = featuresConfig.optJSONObject("nfc_help_carousel_textual_improvements")
                    if (carouselTextual != null) {
                        val textualEnabledAbTest = (if (carouselTextual.isNull("enabled")) null else java.lang.Boolean.valueOf(carouselTextual.getBoolean("enabled")))
                        if (textualEnabledAbTest != null) {
                            val enabled: Boolean = textualEnabledAbTest && FeatureFlags.current().isEnabled
                            config.nfcHelpCarouselTextual = enabled
                            features["nfc_help_carousel_textual_improvements"] = enabled.toString()
                        }
                    }
                }
                // Assigned even when "features" is absent, giving an empty map.
                config.features = features
                // Defaults to false when the key is missing.
                config.excludeProcessingBsn = configJson.optBoolean("exclude_processing_bsn", false)
            }
            // A version below 2 still needs a "config" object; without one, the JSON parse error
            // message is thrown instead of this one.
            if (version < 2) {
                throw IllegalArgumentException("No longer supported config version ($version)!")
            }
            return config
        } catch (e: JSONException) {
            // The original JSONException is not passed on as the cause.
            throw IllegalArgumentException("Unable to parse client configuration!")
        }
    }
}
