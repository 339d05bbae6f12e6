/*
 * Driving-licence content that adds licence categories, country and place of birth, alternate
 * holder names, full expiry and issue dates and two SAI strings to the shared document fields.
 * Categories sit in a private list that is exposed only as a read-only view and filled through
 * internal add and clear methods. copy rebuilds a new instance by passing every field through
 * EDLDocumentContentBuilder. Equality adds these fields to the base comparison.
 */
package nl.galtatia.mrtd.model

import java.util.Date
import java.util.LinkedList
import java.util.Objects
import java.util.Collections

class EDLDocumentContent : DocumentContent(DocumentType.EU_EDL) {
    private val internalCategories: MutableList<CategoryInfo> = LinkedList<CategoryInfo>()
    /**
     * A live read-only view, so categories added later through addCategory also appear in it.
     */
    val categories: List<CategoryInfo>
        get() = Collections.unmodifiableList(internalCategories)
    var countryOfBirth: String? = null
        internal set
    var fullDateOfExpiry: Date? = null
        internal set
    var fullDateOfIssue: Date? = null
        internal set
    var nameOfHolderAlt1: String? = null
        internal set
    var nameOfHolderAlt2: String? = null
        internal set
    var placeOfBirth: String? = null
        internal set
    var placeOfBirthAlt: String? = null
        internal set
    @get:JvmName("getSAIString")
    var saiString: String? = null
        internal set
    @get:JvmName("getSAIType")
    var saiType: String? = null
        internal set

    /**
     * Public here, although the base class declares it internal. The lists are replayed in order
     * before the scalar fields, and face and signature images are added by reference rather than
     * duplicated.
     */
    public override fun copy(): DocumentContent {
        val builder: EDLDocumentContentBuilder = EDLDocumentContentBuilder()
        for (categoryInfo in categories) {
            builder.withCategory(categoryInfo)
        }
        for (faceImage in faceImages) {
            builder.withFaceImage(faceImage)
        }
        for (signatureImage in signatureImages) {
            builder.withSignatureImage(signatureImage)
        }
        // nameOfHolder is read through its getter, so a name derived from the identifiers reaches
        // the copy as an explicitly set name; dataGroupNumbers already returns a copy.
        return builder.withCountryOfBirth(countryOfBirth)
            .withDataGroupNumbers(dataGroupNumbers)
            .withDateOfBirth(dateOfBirth)
            .withDateOfExpiry(dateOfExpiry)
            .withDateOfIssue(dateOfIssue)
            .withDocumentNumber(documentNumber)
            .withFullDateOfBirth(fullDateOfBirth)
            .withFullDateOfExpiry(fullDateOfExpiry)
            .withFullDateOfIssue(fullDateOfIssue)
            .withInterpretedDateOfBirth(interpretedDateOfBirth)
            .withInterpretedDateOfExpiry(interpretedDateOfExpiry)
            .withInterpretedDateOfIssue(interpretedDateOfIssue)
            .withInterpretedIssuingCountry(interpretedIssuingCountry)
            .withIssuingAuthority(issuingAuthority)
            .withIssuingCountry(issuingCountry)
            .withLdsVersion(ldsVersion)
            .withNameOfHolder(nameOfHolder)
            .withNameOfHolderAlt1(nameOfHolderAlt1)
            .withNameOfHolderAlt2(nameOfHolderAlt2)
            .withPersonalNumber(personalNumber)
            .withPlaceOfBirth(placeOfBirth)
            .withPlaceOfBirthAlt(placeOfBirthAlt)
            .withPrimaryIdentifier(primaryIdentifier)
            .withSaiString(saiString)
            .withSaiType(saiType)
            .withSecondaryIdentifier(secondaryIdentifier)
            .build()
    }

    internal fun addCategory(category: CategoryInfo) {
        internalCategories.add(category)
    }

    internal fun clearCategories() {
        internalCategories.clear()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The base equals checks the shared fields and the exact class first.
        if (!super.equals(other)) return false
        if (EDLDocumentContent::class.java != other?.javaClass) return false
        val that: EDLDocumentContent = other as EDLDocumentContent
        // List equality depends on order, so the same categories in a different order make the
        // objects unequal.
        return internalCategories == that.internalCategories && countryOfBirth == that.countryOfBirth && fullDateOfExpiry == that.fullDateOfExpiry && fullDateOfIssue == that.fullDateOfIssue && nameOfHolderAlt1 == that.nameOfHolderAlt1 && nameOfHolderAlt2 == that.nameOfHolderAlt2 && placeOfBirth == that.placeOfBirth && placeOfBirthAlt == that.placeOfBirthAlt && saiString == that.saiString && saiType == that.saiType
    }

    /**
     * Hashes only the licence-specific fields. Equal objects share these values, so their hashes
     * still match.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            internalCategories,
            countryOfBirth,
            fullDateOfExpiry,
            fullDateOfIssue,
            nameOfHolderAlt1,
            nameOfHolderAlt2,
            placeOfBirth,
            placeOfBirthAlt,
            saiString,
            saiType
        )
    }

    companion object {
        private val serialVersionUID = -6490786078462961331L
    }
}
