/*
 * Reads the fields of a two-line machine-readable zone by fixed position. Each text property
 * passes one of the companion's MRZField ranges to getField, and each bitmap property passes the
 * same range to getBitmapFromField for an image crop. The first- and last-name parts come from
 * splitting the name field with TDData's getName and getNameBitmap. The check-digit properties
 * pair a field's text with its digit and pass both to isCorrectCheckDigit. Optional data also
 * accepts an all-filler form, and the composite digit covers a join of several line-1 fields.
 * Nothing is cached, so every value is recomputed on each access.
 */
package nl.galtatia.ocr.engine.mrz.icao

import android.graphics.Bitmap

import nl.galtatia.ocr.engine.mrz.MRZField
import nl.galtatia.ocr.engine.mrz.MachineReadableZone

class TD3Data(machineReadableZone: MachineReadableZone) : TDData(machineReadableZone) {
    public override val documentCode: String
        get() = getField(DOCUMENT_CODE)

    public override val issuingCountry: String
        get() = getField(ISSUING_COUNTRY)

    public override val name: String
        get() = getField(NAME)

    /**
     * Part 1 of the split name, which is the text after the first "<<" separator:
     * "SMITH<<JOHN<PAUL<<<<<" gives "JOHN PAUL", with the inner filler turned into a space.
     */
    public override val firstName: String
        get() = getName(name, 1)

    /**
     * Part 0 is the text before the first separator, so the same name gives "SMITH".
     */
    public override val lastName: String
        get() = getName(name, 0)

    /**
     * Read straight from the nine fixed positions; TDData's parseDocumentNumber, which can extend
     * the number into the optional data, is not applied here.
     */
    public override val documentNumber: String
        get() = getField(DOCUMENT_NUMBER)

    public override val documentNumberCheckDigit: String
        get() = getField(DOCUMENT_NUMBER_CHECK_DIGIT)

    public override val nationality: String
        get() = getField(NATIONALITY)

    override val dateOfBirth: String
        get() = getField(DATE_OF_BIRTH)

    public override val dateOfBirthCheckDigit: String
        get() = getField(DATE_OF_BIRTH_CHECK_DIGIT)

    public override val gender: String
        get() = getField(GENDER)

    public override val dateOfExpiry: String
        get() = getField(DATE_OF_EXPIRY)

    public override val dateOfExpiryCheckDigit: String
        get() = getField(DATE_OF_EXPIRY_CHECK_DIGIT)

    public override val optionalData: String
        get() = getField(OPTIONAL_DATA)

    public val optionalDataCheckDigit: String
        get() = getField(OPTIONAL_DATA_CHECK_DIGIT)

    val compositeCheckDigit: String
        get() = getField(COMPOSITE_CHECK_DIGIT)

    override val isDocumentNumberCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(documentNumber, documentNumberCheckDigit)

    override val isDateOfBirthCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(dateOfBirth, dateOfBirthCheckDigit)

    override val isDateOfExpiryCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(dateOfExpiry, dateOfExpiryCheckDigit)

    val isOptionalDataCheckDigitCorrect: Boolean
        get() = isOptionalDataCheckDigitCorrect(optionalData, optionalDataCheckDigit)

    /**
     * Checked against compositeInput, which already contains the document-number, birth-date,
     * expiry-date and optional-data check digits.
     */
    val isCompositeCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(compositeInput, compositeCheckDigit)

    // Optional data made up only of filler may carry "0" or "<" as its check digit.
    private fun isOptionalDataCheckDigitCorrect(optionalData: String, checkDigit: String): Boolean {
        // The regular check is tried first, and the filler exception below applies only on a
        // mismatch.
        if (isCorrectCheckDigit(optionalData, checkDigit)) {
            return true
        } else {
            for (i in 0 until optionalData.length) {
                val ch = optionalData[i]
                // Any non-filler character means the mismatch stands and the digit is rejected.
                if (ch != '<') {
                    return false
                }
            }
            // Reached only when every character is '<' or the field is empty: "<<<<<<<<<<<<<<"
            // passes with "0" or "<" and fails with any other digit.
            return checkDigit == "0" || checkDigit == "<"
        }
    }

    /**
     * Joins the document number, birth date, expiry date and optional data, each followed by its
     * check digit, for 9+1+6+1+6+1+14+1 = 39 characters. Nationality (offsets 10–12) and gender
     * (offset 20) are left out.
     */
    private val compositeInput: String
        private get() {
            val input = StringBuilder()
            input.append(documentNumber)
            input.append(documentNumberCheckDigit)
            input.append(dateOfBirth)
            input.append(dateOfBirthCheckDigit)
            input.append(dateOfExpiry)
            input.append(dateOfExpiryCheckDigit)
            input.append(optionalData)
            input.append(optionalDataCheckDigit)
            return input.toString()
        }

    public override val documentCodeBitmap: Bitmap?
        get() = getBitmapFromField(DOCUMENT_CODE)

    public override val issuingCountryBitmap: Bitmap?
        get() = getBitmapFromField(ISSUING_COUNTRY)

    public override val nameBitmap: Bitmap?
        get() = getBitmapFromField(NAME)

    /**
     * Crops only the first-name part of the NAME field; getNameBitmap works out that part's offset
     * and width.
     */
    public override val firstNameBitmap: Bitmap?
        get() = getNameBitmap(1, NAME)

    public override val lastNameBitmap: Bitmap?
        get() = getNameBitmap(0, NAME)

    public override val documentNumberBitmap: Bitmap?
        get() = getBitmapFromField(DOCUMENT_NUMBER)

    public override val documentNumberCheckDigitBitmap: Bitmap?
        get() = getBitmapFromField(DOCUMENT_NUMBER_CHECK_DIGIT)

    public override val nationalityBitmap: Bitmap?
        get() = getBitmapFromField(NATIONALITY)

    override val dateOfBirthBitmap: Bitmap?
        get() = getBitmapFromField(DATE_OF_BIRTH)

    public override val dateOfBirthCheckDigitBitmap: Bitmap?
        get() = getBitmapFromField(DATE_OF_BIRTH_CHECK_DIGIT)

    public override val genderBitmap: Bitmap?
        get() = getBitmapFromField(GENDER)

    public override val dateOfExpiryBitmap: Bitmap?
        get() = getBitmapFromField(DATE_OF_EXPIRY)

    public override val dateOfExpiryCheckDigitBitmap: Bitmap?
        get() = getBitmapFromField(DATE_OF_EXPIRY_CHECK_DIGIT)

    public override val optionalDataBitmap: Bitmap?
        get() = getBitmapFromField(OPTIONAL_DATA)

    public val optionalDataCheckDigitBitmap: Bitmap?
        get() = getBitmapFromField(OPTIONAL_DATA_CHECK_DIGIT)

    val compositeCheckDigitBitmap: Bitmap?
        get() = getBitmapFromField(COMPOSITE_CHECK_DIGIT)

    companion object {
        private val DOCUMENT_CODE = MRZField(0, 0, 2)
        private val ISSUING_COUNTRY = MRZField(0, 2, 3)
        private val NAME = MRZField(0, 5, 39)
        private val DOCUMENT_NUMBER = MRZField(1, 0, 9)
        private val DOCUMENT_NUMBER_CHECK_DIGIT = MRZField(1, 9, 1)
        private val NATIONALITY = MRZField(1, 10, 3)
        private val DATE_OF_BIRTH = MRZField(1, 13, 6)
        private val DATE_OF_BIRTH_CHECK_DIGIT = MRZField(1, 19, 1)
        private val GENDER = MRZField(1, 20, 1)
        private val DATE_OF_EXPIRY = MRZField(1, 21, 6)
        private val DATE_OF_EXPIRY_CHECK_DIGIT = MRZField(1, 27, 1)
        private val OPTIONAL_DATA = MRZField(1, 28, 14)
        private val OPTIONAL_DATA_CHECK_DIGIT = MRZField(1, 42, 1)
        private val COMPOSITE_CHECK_DIGIT = MRZField(1, 43, 1)
    }
}
