/*
 * Fills in an EDLDocumentContent through chained setter calls. Each method writes one property, or
 * changes the category list, of a single content object and returns the same builder. That object
 * is either created fresh or handed in. The same reference also goes to the DocumentContentBuilder
 * superclass, so the base builder's methods and these act on one object.
 */
package nl.galtatia.mrtd.model

import java.util.Date

class EDLDocumentContentBuilder : DocumentContentBuilder<EDLDocumentContentBuilder, EDLDocumentContent> {

    /**
     * This is the same object given to super, kept here typed as EDLDocumentContent so the
     * EDL-only properties can be set directly.
     */
    private val edlDocumentContent: EDLDocumentContent

    constructor() : this(EDLDocumentContent())

    /**
     * The passed object is not copied: later builder calls change it in place, so the caller's
     * reference sees every change.
     */
    constructor(edlDocumentContent: EDLDocumentContent) : super(edlDocumentContent) {
        this.edlDocumentContent = edlDocumentContent
    }

    /**
     * Writes dateOfIssue on the shared content and returns this EDL builder, so a chain keeps
     * access to the EDL-only methods.
     */
    override fun withDateOfIssue(dateOfIssue: String?): EDLDocumentContentBuilder {
        this.edlDocumentContent.dateOfIssue = dateOfIssue
        return this
    }

    /**
     * Call this before withCategory to replace the categories already on the object, rather than
     * add to them.
     */
    fun clearCategories(): EDLDocumentContentBuilder {
        this.edlDocumentContent.clearCategories()
        return this
    }

    fun withCategory(categoryInfo: CategoryInfo): EDLDocumentContentBuilder {
        this.edlDocumentContent.addCategory(categoryInfo)
        return this
    }

    fun withCountryOfBirth(countryOfBirth: String?): EDLDocumentContentBuilder {
        this.edlDocumentContent.countryOfBirth = countryOfBirth
        return this
    }

    fun withFullDateOfExpiry(fullDateOfExpiry: Date?): EDLDocumentContentBuilder {
        this.edlDocumentContent.fullDateOfExpiry = fullDateOfExpiry
        return this
    }

    fun withFullDateOfIssue(fullDateOfIssue: Date?): EDLDocumentContentBuilder {
        this.edlDocumentContent.fullDateOfIssue = fullDateOfIssue
        return this
    }

    fun withNameOfHolderAlt1(nameOfHolderAlt: String?): EDLDocumentContentBuilder {
        this.edlDocumentContent.nameOfHolderAlt1 = nameOfHolderAlt
        return this
    }

    fun withNameOfHolderAlt2(nameOfHolderAlt: String?): EDLDocumentContentBuilder {
        this.edlDocumentContent.nameOfHolderAlt2 = nameOfHolderAlt
        return this
    }

    fun withPlaceOfBirth(placeOfBirth: String?): EDLDocumentContentBuilder {
        this.edlDocumentContent.placeOfBirth = placeOfBirth
        return this
    }

    fun withPlaceOfBirthAlt(placeOfBirthAlt: String?): EDLDocumentContentBuilder {
        this.edlDocumentContent.placeOfBirthAlt = placeOfBirthAlt
        return this
    }

    fun withSaiString(saiString: String?): EDLDocumentContentBuilder {
        this.edlDocumentContent.saiString = saiString
        return this
    }

    fun withSaiType(saiType: String?): EDLDocumentContentBuilder {
        this.edlDocumentContent.saiType = saiType
        return this
    }
}
