package nl.galtatia.mrtd.model

import java.util.Date

/**
 * Wraps one DocumentContent and changes it in place. T is the concrete builder type returned for
 * chaining. D is the content type that build() hands out.
 */
abstract class DocumentContentBuilder<T, D : DocumentContent> internal constructor(private val documentContent: DocumentContent) {
    /**
     * Returns an instantiated document content object to be used
     * throughout the SDK.
     *
     * @return an instantiated document content
     */
    fun build(): D {
        // Returns the same instance, not a copy. Any with* call made after build() still changes
        // the object already returned. The cast is unchecked, so a mismatched D only fails where
        // the result is used.
        return documentContent as D
    }

    /**
     * Empties the collection of face images
     *
     * @return This builder
     */
    fun clearFaceImages(): T {
        documentContent.clearFaceImages()
        // Unchecked cast. A subclass must declare itself as T, or chaining fails with a
        // ClassCastException at the caller.
        return this as T
    }

    /**
     * Empties the collection of signature images
     *
     * @return This builder
     */
    fun clearSignatureImages(): T {
        documentContent.clearSignatureImages()
        return this as T
    }

    /**
     * Sets the data group numbers (DG) that were read from the travel document
     *
     * @param dataGroupNumbers data group numbers from the chip
     * @return This builder
     */
    fun withDataGroupNumbers(dataGroupNumbers: List<Int>): T {
        // The content copies the list, so later changes to the caller's list are not seen.
        documentContent.dataGroupNumbers = dataGroupNumbers
        return this as T
    }

    /**
     * Sets the date of birth
     *
     * @param date the original date as a string
     * @return This builder
     */
    fun withDateOfBirth(date: String?): T {
        documentContent.dateOfBirth = date
        return this as T
    }

    /**
     * Sets the expiration date of the document
     *
     * @param date the original date as a string
     * @return This builder
     */
    fun withDateOfExpiry(date: String?): T {
        documentContent.dateOfExpiry = date
        return this as T
    }

    /**
     * Sets the issuing date of the document
     *
     * @param date the original date as a string
     * @return This builder
     */
    open fun withDateOfIssue(date: String?): T {
        // Open so a document-specific builder can replace how the issue date is stored.
        documentContent.dateOfIssue = date
        return this as T
    }

    /**
     * Sets the document number
     *
     * @param documentNumber document number
     * @return This builder
     */
    fun withDocumentNumber(documentNumber: String?): T {
        documentContent.documentNumber = documentNumber
        return this as T
    }

    /**
     * Adds a face image to the internal collection
     *
     * @param faceImage a face image
     * @return This builder
     */
    fun withFaceImage(faceImage: FaceImage): T {
        // Appends in call order. Duplicates are kept. Use clearFaceImages() to start over.
        documentContent.addFaceImage(faceImage)
        return this as T
    }

    /**
     * Sets the full date of birth
     *
     * @param fullDateOfBirth the full date of birth
     * @return This builder
     */
    fun withFullDateOfBirth(fullDateOfBirth: Date?): T {
        documentContent.fullDateOfBirth = fullDateOfBirth
        return this as T
    }

    /**
     * Sets the interpreted date of birth
     *
     * @param date the interpreted date as a string
     * @return This builder
     */
    fun withInterpretedDateOfBirth(date: String?): T {
        documentContent.interpretedDateOfBirth = date
        return this as T
    }

    /**
     * Sets the interpreted date of expiry
     *
     * @param date the interpreted date as a string
     * @return This builder
     */
    fun withInterpretedDateOfExpiry(date: String?): T {
        documentContent.interpretedDateOfExpiry = date
        return this as T
    }

    /**
     * Sets the interpreted date of issue
     *
     * @param date the interpreted date as a string
     * @return This builder
     */
    fun withInterpretedDateOfIssue(date: String?): T {
        documentContent.interpretedDateOfIssue = date
        return this as T
    }

    /**
     * Sets the interpreted issuing country
     *
     * @param country the interpreted (translated) country
     * @return This builder
     */
    fun withInterpretedIssuingCountry(country: String?): T {
        documentContent.interpretedIssuingCountry = country
        return this as T
    }

    /**
     * Sets the authority responsible for issuing the document
     *
     * @param authority document issuing authority
     * @return This builder
     */
    fun withIssuingAuthority(authority: String?): T {
        documentContent.issuingAuthority = authority
        return this as T
    }

    /**
     * Sets the issuing country of the document
     *
     * @param country issuing country
     * @return This builder
     */
    fun withIssuingCountry(country: String?): T {
        documentContent.issuingCountry = country
        return this as T
    }

    /**
     * Sets the version of the LDS
     *
     * @param version version of the LDS
     * @return This builder
     */
    fun withLdsVersion(version: String?): T {
        documentContent.ldsVersion = version
        return this as T
    }

    /**
     * Sets the full name of the holder. This value can either be set explicitly
     * or by setting the primary and secondary identifiers. The full name is returned
     * by [DocumentContent.nameOfHolder].
     *
     * @param name holder's full name
     * @return This builder
     */
    fun withNameOfHolder(name: String?): T {
        // Passing null removes the explicit name, and nameOfHolder is again derived from the
        // identifiers.
        documentContent.nameOfHolder = name
        return this as T
    }

    /**
     * Sets the personal number of the holder as obtained from the document
     *
     * @param number personal number of the holder
     * @return This builder
     */
    fun withPersonalNumber(number: String?): T {
        documentContent.personalNumber = number
        return this as T
    }

    /**
     * Sets the primary identifier from the document, typically the last name
     *
     * @param primaryIdentifier typically the last name
     * @return This builder
     */
    fun withPrimaryIdentifier(primaryIdentifier: String?): T {
        // This only shows in nameOfHolder while no explicit name is set.
        documentContent.primaryIdentifier = primaryIdentifier
        return this as T
    }

    /**
     * Sets the secondary identifier from the document, typically the first name
     *
     * @param secondaryIdentifier typically the first name
     * @return This builder
     */
    fun withSecondaryIdentifier(secondaryIdentifier: String?): T {
        documentContent.secondaryIdentifier = secondaryIdentifier
        return this as T
    }

    /**
     * Adds a signature image to the internal collection
     *
     * @param signatureImage holder's signature
     * @return This builder
     */
    fun withSignatureImage(signatureImage: Image): T {
        documentContent.addSignatureImage(signatureImage)
        return this as T
    }

}
