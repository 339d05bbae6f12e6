package unnamed

/**
 * One MRZ character that the OCR read wrong, as a sample: what it read, what the chip holds, and
 * the OCR's scores of both, each null until set.
 */
class OcrSubstitutionLog {
    internal var recognized: String? = null
    internal var correct: String? = null
    internal var recognizedScore: Float? = null
    internal var correctScore: Float? = null
}
