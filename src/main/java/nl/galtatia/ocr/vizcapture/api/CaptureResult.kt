package nl.galtatia.ocr.vizcapture.api

import android.graphics.Bitmap
import nl.galtatia.mrtd.model.CaptureMode
import nl.galtatia.mrtd.model.Feature
import nl.galtatia.mrtd.model.Features
import nl.galtatia.mrtd.model.QualityCriteria
import nl.galtatia.ocr.engine.mrz.MachineReadableZone

/**
 * A captured page: how it was captured, which page it is, its image with the features found on it, the quality
 * verdicts, its MRZ and QR code where read, and its timings.
 */
interface CaptureResult {
    val captureMode: CaptureMode
    val pageCaptureConfiguration: PageCaptureConfiguration?
    val documentImage: Bitmap
    val features: Features?
    val qualityCriteria: QualityCriteria?
    val machineReadableZone: MachineReadableZone?
    val qrCodeResult: QRCodeResult?
    val documentFirstSeenAfter: Long?
    val documentCapturedAfter: Long?
    val numberOfFullResAttempts: Int

    /** The part of the document image where [feature] was found; null without a feature or its place. */
    fun extractFeature(feature: Feature?): Bitmap?
}
