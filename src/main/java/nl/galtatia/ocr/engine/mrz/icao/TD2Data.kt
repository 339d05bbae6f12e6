/*
 * Exposes the fields of a two-row, 36-column ICAO TD2 machine readable zone as text, cropped
 * bitmaps and check-digit results, recomputing every property from the zone held by TDData. It
 * follows the pattern of TD1Data with a different layout: the name shares row 0 with the document
 * code and issuer, and all other fields sit in row 1. A document number may extend into the
 * seven-column optional data field, which switches the number's bitmaps and the composite input.
 * No issuer-specific fallback applies here.
 */
package nl.galtatia.ocr.engine.mrz.icao

import android.graphics.Bitmap
import nl.galtatia.ocr.engine.mrz.MRZField
import nl.galtatia.ocr.engine.mrz.MachineReadableZone

class TD2Data(machineReadableZone: MachineReadableZone) :
    TDData(machineReadableZone) {
    override val documentCode: String
        get() = getField(DOCUMENT_CODE)
    override val documentCodeBitmap: Bitmap
        get() = getBitmapFromField(DOCUMENT_CODE)
    override val issuingCountry: String
        get() = getField(ISSUING_COUNTRY)
    override val issuingCountryBitmap: Bitmap
        get() = getBitmapFromField(ISSUING_COUNTRY)
    /**
     * OPTIONAL_DATA is the field an overflowing number is parsed from, the same field that
     * optionalData and optionalDataBitmap return.
     */
    override val documentNumber: String
        get() = parseDocumentNumber(
            DOCUMENT_NUMBER, DOCUMENT_NUMBER_CHECK_DIGIT,
            OPTIONAL_DATA
        )
    override val documentNumberCheckDigit: String
        get() = parseDocumentNumberCheckDigit(
            DOCUMENT_NUMBER_CHECK_DIGIT,
            OPTIONAL_DATA
        )
    override val optionalData: String
        get() = getField(OPTIONAL_DATA)
    val compositeCheckDigit: String
        get() = getField(COMPOSITE_CHECK_DIGIT)
    override val name: String
        get() = getField(NAME)
    override val firstName: String
        get() = getName(name, 1)
    override val lastName: String
        get() = getName(name, 0)
    override val dateOfBirth: String
        get() = getField(DATE_OF_BIRTH)
    override val dateOfBirthCheckDigit: String
        get() = getField(DATE_OF_BIRTH_CHECK_DIGIT)
    override val gender: String
        get() = getField(GENDER)
    override val dateOfExpiry: String
        get() = getField(DATE_OF_EXPIRY)
    override val dateOfExpiryCheckDigit: String
        get() = getField(DATE_OF_EXPIRY_CHECK_DIGIT)
    override val nationality: String
        get() = getField(NATIONALITY)
    override val isDateOfBirthCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(
            dateOfBirth,
            dateOfBirthCheckDigit
        )
    /**
     * Unlike TD1Data, this is only the plain check, and getCustomValidator is not overridden in
     * this class.
     */
    override val isDocumentNumberCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(
            documentNumber,
            documentNumberCheckDigit
        )
    override val isDateOfExpiryCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(
            dateOfExpiry,
            dateOfExpiryCheckDigit
        )
    val isCompositeCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(
            compositeInput,
            compositeCheckDigit
        )
    override val documentNumberBitmap: Bitmap?
        get() = if (documentNumber.length > DOCUMENT_NUMBER.length) {
            getExtendedDocumentNumberBitmap(DOCUMENT_NUMBER, OPTIONAL_DATA)
        } else {
            getBitmapFromField(DOCUMENT_NUMBER)
        }
    override val documentNumberCheckDigitBitmap: Bitmap?
        get() = if (documentNumber.length > DOCUMENT_NUMBER.length) {
            getExtendedDocumentNumberCheckDigitBitmap(
                DOCUMENT_NUMBER,
                DOCUMENT_NUMBER_CHECK_DIGIT,
                OPTIONAL_DATA
            )
        } else {
            getBitmapFromField(DOCUMENT_NUMBER_CHECK_DIGIT)
        }
    override val optionalDataBitmap: Bitmap
        get() = getBitmapFromField(OPTIONAL_DATA)
    val compositeCheckDigitBitmap: Bitmap
        get() = getBitmapFromField(COMPOSITE_CHECK_DIGIT)
    override val nameBitmap: Bitmap
        get() = getBitmapFromField(NAME)
    override val firstNameBitmap: Bitmap?
        get() = getNameBitmap(1, NAME)
    override val lastNameBitmap: Bitmap?
        get() = getNameBitmap(0, NAME)
    override val dateOfBirthBitmap: Bitmap
        get() = getBitmapFromField(DATE_OF_BIRTH)
    override val dateOfBirthCheckDigitBitmap: Bitmap
        get() = getBitmapFromField(DATE_OF_BIRTH_CHECK_DIGIT)
    override val genderBitmap: Bitmap
        get() = getBitmapFromField(GENDER)
    override val dateOfExpiryBitmap: Bitmap
        get() = getBitmapFromField(DATE_OF_EXPIRY)
    override val dateOfExpiryCheckDigitBitmap: Bitmap
        get() = getBitmapFromField(DATE_OF_EXPIRY_CHECK_DIGIT)
    override val nationalityBitmap: Bitmap
        get() = getBitmapFromField(NATIONALITY)

    // Input for the composite check digit; an extended document number contributes
    // only its field-length prefix followed by a filler.
    private val compositeInput: String
        private get() {
            val input = StringBuilder()
            // As in TD1Data, an extended number contributes its nine-character prefix and a filler
            // in place of the check digit; here optionalData comes last because it follows the
            // expiry check digit in row 1.
            if (documentNumber.length > DOCUMENT_NUMBER.length) {
                input.append(
                    documentNumber.substring(
                        0,
                        DOCUMENT_NUMBER.length
                    )
                )
                input.append('<')
            } else {
                input.append(documentNumber)
                input.append(documentNumberCheckDigit)
            }
            // Nationality (columns 10 to 12) and gender (column 20) are skipped, so the input is
            // drawn from row 1 columns 0 to 9, 13 to 19, 21 to 27 and 28 to 34, in that order.
            input.append(dateOfBirth)
            input.append(dateOfBirthCheckDigit)
            input.append(dateOfExpiry)
            input.append(dateOfExpiryCheckDigit)
            input.append(optionalData)
            return input.toString()
        }

    companion object {
        /**
         * Row 0 holds code, issuer and a 31-column name ending at column 35. The row 1 fields abut
         * from column 0 to the composite check digit at column 35, matching the 36-column width
         * TD2DataFactory requires.
         */
        private val DOCUMENT_CODE = MRZField(0, 0, 2)
        private val ISSUING_COUNTRY = MRZField(0, 2, 3)
        private val NAME = MRZField(0, 5, 31)
        private val DOCUMENT_NUMBER = MRZField(1, 0, 9)
        private val DOCUMENT_NUMBER_CHECK_DIGIT = MRZField(1, 9, 1)
        private val NATIONALITY = MRZField(1, 10, 3)
        private val DATE_OF_BIRTH = MRZField(1, 13, 6)
        private val DATE_OF_BIRTH_CHECK_DIGIT = MRZField(1, 19, 1)
        private val GENDER = MRZField(1, 20, 1)
        private val DATE_OF_EXPIRY = MRZField(1, 21, 6)
        private val DATE_OF_EXPIRY_CHECK_DIGIT = MRZField(1, 27, 1)
        private val OPTIONAL_DATA = MRZField(1, 28, 7)
        private val COMPOSITE_CHECK_DIGIT = MRZField(1, 35, 1)
    }
}
