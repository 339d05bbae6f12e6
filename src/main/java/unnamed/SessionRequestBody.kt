/*
 * Serializes a ClientServerReadIDSession into a JSON request body and supplies the matching
 * Content-Type header through the RequestContent contract. writeTo builds one root JSONObject
 * section by section: identifiers, the NFC read result, app, chip, device, library configuration,
 * NFC timings, exceptions, document metadata, visual captures and API timings. It then wraps the
 * root as {"session": root} and writes it to the caller's stream. Each section comes from a
 * nullable session property read through let, so an absent property yields a null section that is
 * handed to JsonFields or skipped. Binary values are Base64 encoded without line breaks, and JSON
 * errors surface as IOException.
 */
package unnamed

import nl.galtatia.iddoc.connector.model.ClientServerReadIDSession
import android.util.Base64
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.math.BigInteger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Request body for one read session; the session is read only when writeTo runs, so the JSON
 * reflects its state at that moment rather than at construction.
 */
class SessionRequestBody(private val session: ClientServerReadIDSession) :
    RequestContent {
    /**
     * Only the media type is declared; no charset parameter is sent, so the receiver relies on
     * JSON's usual UTF-8 default, which matches the writer below on Android.
     */
    override fun getHeaders(): Map<String, String> = mapOf("Content-Type" to "application/json")

    @Throws(IOException::class)
    override fun writeTo(stream: OutputStream) {
        try {
            // OutputStreamWriter without a charset uses the platform default, which is UTF-8 on
            // Android; the writer is flushed at the end but never closed, so the stream stays open
            // for its owner.
            val writer = OutputStreamWriter(stream)
            // clientConfig is only passed to the image conversion for vizImages, and
            // connectorConfig only adds the client-server settings inside mrtdConfiguration.
            val clientConfig = session.clientConfiguration
            val connectorConfig = session.connectorConfiguration

            val root = JSONObject()
            JsonFields.putString(root, "clientId", session.clientId)
            JsonFields.putString(root, "sessionId", session.sessionId)
            JsonFields.putString(root, "opaqueId", session.opaqueId)

            // Only a ConnectorNFCSession produces an nfcSession object; a null session or any
            // other implementation falls through to the else branch and yields null.
            val nfcSessionJson = when (val rawSession = session.nfcSession) {
                is ConnectorNFCSession -> {
                    JSONObject().apply {
                        // The enum's name is sent, not its ordinal, and the key is left out
                        // entirely when no document type was recorded.
                        rawSession.documentType?.let { put("documentType", it.name) }
                        // accessControlStatus is always present for a ConnectorNFCSession; when
                        // the status is null the value is an empty object, not a missing key.
                        put("accessControlStatus", JSONObject().apply {
                            rawSession.accessControlStatus?.let { status ->
                                putOpt("", status.bac.name)
                                putOpt("BACReason", status.bacReason.name)
                                putOpt("PACE", status.pace.name)
                                putOpt("PACEReason", status.paceReason.name)
                                putOpt("EACTA", status.eacta.name)
                                putOpt("", status.eactaReason)
                                // Details of the PACE run are added only when paceInfo exists, and
                                // each of its two values is guarded separately.
                                status.paceInfo?.let { paceInfo ->
                                    val oid = paceInfo.objectIdentifier
                                    // A null or empty OID string is skipped, so the key never
                                    // carries an empty value.
                                    if (!oid.isNullOrEmpty()) {
                                        put("usedPACEAlgorithmOID", oid)
                                    }
                                    val domainId = paceInfo.parameterId
                                    // The BigInteger is only converted when it is below
                                    // Int.MAX_VALUE, so toInt cannot wrap: a parameter ID of 13 is
                                    // sent as 13, while a value of 2147483647 or larger leaves the
                                    // key out.
                                    if (domainId < BigInteger.valueOf(Int.MAX_VALUE.toLong())) {
                                        put("usedPACEDomainParametersID", domainId.toInt())
                                    }
                                }
                                // isNullOrEmpty smart-casts the list to non-null for the forEach
                                // below; an empty list leaves the key out rather than sending an
                                // empty array.
                                if (!status.credentialTypesUsed.isNullOrEmpty()) {
                                    put("credentialTypesUsed", JSONArray().apply {
                                        status.credentialTypesUsed.forEach { put(it.toString()) }
                                    })
                                }
                            }
                        })
                        // Like accessControlStatus, verificationStatus is always emitted and is an
                        // empty object when no verification status exists.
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
                                // AAResult is always written once a verification status exists; it
                                // holds the Base64 response bytes or stays empty when there is no
                                // result or no response.
                                put("AAResult", JSONObject().apply {
                                    status.aaResult?.response?.let { response ->
                                        put("response", Base64.encodeToString(response, Base64.NO_WRAP))
                                    }
                                })
                                put("CAResult", JSONObject().apply {
                                    // org.json's put with a null value removes or skips the key,
                                    // so each CA field whose source is null is simply absent from
                                    // CAResult.
                                    status.eaccaResult?.let { result ->
                                        put("keyId", result.keyId?.let {
                                            // keyId is sent as the Base64 of its toByteArray
                                            // bytes, not as a decimal string.
                                            Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
                                        })
                                        put("pcdPublicKeyBytes", result.pcdPublicKey?.let {
                                            Base64.encodeToString(it.encoded, Base64.NO_WRAP)
                                        })
                                        put("", result.oid)
                                        put("encryptedResponseBytes", result.encryptedResponse?.let {
                                            Base64.encodeToString(it.bytes, Base64.NO_WRAP)
                                        })
                                    }
                                })
                            }
                        })
                        // Each entry pairs a file identifier with the Base64 of that file's raw
                        // content.
                        put("data", JSONArray().apply {
                            for (dataGroup in rawSession.data) {
                                // Entries that are null or that were never read, with null
                                // content, are skipped, so the array only holds files with bytes.
                                if (dataGroup?.content != null) {
                                    val fid = dataGroup.fid
                                    // These file IDs are always sent; any other file only when copiedSet allows it.
                                    val isMandatory = fid == 286.toShort()
                                            || fid == 285.toShort()
                                            || fid == 270.toShort()
                                            || fid == 271.toShort()
                                    // The != false test is true when the set is null or contains
                                    // the fid; with a null set every file with content is sent,
                                    // while with a set of {257} a non-mandatory fid 258 is
                                    // dropped.
                                    if (isMandatory || rawSession.hardwareKeyStoreCapabilitiesSet?.contains(fid) != false) {
                                        put(JSONObject().apply {
                                            put("", dataGroup.fid.toInt())
                                            put("data", Base64.encodeToString(dataGroup.content, Base64.NO_WRAP))
                                        })
                                    }
                                }
                            }
                        })
                        // Feature values are appended as they are, in their list order, and the
                        // array is present even when it is empty.
                        put("features", JSONArray().apply {
                            rawSession.features.forEach { put(it) }
                        })
                    }
                }
                else -> null
            }
            JsonFields.putJsonObject(root, "nfcSession", nfcSessionJson)

            // Each app field is added only when non-null, so an app with no values becomes an
            // empty object.
            val appJson = session.app?.let {
                JSONObject().apply {
                    it.appVersion?.let { put("appVersion", it) }
                    it.customerName?.let { put("customerName", it) }
                    it.packageName?.let { put("packageName", it) }
                }
            }
            JsonFields.putJsonObject(root, "", appJson)

            // Chip types are sent by their toString form, while chipRead and
            // extendedLengthAPDUSupported keep their own JSON types.
            val chipJson = session.chip?.let {
                JSONObject().apply {
                    it.chipTypes?.let { types ->
                        put("chipTypes", JSONArray().apply { types.forEach { put(it.toString()) } })
                    }
                    it.chipRead?.let { put("chipRead", it) }
                    it.extendedLengthAPDUSupported?.let { put("extendedLengthAPDUSupported", it) }
                }
            }
            JsonFields.putJsonObject(root, "chip", chipJson)

            // Device fields go through the JsonFields helpers, matched to each field's type.
            val deviceInfoJson = session.deviceInfo?.let {
                JSONObject().apply {
                    JsonFields.putString(this, "brand", it.brand)
                    JsonFields.putBoolean(this, "extendedLengthApduSupported", it.extendedLengthApduSupported)
                    JsonFields.putString(this, "manufacturer", it.manufacturer)
                    JsonFields.putInteger(this, "maxTransceiveLength", it.maxTransceiveLength)
                    JsonFields.putString(this, "model", it.model)
                    JsonFields.putString(this, "OSVersion", it.osVersion)
                    JsonFields.putString(this, "platform", it.platform)
                }
            }
            JsonFields.putJsonObject(root, "deviceInfo", deviceInfoJson)

            // Library versions plus the read configuration, with the connector settings merged
            // into the same mrtdConfiguration object.
            val libJson = session.lib?.let {
                JSONObject().apply {
                    JsonFields.putString(this, "coreVersion", it.coreVersion)
                    JsonFields.putString(this, "mobileCountryCode", it.mobileCountryCode)
                    JsonFields.putString(this, "ocrVersion", it.ocrVersion)
                    JsonFields.putString(this, "nfcVersion", it.nfcVersion)
                    JsonFields.putString(this, "mobileCountryCode", it.mobileCountryCode)
                    JsonFields.putString(this, "ocrVersion", it.ocrVersion)
                    JsonFields.putString(this, "nfcVersion", it.nfcVersion)
                    JsonFields.putJsonObject(this, "mrtdConfiguration", it.mrtdConfiguration?.let { config ->
                        JSONObject().apply {
                            // File identifiers are widened to Int so the JSON carries plain
                            // numbers.
                            config.allowedFIDs?.let { fids ->
                                put("allowedFids", JSONArray().apply { fids.forEach { put(it?.toInt()) } })
                            }
                            JsonFields.putBoolean(this, "AAEnabled", config.aaEnabled)
                            JsonFields.putBoolean(this, "BACByDefaultEnabled", config.bacByDefaultEnabled)

                            // The connector's base URL, retry count and wait period are only
                            // included when a connector configuration exists on the session.
                            if (connectorConfig != null) {
                                JsonFields.putString(this, "clientServerBaseURL", connectorConfig.baseURL.toString())
                                put("clientServerHttpRetries", connectorConfig.httpRetries)
                                put("clientServerHttpWaitPeriod", connectorConfig.httpWaitPeriod)
                            }

                            JsonFields.putString(this, "CSCAKeyStoreTypeName", config.cscaKeyStoreTypeName)
                            JsonFields.putBoolean(this, "debugModeEnabled", config.debugModeEnabled)
                            JsonFields.putBoolean(this, "extendedLengthAPDUEnabled", config.extendedLengthAPDUEnabled)
                            JsonFields.putBoolean(this, "DSCSEnabled", config.dscsEnabled)
                            JsonFields.putBoolean(this, "", config.eaccaEnabled)
                            JsonFields.putString(this, "documentType", config.documentType?.toString())
                            JsonFields.putInteger(this, "extendedLengthMaxBufferBlockSize", config.extendedLengthMaxBufferBlockSize)
                            JsonFields.putInteger(this, 
                                "NFCReaderModePresenceCheckDelay",
                                config.nfcReaderModePresenceCheckDelay
                            )
                            JsonFields.putBoolean(this, "PACEEnabled", config.paceEnabled)
                            JsonFields.putInteger(this, "NFCMinimalIsoDepTimeout", config.nfcMinimalIsoDepTimeout)
                            // The priority is sent by enum name; a null priority hands null to
                            // putString.
                            JsonFields.putString(this, "accessControlPriority", config.accessControlPriority?.name)
                        }
                    })
                    // The preferences object is built only when at least one of the two
                    // preferences is set; with both null, preferencesJson is null and the key is
                    // omitted below, so no empty object is sent.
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
            JsonFields.putJsonObject(root, "lib", libJson)

            // NFC timing and diagnostics; each optional collection is filtered and checked before
            // it is attached.
            val nfcJson = session.nfc?.let {
                JSONObject().apply {
                    JsonFields.putLong(this, "findTime", it.findTime)
                    // Each of the four phases is attached only when VizJsonConverter returns a
                    // non-null object for it, so the metrics object can end up empty.
                    val performanceMetrics = it.nfcPerformanceMetrics?.let { metrics ->
                        JSONObject().apply {
                            VizJsonConverter.performanceMetricToJson(metrics.accessControl)?.let {
                                put(
                                    "accessControl",
                                    it
                                )
                            }
                            VizJsonConverter.performanceMetricToJson(metrics.document)?.let { put("document", it) }
                            VizJsonConverter.performanceMetricToJson(metrics.ldsBuffering)?.let {
                                put(
                                    "ldsBuffering",
                                    it
                                )
                            }
                            VizJsonConverter.performanceMetricToJson(metrics.verification)?.let {
                                put(
                                    "verification",
                                    it
                                )
                            }
                        }
                    }
                    JsonFields.putNonEmptyJsonObject(this, "nfcPerformanceMetrics", performanceMetrics)
                    JsonFields.putBoolean(this, "", it.nfcTypeA)
                    JsonFields.putBoolean(this, "", it.nfcTypeB)
                    JsonFields.putLong(this, "readTime", it.readTime)
                    // Null timestamps are dropped before the array is built, so [null, 1200]
                    // becomes [1200] and a list holding only nulls gives an empty array.
                    val tagLostArray = it.tagLostTimestamps?.let { timestamps ->
                        JSONArray().apply {
                            timestamps.filterNotNull().forEach { put(it) }
                        }
                    }
                    // Empty arrays are left out, so a null list and a list of only nulls both omit
                    // the key.
                    if (tagLostArray != null && tagLostArray.length() != 0) {
                        JsonFields.putJsonArray(this, "tagLostTimestamps", tagLostArray)
                    }
                    val tagFoundArray = it.tagFoundTimestamps?.let { timestamps ->
                        JSONArray().apply {
                            timestamps.filterNotNull().forEach { put(it) }
                        }
                    }
                    if (tagFoundArray != null && tagFoundArray.length() != 0) {
                        JsonFields.putJsonArray(this, "tagFoundTimestamps", tagFoundArray)
                    }
                    // Unlike the timestamp arrays, tagTechnology has no emptiness check here; an
                    // all-null list produces an empty array that is passed on to putJsonArray.
                    JsonFields.putJsonArray(this, "tagTechnology", it.tagTechnology?.let { technologies ->
                        JSONArray().apply { technologies.filterNotNull().forEach { put(it) } }
                    })
                    // Always written, unlike the optional fields around it.
                    put("extendedLengthFallbackTriggered", it.extendedLengthFallbackTriggered)
                    // All four phase arrays are converted first so the outer object is created
                    // only when at least one of them has entries; otherwise the result is null.
                    val statusCodeCounts = it.nfcCommunicationStatusCodeCounts?.let { counts ->
                        val accessControl =
                            VizJsonConverter.statusCodeCountsToJson(counts.accessControl)
                        val ldsBuffering =
                            VizJsonConverter.statusCodeCountsToJson(counts.ldsBuffering)
                        val verification =
                            VizJsonConverter.statusCodeCountsToJson(counts.verification)
                        val document = VizJsonConverter.statusCodeCountsToJson(counts.document)
                        if ((accessControl != null && accessControl.length() != 0) ||
                            (ldsBuffering != null && ldsBuffering.length() != 0) ||
                            (verification != null && verification.length() != 0) ||
                            (document != null && document.length() != 0)
                        ) {
                            JSONObject().apply {
                                // Within the object, each phase is added only when its own array
                                // is non-empty, so phases with nothing counted do not appear as
                                // empty arrays.
                                if (accessControl != null && accessControl.length() != 0) {
                                    JsonFields.putJsonArray(this, "accessControl", accessControl)
                                }
                                if (ldsBuffering != null && ldsBuffering.length() != 0) {
                                    JsonFields.putJsonArray(this, "ldsBuffering", ldsBuffering)
                                }
                                if (verification != null && verification.length() != 0) {
                                    JsonFields.putJsonArray(this, "verification", verification)
                                }
                                if (document != null && document.length() != 0) {
                                    JsonFields.putJsonArray(this, "document", document)
                                }
                            }
                        } else {
                            null
                        }
                    }
                    JsonFields.putNonEmptyJsonObject(this, "nfcCommunicationStatusCodeCounts", statusCodeCounts)
                    // Each attempt keeps its access-control priority as a string next to its
                    // extended-length flag and timestamp.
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
                    // A null or empty attempts list leaves the key out.
                    if (attemptsArray != null && attemptsArray.length() != 0) {
                        JsonFields.putJsonArray(this, "attempts", attemptsArray)
                    }
                }
            }
            JsonFields.putJsonObject(root, "NFC", nfcJson)

            // takeUnless turns an empty list into null, so exceptions appear only when at least
            // one was recorded.
            val exceptionsArray = session.exceptions?.takeUnless { it.isEmpty() }?.let { exceptions ->
                JSONArray().apply {
                    exceptions.forEach { exception ->
                        put(JSONObject().apply {
                            JsonFields.putString(this, "level", exception.level)
                            JsonFields.putString(this, "category", exception.category)
                            JsonFields.putString(this, "message", exception.message)
                            JsonFields.putString(this, "stackTrace", exception.stackTrace)
                            put("timestamp", exception.timestamp)
                        })
                    }
                }
            }
            // The array is put directly on root only when it exists, so no exceptions key is sent
            // for a null or empty list.
            exceptionsArray?.let { root.put("exceptions", it) }

            // takeIf yields null when all six metadata fields are null, so an all-empty metadata
            // record produces no object at all.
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
                        JsonFields.putBoolean(this, 
                            "extendedLengthAPDUFallbackSupport",
                            metadata.extendedLengthAPDUFallbackSupport
                        )
                        JsonFields.putString(this, 
                            "accessControlSupport",
                            metadata.accessControlSupport
                        )
                        // Enum-valued metadata is sent by name; each null enum hands null to
                        // putString.
                        JsonFields.putString(this, 
                            "nfcReadLocation",
                            metadata.nfcReadLocation?.name
                        )
                        JsonFields.putString(this, 
                            "nfcChipSupport",
                            metadata.nfcChipSupport?.name
                        )
                        JsonFields.putString(this, 
                            "source",
                            metadata.source?.name
                        )
                        JsonFields.putLong(this, 
                            "creationTimestamp",
                            metadata.creationTimestamp
                        )
                    }
                }
            JsonFields.putJsonObject(root, "documentMetadata", documentMetadataJson)

            // Each capture side is added only when the converter returns a non-null object for it.
            val vizJson = session.viz?.let {
                JSONObject().apply {
                    VizJsonConverter.captureToJson(it.front)?.let { put("front", it) }
                    VizJsonConverter.captureToJson(it.back)?.let { put("back", it) }
                    VizJsonConverter.captureToJson(it.custom)?.let { put("custom", it) }
                }
            }
            JsonFields.putJsonObject(root, "", vizJson)

            // Image conversion receives the client configuration, so how images are serialized can
            // depend on the client's settings.
            val vizImagesJson = session.vizImages?.let {
                JSONObject().apply {
                    VizJsonConverter.imageToJson(it.frontVizImage, clientConfig)?.let {
                        put(
                            "vizFront",
                            it
                        )
                    }
                    VizJsonConverter.imageToJson(it.backVizImage, clientConfig)?.let {
                        put(
                            "",
                            it
                        )
                    }
                    VizJsonConverter.imageToJson(it.customVizImage, clientConfig)?.let {
                        put(
                            "vizCustom",
                            it
                        )
                    }
                }
            }
            JsonFields.putJsonObject(root, "vizImages", vizImagesJson)

            // API call timings nested as api.metadata.getDocumentInfo and
            // api.metadata.getDeviceInfo, each level passed to putNonEmptyJsonObject.
            val apiJson = session.api?.let {
                JSONObject().apply {
                    val metadataJson = it.metadata?.let { metadata ->
                        JSONObject().apply {
                            val getDocumentInfoJson = metadata.getDocumentInfo?.let {
                                JSONObject().apply {
                                    // Duration is converted with toLong before it is stored;
                                    // timeout is stored with its own type.
                                    it.duration?.let { put("duration", it.toLong()) }
                                    it.timeout?.let { put("timeout", it) }
                                }
                            }
                            JsonFields.putNonEmptyJsonObject(this, "getDocumentInfo", getDocumentInfoJson)

                            val getDeviceInfoJson = metadata.getDeviceInfo?.let {
                                JSONObject().apply {
                                    it.duration?.let { put("duration", it.toLong()) }
                                    it.timeout?.let { put("timeout", it) }
                                }
                            }
                            JsonFields.putNonEmptyJsonObject(this, "getDeviceInfo", getDeviceInfoJson)
                        }
                    }
                    JsonFields.putNonEmptyJsonObject(this, "metadata", metadataJson)
                }
            }
            JsonFields.putNonEmptyJsonObject(root, "api", apiJson)

            // The finished root is wrapped under a single "session" key, giving a body of the form
            // {"session": {...}}.
            val finalJson = JSONObject().put("session", root)
            // toString produces compact JSON with no indentation or line breaks.
            writer.write(finalJson.toString())
            // Flushing pushes the buffered characters into the underlying stream; without it, the
            // writer's buffer could keep part of the body.
            writer.flush()
        } catch (e: JSONException) {
            // org.json signals invalid values with JSONException, which is rethrown as the
            // IOException that writeTo declares so callers handle one failure type.
            throw IOException("Error writing JSON", e)
        }
    }
}
