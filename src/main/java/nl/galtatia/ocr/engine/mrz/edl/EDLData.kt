package nl.galtatia.ocr.engine.mrz.edl

import android.graphics.Bitmap
import nl.galtatia.ocr.engine.mrz.MRZData
import nl.galtatia.ocr.engine.mrz.MRZField
import nl.galtatia.ocr.engine.mrz.MachineReadableZone

/**
 * The one line of 30 characters of a driving licence (ISO/IEC 18013): a document code ("D" and the
 * configuration digit), data of the issuer (its country in the first three characters, the licence
 * version in the fourth) and a check digit over the 29 characters before it.
 */
open class EDLData(machineReadableZone: MachineReadableZone) :
    MRZData(machineReadableZone) {
    val documentCode: String
        get() = getField(DOCUMENT_CODE)
    val documentCodeBitmap: Bitmap?
        get() = getBitmapFromField(DOCUMENT_CODE)
    val discretionaryData: String
        get() = getField(DISCRETIONARY_DATA)
    val isCompositeCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(lines[0].substring(0, COMPOSITE_CHECK_DIGIT.offset), getField(COMPOSITE_CHECK_DIGIT))

    companion object {
        private val DOCUMENT_CODE = MRZField(0, 0, 2)
        private val DISCRETIONARY_DATA = MRZField(0, 2, 27)
        private val COMPOSITE_CHECK_DIGIT = MRZField(0, 29, 1)
    }
}
