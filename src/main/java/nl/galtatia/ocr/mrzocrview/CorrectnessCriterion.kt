package nl.galtatia.ocr.mrzocrview

import nl.galtatia.ocr.engine.OCRResult

/**
 * Decides whether the view accepts an OCR result and hands it to its listener.
 */
interface CorrectnessCriterion {
    fun isCorrect(result: OCRResult): Boolean
}
