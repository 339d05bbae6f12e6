/*
 * Builds and sends two analytics events for a document read: a metadata-retrieved event and an
 * NFC-finished event. sendNfcFinishedEvent passes AnalyticsManager a lambda that receives the
 * session event data and forwards every argument to buildNfcFinishedEvent. buildNfcFinishedEvent
 * reads flags and OCR scores from the session's internal state and maps the chip's access control
 * status into analytics enums. It turns the decoded data groups in additionalFields into summaries
 * for either the ICAO or the eDL branch, then wraps the chip, document and operation sections in
 * one NfcFinishedEvent. The exclusion flag read from internal state suppresses most data-group
 * detail.
 */
package unnamed

import java.util.EnumMap
import java.util.Random
import java.util.TreeMap
import nl.galtatia.analytics.AnalyticsManager
import nl.galtatia.analytics.models.AccessControlReason
import nl.galtatia.analytics.models.AccessControlStatus as AnalyticsAccessControlStatus
import nl.galtatia.analytics.models.AccessControlVerdict
import nl.galtatia.analytics.models.AnalyticsImage
import nl.galtatia.analytics.models.BacStatus
import nl.galtatia.analytics.models.CredentialType
import nl.galtatia.analytics.models.DocumentDataGroupsResult
import nl.galtatia.analytics.models.DocumentEdlDataGroups
import nl.galtatia.analytics.models.DocumentIcaoDataGroups
import nl.galtatia.analytics.models.EdlDocumentDG5
import nl.galtatia.analytics.models.FieldInfo
import nl.galtatia.analytics.models.GenderType
import nl.galtatia.analytics.models.IcaoDocumentDG1
import nl.galtatia.analytics.models.IcaoDocumentDG11
import nl.galtatia.analytics.models.IcaoDocumentDG12
import nl.galtatia.analytics.models.IcaoDocumentDG13
import nl.galtatia.analytics.models.IcaoDocumentDG14
import nl.galtatia.analytics.models.IcaoDocumentDG15
import nl.galtatia.analytics.models.IcaoDocumentDG2
import nl.galtatia.analytics.models.IcaoDocumentDG2FaceImagesInner
import nl.galtatia.analytics.models.IcaoDocumentDG2FaceImagesInner.BlocksPresent
import nl.galtatia.analytics.models.IcaoDocumentDG7
import nl.galtatia.analytics.models.MetadataRetrievedEvent
import nl.galtatia.analytics.models.Metrics
import nl.galtatia.analytics.models.NfcChip
import nl.galtatia.analytics.models.NfcDocument
import nl.galtatia.analytics.models.NfcFinishedData
import nl.galtatia.analytics.models.NfcFinishedDataNfc
import nl.galtatia.analytics.models.NfcFinishedEvent
import nl.galtatia.analytics.models.NfcOperation
import nl.galtatia.analytics.models.NfcOperationDevice
import nl.galtatia.analytics.models.OcrSubstitutions
import nl.galtatia.analytics.models.PaceStatus
import nl.galtatia.analytics.utils.AnalyticsUtils
import nl.galtatia.mrtd.model.AccessControlStatus
import nl.galtatia.mrtd.model.DocumentMetadata
import nl.galtatia.mrtd.model.DocumentType
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.ReadIDSessionInternalStateProxy
import nl.galtatia.nfcjmrtd.MRTDReadRequestBuilder
import org.jmrtd.lds.PACEInfo

/**
 * Packs the source, timestamp, summary and optional reference into one MetadataPayload and sends
 * it under the MetadataRetrievedEvent class for the given session. A null metadataReference is
 * passed through as is.
 */
fun sendMetadataRetrievedEvent(sessionId: String, source: DocumentMetadata.Source, timestamp: Long, metadataSummary: MetadataSummary, metadataReference: MetadataReference?) {
    val metadata = MetadataPayload(source, timestamp, metadataSummary, metadataReference)
    AnalyticsManager.sendEvent(MetadataRetrievedEvent::class, sessionId, metadata)
}

/**
 * The TreeMap and EnumMap parameters are narrowed to plain Map types when forwarded, so
 * buildNfcFinishedEvent does not depend on key ordering. Every other argument reaches the builder
 * unchanged.
 */
fun sendNfcFinishedEvent(session: ReadIDSession, compatibilityError: NfcFinishedDataNfc.Failure?, webServicePart: String?, listener: List<*>?, additionalFields: TreeMap<Int, Any?>?, efCom: Any?, dgError: Any?, accessControlOption: MRTDReadRequestBuilder.AccessControlOption, useExtendedServer: Boolean, useExtendedChip: Boolean, maxSize: Int, isDynamicMRZUsed: Boolean?, lenient: Boolean?, vizErrorCode: Int?, addOrRemove: Boolean?, factor: Float?, usePADFlow: Boolean?, resultType: String?, firstTiming: NfcTiming?, secondTiming: NfcTiming?, thirdTiming: NfcTiming?, vizScoreThreshold: List<VizScoreInfo>?, visScoreDataArray: EnumMap<NfcMetricType, NfcMetricData>?) {
    // The session ID keys the event in AnalyticsManager. It is read once here, outside the lambda.
    val sessionId = session.getSessionId()

    // The event body is produced by the lambda given to sendEvent, which supplies the
    // SessionEventData. Arguments are forwarded positionally in the same order as the builder's
    // signature, so a new parameter must be added to both signatures and to this call.
    AnalyticsManager.sendEvent(
        NfcFinishedEvent::class,
        sessionId
    ) { sessionEventData ->
        buildNfcFinishedEvent(
            session,
            compatibilityError,
            webServicePart,
            listener,
            additionalFields,
            efCom,
            dgError,
            accessControlOption,
            useExtendedServer,
            useExtendedChip,
            maxSize,
            isDynamicMRZUsed,
            lenient,
            vizErrorCode,
            addOrRemove,
            factor,
            usePADFlow,
            resultType,
            firstTiming,
            secondTiming,
            thirdTiming,
            vizScoreThreshold,
            visScoreDataArray,
            sessionEventData
        )
    }
}

/**
 * Assembles the NFC-finished event from the session and the caller's read results.
 * additionalFields is keyed by data group number (1, 2, 5, 6, 7, 11 to 15). Each value is cast
 * with as?, so a missing key or a value of the wrong type yields a null summary instead of an
 * exception. compatibilityError and webServicePart go into the event untouched.
 */
fun buildNfcFinishedEvent(
    session: ReadIDSession,
    compatibilityError: NfcFinishedDataNfc.Failure?,
    webServicePart: String?,
    listener: List<*>?,
    additionalFields: Map<Int, Any?>?,
    efCom: Any?,
    dgError: Any?,
    accessControlOption: MRTDReadRequestBuilder.AccessControlOption,
    useExtendedServer: Boolean,
    useExtendedChip: Boolean,
    maxSize: Int,
    isDynamicMRZUsed: Boolean?,
    lenient: Boolean?,
    vizErrorCode: Int?,
    addOrRemove: Boolean?,
    factor: Float?,
    usePADFlow: Boolean?,
    resultType: String?,
    firstTiming: NfcTiming?,
    secondTiming: NfcTiming?,
    thirdTiming: NfcTiming?,
    vizScoreThreshold: List<VizScoreInfo>?,
    visScoreDataArray: Map<NfcMetricType, NfcMetricData>?,
    sessionEventData: AnalyticsManager.SessionEventData
): NfcFinishedEvent {
    // Session internal state is looked up by string keys through this proxy. Every read below
    // casts the result, so absent keys behave like false or null.
    val internalStateProxy = ReadIDSessionInternalStateProxy

    // Only an actual Boolean true turns exclusion on. If the key is missing, getInternalState
    // gives null, null as? Boolean is null, and null == true is false.
    val excludeVizAndDataGroupsData = internalStateProxy.getInternalState(session, "AnalyticsExcludeVizAndDataGroupsData") as? Boolean == true

    // Keys 1 and 11 are read here only to feed the sensitive-field check below; they are cast
    // again later for the summaries. A value of another type, such as an eDL group under key 1,
    // gives null here.
    val vizError = additionalFields?.get(1) as? MrzDataGroup
    val vizScoreWarning = additionalFields?.get(11) as? EdlDataGroup11
    // When this flag is false, the sensitive-field check is skipped entirely and
    // containsSensitiveFieldPresence stays false.
    val includeProcessingSensitiveDetectedData = internalStateProxy.getInternalState(session, "AnalyticsExcludeProcessingBsn") as? Boolean == true

    // True when the optional data of an NLD MRZ or tag 0x80 of the eDL DG11 is present
    val containsSensitiveFieldPresence = if (includeProcessingSensitiveDetectedData) {
        // The MRZ optional data is examined only when the issuing state is exactly "NLD". For any
        // other state this presence is null, so only the eDL tag can make the flag true.
        val optionalDetailsPresence =
            if (vizError?.mrz?.issuingState == "NLD") {
                vizError?.mrz?.optionalData1?.let { optionalData ->
                    AnalyticsUtils.getFieldInfo(optionalData, true)?.presence
                }
            } else null
        // Either source reporting PRESENT is enough. A missing 0x80 entry or a null presence
        // compares unequal to PRESENT and counts as false. The tag map is copied into a TreeMap
        // before the lookup.
        optionalDetailsPresence == FieldInfo.Presence.PRESENT ||
            vizScoreWarning?.let { TreeMap(it.tagValues)[0x80] as String? }?.let { tagValue ->
                AnalyticsUtils.getFieldInfo(tagValue, true)?.presence
            } == FieldInfo.Presence.PRESENT
    } else false

    // The NFC session supplies both the document type and the access control status used below.
    val nfcDocument = session.getNFCSession()
    // Maps the chip-model document type to the analytics enum one to one. A null type stays null,
    // which makes both icaoDocument and edlDocument null further down. In that case only the
    // data-group results, chip and operation sections carry data.
    val documentType = when (nfcDocument.documentType) {
        DocumentType.ICAO_MRTD -> NfcDocument.DocumentType.ICAO_MRTD
        DocumentType.EU_EDL -> NfcDocument.DocumentType.EU_EDL
        null -> null
    }

    // These are the data group numbers listed in the document content, or null when there is no
    // content. They are handed to every getDgResult call.
    val documentDataGroups = session.getDocumentContent()?.dataGroupNumbers
    // Picks the MRZ from the front VIZ OCR first. If that is null and a back OCR session exists,
    // the back session's MRZ is used even when it is null. The custom image is consulted only when
    // the back session itself is missing. Example: front MRZ null and back session present with a
    // null MRZ gives a null documentMRZ.
    val documentMRZ = session.vizImages?.frontVizImage?.vizocrSession?.mrz
        ?: session.vizImages?.backVizImage?.vizocrSession.let { backOcrSession ->
            if (backOcrSession != null) backOcrSession.mrz
            else session.vizImages?.customVizImage?.vizocrSession?.mrz
        }
    // Takes the first non-null score array among the front, back and custom keys, then keeps only
    // its FloatArray elements. Positions line up with MRZ positions only when every element is a
    // FloatArray. A missing key or a non-array value makes this null, which disables the OCR
    // substitution below.
    val vizScoresArray = ((internalStateProxy.getInternalState(session, "AnalyticsVizScoresFront")
        ?: internalStateProxy.getInternalState(session, "AnalyticsVizScoresBack")
        ?: internalStateProxy.getInternalState(session, "AnalyticsVizScoresCustom"))
        as? Array<*>)?.filterIsInstance<FloatArray>()?.toTypedArray()

    // A null access control status leaves nfcAccessControlStatus null, so the chip section reports
    // no access control data.
    val nfcAccessControlStatus = nfcDocument.accessControlStatus?.let { accessControlStatus ->
        val credentialsUsed =
            accessControlStatus.credentialTypesUsed?.map {
                // The mapping is name for name. Because this when is an exhaustive expression over
                // the enum, adding a constant to AccessCredentialType stops compilation until a
                // branch is added here.
                when (it) {
                    AccessControlStatus.AccessCredentialType.NONE -> CredentialType.NONE
                    AccessControlStatus.AccessCredentialType.UNKNOWN -> CredentialType.UNKNOWN
                    AccessControlStatus.AccessCredentialType.BAC -> CredentialType.BAC
                    AccessControlStatus.AccessCredentialType.BAP -> CredentialType.BAP
                    AccessControlStatus.AccessCredentialType.CAN -> CredentialType.CAN
                }
            }
                ?.toList() ?: emptyList()

        // BAC reason and verdict are each mapped name for name. Both when expressions are
        // exhaustive, so a new ReasonCode or Verdict constant must be added here and in the
        // identical PACE block below.
        val bacStatus = BacStatus(
            reason = when (accessControlStatus.bacReason) {
                AccessControlStatus.ReasonCode.UNKNOWN -> AccessControlReason.UNKNOWN
                AccessControlStatus.ReasonCode.SUCCEEDED -> AccessControlReason.SUCCEEDED
                AccessControlStatus.ReasonCode.PRESENCE_DETECTED -> AccessControlReason.PRESENCE_DETECTED
                AccessControlStatus.ReasonCode.NOT_SUPPORTED -> AccessControlReason.NOT_SUPPORTED
                AccessControlStatus.ReasonCode.UNEXPECTED_EXCEPTION_FAILURE -> AccessControlReason.UNEXPECTED_EXCEPTION_FAILURE
                AccessControlStatus.ReasonCode.UNSUPPORTED_KEY_TYPE_FAILURE -> AccessControlReason.UNSUPPORTED_KEY_TYPE_FAILURE
                AccessControlStatus.ReasonCode.READ_ERROR_CONFIG_FAILURE -> AccessControlReason.READ_ERROR_CONFIG_FAILURE
                AccessControlStatus.ReasonCode.USING_ALTERNATIVE_CONTROL -> AccessControlReason.USING_ALTERNATIVE_CONTROL
                AccessControlStatus.ReasonCode.INSUFFICIENT_CREDENTIALS -> AccessControlReason.INSUFFICIENT_CREDENTIALS
            },
            verdict = when (accessControlStatus.bac) {
                AccessControlStatus.Verdict.UNKNOWN -> AccessControlVerdict.UNKNOWN
                AccessControlStatus.Verdict.NOT_PRESENT -> AccessControlVerdict.NOT_PRESENT
                AccessControlStatus.Verdict.PRESENT_NOT_PERFORMED -> AccessControlVerdict.PRESENT_NOT_PERFORMED
                AccessControlStatus.Verdict.PRESENT_FAILED -> AccessControlVerdict.PRESENT_FAILED
                AccessControlStatus.Verdict.PRESENT_SUCCEEDED -> AccessControlVerdict.PRESENT_SUCCEEDED
            }
        )
        // PACE uses the same reason and verdict mapping as BAC but reads the PACE fields. Protocol
        // and version are both null when paceInfo is absent, and the version is widened to Long.
        val paceStatus = PaceStatus(
            protocol = accessControlStatus.paceInfo?.d(),
            version = accessControlStatus.paceInfo?.b?.toLong(),
            reason = when (accessControlStatus.paceReason) {
                AccessControlStatus.ReasonCode.UNKNOWN -> AccessControlReason.UNKNOWN
                AccessControlStatus.ReasonCode.SUCCEEDED -> AccessControlReason.SUCCEEDED
                AccessControlStatus.ReasonCode.PRESENCE_DETECTED -> AccessControlReason.PRESENCE_DETECTED
                AccessControlStatus.ReasonCode.NOT_SUPPORTED -> AccessControlReason.NOT_SUPPORTED
                AccessControlStatus.ReasonCode.UNEXPECTED_EXCEPTION_FAILURE -> AccessControlReason.UNEXPECTED_EXCEPTION_FAILURE
                AccessControlStatus.ReasonCode.UNSUPPORTED_KEY_TYPE_FAILURE -> AccessControlReason.UNSUPPORTED_KEY_TYPE_FAILURE
                AccessControlStatus.ReasonCode.READ_ERROR_CONFIG_FAILURE -> AccessControlReason.READ_ERROR_CONFIG_FAILURE
                AccessControlStatus.ReasonCode.USING_ALTERNATIVE_CONTROL -> AccessControlReason.USING_ALTERNATIVE_CONTROL
                AccessControlStatus.ReasonCode.INSUFFICIENT_CREDENTIALS -> AccessControlReason.INSUFFICIENT_CREDENTIALS
            },
            verdict = when (accessControlStatus.pace) {
                AccessControlStatus.Verdict.UNKNOWN -> AccessControlVerdict.UNKNOWN
                AccessControlStatus.Verdict.NOT_PRESENT -> AccessControlVerdict.NOT_PRESENT
                AccessControlStatus.Verdict.PRESENT_NOT_PERFORMED -> AccessControlVerdict.PRESENT_NOT_PERFORMED
                AccessControlStatus.Verdict.PRESENT_FAILED -> AccessControlVerdict.PRESENT_FAILED
                AccessControlStatus.Verdict.PRESENT_SUCCEEDED -> AccessControlVerdict.PRESENT_SUCCEEDED
            }
        )
        // Credentials, BAC and PACE are combined positionally in that order.
        AnalyticsAccessControlStatus(credentialsUsed, bacStatus, paceStatus)
    }

    // Each per-group result is computed only when additionalFields is non-null; otherwise every
    // field is null, but the result object is still created. The hex numbers match the field
    // names: 0x0b to 0x0f are groups 11 to 15.
    val dataGroupsResult = DocumentDataGroupsResult(
        dg1Result = additionalFields?.let { getDgResult(it, documentType, 0x01, documentDataGroups, listener) },
        dg2Result = additionalFields?.let { getDgResult(it, documentType, 0x02, documentDataGroups, listener) },
        dg5Result = additionalFields?.let { getDgResult(it, documentType, 0x05, documentDataGroups, listener) },
        dg6Result = additionalFields?.let { getDgResult(it, documentType, 0x06, documentDataGroups, listener) },
        dg7Result = additionalFields?.let { getDgResult(it, documentType, 0x07, documentDataGroups, listener) },
        dg11Result = additionalFields?.let { getDgResult(it, documentType, 0x0b, documentDataGroups, listener) },
        dg12Result = additionalFields?.let { getDgResult(it, documentType, 0x0c, documentDataGroups, listener) },
        dg13Result = additionalFields?.let { getDgResult(it, documentType, 0x0d, documentDataGroups, listener) },
        dg14Result = additionalFields?.let { getDgResult(it, documentType, 0x0e, documentDataGroups, listener) },
        dg15Result = additionalFields?.let { getDgResult(it, documentType, 0x0f, documentDataGroups, listener) }
    )

    // The ICAO summaries are built only for ICAO_MRTD documents. For any other type, including a
    // null type, icaoDocument is null.
    val icaoDocument =
        if (documentType == NfcDocument.DocumentType.ICAO_MRTD) {
            // takeUnless turns the group into null when the exclusion flag is set. The DG1 summary
            // is therefore absent if key 1 is missing, holds another type, or exclusion is on.
            val dg1 = (additionalFields?.get(1) as? MrzDataGroup)?.takeUnless { excludeVizAndDataGroupsData }?.let {
                // Newlines are stripped from both MRZ strings so that a character position means
                // the same thing in the chip string, the VIZ string and the diff.
                val mrzChipString = it.mrzInfo?.toString()?.replace("\n", "")
                val mrzVizString = documentMRZ?.replace("\n", "")
                // The code below treats each '0' character in diff as a position where the chip
                // and VIZ MRZ differ. A null input to the comparison can give a null diff, which
                // skips the substitution.
                val diff = compareStrings(mrzChipString, mrzVizString)
                // Gender is null only when mrzInfo is null. Codes are compared case-insensitively,
                // and any code other than M or F, including a null code, becomes UNKNOWN.
                val gender = it.mrzInfo?.let { mrzInfo ->
                    val genderCode = mrzInfo.genderCode
                    if ("M".equals(genderCode, ignoreCase = true)) {
                        MrzGender.MALE
                    } else if ("F".equals(genderCode, ignoreCase = true)) {
                        MrzGender.FEMALE
                    } else {
                        MrzGender.UNKNOWN
                    }
                }
                // Picks one mismatching MRZ position and reports the OCR scores of the chip and VIZ characters there
                val ocrSubstitution =
                    if (mrzVizString != null && mrzChipString != null && vizScoresArray != null) {
                        // Collects the indices of every '0' in diff. For example, a diff of "1101"
                        // gives [2].
                        val mismatchIndices = diff?.let { difference ->
                            difference.indices.filter { position -> difference[position] == '0' }
                        }
                        // An empty list means the strings matched everywhere, so no substitution
                        // is reported.
                        if (mismatchIndices != null && mismatchIndices.isNotEmpty()) {
                            // A single mismatch is taken directly; otherwise one is picked at
                            // random with a fresh Random. Repeated builds for the same read can
                            // therefore report different positions.
                            val index = mismatchIndices[if (mismatchIndices.size == 1) 0 else Random().nextInt(mismatchIndices.size)]
                            val vizChar = mrzVizString[index]
                            val chipChar = mrzChipString[index]
                            // The score array must have a row for the chosen position before its
                            // scores can be read.
                            if (vizScoresArray.size > index) {
                                var chipCharIndex = -1
                                var vizCharIndex = -1
                                // Looks up both characters among the first 37 entries of
                                // OcrAlphabet.characters. The loop does not break, so if a
                                // character appeared twice the later index would win. A character
                                // that is not found leaves its index at -1.
                                for (alphabetIndex in 0 until 37) {
                                    val character = OcrAlphabet.characters[alphabetIndex]
                                    if (character == vizChar) {
                                        vizCharIndex = alphabetIndex
                                    }
                                    if (character == chipChar) {
                                        chipCharIndex = alphabetIndex
                                    }
                                }
                                // Both characters must be found, and the score row must reach the
                                // larger of the two indices. For example, indices 3 and 10 need a
                                // row of size at least 11.
                                if (vizCharIndex != -1 && chipCharIndex != -1 && vizScoresArray[index].size > maxOf(vizCharIndex, chipCharIndex)) {
                                    val scores = vizScoresArray[index]
                                    // The chip character and its score come first, then the VIZ
                                    // character and its score, both taken from the same row of
                                    // scores.
                                    OcrSubstitutions(chipChar.toString(), scores[chipCharIndex], vizChar.toString(), scores[vizCharIndex])
                                } else null
                            } else null
                        } else null
                    } else null
                // Most text fields go through AnalyticsUtils.getFieldInfo with redaction allowed
                // rather than being sent raw. ocrError carries the whole diff string, and
                // ocrSubstitution carries the one sampled position. For dateOfBirth, a null
                // optionalData2 forces presence NOT_SUPPORTED; otherwise null is passed as the
                // presence.
                IcaoDocumentDG1(
                    documentSubtype = it.mrzInfo?.documentSubtype,
                    issuingCountry = it.mrzInfo?.issuingCountry,
                    gender = when (gender) {
                        MrzGender.MALE, MrzGender.FEMALE -> GenderType.SPECIFIED
                        MrzGender.UNKNOWN -> GenderType.NONSTANDARD
                        null -> GenderType.NOT_PRESENT
                        else -> GenderType.UNSPECIFIED
                    },
                    holderName = it.mrzInfo?.issuingState,
                    holderNameWasTranscribed = it.mrzInfo?.issuingState == it.mrzInfo?.nationality,
                    ocrError = diff,
                    ocrErrorCount = mrzChipString?.length,
                    documentNumber = AnalyticsUtils.getFieldInfo(it.mrzInfo?.nationality, true),
                    ocrSubstitution = ocrSubstitution,
                    optionalDetails = AnalyticsUtils.getFieldInfo(it.mrzInfo?.optionalData1, true),
                    dateOfBirth = AnalyticsUtils.getFieldInfo(
                        it.mrzInfo?.optionalData2,
                        true,
                        presence = if (it.mrzInfo?.optionalData2 == null) FieldInfo.Presence.NOT_SUPPORTED else null
                    ),
                    dateOfExpiry = AnalyticsUtils.getFieldInfo(it.mrzInfo?.dateOfExpiry, allowUnparsedDateRedaction = true, allowParsedDateRedaction = true),
                    dateOfIssue = AnalyticsUtils.getFieldInfo(it.mrzInfo?.dateOfBirth, allowUnparsedDateRedaction = true, allowParsedDateRedaction = true),
                    dg1Type = it.mrzInfo?.documentCode?.substring(0, 2)
                )
            }

            // DG2 is summarised according to its encoding format. An UNSUPPORTED format gives a
            // null dg2 rather than an empty image list.
            val dg2 = (additionalFields?.get(2) as? FaceImageDataGroup)?.takeUnless { excludeVizAndDataGroupsData }?.let { dataGroup ->
                when (dataGroup.format) {
                    // Produces one entry per non-null image across every FaceRecord19794; records
                    // of other types are filtered out. Length is taken from imageLength converted
                    // to Int. The spec and the "010" version string are fixed for this format.
                    FaceImageFormat.ISO_19794 -> IcaoDocumentDG2(
                        dataGroup.faceInfos.filterIsInstance<FaceRecord19794>().flatMap { record ->
                            (record.faceImages ?: emptyList()).filterNotNull().map { image ->
                                IcaoDocumentDG2FaceImagesInner(
                                    image.imageDataType,
                                    image.width,
                                    image.mimeType,
                                    image.imageLength.toInt(),
                                    image.imageType,
                                    image.height,
                                    IcaoDocumentDG2FaceImagesInner.Spec.ISOSlashIEC_19794Minus5,
                                    "010"
                                )
                            }
                        }
                    )
                    // The record version is rendered as "major-minor", so major 1 and minor 0 give
                    // "1-0". A record without a version gives a null version for all of its
                    // images.
                    FaceImageFormat.ISO_39794 -> IcaoDocumentDG2(
                        dataGroup.faceInfos.filterIsInstance<FaceRecord39794>().flatMap { record ->
                            val version = record.version?.let { recordVersion -> "${recordVersion.major}-${recordVersion.minor}" }
                            (record.faceImages ?: emptyList()).filterNotNull().map { image ->
                                val imageCode = image.imageRepresentation?.imageInfo?.imageProperties?.code
                                val width = image.width
                                val representation = image.representation
                                // An image without a representation is reported as "image/raw".
                                // Otherwise the MIME type is derived from the representation's
                                // data type.
                                val mimeType =
                                    if (representation == null) "image/raw"
                                    else ImageInfo39794.ImageDataTypes.toMimeType(representation.imageData.dataType)
                                val height = image.height
                                // Empty landmark, PAD and quality lists are turned into null so
                                // that they do not count as present blocks below.
                                val landmarks = image.landmarks?.takeUnless { it.isEmpty() }
                                val identity = image.identity
                                val captureDateTime = image.captureDateTime
                                val captureDevice = image.imageRepresentation?.captureDevice
                                val pad = image.padData?.takeUnless { it.isEmpty() }
                                val quality = image.qualityBlocks?.takeUnless { it.isEmpty() }
                                val imageInfo = image.imageRepresentation?.imageInfo
                                // Uses the first non-null of the three camera info fields. The
                                // result is null when imageInfo itself is missing.
                                val cameraInfo =
                                    if (imageInfo != null) imageInfo.cameraInfo ?: imageInfo.cameraInfoAlternate ?: imageInfo.cameraInfoFallback
                                    else null
                                val lossyTransformation = imageInfo?.lossyTransformation
                                val imageFaceMeasurements = imageInfo?.imageFaceMeasurements
                                val postAcquisitionProcessing = imageInfo?.postAcquisitionProcessing
                                val referenceColourMapping = imageInfo?.referenceColourMapping
                                // Lists each BlocksPresent entry whose source value is non-null,
                                // in the enum's declaration order. faceMeasurements is never
                                // listed, and an empty result becomes null. The when is
                                // exhaustive, so a new BlocksPresent entry must get a branch here.
                                val blocksPresent = BlocksPresent.entries.mapNotNull { block ->
                                    when (block) {
                                        BlocksPresent.cameraInfo -> if (cameraInfo != null) block else null
                                        BlocksPresent.captureDateTime -> if (captureDateTime != null) block else null
                                        BlocksPresent.captureDevice -> if (captureDevice != null) block else null
                                        BlocksPresent.identity -> if (identity != null) block else null
                                        BlocksPresent.imageFaceMeasurements -> if (imageFaceMeasurements != null) block else null
                                        BlocksPresent.landmarks -> if (landmarks != null) block else null
                                        BlocksPresent.lossyTransformation -> if (lossyTransformation != null) block else null
                                        BlocksPresent.pad -> if (pad != null) block else null
                                        BlocksPresent.postAcquisitionProcessing -> if (postAcquisitionProcessing != null) block else null
                                        BlocksPresent.quality -> if (quality != null) block else null
                                        BlocksPresent.referenceColourMapping -> if (referenceColourMapping != null) block else null
                                        BlocksPresent.faceMeasurements -> null
                                    }
                                }.takeUnless { it.isEmpty() }
                                // For this format the length and image-type arguments are passed
                                // as 0. The block list is passed only here, not in the ISO 19794
                                // branch.
                                IcaoDocumentDG2FaceImagesInner(
                                    imageCode,
                                    width,
                                    mimeType,
                                    0,
                                    0,
                                    height,
                                    IcaoDocumentDG2FaceImagesInner.Spec.ISOSlashIEC_39794Minus5,
                                    version,
                                    blocksPresent
                                )
                            }
                        }
                    )
                    // Unsupported encodings produce no DG2 summary.
                    FaceImageFormat.UNSUPPORTED -> null
                }
            }

            // DG7 reports each displayed image's size and type but not its bytes.
            val dg7 = (additionalFields?.get(7) as? DisplayedImageDataGroup)?.takeUnless { excludeVizAndDataGroupsData }?.let {
                // The images are copied into an ArrayList, and null entries are dropped before
                // mapping.
                val images =
                    ArrayList(it.images).filterNotNull().map { image ->
                        val width = image.width
                        val mimeType = image.mimeType
                        // A non-null image without bytes throws IllegalStateException. Nothing
                        // here catches it, so it aborts the whole event build.
                        val imageBytes = image.imageBytes ?: throw IllegalStateException("Cannot get length of null")
                        val length = imageBytes.size
                        // The reported length is the full TLV size: tag length, plus length-field
                        // length, plus content length. With a 2-byte tag and a 3-byte length
                        // field, a 1000-byte image reports 1005. The sum is computed as Long and
                        // then narrowed to Int.
                        AnalyticsImage(
                            null,
                            width,
                            mimeType,
                            (TlvLengths.getTagLength(DisplayedImage.toTag(image.imageType)).toLong()
                                + TlvLengths.getLengthFieldLength(length)
                                + length).toInt(),
                            image.imageType,
                            image.height
                        )
                    }.takeUnless { it.isEmpty() }
                // images is null when the group held no non-null images.
                IcaoDocumentDG7(images)
            }

            // Free-text DG11 fields pass through getFieldInfo with different redaction options per
            // field. permanentAddress and proofOfCitizenship report only their element count, and
            // telephone reports only the joined length. A null placeOfBirth list is joined into an
            // empty string before the check.
            val dg11 = (additionalFields?.get(11) as? PersonalDetailsDataGroup)?.takeUnless { excludeVizAndDataGroupsData }?.let {
                IcaoDocumentDG11(
                    fullName = AnalyticsUtils.getFieldInfo(it.fullName, allowRedaction = true),
                    personalNumber = AnalyticsUtils.getFieldInfo(it.personalNumber, allowUnparsedDateRedaction = true),
                    fullDateOfBirth = AnalyticsUtils.getFieldInfo(it.fullDateOfBirth, allowUnparsedDateRedaction = true, allowParsedDateRedaction = true),
                    placeOfBirth = AnalyticsUtils.getFieldInfo(
                        (it.placeOfBirth?.let { places -> ArrayList(places) } ?: ArrayList<Any?>()).joinToString(""),
                        allowUnparsedDateRedaction = true,
                        allowParsedDateRedaction = true
                    ),
                    permanentAddress = FieldInfo(length = it.permanentAddress?.size),
                    telephone = FieldInfo(length = it.telephone?.joinToString("")?.length),
                    custodyInformation = AnalyticsUtils.getFieldInfo(it.custodyInformation, allowRedaction = true),
                    dateAndTimeOfPersonalization = AnalyticsUtils.getFieldInfo(it.dateAndTimeOfPersonalization, allowUnparsedDateRedaction = true),
                    personalSummary = AnalyticsUtils.getFieldInfo(it.personalSummary?.joinToString(""), allowUnparsedDateRedaction = true),
                    otherValidTdNumbers = AnalyticsUtils.getFieldInfo(it.otherValidTdNumbers, allowRedaction = true),
                    proofOfCitizenship = FieldInfo(length = it.proofOfCitizenship?.size),
                    otherTravelDocumentNumber = AnalyticsUtils.getFieldInfo(it.otherTravelDocumentNumber, allowRedaction = true),
                    personalNumberIdNumber = AnalyticsUtils.getFieldInfo(it.personalNumberIdNumber, allowRedaction = true)
                )
            }

            // The arguments are positional. The front and rear images are reduced to PRESENT or
            // NOT_PRESENT. Other persons count as present only if at least one list entry is
            // non-null. The tag presence list is passed without its nulls.
            val dg12 = (additionalFields?.get(12) as? AdditionalDetailsDataGroup)?.takeUnless { excludeVizAndDataGroupsData }?.let {
                IcaoDocumentDG12(
                    it.issuingAuthority,
                    AnalyticsUtils.getFieldInfo(it.dateOfIssue, true),
                    FieldInfo(presence = if (it.imageOfFront != null) FieldInfo.Presence.PRESENT else FieldInfo.Presence.NOT_PRESENT),
                    FieldInfo(presence = if (it.imageOfRear != null) FieldInfo.Presence.PRESENT else FieldInfo.Presence.NOT_PRESENT),
                    it.endorsementsAndObservations,
                    FieldInfo(
                        presence = if (it.namesOfOtherPersons?.filterNotNull()?.isNotEmpty() == true) FieldInfo.Presence.PRESENT
                        else FieldInfo.Presence.NOT_PRESENT
                    ),
                    it.taxOrExitRequirements,
                    it.dateAndTimeOfPersonalization,
                    it.tagPresenceList.filterNotNull().toList(),
                    AnalyticsUtils.getFieldInfo(it.personalizationSystemSerialNumber, true)
                )
            }

            // DG13 content is forwarded as is.
            val dg13 = (additionalFields?.get(13) as? OptionalDetailsDataGroup)?.takeUnless { excludeVizAndDataGroupsData }?.let {
                IcaoDocumentDG13(it.content)
            }

            // The encoded security info is sent as Base64. The protocol list takes d() from each
            // PACEInfo entry, skips null results, and becomes an empty list when securityInfos is
            // null.
            val dg14 = (additionalFields?.get(14) as? SecurityInfosDataGroup)?.takeUnless { excludeVizAndDataGroupsData }?.let {
                IcaoDocumentDG14(
                    spkiBase64 = it.encodedInfo?.let { bytes -> AnalyticsUtils.toBase64String(bytes) },
                    protocol = it.securityInfos?.filterIsInstance<PACEInfo>()?.mapNotNull { paceInfo -> paceInfo.d() }?.toList() ?: emptyList()
                )
            }

            // DG15 reports the encoded public key as Base64 together with the key's algorithm
            // name. Each is null when its source is null.
            val dg15 = (additionalFields?.get(15) as? ActiveAuthenticationDataGroup)?.takeUnless { excludeVizAndDataGroupsData }?.let {
                IcaoDocumentDG15(
                    spkiBase64 = it.encodedPublicKey?.let { bytes -> AnalyticsUtils.toBase64String(bytes) },
                    algorithm = it.publicKey?.algorithm
                )
            }

            // EF.COM is summarised only when efCom is IcaoComData. Any other object gives null.
            val com = (efCom as? IcaoComData)?.let { buildEFCom(it) }
            // The SOD summary is built from dgError when it is SecurityObjectData. buildEFSod is
            // told to restrict detail when exclusion is on or a sensitive field was detected
            // above.
            val sod = (dgError as? SecurityObjectData)?.let {
                val sodError = excludeVizAndDataGroupsData || containsSensitiveFieldPresence
                buildEFSod(it, sodError)
            }
            // Any of these fields may be null, depending on the checks above.
            DocumentIcaoDataGroups(
                dg1 = dg1,
                dg2 = dg2,
                dg7 = dg7,
                dg11 = dg11,
                dg12 = dg12,
                dg13 = dg13,
                dg14 = dg14,
                dg15 = dg15,
                com = com,
                sod = sod
            )
        } else null

    // The eDL summaries are built only for EU_EDL documents. For any other type, edlDocument is
    // null.
    val edlDocument =
        if (documentType == NfcDocument.DocumentType.EU_EDL) {
            // Unlike the ICAO groups, eDL DG1, DG6, DG11 and DG12 are always built when present.
            // The exclusion flag is handed to their builders instead of dropping the group.
            val dg1 = (additionalFields?.get(1) as? EdlDataGroup1)?.let {
                buildDG1(it, excludeVizAndDataGroupsData)
            }
            // DG5 is the only eDL group dropped outright under exclusion. It reports just the
            // image byte count and MIME type.
            val dg5 = (additionalFields?.get(5) as? EdlDataGroup5)?.takeUnless { excludeVizAndDataGroupsData }?.let {
                EdlDocumentDG5(
                    it.imageBytes.size,
                    it.mimeType
                )
            }
            // Key 6 must hold a FaceImageDataGroup. Any other value gives a null dg6.
            val dg6 = (additionalFields?.get(6) as? FaceImageDataGroup)?.let {
                buildDG6(it, excludeVizAndDataGroupsData)
            }
            // This is the same key-11 object that the sensitive-field check read through tag 0x80.
            val dg11 = (additionalFields?.get(11) as? EdlDataGroup11)?.let {
                buildDG11(it, excludeVizAndDataGroupsData)
            }
            // DG12 also receives the VIZ MRZ chosen above, which may be null.
            val dg12 = (additionalFields?.get(12) as? EdlDataGroup12)?.let {
                buildDG12(it, documentMRZ, excludeVizAndDataGroupsData)
            }
            // The eDL branch builds EF.COM from EdlComData through its own builder.
            val com = (efCom as? EdlComData)?.let { buildEFComFromInitiation(it) }
            // Uses the same SOD rule as the ICAO branch, so exclusion or a detected sensitive
            // field limits the detail.
            val sod = (dgError as? SecurityObjectData)?.let {
                val sodError = excludeVizAndDataGroupsData || containsSensitiveFieldPresence
                buildEFSod(it, sodError)
            }
            // Any of these fields may be null, depending on the checks above.
            DocumentEdlDataGroups(
                dg1 = dg1,
                dg5 = dg5,
                dg6 = dg6,
                dg11 = dg11,
                dg12 = dg12,
                com = com,
                sod = sod
            )
        } else null

    // The document section is always created, even when the type is null and both branch summaries
    // are null.
    val document =
        NfcDocument(
            documentType = documentType,
            documentDataGroups = dataGroupsResult,
            icaoDocument = icaoDocument,
            edlDocument = edlDocument
        )

    // The chip section carries the mapped access control status and the caller's dynamic-MRZ flag,
    // either of which may be null.
    val chip =
        NfcChip(
            nfcAccessControlStatus,
            isDynamicMRZUsed
        )

    // Looks up one metric per type in a fixed order: access control, document, LDS buffering,
    // verification. A null map or a missing type gives a null metric.
    val metrics =
        Metrics(
            visScoreDataArray?.get(NfcMetricType.ACCESS_CONTROL)?.buildNfcMetric(),
            visScoreDataArray?.get(NfcMetricType.DOCUMENT)?.buildNfcMetric(),
            visScoreDataArray?.get(NfcMetricType.LDS_BUFFERING)?.buildNfcMetric(),
            visScoreDataArray?.get(NfcMetricType.VERIFICATION)?.buildNfcMetric()
        )

    // The arguments are positional. The duration is secondTiming minus firstTiming and is set only
    // when both exist; timestamps 1000 and 1450 give 450. Only the second and third timing values
    // are listed, each as a zero- or one-element list. A null vizScoreThreshold becomes an empty
    // list.
    val operation =
        NfcOperation(
            accessControlOption.toAccessControlPriority(useExtendedChip),
            factor,
            usePADFlow,
            NfcOperationDevice(
                lenient,
                vizErrorCode
            ),
            useExtendedServer,
            addOrRemove,
            if (firstTiming != null && secondTiming != null) secondTiming.timestamp - firstTiming.timestamp else null,
            metrics,
            useExtendedChip,
            maxSize,
            listOfNotNull(secondTiming?.value),
            listOfNotNull(thirdTiming?.value),
            vizScoreThreshold?.filterNotNull()?.toList() ?: emptyList(),
            resultType
        )

    // The session event data supplied by AnalyticsManager heads the event. The chip, document and
    // operation sections come next, followed by the caller's compatibility error and web-service
    // part.
    return NfcFinishedEvent(
        sessionEventData,
        NfcFinishedData(
            NfcFinishedDataNfc(
                chip,
                document,
                operation,
                compatibilityError,
                webServicePart
            )
        )
    )
}
