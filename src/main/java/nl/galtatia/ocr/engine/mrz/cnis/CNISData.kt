package nl.galtatia.ocr.engine.mrz.cnis

import android.graphics.Bitmap
import nl.galtatia.ocr.engine.mrz.MRZData
import nl.galtatia.ocr.engine.mrz.MRZField
import nl.galtatia.ocr.engine.mrz.MachineReadableZone

/**
 * The two lines of 36 characters of a French identity card (CNIS). Line 1: "ID", "FRA", last name (25),
 * issuing department (3), issuing office (3). Line 2: document number (12, starting with the year and month
 * of issue) and its check digit, first names (14), date of birth and its check digit, gender, and the
 * composite check digit over line 1 and the rest of line 2.
 */
class CNISData(machineReadableZone: MachineReadableZone) :
    MRZData(machineReadableZone) {
    val documentCode: String
        get() = getField(DOCUMENT_CODE)
    val documentCodeBitmap: Bitmap?
        get() = getBitmapFromField(DOCUMENT_CODE)
    val issuingCountry: String
        get() = getField(ISSUING_COUNTRY)
    val issuingCountryBitmap: Bitmap?
        get() = getBitmapFromField(ISSUING_COUNTRY)
    val lastName: String
        get() = toName(getField(LAST_NAME))
    val lastNameBitmap: Bitmap?
        get() = getBitmapFromField(LAST_NAME)
    val issuingDepartment: String
        get() = getField(ISSUING_DEPARTMENT)
    val issuingDepartmentBitmap: Bitmap?
        get() = getBitmapFromField(ISSUING_DEPARTMENT)
    val issuingOffice: String
        get() = getField(ISSUING_OFFICE)
    val issuingOfficeBitmap: Bitmap?
        get() = getBitmapFromField(ISSUING_OFFICE)
    val documentNumber: String
        get() = getField(DOCUMENT_NUMBER)
    val documentNumberBitmap: Bitmap?
        get() = getBitmapFromField(DOCUMENT_NUMBER)
    // YYMM: the first four characters of the document number.
    val dateOfIssue: String
        get() = getField(DATE_OF_ISSUE)
    val dateOfIssueBitmap: Bitmap?
        get() = getBitmapFromField(DATE_OF_ISSUE)
    val firstName: String
        get() = toName(getField(FIRST_NAME))
    val firstNameBitmap: Bitmap?
        get() = getBitmapFromField(FIRST_NAME)
    val dateOfBirth: String
        get() = getField(DATE_OF_BIRTH)
    val dateOfBirthBitmap: Bitmap?
        get() = getBitmapFromField(DATE_OF_BIRTH)
    val gender: String
        get() = getField(GENDER)
    val genderBitmap: Bitmap?
        get() = getBitmapFromField(GENDER)
    val isDocumentNumberCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(documentNumber, getField(DOCUMENT_NUMBER_CHECK_DIGIT))
    val isDateOfBirthCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(dateOfBirth, getField(DATE_OF_BIRTH_CHECK_DIGIT))
    val isCompositeCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(
            lines[0] + lines[1].substring(0, COMPOSITE_CHECK_DIGIT.offset),
            getField(COMPOSITE_CHECK_DIGIT)
        )

    // Names are filled up with '<' and their parts separated by '<' or "<<": "JEAN<<PIERRE<<" gives "JEAN PIERRE".
    private fun toName(field: String): String = field.split('<').filter { it.isNotEmpty() }.joinToString(" ")

    companion object {
        private val DOCUMENT_CODE = MRZField(0, 0, 2)
        private val ISSUING_COUNTRY = MRZField(0, 2, 3)
        private val LAST_NAME = MRZField(0, 5, 25)
        private val ISSUING_DEPARTMENT = MRZField(0, 30, 3)
        private val ISSUING_OFFICE = MRZField(0, 33, 3)
        private val DOCUMENT_NUMBER = MRZField(1, 0, 12)
        private val DATE_OF_ISSUE = MRZField(1, 0, 4)
        private val DOCUMENT_NUMBER_CHECK_DIGIT = MRZField(1, 12, 1)
        private val FIRST_NAME = MRZField(1, 13, 14)
        private val DATE_OF_BIRTH = MRZField(1, 27, 6)
        private val DATE_OF_BIRTH_CHECK_DIGIT = MRZField(1, 33, 1)
        private val GENDER = MRZField(1, 34, 1)
        private val COMPOSITE_CHECK_DIGIT = MRZField(1, 35, 1)
    }
}
