package unnamed

import nl.galtatia.logging.data.MRZOCR
import nl.galtatia.mrtd.model.Features
import nl.galtatia.mrtd.model.VIZCaptureRequest
import nl.galtatia.mrtd.model.VIZCaptureResult
import nl.galtatia.mrtd.model.VIZOCRSession
import nl.galtatia.mrtd.model.QualityCriteria as ModelQualityCriteria

/**
 * Projects the session's VIZ capture records (request, result, quality, features, OCR'd MRZ) into
 * the log's VIZ sections. A null source gives null.
 */
class VizProjector(private val projectionSupport: LogHelper) {
    companion object {
        val instance = VizProjector(LogHelper.instance)

        fun toRequestLog(request: VIZCaptureRequest?): CaptureRequestLog? = request?.let {
            CaptureRequestLog().apply {
                description = it.description
                requireSharpImage = it.requireSharpImage
                requireNoGlareOnDocument = it.requireNoGlareOnDocument
                requireNoFingerOnDocument = it.requireNoFingerOnDocument
                requireMRZ = it.requireMRZ
                requireQRCode = it.requireQRCode
                requireFaceImage = it.requireFaceImage
                allowLoweringQualityRequirements = it.allowLoweringQualityRequirements
                allowDisregardingMRZRequirement = it.allowDisregardingMRZRequirement
                allowDisregardingQRCodeRequirement = it.allowDisregardingQRCodeRequirement
                allowDisregardingFaceImageRequirement = it.allowDisregardingFaceImageRequirement
                allowManualCaptureAfter = it.allowManualCaptureAfter
                mrzValidation = it.mrzValidation
            }
        }

        fun toResultLog(result: VIZCaptureResult?): VizResultLog? = result?.let {
            VizResultLog().apply {
                pageCaptureConfigurationName = it.pageCaptureConfigurationName
                documentFirstSeenAfter = it.documentFirstSeenAfter
                documentCapturedAfter = it.documentCapturedAfter
                numberOfFullResAttempts = it.numberOfFullResAttempts
                fileSize = it.fileSize
                dimension = LoggingDataConverter.convertDimension(it.dimension)
            }
        }

        /**
         * Each criterion is logged by its result's name.
         */
        fun toQualityCriteria(qualityCriteria: ModelQualityCriteria?): QualityCriteria? = qualityCriteria?.let {
            QualityCriteria().apply {
                noGlare = it.noGlare.result.name
                sharpImage = it.sharpImage.result.name
                noFinger = it.noFinger.result.name
            }
        }

        /**
         * Each feature is logged by its result's name.
         */
        fun toFeatures(features: Features?): CaptureFeatures? = features?.let {
            CaptureFeatures().apply {
                document = it.document.result.name
                faceImage = it.faceImage.result.name
                mrz = it.mrz.result.name
                qrCode = it.qRCode.result.name
            }
        }
    }

    /**
     * The OCR'd MRZ of an image, read into the log's MRZ record by parseMrz.
     */
    fun toOcrResult(vizOCRSession: VIZOCRSession?): MRZOCR? =
        vizOCRSession?.let { projectionSupport.parseMrz(it.mrz, MRZOCR()) }
}
