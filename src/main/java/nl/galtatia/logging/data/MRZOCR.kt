package nl.galtatia.logging.data

/**
 * The MRZ of one captured side in the log: read by the OCR (with its scores, the assumptions it
 * made and the custom validator it passed) or keyed in by hand.
 */
class MRZOCR {
    var ocrUsed: Boolean? = null
    var manualkeyUsed: Boolean? = null
    var scores: FloatArray? = null
    var assumptionsUsed: String? = null
    var customMRZValidator: String? = null
}
