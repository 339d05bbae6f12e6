/*
 * Finds faces in a captured frame that lie inside a given quad and on the face areas that page
 * metrics describe, trying image rotations until one yields faces. findBestMatch sets the order of
 * rotations and calls matchWithRotation for each. matchWithRotation runs one of two face detectors
 * synchronously, turns the quad into the rotated image's coordinates, keeps faces whose centers
 * fall inside it and links each face to the page metrics whose face area contains it.
 * normalizeBounds turns detected boxes back into fractions of the unrotated frame.
 */
package unnamed

import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutionException
import nl.galtatia.ocr.vizcapture.api.FaceOrientation
import nl.galtatia.ocr.vizcapture.api.PageMetrics

class PendingStateMatcher(account: AccountData) {
    /**
     * Used when isFlippedPage is false; its settings differ from flippedDetector's only in
     * performanceMode.
     */
    val uprightDetector: FaceDetectorClient
    val flippedDetector: FaceDetectorClient
    val matcher: CodeScannerClient

    init {
        val uprightOptions = FaceDetectorSettings.Builder()
        uprightOptions.contourMode = 1
        uprightOptions.performanceMode = 2
        uprightOptions.classificationMode = 1
        uprightOptions.landmarkMode = 1
        uprightOptions.minFaceSize = 0.15f
        uprightDetector = FaceDetectorClients.create(uprightOptions.build())

        val flippedOptions = FaceDetectorSettings.Builder()
        flippedOptions.contourMode = 1
        flippedOptions.performanceMode = 1
        flippedOptions.classificationMode = 1
        flippedOptions.landmarkMode = 1
        flippedOptions.minFaceSize = 0.15f
        flippedDetector = FaceDetectorClients.create(flippedOptions.build())

        val scannerOptions = CodeScannerSettings.Builder().setFormats(256)
        matcher = CodeScannerClients.create(
            CodeScannerSettings(
                scannerOptions.formats,
                scannerOptions.allPotential,
                scannerOptions.executor,
                scannerOptions.zoomSettings
            )
        )
    }

    /**
     * Tries the rotation of [idealOrientation] first and then the other allowed rotations.
     * Returns the first result that has faces inside [regErrorRs], or an empty result.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun findBestMatch(
        face: CapturedFrame,
        regErrorRs: FrameQuad,
        pageMetrics: List<PageMetrics>,
        idealOrientation: OrientationHint?,
        isFlippedPage: Boolean,
        allowQuarterTurns: Boolean
    ): FaceMatchResult {
        // Half turns are always tried, quarter turns only when allowed, so the fallback order is
        // 0, 180, 270, 90 with the starting rotation left out.
        val options = mutableListOf(0, 180)
        if (allowQuarterTurns) {
            options.addAll(listOf(270, 90))
        }

        // A hint outside the allowed list falls back to 0. With quarter turns off, a hint of 90
        // starts at 0 and then tries 180; with them on, a hint of 270 tries 270, 0, 180, 90.
        val initialRotationDegrees = if (idealOrientation != null && idealOrientation.rotation in options) {
            idealOrientation.rotation
        } else {
            0
        }

        // The first rotation that keeps any face ends the search. If none does, the empty result
        // still reports the hint's rotation and otherOrientation, or 0 and false without a hint.
        return matchWithRotation(
            face,
            regErrorRs,
            pageMetrics,
            initialRotationDegrees,
            isFlippedPage
        ) ?: options.filter { it != initialRotationDegrees }.firstNotNullOfOrNull { rotation ->
            matchWithRotation(face, regErrorRs, pageMetrics, rotation, isFlippedPage)
        } ?: FaceMatchResult(
            emptyList(),
            EmptyMaps.create(),
            emptyList(),
            idealOrientation?.rotation ?: 0,
            idealOrientation?.otherOrientation ?: false
        )
    }

    private fun matchWithRotation(
        face: CapturedFrame,
        regErrorRs: FrameQuad,
        pageMetrics: List<PageMetrics>,
        imageRotation: Int,
        isFlippedPage: Boolean
    ): FaceMatchResult? {
        val detector = if (isFlippedPage) {
            flippedDetector
        } else {
            uprightDetector
        }
        // The detector sees the frame turned by its own rotation plus the rotation under test,
        // wrapped below 360, so 270 plus 180 gives 90.
        val inputImage = DetectorImage.create(
            face.data,
            face.width,
            face.height,
            (face.rotation + imageRotation) % 360
        )
        // Tasks.await blocks the calling thread until detection ends and rethrows a failed task as
        // ExecutionException, which findBestMatch passes on.
        val detectedFaces = Tasks.await(detector.process(inputImage))
        val regRect = face.rotationCenter(0)

        // Turn the frame corners around the center into the coordinates of the rotated image.
        val rotatedFrame = when (imageRotation % 360) {
            0 -> regErrorRs
            // Each corner (x, y) maps to (2·cy − y, x), and the first corner comes from the
            // input's bottom-left: with center (50, 40), (10, 70) becomes (10, 10).
            90 -> {
                val twiceCenterY = regRect.y * 2f
                FrameQuad(
                    FloatPoint(twiceCenterY - regErrorRs.bottomLeft.y, regErrorRs.bottomLeft.x),
                    FloatPoint(twiceCenterY - regErrorRs.topLeft.y, regErrorRs.topLeft.x),
                    FloatPoint(twiceCenterY - regErrorRs.bottomRight.y, regErrorRs.bottomRight.x),
                    FloatPoint(twiceCenterY - regErrorRs.topRight.y, regErrorRs.topRight.x)
                )
            }
            // Each corner is reflected through the center, (x, y) to (2·cx − x, 2·cy − y), and
            // opposite corners swap places: with center (50, 40), (10, 10) becomes (90, 70).
            180 -> {
                val twiceCenterX = regRect.x * 2f
                val twiceCenterY = regRect.y * 2f
                FrameQuad(
                    FloatPoint(twiceCenterX - regErrorRs.bottomRight.x, twiceCenterY - regErrorRs.bottomRight.y),
                    FloatPoint(twiceCenterX - regErrorRs.bottomLeft.x, twiceCenterY - regErrorRs.bottomLeft.y),
                    FloatPoint(twiceCenterX - regErrorRs.topRight.x, twiceCenterY - regErrorRs.topRight.y),
                    FloatPoint(twiceCenterX - regErrorRs.topLeft.x, twiceCenterY - regErrorRs.topLeft.y)
                )
            }
            // Each corner (x, y) maps to (y, 2·cx − x), and the first corner comes from the
            // input's top-right: with center (50, 40), (90, 10) becomes (10, 10).
            270 -> {
                val twiceCenterX = regRect.x * 2f
                FrameQuad(
                    FloatPoint(regErrorRs.topRight.y, twiceCenterX - regErrorRs.topRight.x),
                    FloatPoint(regErrorRs.bottomRight.y, twiceCenterX - regErrorRs.bottomRight.x),
                    FloatPoint(regErrorRs.topLeft.y, twiceCenterX - regErrorRs.topLeft.x),
                    FloatPoint(regErrorRs.bottomLeft.y, twiceCenterX - regErrorRs.bottomLeft.x)
                )
            }
            else -> throw IllegalStateException("Invalid rotation degrees")
        }

        // A face is kept only if the center of its bounding box lies in the turned quad; only
        // these faces are matched against page metrics.
        val filteredFaces = detectedFaces.filter {
            rotatedFrame.containsPoint(
                FloatPoint(
                    it.boundingBox.exactCenterX(),
                    it.boundingBox.exactCenterY()
                )
            )
        }

        val map = mutableMapOf<DetectedFace, List<PageMetrics>>()
        val applicablePageMetrics = mutableListOf<PageMetrics>()
        var idealOrientationCount = 0
        var otherOrientationCount = 0
        // After the first check that finds faces, a metrics' remaining checks are skipped and not
        // counted, and the metrics joins applicablePageMetrics once.
        pageMetrics.forEach { metrics ->
            var isMatch = false
            for (check in metrics.faceImages) {
                // At 0 or 180 only UPRIGHT face areas apply; at 90 or 270 only the others do.
                if (
                    if (imageRotation == 0 || imageRotation == 180) {
                        // upright image
                        check.orientation == FaceOrientation.UPRIGHT
                    } else {
                        // sideways image
                        check.orientation != FaceOrientation.UPRIGHT
                    }
                ) {
                    // Map the face area of the page, relative to its physical size, onto the rotated frame.
                    val physical = metrics.physicalSize
                    val areaInBox = check.area

                    // The face area becomes fractions of the physical page: a left edge of 20 on a
                    // width of 100 gives 0.2.
                    var physicalRelLeft = areaInBox.left / physical.width
                    var physicalRelRight = areaInBox.right / physical.width
                    var physicalRelTop = areaInBox.top / physical.height
                    var physicalRelBottom = areaInBox.bottom / physical.height

                    // Points are taken at the left and right fractions along the quad's top and
                    // bottom edges, then between those at the top and bottom fractions. If lerp is
                    // linear and the top edge runs from (0, 0) to (200, 0), fractions 0.2 and 0.6
                    // land at x 40 and 120.
                    val alignTop = lerp(rotatedFrame.topLeft, rotatedFrame.topRight, physicalRelLeft)
                    val alignBottom = lerp(rotatedFrame.topLeft, rotatedFrame.topRight, physicalRelRight)
                    val alignTtLeft = lerp(rotatedFrame.bottomLeft, rotatedFrame.bottomRight, physicalRelLeft)
                    val alignTtRight = lerp(rotatedFrame.bottomLeft, rotatedFrame.bottomRight, physicalRelRight)
                    val alignLeft = lerp(alignTop, alignTtLeft, physicalRelTop)
                    val alignRight = lerp(alignBottom, alignTtRight, physicalRelTop)
                    val alignTopt = lerp(alignTop, alignTtLeft, physicalRelBottom)
                    val alignBottomt = lerp(alignBottom, alignTtRight, physicalRelBottom)
                    val imagePos = FrameQuad(alignLeft, alignRight, alignTopt, alignBottomt)

                    val facesOnCheck = filteredFaces.filter {
                        imagePos.containsPoint(
                            FloatPoint(
                                it.boundingBox.exactCenterX(),
                                it.boundingBox.exactCenterY()
                            )
                        )
                    }
                    // Every applicable check is counted, whether or not it found faces. The
                    // result's flag is true only when checks whose degrees differ from the tested
                    // rotation outnumber the rest, so a tie gives false.
                    if (check.orientation.degrees != imageRotation) {
                        otherOrientationCount += 1
                    } else {
                        idealOrientationCount += 1
                    }

                    if (facesOnCheck.isNotEmpty()) {
                        for (face in facesOnCheck) {
                            // A face lying in areas of several metrics collects all of them, each
                            // metrics at most once because of the break below.
                            map.merge(face, listOf(metrics)) { t, u -> t + u }
                        }
                        isMatch = true
                    }
                }

                if (isMatch) break
            }

            if (isMatch) {
                applicablePageMetrics += metrics
            }
        }
        // Returning null when the result's frames are empty sends findBestMatch on to the next
        // rotation.
        return FaceMatchResult(
            filteredFaces,
            map,
            applicablePageMetrics,
            imageRotation,
            otherOrientationCount > idealOrientationCount,
        ).takeIf { it.frames.isNotEmpty() }
    }

    companion object {
        @JvmStatic
        fun normalizeBounds(
            filteredFaces: List<DetectedFace>,
            face: CapturedFrame,
            rotation: Int
        ): List<RelativeBounds> {
            // Rotating each box by 360 minus rotation around this center undoes the turn: rotation
            // 90 rotates by 270, and rotation 0 passes 360.
            val regRect = face.rotationCenter(rotation)
            val rotationAdjust = 360 - rotation

            return filteredFaces.map {
                val rotatedF = RectRotation.rotateRect(it.boundingBox, rotationAdjust, regRect)
                // Edges are divided by the frame's width and height, so a left edge of 32 on a
                // width of 640 gives 0.05.
                RelativeBounds(
                    rotatedF.left / face.width.toFloat(),
                    rotatedF.right / face.width.toFloat(),
                    rotatedF.top / face.height.toFloat(),
                    rotatedF.bottom / face.height.toFloat(),
                )
            }
        }
    }
}
