package unnamed

import nl.galtatia.mrtd.model.Feature
import nl.galtatia.mrtd.model.NFCCommunicationStatusCodeCount
import nl.galtatia.mrtd.model.NFCPerformanceMetric
import nl.galtatia.mrtd.model.QualityCriterion
import nl.galtatia.mrtd.model.VIZCapture
import nl.galtatia.mrtd.model.VIZImage

import org.json.JSONArray
import org.json.JSONObject

/**
 * Maps VIZ and NFC model objects to org.json trees. Every public entry point returns null for null
 * input rather than an empty object.
 */
object VizJsonConverter {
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
                JsonPut.putString(this, "readerStatus", it.readerStatus)
            }
        }
    }

    @JvmStatic
    fun statusCodeCountsToJson(statusCodeCounts: List<NFCCommunicationStatusCodeCount?>?): JSONArray? {
        // Null and empty lists both yield null rather than an empty array.
        if (statusCodeCounts.isNullOrEmpty()) return null
        val array = JSONArray()

        // Null entries are skipped without placeholders, so array positions need not match
        // positions in the input list.
        statusCodeCounts.forEach { codeCount ->
            codeCount?.let {
                val jsonObject = JSONObject().apply {
                    put("count", it.count)
                    // The statusCode key is written only when present, while count is always
                    // passed to put.
                    it.statusCode?.let { code -> put("statusCode", code) }
                }
                // only entries with at least one non-null value are kept
                if (jsonObject.keys().asSequence().any { key -> !jsonObject.isNull(key) }) {
                    array.put(jsonObject)
                }
            }
        }

        // If every entry was dropped, the result is null, the same as for empty input.
        return if (array.length() == 0) null else array
    }

    @JvmStatic
    fun captureToJson(capture: VIZCapture?): JSONObject? {
        return capture?.let {
            JSONObject().apply {
                // Configurations are copied in list order. A null list leaves the key out
                // entirely.
                it.allowedPageConfigurations?.let { configs ->
                    put("allowedPageConfigurations", JSONArray().apply {
                        configs.forEach { config -> put(config) }
                    })
                }
                JsonPut.putString(this, "failureCause", it.failureCause)
                JsonPut.putLong(this, "cancelledAfter", it.cancelledAfter)
                // Enums are written by name, so renaming a constant changes the JSON.
                JsonPut.putString(this, "completion", it.completion?.name)

                // Process request
                var requestJson: JSONObject? = null
                // requestJson stays null when there is no request and is still handed to
                // putJsonObject, so an absent request goes through the same path as other absent
                // fields.
                it.request?.let { request ->
                    requestJson = JSONObject().apply {
                        JsonPut.putString(this, "description", request.description)
                        JsonPut.putBoolean(this, "requireSharpImage", request.requireSharpImage)
                        JsonPut.putBoolean(this, "requireNoGlareOnDocument", request.requireNoGlareOnDocument)
                        JsonPut.putBoolean(this, "requireNoFingerOnDocument", request.requireNoFingerOnDocument)
                        JsonPut.putBoolean(this, "requireMRZ", request.requireMRZ)
                        JsonPut.putBoolean(this, "requireQRCode", request.requireQRCode)
                        JsonPut.putBoolean(this, "requireFaceImage", request.requireFaceImage)
                        JsonPut.putBoolean(this, "allowLoweringQualityRequirements", request.allowLoweringQualityRequirements)
                        JsonPut.putBoolean(this, "allowDisregardingMRZRequirement", request.allowDisregardingMRZRequirement)
                        JsonPut.putBoolean(this, "allowDisregardingQRCodeRequirement", request.allowDisregardingQRCodeRequirement)
                        JsonPut.putBoolean(this, "allowDisregardingFaceImageRequirement", request.allowDisregardingFaceImageRequirement)
                        JsonPut.putLong(this, "allowManualCaptureAfter", request.allowManualCaptureAfter)
                        JsonPut.putBoolean(this, "mrzValidation", request.getMrzValidation())
                    }
                }
                JsonPut.putJsonObject(this, "request", requestJson)

                // Process result
                var resultJson: JSONObject? = null
                it.result?.let { result ->
                    resultJson = JSONObject().apply {
                        JsonPut.putString(this, "pageCaptureConfigurationName", result.pageCaptureConfigurationName)
                        JsonPut.putLong(this, "documentFirstSeenAfter", result.documentFirstSeenAfter)
                        JsonPut.putLong(this, "documentCapturedAfter", result.documentCapturedAfter)
                        JsonPut.putInteger(this, "numberOfFullResAttempts", result.numberOfFullResAttempts)
                        JsonPut.putInteger(this, "fileSize", result.getFileSize())
                        // Written as "width x height", so 1920 and 1080 give "1920 x 1080". A
                        // missing dimension and a missing side both produce the same null entry.
                        result.getDimension()?.let { dimension ->
                            if (dimension.getWidth() != null && dimension.getHeight() != null) {
                                JsonPut.putString(this, "dimension", "${dimension.getWidth()} x ${dimension.getHeight()}")
                            } else {
                                JsonPut.putString(this, "dimension", null)
                            }
                        } ?: JsonPut.putString(this, "dimension", null)
                    }
                }
                JsonPut.putJsonObject(this, "result", resultJson)

            }
        }
    }

    @JvmStatic
    fun imageToJson(image: VIZImage?, result: ImageExportOptions?): JSONObject? {
        return image?.let {
            JSONObject().apply {
                JsonPut.putString(this, "description", it.description)
                JsonPut.putString(this, "captureMode", it.captureMode?.name)

                // Process quality criteria
                val qualityCriteriaJson = it.qualityCriteria?.let { criteria ->
                    JSONObject().apply {
                        // Each criterion key appears only when that criterion is set. An all-null
                        // set still produces an empty qualityCriteria object.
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
                JsonPut.putJsonObject(this, "qualityCriteria", qualityCriteriaJson)

                // Process features
                val featuresJson = it.features?.let { features ->
                    JSONObject().apply {
                        // featureToJson returns null for a missing feature, so its key is then
                        // omitted.
                        featureToJson(features.faceImage)?.let { faceImage ->
                            put("faceImage", faceImage)
                        }
                        featureToJson(features.mrz)?.let { mrz ->
                            put("mrz", mrz)
                        }
                        featureToJson(features.qrCode)?.let { qrCode ->
                            put("qrCode", qrCode)
                        }
                        featureToJson(features.document)?.let { document ->
                            put("document", document)
                        }
                    }
                }
                JsonPut.putJsonObject(this, "features", featuresJson)

                // Process sessions
                val ocrJson = it.vizocrSession?.takeIf {
                    result == null || result.includeSessionData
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
                JsonPut.putJsonObject(this, "ocrSession", ocrJson)

                val qrCodeJson = it.vizqrCodeSession?.takeIf {
                    result == null || result.includeSessionData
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
                JsonPut.putJsonObject(this, "qrCodeSession", qrCodeJson)
            }
        }
    }

    private fun qualityCriterionToJson(criterion: QualityCriterion?): JSONObject? {
        return criterion?.let {
            JSONObject().apply {
                // required is always written, and result only when set, by enum name.
                put("required", it.isRequired)
                it.result?.let { result -> put("result", result.name) }
            }
        }
    }

    private fun featureToJson(feature: Feature?): JSONObject? {
        return feature?.let {
            JSONObject().apply {
                // Coordinates become a nested x/y/width/height object, or null when absent.
                JsonPut.putJsonObject(this, "coordinates", it.coordinates?.let { coords ->
                    JSONObject().apply {
                        put("x", coords.x)
                        put("y", coords.y)
                        put("width", coords.width)
                        put("height", coords.height)
                    }
                })
                JsonPut.putString(this, "result", it.result?.name)
                put("required", it.isRequired)
            }
        }
    }
}
