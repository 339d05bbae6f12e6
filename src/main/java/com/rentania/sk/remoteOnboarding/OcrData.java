package com.rentania.sk.remoteOnboarding;

import nl.galtatia.ocr.engine.mrz.MRZData;
import nl.galtatia.ocr.engine.mrz.icao.TD1Data;
import nl.galtatia.ocr.engine.mrz.icao.TD2Data;
import nl.galtatia.ocr.engine.mrz.icao.TD3Data;
import nl.galtatia.ocr.engine.mrz.icao.TDData;

/**
 * Copies the fields of one scanned MRZ into a plain holder. Values are read once, so later changes
 * to the source object are not reflected here.
 */
public class OcrData {
    /**
     * The document code
     */
    private String documentCode;
    /**
     * The document number
     */
    private String documentNumber;
    /**
     * The document number check digit
     */
    private String documentNumberCheckDigit;
    /**
     * The date of expiry
     */
    private String dateOfExpiry;
    /**
     * The date of expiry check digit
     */
    private String dateOfExpiryCheckDigit;
    /**
     * The issuing country
     */
    private String issuingCountry;
    /**
     * The nationality
     */
    private String nationality;
    /**
     * The name
     */
    private String name;
    /**
     * The first name
     */
    private String firstName;
    /**
     * The last name
     */
    private String lastName;
    /**
     * The gender
     */
    private String gender;
    /**
     * The date of birth
     */
    private String dateOfBirth;
    /**
     * The date of birth check digit
     */
    private String dateOfBirthCheckDigit;
    /**
     * The optional data
     */
    private String optionalData;
    /**
     * Verdict if the date of birth check digit is correct
     */
    private boolean isDateOfBirthCheckDigitCorrect;
    /**
     * Verdict if the date of birth check digit score is high
     */
    private boolean isDateOfBirthCheckDigitScoreHigh;
    /**
     * Verdict if the date of birth score is high
     */
    private boolean isDateOfBirthScoreHigh;
    /**
     * Verdict if the date of expiry check digit is correct
     */
    private boolean isDateOfExpiryCheckDigitCorrect;
    /**
     * Verdict if the document number check digit is correct
     */
    private boolean isDocumentNumberCheckDigitCorrect;
    /**
     * The composite check digit (TD1,TD2,TD3)
     */
    private String compositeCheckDigit;
    /**
     * Verdict if the composite check digit is correct (TD1,TD2,TD3)
     */
    private boolean isCompositeCheckDigitCorrect;

    /**
     * Data container class
     *
     * @param tdData Data from mrz scanner
     */
    public OcrData(TDData tdData) {
        // tdData must not be null, because it is dereferenced straight away.
        this.documentCode = tdData.getDocumentCode();
        this.documentNumber = tdData.getDocumentNumber();
        this.documentNumberCheckDigit = tdData.getDocumentNumberCheckDigit();
        this.dateOfExpiry = tdData.getDateOfExpiry();
        this.dateOfExpiryCheckDigit = tdData.getDateOfExpiryCheckDigit();
        this.issuingCountry = tdData.getIssuingCountry();
        this.nationality = tdData.getNationality();
        this.name = tdData.getName();
        this.firstName = tdData.getFirstName();
        this.lastName = tdData.getLastName();
        this.gender = tdData.getGender();
        this.dateOfBirth = tdData.getDateOfBirth();
        this.dateOfBirthCheckDigit = tdData.getDateOfBirthCheckDigit();
        this.optionalData = tdData.getOptionalData();
        this.isDateOfBirthCheckDigitCorrect = tdData.isDateOfBirthCheckDigitCorrect();
        this.isDateOfBirthCheckDigitScoreHigh = tdData.isDateOfBirthCheckDigitScoreHigh();
        this.isDateOfBirthScoreHigh = tdData.isDateOfBirthScoreHigh();
        this.isDateOfExpiryCheckDigitCorrect = tdData.isDateOfExpiryCheckDigitCorrect();
        this.isDocumentNumberCheckDigitCorrect = tdData.isDocumentNumberCheckDigitCorrect();

        // The composite check digit is declared separately on each of the three ICAO subtypes, so
        // each one needs its own cast. For any other TDData subtype, compositeCheckDigit stays
        // null and isCompositeCheckDigitCorrect stays false.
        if (tdData instanceof TD1Data) {
            TD1Data td1Data = (TD1Data) tdData;
            this.compositeCheckDigit = td1Data.getCompositeCheckDigit();
            this.isCompositeCheckDigitCorrect = td1Data.isCompositeCheckDigitCorrect();
        } else if (tdData instanceof TD2Data) {
            TD2Data td2Data = (TD2Data) tdData;
            this.compositeCheckDigit = td2Data.getCompositeCheckDigit();
            this.isCompositeCheckDigitCorrect = td2Data.isCompositeCheckDigitCorrect();
        } else if (tdData instanceof TD3Data) {
            TD3Data td3Data = (TD3Data) tdData;
            this.compositeCheckDigit = td3Data.getCompositeCheckDigit();
            this.isCompositeCheckDigitCorrect = td3Data.isCompositeCheckDigitCorrect();
        }
    }

    /**
     * Returns true only for TD1, TD2 or TD3 data. Callers can use this before building an OcrData
     * so that the composite fields are always filled.
     */
    public static boolean isValidType(MRZData mrzData) {
        if (mrzData instanceof TD1Data) {
            return true;
        } else if (mrzData instanceof TD2Data) {
            return true;
        } else if (mrzData instanceof TD3Data) {
            return true;
        }
        return false;
    }
}
