/*
 * Turns a session JSON object into a SessionConfig, reading nearly every key with opt-style
 * getters so that missing keys fall back to hard-coded defaults. The liveness, frame and motion
 * groups are first parsed from their nested objects, then values from the ResultHolder are layered
 * on top, and any non-null override wins. Quality parameters go through an OutcomeParser built
 * from the same ResultHolder. The zf keys go through a ZfConfigProvider that also receives this
 * parser's session record, and the ResultHolder itself is passed on into SessionConfig.
 */
package com.jallelor.sdk.core.parameters

import com.jallelor.sdk.core.capture.FlashPattern
import com.jallelor.sdk.core.frame.FrameSnapshot
import com.jallelor.sdk.core.codec.EncodingFactorsParser
import com.jallelor.sdk.core.codec.VideoCodecMapper
import com.jallelor.sdk.core.defaults.ZfConfigProvider
import com.jallelor.sdk.core.geometry2.JsonConfigReader
import com.jallelor.sdk.core.json.LogTags
import com.jallelor.sdk.core.crypto2.LivenessParameters
import com.jallelor.sdk.core.textconfig.TextConfig
import com.jallelor.sdk.core.mapping.AssuranceTypeMapper
import com.jallelor.sdk.core.mapping.OperationTypeMapper
import com.jallelor.sdk.core.motion.MotionParameters
import com.jallelor.sdk.core.frame.ConfigProvider
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.state2.AuthMode
import com.jallelor.sdk.core.state2.OperationType
import com.jallelor.sdk.core.state2.Outcome
import com.jallelor.sdk.core.state2.OutcomeParser
import com.jallelor.sdk.core.session.QualityConfigParser
import com.jallelor.sdk.core.state2.SessionConfig
import com.jallelor.sdk.core.video.VideoCodec
import com.jallelor.sdk.core.video.VideoEncoderConfig
import com.jallelor.sdk.core.window.ResultRecord

import org.json.JSONException
import org.json.JSONObject

/**
 * The session record is read on every build, so assigning a new one affects only later calls to
 * create.
 */
internal class ConfigParser(var session: ResultRecord) : JsonFactory {
    @Throws(JSONException::class)
    override fun create(certsVerification: ResultHolder, jsonUtil: JSONObject): SessionConfig =
        buildSessionRequest(certsVerification, jsonUtil)

    private fun buildSessionRequest(
        certsVerification: ResultHolder,
        jsonUtil: JSONObject
    ): SessionConfig {
        val qualityParser: QualityConfigParser = OutcomeParser(certsVerification)
        val token = jsonUtil.optString("token")
        // When the type key is absent, the JSON value of ENROL is used, so a missing type parses
        // like an explicit enrol.
        val type = OperationTypeMapper.fromJsonValue(
            jsonUtil.optString(
                "type",
                OperationTypeMapper.toJsonValue(OperationType.ENROL)
            )
        )

        // isNull is true both for a missing key and for JSON null, and then the flash_code string
        // is used instead. getJSONArray throws JSONException when flash_pattern is present but not
        // an array, which is why create declares that exception.
        val flashPattern = if (!jsonUtil.isNull("flash_pattern")) {
            FlashPattern(jsonUtil.getJSONArray("flash_pattern"))
        } else {
            FlashPattern(jsonUtil.optString("flash_code"))
        }

        val userName = JsonConfigReader.getString(jsonUtil, "user_name")
        val spName = jsonUtil.optString("sp_name")
        val cluxParameters =
            TextConfig(certsVerification, jsonUtil.optJSONObject("clux_parameters"))
        val deprecationWarning = JsonConfigReader.getOptionalString(jsonUtil, "deprecation_warning")
        // These three flags read false when absent or not convertible to a boolean.
        val sim = jsonUtil.optBoolean("sim", false)
        val rtf = jsonUtil.optBoolean("rtf", false)
        val slg = jsonUtil.optBoolean("slg", false)

        // Falls back to genuine presence when no known assurance type is given
        val authMode: AuthMode = AssuranceTypeMapper.fromJsonValue(
            JsonConfigReader.getOptionalString(jsonUtil, "assurance_type")
        ) ?: AuthMode.GENUINE_PRESENCE

        val motionConfig: LivenessParameters =
            applyLivenessOverrides(parseMotion(jsonUtil), certsVerification)

        // The codec name defaults to AVC's JSON value. factors may be null and is handed to
        // EncodingFactorsParser.parse as is.
        val codec = jsonUtil.optString("codec", VideoCodecMapper.toJsonValue(VideoCodec.AVC))
        val factors = jsonUtil.optJSONObject("factors")
        val videoCodec = VideoCodecMapper.fromJsonValue(codec)
        val metrics = VideoEncoderConfig(videoCodec, EncodingFactorsParser.parse(factors))

        // Either nested object may be null. parseFrameConfig then returns its built-in frame
        // defaults.
        val gpaParameters = jsonUtil.optJSONObject("gpa_parameters")
        val motionParameters = jsonUtil.optJSONObject("motion_parameters")
        val frameConfig: FrameSnapshot =
            applyFrameOverrides(parseFrameConfig(gpaParameters), certsVerification)
        val motion = MotionParameters.applyOverrides(
            MotionParameters.fromJson(motionParameters),
            certsVerification
        )
        // True if GCE is enabled in either the ResultHolder or the JSON flags object.
        val flag = readFlag(certsVerification, jsonUtil)

        // Whichever outcome kind is returned, including Invalid, its config is what SessionConfig
        // receives below. The branches only resolve a log tag.
        val qualityOutcome = qualityParser.parse(jsonUtil.optJSONObject("qlf_parameters"))
        // Resolve the log tag for the outcome kind
        when (qualityOutcome) {
            is Outcome.Parsed -> LogTags.tagOf(this)
            is Outcome.Empty -> LogTags.tagOf(this)
            is Outcome.Defaulted -> LogTags.tagOf(this)
            is Outcome.Invalid -> {
                LogTags.tagOf(this)
                qualityOutcome.config
            }
        }
        val qualityConfig = qualityOutcome.config

        val zfMode = jsonUtil.optString("zf_mode")
        // zf_fixed_factor defaults to null rather than a number, so the provider can tell an
        // absent factor apart from zero.
        val zfFixedFactor = JsonConfigReader.getDouble(jsonUtil, "zf_fixed_factor", null)
        val zfExpression = JsonConfigReader.getRawString(jsonUtil, "zf_expression")
        val config: ConfigProvider = ZfConfigProvider(
            certsVerification,
            zfMode,
            zfFixedFactor,
            zfExpression,
            session
        )

        // Arguments are positional, and rtf is passed before sim even though they are read in the
        // other order. Keep this order in step with SessionConfig's constructor.
        return SessionConfig(
            token, type, flashPattern,
            userName,
            spName,
            cluxParameters,
            authMode,
            metrics,
            frameConfig, motionConfig,
            motion,
            deprecationWarning,
            rtf,
            sim,
            slg,
            certsVerification,
            flag,
            qualityConfig,
            config.getConfigEntry()
        )
    }

    /**
     * The JSON side reads false when flags or enable_gce is missing. For example, enableGce false
     * with no flags object gives false, while enableGce true gives true whatever the JSON says.
     */
    private fun readFlag(certsVerification: ResultHolder, jsonUtil: JSONObject): Boolean {
        val gceFlag = jsonUtil.optJSONObject("flags")?.optBoolean("enable_gce", false) ?: false
        if (!certsVerification.enableGce && !gceFlag) {
            return false
        }
        return true
    }

    /**
     * Each field takes the override when it is non-null, else the parsed value. For example,
     * frcOverride 20 over a parsed frc of 10 yields 20, and a null frcOverride keeps 10.
     */
    private fun applyLivenessOverrides(
        base: LivenessParameters,
        overrides: ResultHolder
    ): LivenessParameters =
        LivenessParameters(
            lui = overrides.luiOverride ?: base.lui,
            frc = overrides.frcOverride ?: base.frc,
            fdt = overrides.fdtOverride ?: base.fdt,
            fsr = overrides.fsrOverride ?: base.fsr,
            wgv = overrides.wgvOverride ?: base.wgv,
            vps = overrides.vpsOverride ?: base.vps,
            set = overrides.setOverride ?: base.set,
            lft = overrides.lftOverride ?: base.lft,
            frw = overrides.frwOverride ?: base.frw,
            mmx = overrides.mmxOverride ?: base.mmx,
            fof = overrides.fofOverride ?: base.fof,
            mlt = overrides.mltOverride ?: base.mlt,
            mst = overrides.mstOverride ?: base.mst,
            crs = overrides.crsOverride ?: base.crs,
            longerSilentPeriod = overrides.longerSilentPeriodOverride ?: base.longerSilentPeriod,
            dop = overrides.dopOverride ?: base.dop
        )

    /**
     * Only mid and mxd can be overridden. The other seven values pass through from the parsed base
     * unchanged.
     */
    private fun applyFrameOverrides(base: FrameSnapshot, overrides: ResultHolder): FrameSnapshot =
        FrameSnapshot(
            base.frs,
            base.fpf,
            base.cfc,
            base.pfc,
            base.afc,
            base.lfd,
            base.ufd,
            overrides.midOverride ?: base.mid,
            overrides.mxdOverride ?: base.mxd
        )

    /**
     * Reads liveness values from lvn_parameters, with per-key defaults for anything missing.
     */
    private fun parseMotion(jsonUtil: JSONObject): LivenessParameters {
        jsonUtil.optJSONObject("lvn_parameters")?.let { lvnParameters ->
            val wgvArray = lvnParameters.optJSONArray("wgv")
            var wgv = LivenessParameters.defaultWeights
            // Each of the three weights falls back to the default at the same index, and elements
            // past index 2 are ignored. For example, [0.5] gives [0.5, defaultWeights[1],
            // defaultWeights[2]].
            if (wgvArray != null) {
                wgv = doubleArrayOf(
                    wgvArray.optDouble(0, LivenessParameters.defaultWeights[0]),
                    wgvArray.optDouble(1, LivenessParameters.defaultWeights[1]),
                    wgvArray.optDouble(2, LivenessParameters.defaultWeights[2])
                )
            }

            return LivenessParameters(
                lui = lvnParameters.optDouble("lui", 0.05),
                frc = lvnParameters.optInt("frc", 10),
                fdt = lvnParameters.optDouble("fdt", 0.1),
                fsr = lvnParameters.optDouble("fsr", 1.25),
                wgv = wgv,
                vps = lvnParameters.optDouble("vps", 0.8),
                set = lvnParameters.optDouble("set", 0.15),
                lft = lvnParameters.optDouble("lft", 0.77),
                frw = lvnParameters.optInt("frw", 5),
                mmx = lvnParameters.optInt("mmx", 50),
                fof = lvnParameters.optDouble("fof", 0.2),
                mlt = lvnParameters.optDouble("mlt", 0.6),
                mst = lvnParameters.optDouble("mst", 0.9),
                crs = lvnParameters.optDouble("crs", 0.9),
                longerSilentPeriod = (jsonUtil.optJSONObject("flags")?.optBoolean(
                    "enable_longer_pause",
                    false
                ) ?: false),
                dop = lvnParameters.optInt("dop", 1000)
            )
        }

        // These defaults repeat the per-key defaults above, so a change to one list must be
        // mirrored in the other. In this branch longerSilentPeriod is false even if
        // flags.enable_longer_pause is true, because that flag is read only when lvn_parameters
        // exists.
        return LivenessParameters(
            lui = 0.05,
            frc = 10,
            fdt = 0.1,
            fsr = 1.25,
            wgv = LivenessParameters.defaultWeights,
            vps = 0.8,
            set = 0.15,
            lft = 0.77,
            frw = 5,
            mmx = 50,
            fof = 0.2,
            mlt = 0.6,
            mst = 0.9,
            crs = 0.9,
            longerSilentPeriod = false,
            dop = 1000
        )
    }

    /**
     * Lives in the companion so frame defaults can be built without an instance or a session
     * record.
     */
    companion object ParamsFactory {
        fun parseFrameConfig(gpaParameters: JSONObject?): FrameSnapshot {
            // A null object or a missing key both yield the given default.
            fun getInt(key: String, default: Int): Int {
                return gpaParameters?.optInt(key, default) ?: default
            }

            // frs is read as an int and then widened to Float, so a fractional JSON value such as
            // 3500.7 arrives as 3500.0.
            return FrameSnapshot(
                getInt("frs", 3500).toFloat(),
                getInt("fpf", 2),
                getInt("cfc", 1),
                getInt("pfc", 2),
                getInt("afc", 2),
                getInt("lfd", 250),
                getInt("ufd", 800),
                getInt("mid", 200),
                getInt("mxd", 350)
            )
        }
    }
}
