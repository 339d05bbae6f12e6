/*
 * Builds one identity record from readings taken from several sources, holding one
 * ConsolidatedValue per field. Each contributeTo method merges an incoming candidate into its
 * field, and the candidate is kept only if its confidence beats the one already held. Readings can
 * therefore arrive in any order: each field ends up with its highest-confidence reading, and on a
 * tie the earlier reading stays. The nested enums give the outcome types for the chip, clone,
 * visual and selfie checks, and copy rebuilds the whole record through the same contribute path.
 */
package nl.galtatia.mrtd.model

import java.io.Serializable

class ConsolidatedIdentityData : Serializable {

    companion object {
        /**
         * Changing this number stops instances serialized under the old number from deserializing.
         */
        private const val serialVersionUID = 37773234L
    }

    /**
     * Every field starts with a null value at confidence 0, so the first contribution with any
     * positive confidence is taken.
     */
    val documentCode: ConsolidatedValue<String> = ConsolidatedValue()

    /** The first character of the document code (e.g. 'P', 'I'), or 'D' for a driving licence. */
    val documentType: ConsolidatedValue<Char> = ConsolidatedValue()

    val documentNumber: ConsolidatedValue<String> = ConsolidatedValue()

    val dateOfExpiry: ConsolidatedValue<String> = ConsolidatedValue()

    val issuingCountry: ConsolidatedValue<String> = ConsolidatedValue()

    val primaryIdentifier: ConsolidatedValue<String> = ConsolidatedValue()

    val secondaryIdentifier: ConsolidatedValue<String> = ConsolidatedValue()

    val nameOfHolder: ConsolidatedValue<String> = ConsolidatedValue()

    val personalNumber: ConsolidatedValue<String> = ConsolidatedValue()

    val placeOfBirth: ConsolidatedValue<String> = ConsolidatedValue()

    val dateOfBirth: ConsolidatedValue<String> = ConsolidatedValue()

    val gender: ConsolidatedValue<ICAODocumentContent.Gender> = ConsolidatedValue()

    val nationality: ConsolidatedValue<String> = ConsolidatedValue()

    val chipVerification: ConsolidatedValue<Status> = ConsolidatedValue()

    val chipCloneDetection: ConsolidatedValue<OptionalStatus> = ConsolidatedValue()

    val visualVerification: ConsolidatedValue<ApprovalStatus> = ConsolidatedValue()

    val selfieVerificationStatus: ConsolidatedValue<MandatoryStatus> = ConsolidatedValue()

    val selfieVerificationProfile: ConsolidatedValue<String> = ConsolidatedValue()

    /**
     * A null argument is ignored, and the Boolean from consolidate is dropped, so callers of this
     * or any other contributeTo method cannot tell whether the field changed.
     */
    fun contributeToChipCloneDetection(value: ConsolidatedValue<OptionalStatus>?) {
        chipCloneDetection.consolidate(value)
    }

    fun contributeToChipVerification(value: ConsolidatedValue<Status>?) {
        chipVerification.consolidate(value)
    }

    fun contributeToDateOfBirth(value: ConsolidatedValue<String>?) {
        dateOfBirth.consolidate(value)
    }

    fun contributeToDateOfExpiry(value: ConsolidatedValue<String>?) {
        dateOfExpiry.consolidate(value)
    }

    fun contributeToDocumentCode(value: ConsolidatedValue<String>?) {
        documentCode.consolidate(value)
    }

    fun contributeToDocumentType(value: ConsolidatedValue<Char>?) {
        documentType.consolidate(value)
    }

    fun contributeToDocumentNumber(value: ConsolidatedValue<String>?) {
        documentNumber.consolidate(value)
    }

    fun contributeToGender(value: ConsolidatedValue<ICAODocumentContent.Gender>?) {
        gender.consolidate(value)
    }

    fun contributeToIssuingCountry(value: ConsolidatedValue<String>?) {
        issuingCountry.consolidate(value)
    }

    fun contributeToNameOfHolder(value: ConsolidatedValue<String>?) {
        nameOfHolder.consolidate(value)
    }

    fun contributeToNationality(value: ConsolidatedValue<String>?) {
        nationality.consolidate(value)
    }

    fun contributeToPersonalNumber(value: ConsolidatedValue<String>?) {
        personalNumber.consolidate(value)
    }

    fun contributeToPlaceOfBirth(value: ConsolidatedValue<String>?) {
        placeOfBirth.consolidate(value)
    }

    fun contributeToPrimaryIdentifier(value: ConsolidatedValue<String>?) {
        primaryIdentifier.consolidate(value)
    }

    fun contributeToSecondaryIdentifier(value: ConsolidatedValue<String>?) {
        secondaryIdentifier.consolidate(value)
    }

    fun contributeToSelfieVerificationProfile(value: ConsolidatedValue<String>?) {
        selfieVerificationProfile.consolidate(value)
    }

    fun contributeToSelfieVerificationStatus(value: ConsolidatedValue<MandatoryStatus>?) {
        selfieVerificationStatus.consolidate(value)
    }

    fun contributeToVisualVerification(value: ConsolidatedValue<ApprovalStatus>?) {
        visualVerification.consolidate(value)
    }

    /**
     * Splits approval and disapproval by whether a person or an automatic check decided. Java
     * serializes enum constants by name, so renaming a constant here or in the enums below breaks
     * stored data, while reordering does not.
     */
    enum class ApprovalStatus {
        DISAPPROVED_AUTOMATIC,
        DISAPPROVED_MANUAL,
        APPROVED_AUTOMATIC,
        APPROVED_MANUAL
    }

    /**
     * Unlike OptionalStatus, this adds PENDING and has no case for a check that was skipped or not
     * available.
     */
    enum class MandatoryStatus {
        /**
         * The enrolment, authentication, or evaluation was successful.
         */
        SUCCEEDED,

        /**
         * The enrolment, authentication, or evaluation was unsuccessful.
         */
        FAILED,

        /**
         * The enrolment, authentication, or evaluation is still pending.
         */
        PENDING
    }

    /**
     * Used for chipCloneDetection, where a check can also be skipped or not possible at all.
     */
    enum class OptionalStatus {
        /**
         * The enrolment, authentication, or evaluation was successful.
         */
        SUCCEEDED,

        /**
         * The enrolment, authentication, or evaluation was unsuccessful.
         */
        FAILED,

        /**
         * The enrolment, authentication, or evaluation was not executed.
         */
        NOT_CHECKED,

        /**
         * The enrolment, authentication, or evaluation is not available.
         */
        NOT_AVAILABLE
    }

    /**
     * Three-way result held in chipVerification, with no NOT_AVAILABLE case.
     */
    enum class Status {
        SUCCEEDED,
        FAILED,
        NOT_CHECKED
    }

    /**
     * Works because every field of the fresh record sits at confidence 0, so each copied field
     * with positive confidence is accepted. A field still at confidence 0 is not accepted either,
     * but it already equals the default. Each new holder shares its value and source objects with
     * this record.
     */
    internal fun copy(): ConsolidatedIdentityData {
        val copy = ConsolidatedIdentityData()
        copy.contributeToChipCloneDetection(chipCloneDetection.copy())
        copy.contributeToChipVerification(chipVerification.copy())
        copy.contributeToDateOfBirth(dateOfBirth.copy())
        copy.contributeToDateOfExpiry(dateOfExpiry.copy())
        copy.contributeToDocumentCode(documentCode.copy())
        copy.contributeToDocumentType(documentType.copy())
        copy.contributeToDocumentNumber(documentNumber.copy())
        copy.contributeToGender(gender.copy())
        copy.contributeToIssuingCountry(issuingCountry.copy())
        copy.contributeToNameOfHolder(nameOfHolder.copy())
        copy.contributeToNationality(nationality.copy())
        copy.contributeToPersonalNumber(personalNumber.copy())
        copy.contributeToPlaceOfBirth(placeOfBirth.copy())
        copy.contributeToPrimaryIdentifier(primaryIdentifier.copy())
        copy.contributeToSecondaryIdentifier(secondaryIdentifier.copy())
        copy.contributeToSelfieVerificationProfile(selfieVerificationProfile.copy())
        copy.contributeToSelfieVerificationStatus(selfieVerificationStatus.copy())
        copy.contributeToVisualVerification(visualVerification.copy())
        return copy
    }
}
