/*
 * Exposes the fields of a three-row, 30-column ICAO TD1 machine readable zone as text, as cropped
 * bitmaps and as check-digit results. Nothing is stored here: every property is recomputed on each
 * access from the zone handed to TDData, through its helpers getField, getBitmapFromField,
 * parseDocumentNumber and getNameBitmap. The companion constants give each field's position. The
 * document number may run past its nine-column field into optional data 1, and the number's
 * bitmaps, the composite input and a Portuguese fallback check all branch on that length.
 */
package nl.galtatia.ocr.engine.mrz.icao

import android.graphics.Bitmap
import nl.galtatia.ocr.engine.mrz.MRZField
import nl.galtatia.ocr.engine.mrz.MachineReadableZone

class TD1Data(machineReadableZone: MachineReadableZone) :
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
     * The check-digit and optional-data fields are passed along with the number field, so the
     * result may be longer than nine characters; every getter below that compares
     * documentNumber.length with DOCUMENT_NUMBER.length relies on this to detect an extended
     * number.
     */
    override val documentNumber: String
        get() = parseDocumentNumber(
            DOCUMENT_NUMBER, DOCUMENT_NUMBER_CHECK_DIGIT,
            OPTIONAL_DATA_1
        )
    override val documentNumberCheckDigit: String
        get() = parseDocumentNumberCheckDigit(
            DOCUMENT_NUMBER_CHECK_DIGIT,
            OPTIONAL_DATA_1
        )
    override val optionalData: String
        get() = getField(OPTIONAL_DATA_1)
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
    val optionalData2: String
        get() = getField(OPTIONAL_DATA_2)
    val compositeCheckDigit: String
        get() = getField(COMPOSITE_CHECK_DIGIT)
    override val name: String
        get() = getField(NAME)
    /**
     * Index 1 of the name field gives the first name and index 0 the last name; the name bitmaps
     * use the same indexes, so text and image stay paired.
     */
    override val firstName: String
        get() = getName(name, 1)
    override val lastName: String
        get() = getName(name, 0)
    override val isDateOfBirthCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(
            dateOfBirth,
            dateOfBirthCheckDigit
        )
    /**
     * The standard check runs first, and because || short-circuits, the Portuguese fallback is
     * evaluated only when it fails.
     */
    override val isDocumentNumberCheckDigitCorrect: Boolean
        get() = (isCorrectCheckDigit(
            documentNumber,
            documentNumberCheckDigit
        )
                || isDocumentNumberCheckDigitCorrectPortugueseException)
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

    /**
     * Alternative document number check for Portuguese documents: an extended
     * document number is checked with a filler inserted after the document number field.
     */
    private val isDocumentNumberCheckDigitCorrectPortugueseException: Boolean
        private get() {
            var isCorrectPortuguese = false
            if ("PRT" == issuingCountry) {
                var documentNumber = documentNumber
                if (documentNumber.length > DOCUMENT_NUMBER.length) {
                    // For example, a ten-character number ABC123456D becomes ABC123456<D before
                    // checking; a number of nine characters or fewer is checked unchanged.
                    documentNumber =
                        documentNumber.substring(0, DOCUMENT_NUMBER.length) + '<' +
                                documentNumber.substring(DOCUMENT_NUMBER.length)
                }
                isCorrectPortuguese = isCorrectCheckDigit(
                    documentNumber,
                    documentNumberCheckDigit
                )
            }
            return isCorrectPortuguese
        }
    override val documentNumberBitmap: Bitmap?
        get() = if (documentNumber.length > DOCUMENT_NUMBER.length) {
            getExtendedDocumentNumberBitmap(DOCUMENT_NUMBER, OPTIONAL_DATA_1)
        } else {
            getBitmapFromField(DOCUMENT_NUMBER)
        }
    override val documentNumberCheckDigitBitmap: Bitmap?
        get() = if (documentNumber.length > DOCUMENT_NUMBER.length) {
            getExtendedDocumentNumberCheckDigitBitmap(
                DOCUMENT_NUMBER,
                DOCUMENT_NUMBER_CHECK_DIGIT,
                OPTIONAL_DATA_1
            )
        } else {
            getBitmapFromField(DOCUMENT_NUMBER_CHECK_DIGIT)
        }
    override val optionalDataBitmap: Bitmap
        get() = getBitmapFromField(OPTIONAL_DATA_1)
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
    val optionalData2Bitmap: Bitmap
        get() = getBitmapFromField(OPTIONAL_DATA_2)
    val compositeCheckDigitBitmap: Bitmap
        get() = getBitmapFromField(COMPOSITE_CHECK_DIGIT)
    override val nameBitmap: Bitmap
        get() = getBitmapFromField(NAME)
    override val firstNameBitmap: Bitmap?
        get() = getNameBitmap(1, NAME)
    override val lastNameBitmap: Bitmap?
        get() = getNameBitmap(0, NAME)

    // Input for the composite check digit; an extended document number contributes
    // only its field-length prefix followed by a filler.
    private val compositeInput: String
        private get() {
            val input = StringBuilder()
            // With an extended number the parsed check digit is left out and a filler takes its
            // place, while optionalData, appended next, is the field the number runs into.
            // Otherwise the number and its check digit go in as read.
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
            // Gender (row 1, column 7) and nationality (row 1, columns 15 to 17) are skipped, and
            // the composite check digit itself is excluded; the rest follows column order.
            input.append(optionalData)
            input.append(dateOfBirth)
            input.append(dateOfBirthCheckDigit)
            input.append(dateOfExpiry)
            input.append(dateOfExpiryCheckDigit)
            input.append(optionalData2)
            return input.toString()
        }

    /**
     * Returns the Portuguese tag whenever the fallback check holds, even when the standard check
     * also passes, and null otherwise.
     */
    override fun getCustomValidator(): String? =
        if (isDocumentNumberCheckDigitCorrectPortugueseException) CUSTOM_VALIDATOR_PORTUGUESE_DOCUMENT_NUMBER else null

    companion object {
        private val CUSTOM_VALIDATOR_PORTUGUESE_DOCUMENT_NUMBER: String = "I-PRT-DOCUMENTNUMBER"


        /**
         * Each field is row, start column and length; each start equals the previous start plus
         * its length, so rows 0 and 1 end at column 30 and NAME fills row 2.
         */
        private val DOCUMENT_CODE = MRZField(0, 0, 2)
        private val ISSUING_COUNTRY = MRZField(0, 2, 3)
        private val DOCUMENT_NUMBER = MRZField(0, 5, 9)
        private val DOCUMENT_NUMBER_CHECK_DIGIT = MRZField(0, 14, 1)
        private val OPTIONAL_DATA_1 = MRZField(0, 15, 15)
        private val DATE_OF_BIRTH = MRZField(1, 0, 6)
        private val DATE_OF_BIRTH_CHECK_DIGIT = MRZField(1, 6, 1)
        private val GENDER = MRZField(1, 7, 1)
        private val DATE_OF_EXPIRY = MRZField(1, 8, 6)
        private val DATE_OF_EXPIRY_CHECK_DIGIT = MRZField(1, 14, 1)
        private val NATIONALITY = MRZField(1, 15, 3)
        private val OPTIONAL_DATA_2 = MRZField(1, 18, 11)
        private val COMPOSITE_CHECK_DIGIT = MRZField(1, 29, 1)
        private val NAME = MRZField(2, 0, 30)
    }
}
