/*
 * Turns a chip-reading session into weighted entries of a consolidated identity record.
 * contributeTo first rates the chip's verification status, records chip-verification and
 * clone-detection verdicts, and returns a confidence. That confidence then weights every document
 * field taken from the session's content. All values carry the same chip source. A null session
 * contributes nothing, and a null NFC session or verification status leaves the confidence at 0.5
 * with no verdicts recorded.
 */
package nl.galtatia.mrtd.model;

import java.io.Serializable;

public class ConsolidatedDocumentContentContributor {

    /**
     * Neutral weight, used as the default and for failed or unchecked chip verification.
     */
    private static final float VALIDATION_FAILED_BUT_NOT_CHECKED_NEUTRAL_CONFIDENCE = 0.5F;
    private static final float ACTIVELY_VALIDATED_CONFIDENCE = 1.0F;
    private static final float PASSIVELY_VALIDATED_CONFIDENCE = 0.9F;
    private static final ConsolidatedValue.Source SOURCE = new ConsolidatedValue.Source(ConsolidatedValue.SourceType.CHIP, "ReadID NFC");

    /**
     * The chip session must be rated before the content, because its returned confidence weights
     * every content field.
     */
    public static void contributeTo(ConsolidatedIdentityData data, ReadIDSession session) {
        if (session != null) {
            float confidence = contributeChipSession(data, session.getNFCSession());
            contributeValues(data, session.getDocumentContent(), confidence);
        }
    }

    /**
     * Contributes the chip verification results and returns the confidence to use for the document content.
     */
    private static float contributeChipSession(ConsolidatedIdentityData data, NFCSession nfcSession) {
        float confidence = VALIDATION_FAILED_BUT_NOT_CHECKED_NEUTRAL_CONFIDENCE;

        if (nfcSession != null) {
            VerificationStatus verificationStatus = nfcSession.getVerificationStatus();
            if (verificationStatus != null) {
                // Chip verification succeeds only when HT, DS and CS all report PRESENT_SUCCEEDED.
                // Content confidence is then 1.0 if AA or EACCA also succeeded, and 0.9 otherwise.
                if (verificationStatus.getHT() == VerificationStatus.Verdict.PRESENT_SUCCEEDED &&
                        verificationStatus.getDS() == VerificationStatus.Verdict.PRESENT_SUCCEEDED &&
                        verificationStatus.getCS() == VerificationStatus.Verdict.PRESENT_SUCCEEDED) {
                    data.contributeToChipVerification(contributeValue(ConsolidatedIdentityData.Status.SUCCEEDED, PASSIVELY_VALIDATED_CONFIDENCE));
                    if (verificationStatus.getAA() == VerificationStatus.Verdict.PRESENT_SUCCEEDED || verificationStatus.getEACCA() == VerificationStatus.Verdict.PRESENT_SUCCEEDED) {
                        confidence = ACTIVELY_VALIDATED_CONFIDENCE;
                    } else {
                        confidence = PASSIVELY_VALIDATED_CONFIDENCE;
                    }
                } else if (verificationStatus.getHT() == VerificationStatus.Verdict.PRESENT_FAILED ||
                        verificationStatus.getDS() == VerificationStatus.Verdict.PRESENT_FAILED ||
                        verificationStatus.getCS() == VerificationStatus.Verdict.PRESENT_FAILED) {
                    // A single PRESENT_FAILED among HT, DS and CS marks the chip as failed, at
                    // neutral weight.
                    data.contributeToChipVerification(contributeValue(ConsolidatedIdentityData.Status.FAILED, VALIDATION_FAILED_BUT_NOT_CHECKED_NEUTRAL_CONFIDENCE));
                } else {
                    // Remaining cases, such as a not-present verdict with no failure, count as not
                    // checked and keep the confidence at 0.5.
                    data.contributeToChipVerification(contributeValue(ConsolidatedIdentityData.Status.NOT_CHECKED, VALIDATION_FAILED_BUT_NOT_CHECKED_NEUTRAL_CONFIDENCE));
                }


                // Clone detection looks at AA and EACCA together, and a success in either outranks
                // a failure in the other. It uses the confidence chosen above; for example, AA
                // succeeded with DS failed records SUCCEEDED at 0.5. NOT_AVAILABLE needs both to
                // be NOT_PRESENT. One NOT_PRESENT paired with any other non-failed, non-succeeded
                // verdict gives NOT_CHECKED.
                if (verificationStatus.getAA() == VerificationStatus.Verdict.PRESENT_SUCCEEDED || verificationStatus.getEACCA() == VerificationStatus.Verdict.PRESENT_SUCCEEDED) {
                    data.contributeToChipCloneDetection(contributeValue(ConsolidatedIdentityData.OptionalStatus.SUCCEEDED, confidence));
                } else if (verificationStatus.getAA() == VerificationStatus.Verdict.PRESENT_FAILED || verificationStatus.getEACCA() == VerificationStatus.Verdict.PRESENT_FAILED) {
                    data.contributeToChipCloneDetection(contributeValue(ConsolidatedIdentityData.OptionalStatus.FAILED, confidence));
                } else if (verificationStatus.getAA() == VerificationStatus.Verdict.NOT_PRESENT && verificationStatus.getEACCA() == VerificationStatus.Verdict.NOT_PRESENT) {
                    data.contributeToChipCloneDetection(contributeValue(ConsolidatedIdentityData.OptionalStatus.NOT_AVAILABLE, confidence));
                } else {
                    data.contributeToChipCloneDetection(contributeValue(ConsolidatedIdentityData.OptionalStatus.NOT_CHECKED, confidence));
                }
            }

        }
        return confidence;
    }

    private static void contributeValues(ConsolidatedIdentityData data, DocumentContent content, float confidence) {
        if (content != null) {

            // A null field produces a null ConsolidatedValue, which is still passed to the data
            // object.
            data.contributeToDocumentNumber(contributeValue(content.getDocumentNumber(), confidence));
            data.contributeToDateOfExpiry(contributeValue(content.getDateOfExpiry(), confidence));
            data.contributeToIssuingCountry(contributeValue(content.getIssuingCountry(), confidence));
            data.contributeToPrimaryIdentifier(contributeValue(content.getPrimaryIdentifier(), confidence));
            data.contributeToSecondaryIdentifier(contributeValue(content.getSecondaryIdentifier(), confidence));
            data.contributeToNameOfHolder(contributeValue(content.getNameOfHolder(), confidence));
            {
                String personalNumber = content.getPersonalNumber();
                // An empty personal number is skipped rather than contributed.
                if (personalNumber != null && !personalNumber.isEmpty()) {
                    data.contributeToPersonalNumber(contributeValue(personalNumber, confidence));
                }
            }
            data.contributeToDateOfBirth(contributeValue(content.getDateOfBirth(), confidence));

            if (content instanceof ICAODocumentContent) {
                ICAODocumentContent icaoContent = (ICAODocumentContent)content;

                {
                    String documentCode = icaoContent.getDocumentCode();
                    if (documentCode != null && documentCode.length() > 0) {
                        // The first character of the document code becomes the document type. The
                        // code itself has its '<' fillers turned into spaces and is trimmed; for
                        // example "P<" gives type 'P' and code "P", and "ID" gives 'I' and "ID".
                        data.contributeToDocumentType(contributeValue(documentCode.charAt(0), confidence));
                        data.contributeToDocumentCode(contributeValue(documentCode.replace('<', ' ').trim(), confidence));
                    }
                }
                data.contributeToGender(contributeValue(icaoContent.getGender(), confidence));
                data.contributeToNationality(contributeValue(icaoContent.getNationality(), confidence));
            } else if (content instanceof EDLDocumentContent) {
                EDLDocumentContent edlContent = (EDLDocumentContent)content;

                // EDL content gets a fixed type 'D' and code "D" instead of reading a code from
                // the content. Content of any other class contributes only the common fields
                // above.
                data.contributeToDocumentType(contributeValue('D', confidence));
                data.contributeToDocumentCode(contributeValue("D", confidence));
                data.contributeToPlaceOfBirth(contributeValue(edlContent.getPlaceOfBirth(), confidence));
            }
        }
    }

    /**
     * Wraps a value with the given weight and the chip source; a null value gives null.
     */
    private static <T extends Serializable> ConsolidatedValue<T> contributeValue(T value, float confidence) {
        if (value != null) {
            return new ConsolidatedValue<T>(value, confidence, SOURCE);
        } else {
            return null;
        }
    }

    private ConsolidatedDocumentContentContributor(){
        
    }
}
