/*
 * Converts document capture and NFC model objects into org.json trees. Each public method returns
 * null when given null, and otherwise builds a new JSONObject or JSONArray. Nested parts are built
 * bottom-up by the private helpers and attached through JsonFields, so an absent nested part
 * reaches JsonFields as null. No state is shared between calls. Only imageToJson consults a
 * ClientConfiguration, which decides whether the OCR and QR session contents are emitted.
 */
package unnamed

import nl.galtatia.mrtd.model.Feature
import nl.galtatia.mrtd.model.NFCCommunicationStatusCodeCount
import nl.galtatia.mrtd.model.NFCPerformanceMetric
import nl.galtatia.mrtd.model.QualityCriterion
import nl.galtatia.mrtd.model.VIZCapture
import nl.galtatia.mrtd.model.VIZImage

import org.json.JSONArray
import org.json.JSONObject

object VizJsonConverter {
    /**
     * Copies the six numeric metric fields with plain put and hands readerStatus to
     * JsonFields.putString. The result is null only when metric is null.
     */
    @JvmStatic
    fun performanceMetricToJson(metric: NFCPerformanceMetric?): JSONObject? {
        return metric?.let {
            JSONObject().apply {
                put("apduEventCount", it.apduEventCount)
                put("bytesReceived", it.bytesReceived)
                put("bytesSent", it.bytesSent)
                put("duration", it.duration)
                put("maxCommandAPDUSize", it.maxCommandAPDUSize)
                put("maxResponseAPDUSize", it.maxResponseAPDUSize)
                JsonFields.putString(this, "readerStatus", it.readerStatus)
            }
        }
    }

    /**
     * Builds one JSON object per non-null entry. Null entries are skipped without changing the
     * order of the rest.
     */
    @JvmStatic
    fun statusCodeCountsToJson(statusCodeCounts: List<NFCCommunicationStatusCodeCount?>?): JSONArray? {
        // Null and empty lists both return before any array is allocated.
        if (statusCodeCounts.isNullOrEmpty()) return null
        val array = JSONArray()

        statusCodeCounts.forEach { codeCount ->
            codeCount?.let {
                // statusCode is added only when it is non-null, so an entry without a status code
                // holds at most the count key.
                val jsonObject = JSONObject().apply {
                    put("count", it.count)
                    it.statusCode?.let { code -> put("statusCode", code) }
                }
                // only entries with at least one non-null value are kept
                if (jsonObject.keys().asSequence().any { key -> !jsonObject.isNull(key) }) {
                    array.put(jsonObject)
                }
            }
        }

        // An array left empty because every entry was null or dropped is reported as null, as for
        // empty input, so callers only have to check for null.
        return if (array.length() == 0) null else array
    }

    /**
     * Serialises a capture together with its optional request and result as nested objects. Each
     * missing part is passed on as null under its key rather than being skipped here.
     */
    @JvmStatic
    fun captureToJson(capture: VIZCapture?): JSONObject? {
        return capture?.let {
            JSONObject().apply {
                // Page configurations are copied into a JSONArray in list order. The key is left
                // out entirely when the list is null.
                it.allowedPageConfigurations?.let { configs ->
                    put("allowedPageConfigurations", JSONArray().apply {
                        configs.forEach { config -> put(config) }
                    })
                }
                JsonFields.putString(this, "failureCause", it.failureCause)
                JsonFields.putLong(this, "cancelledAfter", it.cancelledAfter)
                // The completion enum is written by its name, so renaming an enum constant changes
                // the emitted text.
                JsonFields.putString(this, "completion", it.completion?.name)

                // Process request
                var requestJson: JSONObject? = null
                // requestJson stays null when the capture has no request, so the later
                // putJsonObject call receives null for the request key.
                it.request?.let { request ->
                    requestJson = JSONObject().apply {
                        JsonFields.putString(this, "description", request.description)
                        JsonFields.putBoolean(this, "requireSharpImage", request.requireSharpImage)
                        JsonFields.putBoolean(this, "requireNoGlareOnDocument", request.requireNoGlareOnDocument)
                        JsonFields.putBoolean(this, "requireNoFingerOnDocument", request.requireNoFingerOnDocument)
                        JsonFields.putBoolean(this, "requireMRZ", request.requireMRZ)
                        JsonFields.putBoolean(this, "requireQRCode", request.requireQRCode)
                        JsonFields.putBoolean(this, "requireFaceImage", request.requireFaceImage)
                        JsonFields.putBoolean(this, "allowLoweringQualityRequirements", request.allowLoweringQualityRequirements)
                        JsonFields.putBoolean(this, "allowDisregardingMRZRequirement", request.allowDisregardingMRZRequirement)
                        JsonFields.putBoolean(this, "allowDisregardingQRCodeRequirement", request.allowDisregardingQRCodeRequirement)
                        JsonFields.putBoolean(this, "allowDisregardingFaceImageRequirement", request.allowDisregardingFaceImageRequirement)
                        JsonFields.putLong(this, "allowManualCaptureAfter", request.allowManualCaptureAfter)
                        JsonFields.putBoolean(this, "mrzValidation", request.mrzValidation)
                    }
                }
                JsonFields.putJsonObject(this, "request", requestJson)

                // Process result
                var resultJson: JSONObject? = null
                it.result?.let { result ->
                    resultJson = JSONObject().apply {
                        JsonFields.putString(this, "pageCaptureConfigurationName", result.pageCaptureConfigurationName)
                        JsonFields.putLong(this, "documentFirstSeenAfter", result.documentFirstSeenAfter)
                        JsonFields.putLong(this, "documentCapturedAfter", result.documentCapturedAfter)
                        // The attempt count and file size go through putInteger, unlike the Long
                        // timing fields above them.
                        JsonFields.putInteger(this, "numberOfFullResAttempts", result.numberOfFullResAttempts)
                        JsonFields.putInteger(this, "fileSize", result.fileSize)
                        // Dimension is flattened to text: for example, width 1920 and height 1080
                        // become "1920 x 1080". A missing dimension, or a missing width or height,
                        // leads to the same putString call with null.
                        result.dimension?.let { dimension ->
                            if (dimension.width != null && dimension.height != null) {
                                JsonFields.putString(this, "dimension", "${dimension.width} x ${dimension.height}")
                            } else {
                                JsonFields.putString(this, "dimension", null)
                            }
                        } ?: JsonFields.putString(this, "dimension", null)
                    }
                }
                JsonFields.putJsonObject(this, "result", resultJson)

            }
        }
    }

    /**
     * Serialises an image together with its quality criteria, detected features and recognition
     * sessions. Each nested part is built here and attached through putJsonObject.
     */
    @JvmStatic
    fun imageToJson(image: VIZImage?, result: ClientConfiguration?): JSONObject? {
        return image?.let {
            JSONObject().apply {
                JsonFields.putString(this, "description", it.description)
                JsonFields.putString(this, "captureMode", it.captureMode?.name)

                // Process quality criteria
                val qualityCriteriaJson = it.qualityCriteria?.let { criteria ->
                    JSONObject().apply {
                        // Each of the three criteria is added only when present. When all three
                        // are absent, an empty object is still passed on as qualityCriteria.
                        criteria.noFinger?.let { noFinger ->
                            put("noFinger", qualityCriterionToJson(noFinger))
                        }
                        criteria.noGlare?.let { glare ->
                            put("noGlare", qualityCriterionToJson(glare))
                        }
                        criteria.sharpImage?.let { sharp ->
                            put("sharpImage", qualityCriterionToJson(sharp))
                        }
                    }
                }
                JsonFields.putJsonObject(this, "qualityCriteria", qualityCriteriaJson)

                // Process features
                val featuresJson = it.features?.let { features ->
                    JSONObject().apply {
                        // featureToJson returns null for a missing feature, so the let skips the
                        // key rather than storing null. The same holds for the other three
                        // features.
                        featureToJson(features.faceImage)?.let { faceImage ->
                            put("faceImage", faceImage)
                        }
                        featureToJson(features.mrz)?.let { mrz ->
                            put("mrz", mrz)
                        }
                        featureToJson(features.qRCode)?.let { qrCode ->
                            put("qrCode", qrCode)
                        }
                        featureToJson(features.document)?.let { document ->
                            put("document", document)
                        }
                    }
                }
                JsonFields.putJsonObject(this, "features", featuresJson)

                // Process sessions
                val ocrJson = it.vizocrSession?.takeIf {
                    // OCR session contents are emitted only when no configuration is given or when
                    // excludeVizAndDataGroupsData is false. Otherwise ocrSession receives null.
                    result == null || !result.excludeVizAndDataGroupsData
                }?.let { session ->
                    JSONObject().apply {
                        session.mrz?.let { mrzValue ->
                            put("mrz", mrzValue)
                        }
                        session.mrzType?.let { mrzType ->
                            put("mrzType", mrzType.name)
                        }
                    }
                }
                JsonFields.putJsonObject(this, "ocrSession", ocrJson)

                // The QR session follows the same exclusion rule as the OCR session, so the two
                // are always dropped together.
                val qrCodeJson = it.vizqrCodeSession?.takeIf {
                    result == null || !result.excludeVizAndDataGroupsData
                }?.let { session ->
                    JSONObject().apply {
                        session.qrResult?.let { qrResult ->
                            put("qrResult", qrResult)
                        }
                        session.qrCodeType?.let { qrType ->
                            put("qrCodeType", qrType.name)
                        }
                    }
                }
                JsonFields.putJsonObject(this, "qrCodeSession", qrCodeJson)
            }
        }
    }

    /**
     * Always writes required. The result is written by its enum name, and only when it is
     * non-null.
     */
    private fun qualityCriterionToJson(criterion: QualityCriterion?): JSONObject? {
        return criterion?.let {
            JSONObject().apply {
                put("required", it.isRequired)
                it.result?.let { result -> put("result", result.name) }
            }
        }
    }

    /**
     * Builds coordinates as an object with x, y, width and height, or passes null when the feature
     * has no coordinates. The required field is written unconditionally.
     */
    private fun featureToJson(feature: Feature?): JSONObject? {
        return feature?.let {
            JSONObject().apply {
                JsonFields.putJsonObject(this, "coordinates", it.coordinates?.let { coords ->
                    JSONObject().apply {
                        put("x", coords.x)
                        put("y", coords.y)
                        put("width", coords.width)
                        put("height", coords.height)
                    }
                })
                JsonFields.putString(this, "result", it.result?.name)
                put("required", it.isRequired)
            }
        }
    }
}
