package unnamed

import android.util.Base64
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.math.BigInteger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class InvalidLogConfigurationException(private val session: DeviceLinkParamsCompanion) :
    RequestContent {
    override fun getHeaders(): Map<String, String> = mapOf("Content-Type" to "application/json")

    @Throws(IOException::class)
    override fun writeTo(stream: OutputStream) {
        try {
            val writer = OutputStreamWriter(stream)
            val clientConfig = DeviceLinkParamsCompanion.getClientConfiguration(session)
            val connectorConfig = DeviceLinkParamsCompanion.getConnectorConfiguration(session)

            val root = JSONObject()
            root.putString("clientId", session.clientId)
            root.putString("sessionId", session.sessionId)
            root.putString("opaqueId", session.opaqueId)

            val nfcSessionJson = when (val rawSession = session.nfcSession) {
                is HardwareKeyStoreCapabilitiesReportHardwareKeyStoreCapabilitiesKeyGenerationResult -> {
                    JSONObject().apply {
                        rawSession.documentType?.let { put("documentType", "") }
                        put("accessControlStatus", JSONObject().apply {
                            rawSession.accessControlStatus?.let { status ->
                                putOpt("", status.bac.name)
                                putOpt("BACReason", status.bacReason.name)
                                putOpt("PACE", status.pace.name)
                                putOpt("PACEReason", status.paceReason.name)
                                putOpt("EACTA", status.eacta.name)
                                putOpt("", status.eactaReason)
                                status.paceInfo?.let { paceInfo ->
                                    val oid = paceInfo.d
                                    if (!oid.isNullOrEmpty()) {
                                        put("usedPACEAlgorithmOID", oid)
                                    }
                                    val domainId = paceInfo.b
                                    if (domainId < BigInteger.valueOf(Int.MAX_VALUE.toLong())) {
                                        put("usedPACEDomainParametersID", domainId.toInt())
                                    }
                                }
                                if (!status.credentialTypesUsed.isNullOrEmpty()) {
                                    put("credentialTypesUsed", JSONArray().apply {
                                        status.credentialTypesUsed.forEach { put(it.toString()) }
                                    })
                                }
                            }
                        })
                        put("verificationStatus", JSONObject().apply {
                            rawSession.verificationStatus?.let { status ->
                                put("AA", status.aa.name)
                                put("AAReason", status.aaReason.name)
                                put("", status.ds.name)
                                put("DSReason", status.dsReason.name)
                                put("", status.cs.name)
                                put("CSReason", status.csReason.name)
                                put("", status.ht.name)
                                put("HTReason", status.htReason.name)
                                put("AAResult", JSONObject().apply {
                                    status.aaResult?.response?.let { response ->
                                        put("response", Base64.encodeToString(response, Base64.NO_WRAP))
                                    }
                                })
                                put("CAResult", JSONObject().apply {
                                    status.eaccaResult?.let { result ->
                                        put("keyId", result.keyId?.let {
                                            Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
                                        })
                                        put("pcdPublicKeyBytes", result.pcdPublicKey?.let {
                                            Base64.encodeToString(it.encoded, Base64.NO_WRAP)
                                        })
                                        put("", result.oid)
                                        put("encryptedResponseBytes", result.encryptedResponse?.let {
                                            Base64.encodeToString(it.d(), Base64.NO_WRAP)
                                        })
                                    }
                                })
                            }
                        })
                        put("data", JSONArray().apply {
                            for (dataGroup in rawSession.data) {
                                if (dataGroup?.content != null) {
                                    val fid = dataGroup.fid
                                    // These file IDs are always sent; any other file only when copiedSet allows it.
                                    val isMandatory = fid == 286.toShort()
                                            || fid == 285.toShort()
                                            || fid == 270.toShort()
                                            || fid == 271.toShort()
                                    if (isMandatory || rawSession.copiedSet?.contains(fid) != false) {
                                        put(JSONObject().apply {
                                            put("", dataGroup.fid.toInt())
                                            put("data", Base64.encodeToString(dataGroup.content, Base64.NO_WRAP))
                                        })
                                    }
                                }
                            }
                        })
                        put("features", JSONArray().apply {
                            rawSession.features.forEach { put(it) }
                        })
                    }
                }
                else -> null
            }
            root.putJsonObject("nfcSession", nfcSessionJson)

            val appJson = session.app?.let {
                JSONObject().apply {
                    it.appVersion?.let { put("appVersion", it) }
                    it.customerName?.let { put("customerName", it) }
                    it.packageName?.let { put("packageName", it) }
                }
            }
            root.putJsonObject("", appJson)

            val chipJson = session.chip?.let {
                JSONObject().apply {
                    it.chipTypes?.let { types ->
                        put("chipTypes", JSONArray().apply { types.forEach { put(it.toString()) } })
                    }
                    it.chipRead?.let { put("chipRead", it) }
                    it.extendedLengthAPDUSupported?.let { put("extendedLengthAPDUSupported", it) }
                }
            }
            root.putJsonObject("chip", chipJson)

            val deviceInfoJson = session.deviceInfo?.let {
                JSONObject().apply {
                    putString("brand", it.brand)
                    putBoolean("extendedLengthApduSupported", it.extendedLengthApduSupported)
                    putString("manufacturer", it.manufacturer)
                    putInteger("maxTransceiveLength", it.maxTransceiveLength)
                    putString("model", it.model)
                    putString("OSVersion", it.osVersion)
                    putString("platform", it.platform)
                }
            }
            root.putJsonObject("deviceInfo", deviceInfoJson)

            val libJson = session.lib?.let {
                JSONObject().apply {
                    putString("coreVersion", it.coreVersion)
                    putString("mobileCountryCode", it.mobileCountryCode)
                    putString("ocrVersion", it.ocrVersion)
                    putString("nfcVersion", it.nfcVersion)
                    putString("mobileCountryCode", it.mobileCountryCode)
                    putString("ocrVersion", it.ocrVersion)
                    putString("nfcVersion", it.nfcVersion)
                    putJsonObject("mrtdConfiguration", it.mrtdConfiguration?.let { config ->
                        JSONObject().apply {
                            config.allowedFIDs?.let { fids ->
                                put("allowedFids", JSONArray().apply { fids.forEach { put(it.toShort().toInt()) } })
                            }
                            putBoolean("AAEnabled", config.aaEnabled)
                            putBoolean("BACByDefaultEnabled", config.bacByDefaultEnabled)

                            if (connectorConfig != null) {
                                putBoolean("clientServerBaseURL", connectorConfig.baseURL)
                                put("clientServerHttpRetries", connectorConfig.httpRetries)
                                put("clientServerHttpWaitPeriod", connectorConfig.httpWaitPeriod)
                            }

                            putString("CSCAKeyStoreTypeName", config.cscaKeyStoreTypeName)
                            putBoolean("debugModeEnabled", config.debugModeEnabled)
                            putBoolean("extendedLengthAPDUEnabled", config.extendedLengthAPDUEnabled)
                            putBoolean("DSCSEnabled", config.dscsEnabled)
                            putBoolean("", config.eaccaEnabled)
                            putString("documentType", config.documentType?.toString())
                            putInteger("extendedLengthMaxBufferBlockSize", config.extendedLengthMaxBufferBlockSize)
                            putInteger(
                                "NFCReaderModePresenceCheckDelay",
                                config.nfcReaderModePresenceCheckDelay
                            )
                            putBoolean("PACEEnabled", config.paceEnabled)
                            putInteger("NFCMinimalIsoDepTimeout", config.nfcMinimalIsoDepTimeout)
                            putBoolean("accessControlPriority", config.accessControlPriority)
                        }
                    })
                    val preferencesJson = it.mrtdConfigurationPreferences?.let { prefs ->
                        val extendedLengthAPDUPreference = prefs.extendedLengthAPDUPreference
                        val accessControlPreference = prefs.accessControlPreference
                        if (extendedLengthAPDUPreference != null || accessControlPreference != null) {
                            JSONObject().apply {
                                extendedLengthAPDUPreference?.name?.let { name ->
                                    put("extendedLengthAPDUPreference", name)
                                }
                                accessControlPreference?.name?.let { name ->
                                    put("accessControlPreference", name)
                                }
                            }
                        } else {
                            null
                        }
                    }
                    if (preferencesJson != null) {
                        put("mrtdConfigurationPreferences", preferencesJson)
                    }
                }
            }
            root.putJsonObject("lib", libJson)

            val nfcJson = session.nfc?.let {
                JSONObject().apply {
                    putLong("findTime", it.findTime)
                    val performanceMetrics = it.nfcPerformanceMetrics?.let { metrics ->
                        JSONObject().apply {
                            getServiceVersion.performanceMetricToJson(metrics.accessControl)?.let {
                                put(
                                    "accessControl",
                                    it
                                )
                            }
                            getServiceVersion.performanceMetricToJson(metrics.document)?.let { put("document", it) }
                            getServiceVersion.performanceMetricToJson(metrics.ldsBuffering)?.let {
                                put(
                                    "ldsBuffering",
                                    it
                                )
                            }
                            getServiceVersion.performanceMetricToJson(metrics.verification)?.let {
                                put(
                                    "verification",
                                    it
                                )
                            }
                        }
                    }
                    putNonEmptyJsonObject("nfcPerformanceMetrics", performanceMetrics)
                    putBoolean("", it.nfcTypeA)
                    putBoolean("", it.nfcTypeB)
                    putLong("readTime", it.readTime)
                    val tagLostArray = it.tagLostTimestamps?.let { timestamps ->
                        JSONArray().apply {
                            timestamps.filterNotNull().forEach { put(it) }
                        }
                    }
                    if (tagLostArray != null && tagLostArray.length() != 0) {
                        putJsonArray("tagLostTimestamps", tagLostArray)
                    }
                    val tagFoundArray = it.tagFoundTimestamps?.let { timestamps ->
                        JSONArray().apply {
                            timestamps.filterNotNull().forEach { put(it) }
                        }
                    }
                    if (tagFoundArray != null && tagFoundArray.length() != 0) {
                        putJsonArray("tagFoundTimestamps", tagFoundArray)
                    }
                    putJsonArray("tagTechnology", it.tagTechnology?.let { technologies ->
                        JSONArray().apply { technologies.filterNotNull().forEach { put(it) } }
                    })
                    put("extendedLengthFallbackTriggered", it.isExtendedLengthFallbackTriggered)
                    val statusCodeCounts = it.nfcCommunicationStatusCodeCounts?.let { counts ->
                        val accessControl =
                            getServiceVersion.statusCodeCountsToJson(counts.accessControl)
                        val ldsBuffering =
                            getServiceVersion.statusCodeCountsToJson(counts.ldsBuffering)
                        val verification =
                            getServiceVersion.statusCodeCountsToJson(counts.verification)
                        val document = getServiceVersion.statusCodeCountsToJson(counts.document)
                        if ((accessControl != null && accessControl.length() != 0) ||
                            (ldsBuffering != null && ldsBuffering.length() != 0) ||
                            (verification != null && verification.length() != 0) ||
                            (document != null && document.length() != 0)
                        ) {
                            JSONObject().apply {
                                if (accessControl != null && accessControl.length() != 0) {
                                    putJsonArray("accessControl", accessControl)
                                }
                                if (ldsBuffering != null && ldsBuffering.length() != 0) {
                                    putJsonArray("ldsBuffering", ldsBuffering)
                                }
                                if (verification != null && verification.length() != 0) {
                                    putJsonArray("verification", verification)
                                }
                                if (document != null && document.length() != 0) {
                                    putJsonArray("document", document)
                                }
                            }
                        } else {
                            null
                        }
                    }
                    putNonEmptyJsonObject("nfcCommunicationStatusCodeCounts", statusCodeCounts)
                    val attemptsArray = it.attempts?.let { nfcAttempts ->
                        JSONArray().apply {
                            for (attempt in nfcAttempts) {
                                put(JSONObject().apply {
                                    put("accessControlPriority", attempt.accessControlPriority.toString())
                                    put("extendedLengthEnabled", attempt.extendedLengthEnabled)
                                    put("timestamp", attempt.timestamp)
                                })
                            }
                        }
                    }
                    if (attemptsArray != null && attemptsArray.length() != 0) {
                        putJsonArray("attempts", attemptsArray)
                    }
                }
            }
            root.putJsonObject("NFC", nfcJson)

            val exceptionsArray = session.exceptions?.takeUnless { it.isEmpty() }?.let { exceptions ->
                JSONArray().apply {
                    exceptions.forEach { exception ->
                        put(JSONObject().apply {
                            putString("level", exception.level)
                            putString("category", exception.category)
                            putString("message", exception.message)
                            putString("stackTrace", exception.stackTrace)
                            put("timestamp", exception.timestamp)
                        })
                    }
                }
            }
            exceptionsArray?.let { root.put("exceptions", it) }

            val documentMetadataJson = session.documentMetadata
                ?.takeIf {
                    it.accessControlSupport != null ||
                            it.extendedLengthAPDUFallbackSupport != null ||
                            it.nfcReadLocation != null ||
                            it.nfcChipSupport != null ||
                            it.creationTimestamp != null ||
                            it.source != null
                }
                ?.let { metadata ->
                    JSONObject().apply {
                        putBoolean(
                            "extendedLengthAPDUFallbackSupport",
                            metadata.extendedLengthAPDUFallbackSupport
                        )
                        putString(
                            "accessControlSupport",
                            metadata.accessControlSupport
                        )
                        putString(
                            "nfcReadLocation",
                            metadata.nfcReadLocation?.name
                        )
                        putString(
                            "nfcChipSupport",
                            metadata.nfcChipSupport?.name
                        )
                        putString(
                            "source",
                            metadata.source?.name
                        )
                        putLong(
                            "creationTimestamp",
                            metadata.creationTimestamp
                        )
                    }
                }
            root.putJsonObject("documentMetadata", documentMetadataJson)

            val vizJson = session.viz?.let {
                JSONObject().apply {
                    getServiceVersion.captureToJson(it.front)?.let { put("front", it) }
                    getServiceVersion.captureToJson(it.back)?.let { put("back", it) }
                    getServiceVersion.captureToJson(it.custom)?.let { put("custom", it) }
                }
            }
            root.putJsonObject("", vizJson)

            val vizImagesJson = session.vizImages?.let {
                JSONObject().apply {
                    getServiceVersion.imageToJson(it.frontVizImage, clientConfig)?.let {
                        put(
                            "vizFront",
                            it
                        )
                    }
                    getServiceVersion.imageToJson(it.backVizImage, clientConfig)?.let {
                        put(
                            "",
                            it
                        )
                    }
                    getServiceVersion.imageToJson(it.customVizImage, clientConfig)?.let {
                        put(
                            "vizCustom",
                            it
                        )
                    }
                }
            }
            root.putJsonObject("vizImages", vizImagesJson)

            val apiJson = session.api?.let {
                JSONObject().apply {
                    val metadataJson = it.metadata?.let { metadata ->
                        JSONObject().apply {
                            val getDocumentInfoJson = metadata.getDocumentInfo?.let {
                                JSONObject().apply {
                                    it.duration?.let { put("duration", it.toLong()) }
                                    it.timeout?.let { put("timeout", it) }
                                }
                            }
                            putNonEmptyJsonObject("getDocumentInfo", getDocumentInfoJson)

                            val getDeviceInfoJson = metadata.getDeviceInfo?.let {
                                JSONObject().apply {
                                    it.duration?.let { put("duration", it.toLong()) }
                                    it.timeout?.let { put("timeout", it) }
                                }
                            }
                            putNonEmptyJsonObject("getDeviceInfo", getDeviceInfoJson)
                        }
                    }
                    putNonEmptyJsonObject("metadata", metadataJson)
                }
            }
            root.putNonEmptyJsonObject("api", apiJson)

            val finalJson = JSONObject().put("session", root)
            writer.write(finalJson.toString())
            writer.flush()
        } catch (e: JSONException) {
            throw IOException("Error writing JSON", e)
        }
    }
}
