/*
 * Turns JSON objects from a connector's responses into the document-reading model types: VIZ
 * images with their quality checks, features, image link, OCR and QR results, and NFC sessions
 * with access-control and verification results. Fields are read with an isNull check before
 * optString, so a missing key and a JSON null both count as absent instead of becoming an empty
 * string. Enum names are mapped with valueOf. Most helpers swallow an unknown name and return
 * null, while the verification verdicts in parseNfcSession let the exception escape. The private
 * parse helpers are called only from parseVizImage and parseNfcSession, and none of them keep
 * state.
 */
package unnamed

import java.io.ByteArrayInputStream
import java.io.Serializable
import java.net.MalformedURLException
import java.net.URL
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.util.LinkedList

import nl.galtatia.iddoc.connector.api.ConnectorConfiguration
import nl.galtatia.mrtd.model.AccessControlStatus
import nl.galtatia.mrtd.model.ActiveAuthenticationResult
import nl.galtatia.mrtd.model.CAResult
import nl.galtatia.mrtd.model.CaptureMode
import nl.galtatia.mrtd.model.ConsolidatedValue
import nl.galtatia.mrtd.model.DocumentType
import nl.galtatia.mrtd.model.Feature
import nl.galtatia.mrtd.model.Features
import nl.galtatia.mrtd.model.HashMatchResult
import nl.galtatia.mrtd.model.MRZType
import nl.galtatia.mrtd.model.NFCSession
import nl.galtatia.mrtd.model.QRCodeType
import nl.galtatia.mrtd.model.QualityCriteria
import nl.galtatia.mrtd.model.QualityCriterion
import nl.galtatia.mrtd.model.Rect
import nl.galtatia.mrtd.model.VIZImage
import nl.galtatia.mrtd.model.VIZOCRSession
import nl.galtatia.mrtd.model.VIZQRCodeSession
import nl.galtatia.mrtd.model.VerificationStatus
import nl.galtatia.mrtd.model.VerificationStatus.ReasonCode
import nl.galtatia.mrtd.model.VerificationStatus.Verdict

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Returns null when the key is missing, is JSON null, or does not name an
 * AccessControlStatus.Verdict constant, so callers can bail out with the elvis operator.
 */
private fun parseVerdict(obj: JSONObject, key: String): AccessControlStatus.Verdict? {
    if (obj.isNull(key)) return null
    val stringValue = obj.optString(key)
    return try {
        AccessControlStatus.Verdict.valueOf(stringValue)
    } catch (e: IllegalArgumentException) {
        null
    }
}

fun resolveUrl(url: URL, s: String?): URL? {
    try {
        return if ((s != null)) {
            if (s.startsWith("http")) {
                URL(s)
            } else if (s.startsWith("/")) {
                // Drops the leading slash because the base is expected to end with one already;
                // keeping it would produce "//".
                URL(url.toString() + s.substring(1))
            } else {
                URL(url.toString() + s)
            }
        } else {
            null
        }
    } catch (muEx: MalformedURLException) {
        return null
    }
}

/**
 * Yields null unless "result" names a Feature.Result constant; "required" defaults to false when
 * absent.
 */
private fun parseFeature(obj: JSONObject): Feature? {
    val required = obj.optBoolean("required")
    val jsonObject = obj.optJSONObject("coordinates")
    val coordinates = if ((jsonObject != null)) {
        val x = jsonObject.optInt("x", -1)
        val y = jsonObject.optInt("y", -1)
        val width = jsonObject.optInt("width", -1)
        val height = jsonObject.optInt("height", -1)
        // Coordinates are all-or-nothing: if any of the four is missing, or is present as -1, the
        // rectangle is dropped but the feature itself is kept.
        if (((x != -1) && (y != -1) && (width != -1) && (height != -1))) {
            Rect(x, y, width, height)
        } else {
            null
        }
    } else {
        null
    }
    val stringResult = if (obj.isNull("result")) null else obj.optString("result")
    if (stringResult != null) {
        try {
            val result = Feature.Result.valueOf(stringResult)
            if (result != null) {
                return Feature(required, coordinates, result)
            }
        } catch (e: IllegalArgumentException) {
        }
    }
    return null
}

/**
 * Same contract as parseVerdict, for AccessControlStatus.ReasonCode.
 */
private fun parseReasonCode(obj: JSONObject, key: String): AccessControlStatus.ReasonCode? {
    if (obj.isNull(key)) return null
    val stringValue = obj.optString(key)
    return try {
        AccessControlStatus.ReasonCode.valueOf(stringValue)
    } catch (e: IllegalArgumentException) {
        null
    }
}

/**
 * Wraps an already parsed value with a source read from two string fields: key holds a SourceType
 * name and secondKey its accompanying string. A null value, either field absent, or an unknown
 * SourceType name gives null. The confidence is always 1.0f.
 */
fun <T: Serializable> parseConsolidatedValue(jsonObject: JSONObject, value: T?, key: String, secondKey: String): ConsolidatedValue<T>? {
    val str = if (jsonObject.isNull(key)) null else jsonObject.optString(key)
    val str2 = if (jsonObject.isNull(secondKey)) null else jsonObject.optString(secondKey)
    if ((value == null) || (str == null) || (str2 == null)) {
        return null
    }
    try {
        return ConsolidatedValue<T>(value, 1.0f, ConsolidatedValue.Source(ConsolidatedValue.SourceType.valueOf(str), str2))
    } catch (e: IllegalArgumentException) {
        return null
    }
}

/**
 * Only captureMode is mandatory: without a known CaptureMode the whole image is null. Every other
 * part (quality criteria, features, image link, OCR and QR sessions) falls back to null
 * independently. s is put into the image URL path, and source chooses which side's path is used.
 */
fun parseVizImage(jsonObject: JSONObject, configuration: ConnectorConfiguration, s: String, source: VizImageSource): VIZImage? {
    val stringCaptureMode = if (jsonObject.isNull("captureMode")) null else jsonObject.optString("captureMode")
    if (stringCaptureMode != null) {
        val captureMode = try {
            CaptureMode.valueOf(stringCaptureMode)
        } catch (e: IllegalArgumentException) {
            null
        }
        if (captureMode != null) {
            val description = if (jsonObject.isNull("description")) null else jsonObject.optString("description")
            
            val qualityCr = jsonObject.optJSONObject("qualityCriteria")
            val glare = qualityCr?.optJSONObject("noGlare")
            val noGlare = glare?.let { parseQualityCriterion(it) }
            val not = qualityCr?.optJSONObject("sharpImage")
            val sharpImage = not?.let { parseQualityCriterion(it) }
            val finger = qualityCr?.optJSONObject("noFinger")
            val noFinger = finger?.let { parseQualityCriterion(it) }
            var qualityCriteria : QualityCriteria? = null
            // QualityCriteria is built only when all three criteria parse; one missing or
            // unparsable criterion discards the other two.
            if ((noGlare == null) || (sharpImage == null) || (noFinger == null)) {
                qualityCriteria = null
            } else {
                qualityCriteria = QualityCriteria(noGlare, sharpImage, noFinger)
            }
            
            val feat = jsonObject.optJSONObject("features")
            val faceImg = feat?.optJSONObject("faceImage")
            val faceImage = faceImg?.let { parseFeature(it) }
            val mrz = feat?.optJSONObject("mrz")
            val mrzFeat = mrz?.let { parseFeature(it) }
            val qr = feat?.optJSONObject("qrCode")
            val qrCode = qr?.let { parseFeature(it) }
            val doc = feat?.optJSONObject("document")
            val document = doc?.let { parseFeature(it) }
            var features : Features? = null
            // The same all-or-nothing rule applies to the four features. The constructor takes
            // document first, which differs from the order they are read.
            if ((faceImage == null) || (mrzFeat == null) || (qrCode == null) || (document == null)) {
                features = null
            } else {
                features = Features(document, faceImage, mrzFeat, qrCode)
            }
            
            val img = jsonObject.optJSONObject("image")
            val imgImage = if (img != null) {
                val mimeType = if (img.isNull("mimeType")) null else img.optString("mimeType")
                // Only mimeType is required for an image; width and height default to 0 when
                // absent.
                if (mimeType == null) null
                else {
                    val width = img.optInt("width")
                    val height = img.optInt("height")
                    val baseURL = configuration.getBaseURL()
                    // ordinal 0: front side, 1: back side, 2: custom image
                    val trailingURL = when(source.ordinal) {
                        // For example, s = "abc" gives
                        // "Sessions('abc')/vizImages/vizFront/image/image"; the id is inserted
                        // without escaping.
                        0 -> "Sessions('%sessionId%')/vizImages/vizFront/image/image".replace("%sessionId%", s)
                        1 -> "Sessions('%sessionId%')/vizImages/vizBack/image/image".replace("%sessionId%", s)
                        2 -> "Sessions('%sessionId%')/vizImages/vizCustom/image/image".replace("%sessionId%", s)
                        else -> throw UnhandledCaseException()
                    }
                    try {
                        // URL(base, spec) resolves relatively, so if the base path does not end
                        // with "/", its last segment is replaced by the trailing path.
                        val base = URL(baseURL, trailingURL)
                        ConnectorImage(configuration, width, height, mimeType, base)
                    } catch (e: MalformedURLException) {
                        null
                    }
                }
            } else {
                null
            }
            
            val jsonOcrSession = jsonObject.optJSONObject("ocrSession")
            val ocrSession = if (jsonOcrSession != null) {
                val mrzString = if (jsonOcrSession.isNull("mrz")) null else jsonOcrSession.optString("mrz")
                // The OCR session needs both the MRZ text and a known MRZType name; an unknown
                // type name drops the session instead of failing.
                if (mrzString == null) null
                else {
                    val mrzTypeString = if (jsonOcrSession.isNull("mrzType")) null else jsonOcrSession.optString("mrzType")
                    if (mrzTypeString == null) null
                    else {
                        val mrzType = try {
                            MRZType.valueOf(mrzTypeString)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                        if (mrzType == null) null
                        else VIZOCRSession(mrzType, mrzString)
                    }
                }
            } else {
                null
            }
            
            val jsonQrCodeSession = jsonObject.optJSONObject("qrCodeSession")
            val qrCodeSession = if (jsonQrCodeSession != null) {
                val qrResult = if (jsonQrCodeSession.isNull("qrResult")) null else jsonQrCodeSession.optString("qrResult")
                // Mirrors the OCR block: the result text plus a known QRCodeType name are both
                // needed, else null.
                if (qrResult == null) null
                else {
                    val qrCodeTypeStr = if (jsonQrCodeSession.isNull("qrCodeType")) null else jsonQrCodeSession.optString("qrCodeType")
                    if (qrCodeTypeStr == null) null
                    else {
                        val qrCodeType = try {
                            QRCodeType.valueOf(qrCodeTypeStr)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                        if (qrCodeType == null) null
                        else VIZQRCodeSession(qrCodeType, qrResult)
                    }
                }
            } else {
                null
            }
            
            return VIZImage(description, captureMode, qualityCriteria, features, imgImage, ocrSession, qrCodeSession)
        }
    }
    return null
}

/**
 * Returns a fresh NFCSession for any non-null object, even when every field is absent, and leaves
 * sub-objects that cannot be parsed null instead of failing. getString and getJSONObject may throw
 * JSONException, which is passed on as declared.
 */
@Throws(JSONException::class)
fun parseNfcSession(obj: JSONObject?): NFCSession? {
    if (obj == null) return null
    
    val session = NFCSession()
    
    // All-or-nothing: the BAC, PACE and EACTA verdict/reason pairs must all parse, otherwise the
    // whole status is null, even if earlier setters already ran on acs. Only verdicts and reasons
    // are filled; the setters' other arguments are passed as null.
    val accessControlStatus = obj.optJSONObject("accessControlStatus")?.let { acsJSONObject ->
        val acs = AccessControlStatus()
        val bacVerdict = parseVerdict(acsJSONObject, "BAC") ?: return@let null
        val bacReason = parseReasonCode(acsJSONObject, "BACReason") ?: return@let null
        acs.setBAC(bacVerdict, bacReason, null, null)
        val paceVerdict = parseVerdict(acsJSONObject, "PACE") ?: return@let null
        val paceReason = parseReasonCode(acsJSONObject, "PACEReason") ?: return@let null
        acs.setPACE(paceVerdict, paceReason, null, null, null)
        var eactaVerdict: AccessControlStatus.Verdict? = null
        var eactaReason: AccessControlStatus.ReasonCode? = null
        eactaVerdict = parseVerdict(acsJSONObject, "EACTA")
        // The EACTA reason is read only when a verdict exists, so a reason without a verdict is
        // ignored.
        if(eactaVerdict != null) eactaReason = parseReasonCode(acsJSONObject, "EACTAReason")
        if(eactaVerdict == null || eactaReason == null) {
        null
        } else {
            acs.setEACTA(eactaVerdict, eactaReason, null)
            acs
        }
    }
    session.accessControlStatus = accessControlStatus
    
    val jsonDocumentType = if (obj.isNull("documentType")) null else obj.optString("documentType")
    if (jsonDocumentType != null) {
        try {
            // An unrecognised document type name leaves documentType at whatever NFCSession holds
            // by default.
            session.documentType = DocumentType.valueOf(jsonDocumentType)
        } catch (e: java.lang.IllegalArgumentException) {}
    }
    
    val featuresStrings = obj.optJSONArray("features")
    if (featuresStrings != null) {
        // Collected into a set, so duplicate feature names collapse and their order is lost.
        val features = HashSet<String>()
        var i = 0
        val len = featuresStrings.length()
        while (i < len) {
            val feature = featuresStrings.getString(i)
            features.add(feature)
            i++
        }
        session.features = features
    }
    
    val statusObj = obj.optJSONObject("verificationStatus")
    if (statusObj != null) {
        val certificates = LinkedList<Certificate>()
        val certArr = statusObj.optJSONArray("certificateChain")
        if (certArr != null) {
            // The try wraps the whole loop. A CertificateException on one entry keeps the
            // certificates decoded before it and skips the rest, so the chain may be partial or
            // empty.
            try {
                val certificateFactory = CertificateFactory.getInstance("X.509", CryptoUtils.getProvider())
                
                val len = certArr.length()
                for (i in 0..len-1) {
                    val certStr = certArr.getString(i)
                    // Each entry is Base64 text decoded to certificate bytes; invalid Base64
                    // throws IllegalArgumentException, which the catch below does not handle.
                    val encodedCert = android.util.Base64.decode(certStr, android.util.Base64.DEFAULT)
                    val cert = certificateFactory.generateCertificate(ByteArrayInputStream(encodedCert))
                    certificates.add(cert)
                }
            } catch (e: CertificateException) {}
        }
        val hashResultsObj = if (statusObj.isNull("hashResults")) null else statusObj.optJSONArray("hashResults")
        val hashResults = if (hashResultsObj != null) {
            // Keyed by data group number. An entry is skipped if it has no storedHash or if its
            // dataGroup is missing (fallback -1) or not positive. A repeated group number keeps
            // the last entry, and computedHash may be null.
            val map = HashMap<Int, HashMatchResult>(hashResultsObj.length())
            val len = hashResultsObj.length()
            for (i in 0..len-1) {
                val jsonObject = hashResultsObj.getJSONObject(i)
                val dataGroup = jsonObject.optInt("dataGroup", -1)
                val computedHashStr = if (jsonObject.isNull("computedHash")) null else jsonObject.optString("computedHash")
                val storedHashStr = if (jsonObject.isNull("storedHash")) null else jsonObject.optString("storedHash")
                if (storedHashStr != null) {
                    val computedHash = if (computedHashStr == null) null else android.util.Base64.decode(computedHashStr, android.util.Base64.NO_WRAP)
                    val storedHash = android.util.Base64.decode(storedHashStr, android.util.Base64.NO_WRAP)
                    if (dataGroup > 0) {
                        map[dataGroup] = HashMatchResult(storedHash, computedHash)
                    }
                }
            }
            map
        } else null
        val aaResultObj = statusObj.optJSONObject("AAResult")
        // The first constructor argument is always null here; challenge and response stay null
        // when absent.
        val aaResult = if (aaResultObj != null) {
            val challengeStr = if (aaResultObj.isNull("challenge")) null else aaResultObj.optString("challenge")
            val responseStr = if (aaResultObj.isNull("response")) null else aaResultObj.optString("response")
            val challenge = if (challengeStr == null) null else android.util.Base64.decode(challengeStr, android.util.Base64.NO_WRAP)
            val response = if (responseStr == null) null else android.util.Base64.decode(responseStr, android.util.Base64.NO_WRAP)
            ActiveAuthenticationResult(null, challenge, response)
        } else null
        
        val caResultObj = statusObj.optJSONObject("CAResult")
        val caResult =  caResultObj?.let {
            val keyIdObj = if (it.isNull("keyId")) null else it.optString("keyId")
            val oidObj = if (it.isNull("oid")) null else it.optString("oid")
            // keyId arrives Base64-encoded and is decoded before conversion; oid is passed through
            // as the raw string.
            val keyIdBigInteger = if (keyIdObj == null) null else CryptoUtils.toBigInteger(android.util.Base64.decode(keyIdObj, android.util.Base64.NO_WRAP))
            CAResult(keyIdBigInteger, null, null, oidObj, null)
        }
        
        val verificationStatus = VerificationStatus()
        
        // An absent or JSON-null field defaults to UNKNOWN, but a present string that is not a
        // constant name makes valueOf throw IllegalArgumentException out of this function. The
        // same pattern repeats for each check below.
        val csVerdict = if (!statusObj.isNull("CS")) Verdict.valueOf(statusObj.optString("CS", "UNKNOWN")) else Verdict.UNKNOWN
        val csReasonCode = if (!statusObj.isNull("CSReason")) ReasonCode.valueOf(statusObj.optString("CSReason", "UNKNOWN")) else ReasonCode.UNKNOWN
        // The certificate chain is attached to the CS result even when it is empty or partial.
        verificationStatus.setCS(csVerdict, csReasonCode, certificates)
        
        val dsVerdict = if (!statusObj.isNull("DS")) Verdict.valueOf(statusObj.optString("DS", "UNKNOWN")) else Verdict.UNKNOWN
        val dsReasonCode = if (!statusObj.isNull("DSReason")) ReasonCode.valueOf(statusObj.optString("DSReason", "UNKNOWN")) else ReasonCode.UNKNOWN
        verificationStatus.setDS(dsVerdict, dsReasonCode)
        
        val htVerdict = if (!statusObj.isNull("HT")) Verdict.valueOf(statusObj.optString("HT", "UNKNOWN")) else Verdict.UNKNOWN
        val htReasonCode = if (!statusObj.isNull("HTReason")) ReasonCode.valueOf(statusObj.optString("HTReason", "UNKNOWN")) else ReasonCode.UNKNOWN
        // hashResults is null when the array is absent, and an empty map when the array is present
        // but has no usable entries.
        verificationStatus.setHT(htVerdict, htReasonCode, hashResults)
        
        val acsVerdict = if (!statusObj.isNull("AA")) Verdict.valueOf(statusObj.optString("AA", "UNKNOWN")) else Verdict.UNKNOWN
        val acsReasonCode = if (!statusObj.isNull("AAReason")) ReasonCode.valueOf(statusObj.optString("AAReason", "UNKNOWN")) else ReasonCode.UNKNOWN
        verificationStatus.setAA(acsVerdict, acsReasonCode, aaResult)
        
        val eaccaVerdict = if (!statusObj.isNull("EACCA")) Verdict.valueOf(statusObj.optString("EACCA", "UNKNOWN")) else Verdict.UNKNOWN
        val eaccaReasonCode = if (!statusObj.isNull("EACCAReason")) ReasonCode.valueOf(statusObj.optString("EACCAReason", "UNKNOWN")) else ReasonCode.UNKNOWN
        verificationStatus.setEACCA(eaccaVerdict, eaccaReasonCode, caResult)
        
        session.verificationStatus = verificationStatus
    } else {
        // A missing verificationStatus object explicitly sets the field to null.
        session.verificationStatus = null
    }
    
    return session
}

/**
 * Copies into a new list, skipping items for which optString yields null; a null array gives null
 * rather than an empty list.
 */
fun toStringList(array: JSONArray?): ArrayList<String>? {
    if (array == null) return null
    
    var list = ArrayList<String>()
    var i = 0
    val len = array.length()
    while (i < len) {
        val item = array.optString(i, null)
        if (item != null) {
            list.add(item)
        }
        i++
    }
    return list
}

/**
 * Null unless "result" names a QualityCriterion.Result constant; "required" defaults to false.
 */
private fun parseQualityCriterion(obj: JSONObject): QualityCriterion? {
    val required = obj.optBoolean("required")
    val stringResult = if (obj.isNull("result")) null else obj.optString("result")
    if (stringResult != null) {
        try {
            val result = QualityCriterion.Result.valueOf(stringResult)
            if (result != null) {
                return QualityCriterion(required, result)
            }
        } catch (e: IllegalArgumentException) {}
    }
    return null
}
