/*
 * Turns one ReadID session into weighted contributions to a ConsolidatedIdentityData, each tagged
 * with the shared chip source. The session's chip verification verdicts are read first and fix a
 * confidence value, and then every document field read from the chip is contributed with that
 * confidence. ICAO and EDL content add different extra fields.
 */
package unnamed

import nl.galtatia.mrtd.model.ConsolidatedIdentityData
import nl.galtatia.mrtd.model.ConsolidatedValue
import nl.galtatia.mrtd.model.EDLDocumentContent
import nl.galtatia.mrtd.model.ICAODocumentContent
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.VerificationStatus.Verdict

abstract class SignatureAlgorithmParameters {

    companion object {
        @JvmStatic
        fun contributeIdentityData(
            data: ConsolidatedIdentityData,
            session: ReadIDSession,
        ) {
            // confidence of the chip values; raised when the chip passed verification
            var cc = 0.5f
            val verificationStatus = session.nfcSession.verificationStatus
            if (verificationStatus != null) {
                // All three verdicts must be PRESENT_SUCCEEDED. Any verdict that is neither
                // succeeded nor failed, for example NOT_PRESENT, falls through to NOT_CHECKED.
                if (verificationStatus.ht == Verdict.PRESENT_SUCCEEDED && verificationStatus.ds == Verdict.PRESENT_SUCCEEDED && verificationStatus.cs == Verdict.PRESENT_SUCCEEDED) {
                    data.contributeToChipVerification(ConsolidatedValue(ConsolidatedIdentityData.Status.SUCCEEDED, 0.9f, nfcSource))
                    // Example: ht, ds and cs succeeded, aa NOT_PRESENT and eacca succeeded, so cc
                    // is 1.0. If neither aa nor eacca succeeded, cc is 0.9.
                    cc = if (verificationStatus.aa == Verdict.PRESENT_SUCCEEDED || verificationStatus.eacca == Verdict.PRESENT_SUCCEEDED) {
                        1.0f
                    } else {
                        0.9f
                    }
                } else if (verificationStatus.ht == Verdict.PRESENT_FAILED || verificationStatus.ds == Verdict.PRESENT_FAILED || verificationStatus.cs == Verdict.PRESENT_FAILED) {
                    data.contributeToChipVerification(ConsolidatedValue(ConsolidatedIdentityData.Status.FAILED, 0.5f, nfcSource))
                } else {
                    data.contributeToChipVerification(ConsolidatedValue(ConsolidatedIdentityData.Status.NOT_CHECKED, 0.5f, nfcSource))
                }
                // The checks run in order, so a success on either aa or eacca wins over a failure
                // on the other. NOT_AVAILABLE needs both to be NOT_PRESENT. The confidence is cc,
                // which stays 0.5 unless ht, ds and cs all passed.
                data.contributeToChipCloneDetection(
                    if (verificationStatus.aa == Verdict.PRESENT_SUCCEEDED || verificationStatus.eacca == Verdict.PRESENT_SUCCEEDED) {
                        ConsolidatedValue(ConsolidatedIdentityData.OptionalStatus.SUCCEEDED, cc, nfcSource)
                    } else if (verificationStatus.aa == Verdict.PRESENT_FAILED || verificationStatus.eacca == Verdict.PRESENT_FAILED) {
                        ConsolidatedValue(ConsolidatedIdentityData.OptionalStatus.FAILED, cc, nfcSource)
                    } else if (verificationStatus.aa == Verdict.NOT_PRESENT && verificationStatus.eacca == Verdict.NOT_PRESENT) {
                        ConsolidatedValue(ConsolidatedIdentityData.OptionalStatus.NOT_AVAILABLE, cc, nfcSource)
                    } else {
                        ConsolidatedValue(ConsolidatedIdentityData.OptionalStatus.NOT_CHECKED, cc, nfcSource)
                    }
                )
            }
            // This runs after cc is settled, so every field below carries the final chip
            // confidence.
            val documentContent = session.documentContent
            if (documentContent != null) {
                // An absent field is passed on as null, not skipped.
                data.contributeToDocumentNumber(documentContent.documentNumber?.let { ConsolidatedValue(it, cc, nfcSource) })
                data.contributeToDateOfExpiry(documentContent.dateOfExpiry?.let { ConsolidatedValue(it, cc, nfcSource) })
                data.contributeToIssuingCountry(documentContent.issuingCountry?.let { ConsolidatedValue(it, cc, nfcSource) })
                data.contributeToPrimaryIdentifier(documentContent.primaryIdentifier?.let { ConsolidatedValue(it, cc, nfcSource) })
                data.contributeToSecondaryIdentifier(documentContent.secondaryIdentifier?.let { ConsolidatedValue(it, cc, nfcSource) })
                data.contributeToNameOfHolder(documentContent.nameOfHolder?.let { ConsolidatedValue(it, cc, nfcSource) })
                val str = documentContent.personalNumber
                // Unlike the other fields, a null or empty personal number is not contributed at
                // all.
                if (!str.isNullOrEmpty()) {
                    data.contributeToPersonalNumber(ConsolidatedValue(str, cc, nfcSource))
                }
                data.contributeToDateOfBirth(documentContent.dateOfBirth?.let { ConsolidatedValue(it, cc, nfcSource) })
                if (documentContent is ICAODocumentContent) {
                    val iCAODocumentContent = documentContent
                    val documentCode = iCAODocumentContent.documentCode
                    if (!documentCode.isNullOrEmpty()) {
                        // The MRZ filler character is replaced and the result trimmed, so "P<" is
                        // contributed as "P".
                        data.contributeToDocumentCode(ConsolidatedValue(
                            documentCode!!
                                .replace('<', ' ').trim(), cc, nfcSource))
                    }
                    data.contributeToGender(iCAODocumentContent.gender?.let { ConsolidatedValue(it, cc, nfcSource) })
                    data.contributeToNationality(iCAODocumentContent.nationality?.let { ConsolidatedValue(it, cc, nfcSource) })
                } else if (documentContent is EDLDocumentContent) {
                    // EDL content always contributes the fixed document code "D", whatever the
                    // chip held.
                    data.contributeToDocumentCode(ConsolidatedValue("D", cc, nfcSource))
                    data.contributeToPlaceOfBirth((documentContent as EDLDocumentContent).placeOfBirth?.let { ConsolidatedValue(it, cc, nfcSource) })
                }
            }
        }

        /**
         * One source instance is shared by every value this class contributes.
         */
        @JvmField
        val nfcSource = ConsolidatedValue.Source(ConsolidatedValue.SourceType.CHIP, "ReadID NFC")
    }
}
