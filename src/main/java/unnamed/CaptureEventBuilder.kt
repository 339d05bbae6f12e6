/*
 * Turns the end state of one page capture into a VizFinishedEvent analytics record.
 * buildFinishedEvent copies the frame history out of the CaptureState and sums it into a
 * CaptureTrace. It maps the completion and compute flags and, for non-manual captures, parses the
 * recognized MRZ into an OcrResult whose per-character confidences come from readCharacters. These
 * parts are wrapped in a VizCaptureResult and a VizCapture, which is filed under the back or front
 * slot according to the page type. buildFieldInfo and toAnalyticsResult are small translators used
 * along the way, and the object keeps no state between calls.
 */
package unnamed

import android.content.Context

import java.util.Locale

import nl.galtatia.analytics.AnalyticsManager
import nl.galtatia.analytics.models.CaptureTrace
import nl.galtatia.analytics.models.Completion
import nl.galtatia.analytics.models.ComputeFramework
import nl.galtatia.analytics.models.Dimensions
import nl.galtatia.analytics.models.FieldInfo
import nl.galtatia.analytics.models.GenderType
import nl.galtatia.analytics.models.MRZ
import nl.galtatia.analytics.models.OcrResult
import nl.galtatia.analytics.models.QualityCriteria
import nl.galtatia.analytics.models.QualityCriterion
import nl.galtatia.analytics.models.VizCapture
import nl.galtatia.analytics.models.VizCaptureCustom
import nl.galtatia.analytics.models.VizCaptureDeviceOrientation
import nl.galtatia.analytics.models.VizCaptureResult
import nl.galtatia.analytics.models.VizFeatures
import nl.galtatia.analytics.models.VizFinishedData
import nl.galtatia.analytics.models.VizFinishedDataViz
import nl.galtatia.analytics.models.VizFinishedEvent
import nl.galtatia.analytics.utils.AnalyticsUtils
import nl.galtatia.analytics.utils.ReadIDOrientationHelper
import nl.galtatia.mrtd.model.CaptureMode
import nl.galtatia.mrtd.model.QualityCriterion as MrtdQualityCriterion
import nl.galtatia.ocr.engine.mrz.AllDataFactory
import nl.galtatia.ocr.engine.mrz.cnis.CNISData
import nl.galtatia.ocr.engine.mrz.edl.EDLData
import nl.galtatia.ocr.engine.mrz.edl.EDLFraData
import nl.galtatia.ocr.engine.mrz.icao.MRVAData
import nl.galtatia.ocr.engine.mrz.icao.MRVBData
import nl.galtatia.ocr.engine.mrz.icao.TD1Data
import nl.galtatia.ocr.engine.mrz.icao.TD2Data
import nl.galtatia.ocr.engine.mrz.icao.TD3Data
import nl.galtatia.ocr.engine.mrz.icao.TDData
import nl.galtatia.ocr.vizcapture.api.CaptureCompletion
import nl.galtatia.ocr.vizcapture.api.CaptureResult
import nl.galtatia.ocr.vizcapture.api.PageCaptureConfiguration
import nl.galtatia.ocr.vizcapture.api.PageType

object CaptureEventBuilder {

    /**
     * Every nullable input has its own fallback. A null state leaves log null, a null
     * captureResult leaves most result fields null, and manualCapture set to true skips OCR
     * entirely; context and caughtRotation feed only the orientation block.
     */
    @JvmStatic
    fun buildFinishedEvent(
        eventData: AnalyticsManager.SessionEventData,
        pageCaptureConfiguration: PageCaptureConfiguration,
        completion: CaptureCompletion,
        captureId: Long?,
        state: CaptureState?,
        captureResult: CaptureResult?,
        startTimestamp: Long?,
        vulkanEnabled: Boolean,
        context: Context,
        caughtRotation: Int?,
        captureSessionId: String?,
        manualCapture: Boolean
    ): VizFinishedEvent {

        // Stays null when no CaptureState is given, so the event then carries no trace at all.
        var log: CaptureTrace? = null

        if (state != null) {
            // Copies the history while holding the list's monitor, so that every later read, count
            // and encode in this method works on one snapshot that other threads synchronizing on
            // the same list cannot change part-way.
            val data = synchronized(state.history) {
                ArrayList(state.history)
            }

            // These seven stay null when no frame in the snapshot is selected, and the
            // CaptureTrace then reports them as absent.
            var phoneCharging: Boolean? = null
            var batteryPercent: Float? = null
            var numberOfFaces: Int? = null
            var glareScore: Float? = null
            var qrCode: Int? = null
            var sharpRegions: Number? = null
            var maxSharpness: Float? = null
            // Values of the most recent selected frame
            data.findLast { it.isSelected }?.also {
                batteryPercent = it.result.powerState.level
                phoneCharging = it.result.powerState.isCharging
                numberOfFaces = it.result.faceCount
                glareScore = it.result.glareScore
                qrCode = it.result.qrCodeCount
                sharpRegions = it.result.sharpRegionCount
                maxSharpness = it.result.maxSharpness
            }

            val historyAverage = CaptureState.average(data)
            val previewStartedTime = CaptureState.nullIfZero(state.previewStarted.time)
            val cameraOpenedTime = CaptureState.nullIfZero(state.cameraOpened.time)
            val firstFrameTime = CaptureState.nullIfZero(state.firstFrame.time)
            val documentDetectedTime = CaptureState.nullIfZero(state.documentDetected.time)
            val processedFrames = state.processedFrames.value
            val discardedFrames = state.discardedFrames.value
            val documentStableTime = CaptureState.nullIfZero(state.documentStable.time)
            val focusReachedTime = CaptureState.nullIfZero(state.focusReached.time)
            val mrzDetectedTime = CaptureState.nullIfZero(state.mrzDetected.time)
            val faceDetectedTime = CaptureState.nullIfZero(state.faceDetected.time)

            val previewSize = state.deviceInfo.previewSize
            // Null when the device info has no preview size, in which case the trace has no
            // capture resolution.
            val captureResolution = previewSize?.let { size ->
                Dimensions(size.width, size.height)
            }

            val captureTriggeredTime = CaptureState.nullIfZero(state.captureTriggered.time)
            val fullResCapturedTime = CaptureState.nullIfZero(state.fullResCaptured.time)

            // Counts every frame in the snapshot that was not selected; for example, ten frames
            // with three selected give 7.
            val erroredFrames = data.count { !it.isSelected }

            val processingFinishedTime = CaptureState.nullIfZero(state.processingFinished.time)

            // Truncates whatever Number type the count has to an Int before widening to Float, so
            // 4.7 becomes 4.0f, and null stays null.
            val sharpRegionValue = sharpRegions?.toInt()?.toFloat()

            val toggleActive = state.toggle.isActive
            val toggleTime = CaptureState.nullIfZero(state.toggle.time)

            // Serializes the device info together with the full frame snapshot and stores the
            // bytes as a Base64 string inside the trace.
            val encodedTrace = AnalyticsUtils.toBase64String(TraceReport(state.deviceInfo, data).encode())
            val frameDelay = state.frameDelay

            log = CaptureTrace(
                historyAverage,
                batteryPercent,
                phoneCharging,
                previewStartedTime,
                numberOfFaces,
                cameraOpenedTime,
                firstFrameTime,
                frameDelay,
                documentDetectedTime,
                glareScore,
                processedFrames,
                discardedFrames,
                documentStableTime,
                focusReachedTime,
                mrzDetectedTime,
                faceDetectedTime,
                captureResolution,
                qrCode,
                captureTriggeredTime,
                fullResCapturedTime,
                erroredFrames,
                processingFinishedTime,
                sharpRegionValue,
                maxSharpness,
                toggleActive,
                toggleTime,
                encodedTrace
            )
        }

        // This when has no else branch, so a new CaptureCompletion constant stops compilation here
        // until it is mapped.
        val captureCompletion = when (completion) {
            CaptureCompletion.SUCCESS -> Completion.SUCCESS
            CaptureCompletion.FAILURE -> Completion.FAILURE
            CaptureCompletion.CANCELLED -> Completion.CANCELLED
        }

        val captureCompute = if (vulkanEnabled) {
            ComputeFramework.VULKAN
        } else {
            ComputeFramework.RENDERSCRIPT
        }

        // Only the physical orientation uses the rotation caught during capture; the screen
        // orientation is read from the context alone.
        val orientation = VizCaptureDeviceOrientation(
            physicalDeviceOrientation = ReadIDOrientationHelper.getPhysicalDeviceOrientation(context, caughtRotation),
            screenDeviceOrientation = ReadIDOrientationHelper.getScreenDeviceOrientation(context)
        )

        // An OCR segment exists only for automatic captures whose zone is a RecognizedMrz; any
        // other zone type fails the safe cast and yields null.
        val ocrResult = if (!manualCapture) {
            val mrz = captureResult?.machineReadableZone as? RecognizedMrz
            if (mrz != null) {
                val (characterConfidences, resultCharacters) = readCharacters(mrz)

                // Inside this run block, return@run null drops only the MRZ summary for data types
                // it does not know. The OcrResult built below still gets its characters,
                // confidences and validator.
                val analyticsMrz = run {
                    val factory = AllDataFactory()
                    var lastName: String? = null
                    var firstName: String? = null
                    var dateOfBirth: String? = null
                    var category: String? = null
                    var documentCode: String? = null
                    var gender: String? = null
                    var issuingCountry: String? = null
                    var optionalData2: String? = null
                    var nationality: String? = null
                    var optionalData: String? = null
                    var dateOfExpiry: String? = null
                    var issuerMatches: Boolean? = null
                    // Declared without a value; each branch must assign it exactly once, which the
                    // compiler checks, or else leave the block through return@run.
                    val documentType: MRZ.DocumentType
                    if (factory.canCreate(mrz)) {
                        when (val mrzData = factory.create(mrz)) {
                            is TDData -> {
                                dateOfBirth = mrzData.dateOfBirth
                                dateOfExpiry = mrzData.dateOfExpiry
                                documentCode = mrzData.documentCode
                                documentType = when (mrzData) {
                                    is TD1Data -> MRZ.DocumentType.TD1
                                    is TD2Data -> MRZ.DocumentType.TD2
                                    is TD3Data -> MRZ.DocumentType.TD3
                                    is MRVAData -> MRZ.DocumentType.MRV_A
                                    is MRVBData -> MRZ.DocumentType.MRV_B
                                    else -> return@run null
                                }
                                gender = mrzData.gender
                                issuingCountry = mrzData.issuingCountry
                                // Only TD-family documents get issuerMatches. For example, issuing
                                // country "NLD" with nationality "NLD" gives true, while CNIS and
                                // EDL leave it null.
                                issuerMatches = mrzData.issuingCountry == mrzData.nationality
                                nationality = mrzData.nationality
                                optionalData = mrzData.optionalData
                                optionalData2 = (mrzData as? TD1Data)?.optionalData2
                                lastName = mrzData.lastName
                                firstName = mrzData.firstName
                            }
                            is CNISData -> {
                                dateOfBirth = mrzData.dateOfBirth
                                documentCode = mrzData.documentCode
                                documentType = MRZ.DocumentType.CNIS
                                gender = mrzData.gender
                                issuingCountry = mrzData.issuingCountry
                                lastName = mrzData.lastName
                                firstName = mrzData.firstName
                            }
                            is EDLData -> {
                                documentCode = mrzData.documentCode
                                documentType = MRZ.DocumentType.EDL
                                // EDL fields are cut from the first MRZ line by position:
                                // substring(2, 5) takes indices 2 to 4 as the country, and
                                // substring(5, 6) takes index 5 as the category, which stays null
                                // for EDLFraData.
                                category = if (mrzData is EDLFraData) null else mrz.lines[0].substring(5, 6)
                                issuingCountry = mrz.lines[0].substring(2, 5)
                            }
                            else -> return@run null
                        }
                    } else {
                        documentType = MRZ.DocumentType.CUSTOM
                    }

                    // Uppercases with Locale.ROOT so that device locale casing rules cannot change
                    // the letters. For example, "m" becomes "M" and maps to SPECIFIED, "<" maps to
                    // UNSPECIFIED, and "Q" maps to NONSTANDARD.
                    val genderType = when (gender?.uppercase(Locale.ROOT)) {
                        null -> GenderType.NOT_PRESENT
                        "X", "<" -> GenderType.UNSPECIFIED
                        "M", "F" -> GenderType.SPECIFIED
                        else -> GenderType.NONSTANDARD
                    }

                    // Reads lines.size and lines[0].length, so this expects the MRZ to have at
                    // least one line.
                    MRZ(
                        dateOfExpiry,
                        documentCode,
                        documentType,
                        category,
                        genderType,
                        issuingCountry,
                        issuerMatches,
                        mrz.lines.size,
                        mrz.lines[0].length,
                        buildFieldInfo(nationality, 2),
                        buildFieldInfo(optionalData, 2),
                        buildFieldInfo(optionalData2, 2),
                        buildFieldInfo(lastName, 1),
                        buildFieldInfo(firstName, 1),
                        dateOfBirth?.substring(0, 2)
                    )
                }

                // Creates the MRZ data a second time only to reach its customValidator; this runs
                // whether or not the summary above came out null.
                val validatorFactory = AllDataFactory()
                val customValidator = if (validatorFactory.canCreate(mrz)) {
                    validatorFactory.create(mrz).customValidator
                } else {
                    null
                }

                OcrResult(analyticsMrz, resultCharacters, customValidator, characterConfidences)
            } else {
                null
            }
        } else {
            null
        }

        val result = VizCaptureResult(
            captureResult?.captureMode?.let {
                when (it) {
                    CaptureMode.AUTOMATIC -> VizCaptureResult.CaptureMode.AUTOMATIC
                    CaptureMode.AUTOMATIC_DEGRADED -> VizCaptureResult.CaptureMode.AUTOMATIC_DEGRADED
                    CaptureMode.MANUAL -> VizCaptureResult.CaptureMode.MANUAL
                }
            },
            captureResult?.documentImage?.let { Dimensions(it.width, it.height) },
            captureTimeMs = captureResult?.documentCapturedAfter,
            totalDurationMs = startTimestamp?.let { System.currentTimeMillis() - it },
            features = captureResult?.features?.let {
                VizFeatures(
                    faceImageResult = it.faceImage.result.name,
                    mrzResult = it.mrz.result.name,
                    qrCodeResult = it.qrCode.result.name
                )
            },
            jpegSize = captureResult?.documentImage?.byteCount,
            numberOfFullResAttempts = captureResult?.numberOfFullResAttempts,
            mrzSegment = ocrResult,
            documentSide = pageCaptureConfiguration.description,
            captureQualityCriteria = captureResult?.qualityCriteria?.let {
                QualityCriteria(
                    noGlare = QualityCriterion(it.noGlare.result.toAnalyticsResult),
                    noFinger = QualityCriterion(it.noFinger.result.toAnalyticsResult),
                    sharpImage = QualityCriterion(it.sharpImage.result.toAnalyticsResult)
                )
            }
        )

        val captureEvent = VizCapture(
            captureId = captureId,
            log = log,
            completion = captureCompletion,
            captureCompute = captureCompute,
            deviceOrientation = orientation,
            captureSessionId = captureSessionId,
            captureResult = result
        )

        // At most one of the three slots is filled. For CUSTOM pages only the completion is kept,
        // and the full VizCapture built above is not attached.
        return VizFinishedEvent(
            eventData = eventData,
            finishedData = VizFinishedData(
                VizFinishedDataViz(
                    backSide = if (pageCaptureConfiguration.pageType == PageType.BACK) captureEvent else null,
                    frontSide = if (pageCaptureConfiguration.pageType == PageType.FRONT) captureEvent else null,
                    documentSide = if (pageCaptureConfiguration.pageType == PageType.CUSTOM) {
                        VizCaptureCustom(captureCompletion)
                    } else {
                        null
                    }
                )
            )
        )
    }

    // Bit 1 of the validity flags marks a passed presence check, bit 2 a passed validity check
    private fun buildFieldInfo(value: String?, mrzFieldValidity: Int): FieldInfo {
        // A cleared bit means that check failed. For example, flags 3 pass both checks, 1 fails
        // validity only, and 0 fails both.
        fun Int.hasPresenceCheckFailed(): Boolean = (this and 1) == 0
        fun Int.hasValidityCheckFailed(): Boolean = (this and 2) == 0
        return AnalyticsUtils.getFieldInfo(
            value,
            mrzFieldValidity.hasPresenceCheckFailed(),
            mrzFieldValidity.hasValidityCheckFailed(),
            false,
            false,
            if (mrzFieldValidity.hasPresenceCheckFailed() && value == null) {
                FieldInfo.Presence.NOT_SUPPORTED
            } else {
                null
            },
            null
        )
    }

    /**
     * Returns the confidence of every recognized character and the characters
     * reconstructed from those confidences.
     */
    @JvmStatic
    fun readCharacters(mrz: RecognizedMrz): Pair<List<Float>, String> {
        // Joining the lines gives each character a single running position, which must match the
        // index of its confidence array in mrz.confidences, one array per character in order.
        val combinedLines = mrz.lines.joinToString("")
        val confidences = mrz.confidences

        var count = 0
        // For each character, its index in Alphabet.characters picks that character's score out of
        // the array at the same position; count advances once per character to keep the two
        // sequences aligned.
        val characterConfidences = combinedLines.map { character ->
            val confidencesPerCharacter = confidences[count]
            val charsetIndex = Alphabet.characters.indexOf(character)
            confidencesPerCharacter[charsetIndex].also {
                count += 1
            }
        }

        count = 0
        // Works in reverse: finds the first slot in each array equal to the chosen score and reads
        // the character at that slot of the fixed 37-character string. For example, a score found
        // at index 10 gives 'A'. If two slots hold equal scores, the earlier slot wins.
        val resultCharacters = characterConfidences.map { confidence ->
            val confidencesPerCharacter = confidences[count]
            val confidenceIndex = confidencesPerCharacter.toList().indexOf(confidence)
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ<"[confidenceIndex].also {
                count += 1
            }
        }.joinToString("")

        return Pair(characterConfidences, resultCharacters)
    }

    /**
     * This when has no else branch, so a new quality result in the mrtd enum must be mapped here
     * before the code compiles.
     */
    private val MrtdQualityCriterion.Result.toAnalyticsResult: QualityCriterion.Result
        get() = when (this) {
            MrtdQualityCriterion.Result.PASSED -> QualityCriterion.Result.PASSED
            MrtdQualityCriterion.Result.FAILED -> QualityCriterion.Result.FAILED
            MrtdQualityCriterion.Result.DEGRADED -> QualityCriterion.Result.DEGRADED
            MrtdQualityCriterion.Result.DISABLED -> QualityCriterion.Result.DISABLED
        }

}
