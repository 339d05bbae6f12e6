/*
 * Holds the outcome of one document capture: the capture mode, page configuration, full document
 * bitmap, optional features, quality criteria, MRZ and QR results, timings and the number of
 * full-resolution attempts. It can also crop a feature's region out of the document image.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Rect
import nl.galtatia.mrtd.model.CaptureMode
import nl.galtatia.mrtd.model.Feature
import nl.galtatia.mrtd.model.Features
import nl.galtatia.mrtd.model.QualityCriteria
import nl.galtatia.ocr.engine.mrz.MachineReadableZone
import nl.galtatia.ocr.vizcapture.api.CaptureResult
import nl.galtatia.ocr.vizcapture.api.PageCaptureConfiguration
import nl.galtatia.ocr.vizcapture.api.QRCodeResult

class DocumentCaptureResult internal constructor(
    override val captureMode: CaptureMode,
    override val pageCaptureConfiguration: PageCaptureConfiguration?,
    override val documentImage: Bitmap,
    override val features: Features?,
    override val qualityCriteria: QualityCriteria?,
    override val machineReadableZone: MachineReadableZone?,
    override val qrCodeResult: QRCodeResult?,
    override val documentFirstSeenAfter: Long?,
    override val documentCapturedAfter: Long?,
    override val numberOfFullResAttempts: Int
) : CaptureResult {

    /**
     * Builds a rectangle from the feature's x, y, width and height, clips it to the document image
     * and copies that region; for a 100x50 image, x=80, y=10, width 40 and height 20 give
     * Rect(80,10,120,30), which is clipped to (80,10,100,30) and yields a 20x20 bitmap.
     */
    override fun extractFeature(feature: Feature?): Bitmap? {
        val coordinates = feature?.coordinates
        if (coordinates != null) {
            val x = coordinates.x
            val y = coordinates.y
            val right = coordinates.x + coordinates.width
            val bottom = coordinates.y + coordinates.height
            val rect = Rect(x, y, right, bottom)
            // Clipping keeps a feature that overhangs the image edges within the bitmap passed to
            // createBitmap.
            rect.intersect(0, 0, documentImage.width, documentImage.height)
            return Bitmap.createBitmap(
                documentImage, rect.left, rect.top,
                rect.width(), rect.height()
            )
        }
        // Reached when the feature or its coordinates are null.
        return null
    }
}
