/*
 * Bundles the outcome of capturing one page. The image and capture mode are always present; the
 * page type, the feature results, the QR code result and the quality results may each be null.
 * JvmName gives Java the getters getMRZFeature, getQRCodeFeature and getQRCodeResult.
 */
package com.pelmelin.mrz.results

import android.graphics.Bitmap
import com.pelmelin.core.configuration.PageType

class CaptureResult(
    val documentImage: Bitmap,
    val captureMode: CaptureMode,
    val pageType: PageType?,
    val faceImageFeature: Feature?,
    @get:JvmName("getMRZFeature")
    val mrzFeature: Feature?,
    @get:JvmName("getQRCodeFeature")
    val qrCodeFeature: Feature?,
    @get:JvmName("getQRCodeResult")
    val qrCodeResult: QRCodeResult?,
    val sharpImageQualityCriterion: QualityCriterion?,
    val noGlareOnDocumentQualityCriterion: QualityCriterion?,
    val noFingerOnDocumentQualityCriterion: QualityCriterion?
)
