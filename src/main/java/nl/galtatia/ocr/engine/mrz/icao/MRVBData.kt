package nl.galtatia.ocr.engine.mrz.icao

import android.graphics.Bitmap

import nl.galtatia.ocr.engine.mrz.MRZField
import nl.galtatia.ocr.engine.mrz.MachineReadableZone

/**
 * MRZ data of a type B machine readable visa (two lines of 36 characters).
 */
class MRVBData(machineReadableZone: MachineReadableZone) : TDData(machineReadableZone) {

    override val nameBitmap: Bitmap?
        get() = getBitmapFromField(NAME)

    override val name: String
        get() = getField(NAME)

    /**
     * Index 0 of the NAME field is the last name and index 1 the first name. The text getters
     * lastName and firstName use the same split.
     */
    override val lastNameBitmap: Bitmap?
        get() = getNameBitmap(0, NAME)

    override val lastName: String
        get() = getName(name, 0)

    override val firstNameBitmap: Bitmap?
        get() = getNameBitmap(1, NAME)

    override val firstName: String
        get() = getName(name, 1)

    override val dateOfBirthCheckDigitBitmap: Bitmap?
        get() = getBitmapFromField(DATE_OF_BIRTH_CHECK_DIGIT)

    override val dateOfBirthCheckDigit: String
        get() = getField(DATE_OF_BIRTH_CHECK_DIGIT)

    override val nationalityBitmap: Bitmap?
        get() = getBitmapFromField(NATIONALITY)

    override val nationality: String
        get() = getField(NATIONALITY)

    override val dateOfBirthBitmap: Bitmap?
        get() = getBitmapFromField(DATE_OF_BIRTH)

    override val dateOfBirth: String
        get() = getField(DATE_OF_BIRTH)

    override val dateOfExpiryCheckDigitBitmap: Bitmap?
        get() = getBitmapFromField(DATE_OF_EXPIRY_CHECK_DIGIT)

    override val dateOfExpiryCheckDigit: String
        get() = getField(DATE_OF_EXPIRY_CHECK_DIGIT)

    override val genderBitmap: Bitmap?
        get() = getBitmapFromField(GENDER)

    override val gender: String
        get() = getField(GENDER)

    override val dateOfExpiryBitmap: Bitmap?
        get() = getBitmapFromField(DATE_OF_EXPIRY)

    override val dateOfExpiry: String
        get() = getField(DATE_OF_EXPIRY)

    override val documentNumberCheckDigitBitmap: Bitmap?
        get() = getBitmapFromField(DOCUMENT_NUMBER_CHECK_DIGIT)

    override val documentNumberCheckDigit: String
        get() = getField(DOCUMENT_NUMBER_CHECK_DIGIT)

    override val issuingCountryBitmap: Bitmap?
        get() = getBitmapFromField(ISSUING_COUNTRY)

    override val issuingCountry: String
        get() = getField(ISSUING_COUNTRY)

    override val documentNumberBitmap: Bitmap?
        get() = getBitmapFromField(DOCUMENT_NUMBER)

    override val documentNumber: String
        get() = getField(DOCUMENT_NUMBER)

    override val optionalDataBitmap: Bitmap?
        get() = getBitmapFromField(OPTIONAL_DATA)

    override val optionalData: String
        get() = getField(OPTIONAL_DATA)

    override val isDateOfBirthCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(dateOfBirth, dateOfBirthCheckDigit)

    override val isDateOfExpiryCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(dateOfExpiry, dateOfExpiryCheckDigit)

    override val isDocumentNumberCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(documentNumber, documentNumberCheckDigit)

    override val documentCodeBitmap: Bitmap?
        get() = getBitmapFromField(DOCUMENT_CODE)

    override val documentCode: String
        get() = getField(DOCUMENT_CODE)

    companion object {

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
        private val OPTIONAL_DATA = MRZField(1, 28, 8)
    }
}
