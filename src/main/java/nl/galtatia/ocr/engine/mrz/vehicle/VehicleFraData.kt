/*
 * Exposes each of the fifteen fields of a two-line vehicle zone as text, as a cropped bitmap and
 * as a score flag, all keyed by the MRZField constants in the companion object. Getters and
 * setters pass straight through to getField and setField of the base class, so the properties hold
 * no state of their own. The composite check digit covers a string built from four number fields
 * and their check digits. The merge method uses the composite result of both sides to decide,
 * group by group, whether another read of the same document should replace what this object holds.
 */
package nl.galtatia.ocr.engine.mrz.vehicle

import android.graphics.Bitmap
import nl.galtatia.ocr.engine.OCRResult
import nl.galtatia.ocr.engine.mrz.MRZData
import nl.galtatia.ocr.engine.mrz.MRZField
import nl.galtatia.ocr.engine.mrz.MachineReadableZone

/**
 * Representation of the MRZ data in the FRA format of vehicle documents
 */
class VehicleFraData(
    machineReadableZone: MachineReadableZone,
    enableAssumptions: Boolean
) : VehicleData(machineReadableZone, enableAssumptions) {

    /**
     * Brand, category, classification and model are the only setters that pass true as the third
     * argument to setField; the other eleven fields use the two-argument form.
     */
    var brand: String
        get() = getField(BRAND)
        set(brand) {
            setField(brand, BRAND, true)
        }

    var category: String
        get() = getField(CATEGORY)
        set(category) {
            setField(category, CATEGORY, true)
        }

    var classification: String
        get() = getField(CLASSIFICATION)
        set(classification) {
            setField(classification, CLASSIFICATION, true)
        }

    var compositeCheckDigit: String
        get() = getField(COMPOSITE_CHECK_DIGIT)
        set(compositeCheckDigit) {
            setField(compositeCheckDigit, COMPOSITE_CHECK_DIGIT)
        }

    var dateOfFirstRegistration: String
        get() = getField(DATE_OF_FIRST_REGISTRATION)
        set(dateOfFirstRegistration) {
            setField(dateOfFirstRegistration, DATE_OF_FIRST_REGISTRATION)
        }

    var dateOfFirstRegistrationCheckDigit: String
        get() = getField(DATE_OF_FIRST_REGISTRATION_CHECK_DIGIT)
        set(dateOfFirstRegistrationCheckDigit) {
            setField(dateOfFirstRegistrationCheckDigit, DATE_OF_FIRST_REGISTRATION_CHECK_DIGIT)
        }

    var documentCode: String
        get() = getField(DOCUMENT_CODE)
        set(documentCode) {
            setField(documentCode, DOCUMENT_CODE)
        }

    var documentNumber: String
        get() = getField(DOCUMENT_NUMBER)
        set(documentNumber) {
            setField(documentNumber, DOCUMENT_NUMBER)
        }

    var documentNumberCheckDigit: String
        get() = getField(DOCUMENT_NUMBER_CHECK_DIGIT)
        set(documentNumberCheckDigit) {
            setField(documentNumberCheckDigit, DOCUMENT_NUMBER_CHECK_DIGIT)
        }

    var identificationNumber: String
        get() = getField(IDENTIFICATION_NUMBER)
        set(identificationNumber) {
            setField(identificationNumber, IDENTIFICATION_NUMBER)
        }

    var identificationNumberCheckDigit: String
        get() = getField(IDENTIFICATION_NUMBER_CHECK_DIGIT)
        set(identificationNumberCheckDigit) {
            setField(identificationNumberCheckDigit, IDENTIFICATION_NUMBER_CHECK_DIGIT)
        }

    var issuingCountry: String
        get() = getField(ISSUING_COUNTRY)
        set(issuingCountry) {
            setField(issuingCountry, ISSUING_COUNTRY)
        }

    var model: String
        get() = getField(MODEL)
        set(model) {
            setField(model, MODEL, true)
        }

    var registrationNumber: String
        get() = getField(REGISTRATION_NUMBER)
        set(registrationNumber) {
            setField(registrationNumber, REGISTRATION_NUMBER)
        }

    var registrationNumberCheckDigit: String
        get() = getField(REGISTRATION_NUMBER_CHECK_DIGIT)
        set(registrationNumberCheckDigit) {
            setField(registrationNumberCheckDigit, REGISTRATION_NUMBER_CHECK_DIGIT)
        }

    /**
     * Each bitmap getter passes the same MRZField constant as the matching text property, so the
     * image and the text always come from one zone position.
     */
    val brandBitmap: Bitmap
        get() = getBitmapFromField(BRAND)

    val categoryBitmap: Bitmap
        get() = getBitmapFromField(CATEGORY)

    val classificationBitmap: Bitmap
        get() = getBitmapFromField(CLASSIFICATION)

    val compositeCheckDigitBitmap: Bitmap
        get() = getBitmapFromField(COMPOSITE_CHECK_DIGIT)

    val dateOfFirstRegistrationBitmap: Bitmap
        get() = getBitmapFromField(DATE_OF_FIRST_REGISTRATION)

    val dateOfFirstRegistrationCheckDigitBitmap: Bitmap
        get() = getBitmapFromField(DATE_OF_FIRST_REGISTRATION_CHECK_DIGIT)

    val documentCodeBitmap: Bitmap
        get() = getBitmapFromField(DOCUMENT_CODE)

    val documentNumberBitmap: Bitmap
        get() = getBitmapFromField(DOCUMENT_NUMBER)

    val documentNumberCheckDigitBitmap: Bitmap
        get() = getBitmapFromField(DOCUMENT_NUMBER_CHECK_DIGIT)

    val identificationNumberBitmap: Bitmap
        get() = getBitmapFromField(IDENTIFICATION_NUMBER)

    val identificationNumberCheckDigitBitmap: Bitmap
        get() = getBitmapFromField(IDENTIFICATION_NUMBER_CHECK_DIGIT)

    val issuingCountryBitmap: Bitmap
        get() = getBitmapFromField(ISSUING_COUNTRY)

    val modelBitmap: Bitmap
        get() = getBitmapFromField(MODEL)

    val registrationNumberBitmap: Bitmap
        get() = getBitmapFromField(REGISTRATION_NUMBER)

    val registrationNumberCheckDigitBitmap: Bitmap
        get() = getBitmapFromField(REGISTRATION_NUMBER_CHECK_DIGIT)

    /**
     * Score flags come from isScoreHigh for each field and are computed apart from the check-digit
     * getters below.
     */
    val isBrandScoreHigh: Boolean
        get() = isScoreHigh(BRAND)

    val isCategoryScoreHigh: Boolean
        get() = isScoreHigh(CATEGORY)

    val isClassificationScoreHigh: Boolean
        get() = isScoreHigh(CLASSIFICATION)

    /**
     * Recomputed on every read, because compositeInput is rebuilt from the current field values,
     * so any setter call changes the result, including those made inside merge.
     */
    val isCompositeCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(compositeInput, compositeCheckDigit)

    val isCompositeCheckDigitScoreHigh: Boolean
        get() = isScoreHigh(COMPOSITE_CHECK_DIGIT)

    /**
     * The date is checked only against its own digit; category follows it on the same line but has
     * no check digit and is left out of compositeInput.
     */
    val isDateOfFirstRegistrationCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(dateOfFirstRegistration, dateOfFirstRegistrationCheckDigit)

    val isDateOfFirstRegistrationCheckDigitScoreHigh: Boolean
        get() = isScoreHigh(DATE_OF_FIRST_REGISTRATION_CHECK_DIGIT)

    val isDateOfFirstRegistrationScoreHigh: Boolean
        get() = isScoreHigh(DATE_OF_FIRST_REGISTRATION)

    val isDocumentCodeScoreHigh: Boolean
        get() = isScoreHigh(DOCUMENT_CODE)

    val isDocumentNumberCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(documentNumber, documentNumberCheckDigit)

    val isDocumentNumberCheckDigitScoreHigh: Boolean
        get() = isScoreHigh(DOCUMENT_NUMBER_CHECK_DIGIT)

    val isDocumentNumberScoreHigh: Boolean
        get() = isScoreHigh(DOCUMENT_NUMBER)

    val isIdentificationNumberCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(identificationNumber, identificationNumberCheckDigit)

    val isIdentificationNumberCheckDigitScoreHigh: Boolean
        get() = isScoreHigh(IDENTIFICATION_NUMBER_CHECK_DIGIT)

    val isIdentificationNumberScoreHigh: Boolean
        get() = isScoreHigh(IDENTIFICATION_NUMBER)

    val isIssuingCountryScoreHigh: Boolean
        get() = isScoreHigh(ISSUING_COUNTRY)

    val isModelScoreHigh: Boolean
        get() = isScoreHigh(MODEL)

    val isRegistrationNumberCheckDigitCorrect: Boolean
        get() = isCorrectCheckDigit(registrationNumber, registrationNumberCheckDigit)

    val isRegistrationNumberCheckDigitScoreHigh: Boolean
        get() = isScoreHigh(REGISTRATION_NUMBER_CHECK_DIGIT)

    val isRegistrationNumberScoreHigh: Boolean
        get() = isScoreHigh(REGISTRATION_NUMBER)

    /**
     * Joins registration number (7) and its digit, identification number (17) and its digit, date
     * (6) and its digit, and document number (11) and its digit: 45 characters when each field has
     * its full width. Document code, issuing country, category, classification, brand and model
     * are left out, so no check digit here covers them.
     */
    private val compositeInput: String
        get() = StringBuilder()
            .append(registrationNumber)
            .append(registrationNumberCheckDigit)
            .append(identificationNumber)
            .append(identificationNumberCheckDigit)
            .append(dateOfFirstRegistration)
            .append(dateOfFirstRegistrationCheckDigit)
            .append(documentNumber)
            .append(documentNumberCheckDigit).toString()

    /**
     * Tests exactly the six fields that doAssumptions rewrites, joined with && so the first
     * non-numeric field ends the check.
     */
    override fun assumptionsCorrect(): Boolean {
        return isNumeric(dateOfFirstRegistration, true)
                && isNumeric(dateOfFirstRegistrationCheckDigit, true)
                && isNumeric(registrationNumberCheckDigit, true)
                && isNumeric(identificationNumberCheckDigit, true)
                && isNumeric(documentNumberCheckDigit, true)
                && isNumeric(compositeCheckDigit, true)
    }

    /**
     * Only the date and the five check digits are forced numeric. Free-text fields such as
     * registration number, brand and model are left as read.
     */
    override fun doAssumptions() {
        // Dates
        dateOfFirstRegistration = interpretAsNumeric(dateOfFirstRegistration, true)
        // Each assignment runs through the property setter, so the converted text is written back
        // with setField and later reads, including compositeInput, see it.
        dateOfFirstRegistrationCheckDigit = interpretAsNumeric(dateOfFirstRegistrationCheckDigit, true)
        // Check digits
        registrationNumberCheckDigit = interpretAsNumeric(registrationNumberCheckDigit, true)
        identificationNumberCheckDigit = interpretAsNumeric(identificationNumberCheckDigit, true)
        documentNumberCheckDigit = interpretAsNumeric(documentNumberCheckDigit, true)
        compositeCheckDigit = interpretAsNumeric(compositeCheckDigit, true)
    }

    /**
     * Takes fields from another read wherever isNewFieldResultBetter prefers it, and returns
     * whether any field was taken; an argument of any other type leaves this object unchanged and
     * returns false.
     */
    override fun merge(mrzData: MRZData): Boolean {
        var fieldAdded = false
        if (mrzData is VehicleFraData) {
            var zoneAdded = false
            // The composite digit is decided first and alone. Once it is replaced, each later read
            // of isCompositeCheckDigitCorrect on this object is recomputed against the new digit,
            // so moving this block changes the inputs to the grouped comparisons below.
            if (isNewFieldResultBetter(
                    mrzData,
                    COMPOSITE_CHECK_DIGIT,
                    isCompositeCheckDigitCorrect,
                    mrzData.isCompositeCheckDigitCorrect
                )
            ) {
                compositeCheckDigit = mrzData.compositeCheckDigit
                // The scores are copied along with the value, so later comparisons and the score
                // flags judge the taken text by the other read's scores; the !! throws a
                // NullPointerException if the other object has no scores for the field.
                setScores(
                    mrzData.getScores(COMPOSITE_CHECK_DIGIT)!!,
                    COMPOSITE_CHECK_DIGIT
                )
                fieldAdded = true
                zoneAdded = true
            }
            // Single-field comparisons like this one, used for issuing country, category,
            // classification, brand and model, pass no check-digit state and leave zoneAdded
            // false.
            if (isNewFieldResultBetter(mrzData, DOCUMENT_CODE)) {
                documentCode = mrzData.documentCode
                setScores(
                    mrzData.getScores(DOCUMENT_CODE)!!,
                    DOCUMENT_CODE
                )
                fieldAdded = true
            }
            if (isNewFieldResultBetter(mrzData, ISSUING_COUNTRY)) {
                issuingCountry = mrzData.issuingCountry
                // Set the relevant scores for this field
                setScores(
                    mrzData.getScores(ISSUING_COUNTRY)!!,
                    ISSUING_COUNTRY
                )
                fieldAdded = true
            }
            // A number and its check digit are compared and replaced as a pair, so a value is
            // never combined with the other read's digit; the composite result of both sides is
            // passed in as well.
            if (isNewFieldResultBetter(
                    mrzData,
                    REGISTRATION_NUMBER,
                    REGISTRATION_NUMBER_CHECK_DIGIT,
                    isCompositeCheckDigitCorrect,
                    mrzData.isCompositeCheckDigitCorrect
                )
            ) {
                registrationNumber = mrzData.registrationNumber
                setScores(
                    mrzData.getScores(
                        REGISTRATION_NUMBER
                    )!!, REGISTRATION_NUMBER
                )
                registrationNumberCheckDigit = mrzData.registrationNumberCheckDigit
                setScores(
                    mrzData.getScores(REGISTRATION_NUMBER_CHECK_DIGIT)!!,
                    REGISTRATION_NUMBER_CHECK_DIGIT
                )
                fieldAdded = true
                // zoneAdded is set only by the composite digit and the four number-plus-digit
                // groups, so taking free-text fields alone never swaps the zone.
                zoneAdded = true
            }
            if (isNewFieldResultBetter(
                    mrzData,
                    IDENTIFICATION_NUMBER,
                    IDENTIFICATION_NUMBER_CHECK_DIGIT,
                    isCompositeCheckDigitCorrect,
                    mrzData.isCompositeCheckDigitCorrect
                )
            ) {
                identificationNumber = mrzData.identificationNumber
                setScores(
                    mrzData.getScores(IDENTIFICATION_NUMBER)!!,
                    IDENTIFICATION_NUMBER
                )
                identificationNumberCheckDigit = mrzData.identificationNumberCheckDigit
                setScores(
                    mrzData.getScores(IDENTIFICATION_NUMBER_CHECK_DIGIT)!!,
                    IDENTIFICATION_NUMBER_CHECK_DIGIT
                )
                fieldAdded = true
                zoneAdded = true
            }
            if (isNewFieldResultBetter(
                    mrzData,
                    DATE_OF_FIRST_REGISTRATION,
                    DATE_OF_FIRST_REGISTRATION_CHECK_DIGIT,
                    isCompositeCheckDigitCorrect,
                    mrzData.isCompositeCheckDigitCorrect
                )
            ) {
                dateOfFirstRegistration = mrzData.dateOfFirstRegistration
                setScores(
                    mrzData.getScores(DATE_OF_FIRST_REGISTRATION)!!,
                    DATE_OF_FIRST_REGISTRATION
                )
                dateOfFirstRegistrationCheckDigit = mrzData.dateOfFirstRegistrationCheckDigit
                setScores(
                    mrzData.getScores(DATE_OF_FIRST_REGISTRATION_CHECK_DIGIT)!!,
                    DATE_OF_FIRST_REGISTRATION_CHECK_DIGIT
                )
                fieldAdded = true
                zoneAdded = true
            }
            if (isNewFieldResultBetter(mrzData, CATEGORY)) {
                category = mrzData.category
                setScores(mrzData.getScores(CATEGORY)!!, CATEGORY)
                fieldAdded = true
            }
            if (isNewFieldResultBetter(mrzData, CLASSIFICATION)) {
                classification = mrzData.classification
                setScores(
                    mrzData.getScores(CLASSIFICATION)!!,
                    CLASSIFICATION
                )
                fieldAdded = true
            }
            if (isNewFieldResultBetter(mrzData, BRAND)) {
                brand = mrzData.brand
                setScores(mrzData.getScores(BRAND)!!, BRAND)
                fieldAdded = true
            }
            if (isNewFieldResultBetter(mrzData, MODEL)) {
                model = mrzData.model
                setScores(mrzData.getScores(MODEL)!!, MODEL)
                fieldAdded = true
            }
            // Document number is merged last although it comes fourth in compositeInput. By the
            // time this comparison runs, any replaced registration, identification or date group
            // has already changed this object's isCompositeCheckDigitCorrect.
            if (isNewFieldResultBetter(
                    mrzData,
                    DOCUMENT_NUMBER,
                    DOCUMENT_NUMBER_CHECK_DIGIT,
                    isCompositeCheckDigitCorrect,
                    mrzData.isCompositeCheckDigitCorrect
                )
            ) {
                documentNumber = mrzData.documentNumber
                setScores(
                    mrzData.getScores(DOCUMENT_NUMBER)!!,
                    DOCUMENT_NUMBER
                )
                documentNumberCheckDigit = mrzData.documentNumberCheckDigit
                setScores(
                    mrzData.getScores(DOCUMENT_NUMBER_CHECK_DIGIT)!!,
                    DOCUMENT_NUMBER_CHECK_DIGIT
                )
                fieldAdded = true
                zoneAdded = true
            }
            // The zone is replaced only when a checked field was taken and the other read's zone
            // is an OCRResult; otherwise fields may change while the zone held by the base class
            // stays as it was.
            if (zoneAdded && mrzData.machineReadableZone is OCRResult) {
                super.replaceMachineReadableZone(mrzData)
            }
        }
        // True when at least one field, checked or free text, came from mrzData.
        return fieldAdded
    }

    companion object {
        private val DOCUMENT_CODE = MRZField(0, 0, 2)
        private val ISSUING_COUNTRY = MRZField(0, 2, 3)
        private val REGISTRATION_NUMBER = MRZField(0, 5, 7)
        private val REGISTRATION_NUMBER_CHECK_DIGIT = MRZField(0, 12, 1)
        private val IDENTIFICATION_NUMBER = MRZField(0, 13, 17)
        private val IDENTIFICATION_NUMBER_CHECK_DIGIT = MRZField(0, 30, 1)
        private val DATE_OF_FIRST_REGISTRATION = MRZField(0, 31, 6)
        private val DATE_OF_FIRST_REGISTRATION_CHECK_DIGIT = MRZField(0, 37, 1)
        private val CATEGORY = MRZField(0, 38, 6)
        private val CLASSIFICATION = MRZField(1, 0, 4)
        private val BRAND = MRZField(1, 4, 14)
        private val MODEL = MRZField(1, 18, 13)
        private val DOCUMENT_NUMBER = MRZField(1, 31, 11)
        private val DOCUMENT_NUMBER_CHECK_DIGIT = MRZField(1, 42, 1)
        private val COMPOSITE_CHECK_DIGIT = MRZField(1, 43, 1)
    }
}
