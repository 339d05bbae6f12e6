package nl.galtatia.ocr.engine.mrz.edl

import android.graphics.Bitmap
import nl.galtatia.ocr.engine.mrz.MRZField
import nl.galtatia.ocr.engine.mrz.MachineReadableZone

/**
 * A French driving licence's line: "D1", "FRA", the licence number (9), a check digit over the 14
 * characters before it, the date of expiry (YYMMDD), the last name (8) and the check digit of the line.
 */
class EDLFraData(machineReadableZone: MachineReadableZone) :
    EDLData(machineReadableZone) {
    val issuingCountry: String
        get() = getField(ISSUING_COUNTRY)
    val issuingCountryBitmap: Bitmap?
        get() = getBitmapFromField(ISSUING_COUNTRY)
    val documentNumber: String
        get() = getField(DOCUMENT_NUMBER)
    val documentNumberBitmap: Bitmap?
        get() = getBitmapFromField(DOCUMENT_NUMBER)
    val dateOfExpiry: String
        get() = getField(DATE_OF_EXPIRY)
    val dateOfExpiryBitmap: Bitmap?
        get() = getBitmapFromField(DATE_OF_EXPIRY)
    // "MARTIN<<" gives "MARTIN", "LE<GALL<" gives "LE GALL".
    val lastName: String
        get() = getField(LAST_NAME).split('<').filter { it.isNotEmpty() }.joinToString(" ")
    val lastNameBitmap: Bitmap?
        get() = getBitmapFromField(LAST_NAME)
    val isCompositeCheckDigit1Correct: Boolean
        get() = isCorrectCheckDigit(lines[0].substring(0, COMPOSITE_CHECK_DIGIT_1.offset), getField(COMPOSITE_CHECK_DIGIT_1))

    companion object {
        private val ISSUING_COUNTRY = MRZField(0, 2, 3)
        private val DOCUMENT_NUMBER = MRZField(0, 5, 9)
        private val COMPOSITE_CHECK_DIGIT_1 = MRZField(0, 14, 1)
        private val DATE_OF_EXPIRY = MRZField(0, 15, 6)
        private val LAST_NAME = MRZField(0, 21, 8)
    }
}
