package nl.galtatia.logging.data;

/**
 * The MRZ of one captured side in the log: read by the OCR (with its scores, the assumptions it
 * made and the custom validator it passed, and what the camera view saw of the zone) or keyed in
 * by hand.
 */
public class MRZOCR {
    public Boolean ocrUsed;

    public Boolean manualkeyUsed;

    public Boolean qrUsed;

    public float[] scores;

    public String assumptionsUsed;

    public String customMRZValidator;

    public Dimension screenResolution;

    public String documentType;

    public Integer mrzLineCount;

    public Integer mrzLineLength;

    public String documentCode;

    public String documentVersion;

    public String issuingStateOrOrganization;

    public Boolean dateOfBirthPresent;

    public String yearOfBirth;

    public String dateOfExpiry;

    public Boolean primaryIdentifierPresent;

    public Integer primaryIdentifierCount;

    public Boolean secondaryIdentifierPresent;

    public Integer secondaryIdentifierCount;

    public Boolean genderPresent;

    public Boolean optionalData1Present;

    public Boolean optionalData2Present;

    public Boolean nationalityPresent;

    public Boolean issuingStateOrOrganizationEqualsNationality;

    public Long totalScanTime;

    public Long seenLettersScanTime;

    public void setOcrUsed(Boolean ocrUsed) {
        this.ocrUsed = ocrUsed;
    }

    public void setManualkeyUsed(Boolean manualkeyUsed) {
        this.manualkeyUsed = manualkeyUsed;
    }

    public void setScreenResolution(Dimension screenResolution) {
        this.screenResolution = screenResolution;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setMrzLineCount(Integer mrzLineCount) {
        this.mrzLineCount = mrzLineCount;
    }

    public void setMrzLineLength(Integer mrzLineLength) {
        this.mrzLineLength = mrzLineLength;
    }

    public void setDocumentCode(String documentCode) {
        this.documentCode = documentCode;
    }

    public void setIssuingStateOrOrganization(String issuingStateOrOrganization) {
        this.issuingStateOrOrganization = issuingStateOrOrganization;
    }

    public void setDateOfExpiry(String dateOfExpiry) {
        this.dateOfExpiry = dateOfExpiry;
    }

    public void setPrimaryIdentifierCount(Integer primaryIdentifierCount) {
        this.primaryIdentifierCount = primaryIdentifierCount;
    }

    public void setSecondaryIdentifierCount(Integer secondaryIdentifierCount) {
        this.secondaryIdentifierCount = secondaryIdentifierCount;
    }

    public void setGenderPresent(Boolean genderPresent) {
        this.genderPresent = genderPresent;
    }

    public void setOptionalData1Present(Boolean optionalData1Present) {
        this.optionalData1Present = optionalData1Present;
    }

    public void setOptionalData2Present(Boolean optionalData2Present) {
        this.optionalData2Present = optionalData2Present;
    }

    public void setNationalityPresent(Boolean nationalityPresent) {
        this.nationalityPresent = nationalityPresent;
    }

    public void setIssuingStateOrOrganizationEqualsNationality(Boolean issuingStateOrOrganizationEqualsNationality) {
        this.issuingStateOrOrganizationEqualsNationality = issuingStateOrOrganizationEqualsNationality;
    }

    public void setTotalScanTime(Long totalScanTime) {
        this.totalScanTime = totalScanTime;
    }

    public void setSeenLettersScanTime(Long seenLettersScanTime) {
        this.seenLettersScanTime = seenLettersScanTime;
    }
}
