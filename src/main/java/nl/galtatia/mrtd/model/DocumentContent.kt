/*
 * Holds the data read from an identity document. Builder setters reach the internal setters here,
 * and callers read the values through public getters. Lists are never handed out for writing:
 * images come back as read-only views and data group numbers as fresh copies. Subclasses add
 * document-specific fields and implement copy. Equality and hashing use only the holder identity,
 * birth and document-number fields, and toString masks the personal ones.
 */
package nl.galtatia.mrtd.model

import java.io.Serializable
import java.util.Collections
import java.util.Date
import java.util.LinkedList
import java.util.Objects

abstract class DocumentContent : Serializable {
    val documentType: DocumentType
    private val internalSignatureImages: MutableList<Image>
    private val internalFaceImages: MutableList<FaceImage>
    /**
     * Explicit name; while it is null, nameOfHolder derives one from the identifiers.
     */
    private var internalNameOfHolder: String? = null

    /** The explicitly set name, or else the primary and secondary identifiers joined by ", ". */
    var nameOfHolder: String?
        get() {
            // Worked cases: primary DOE and secondary JOHN give "DOE, JOHN"; only secondary JOHN
            // gives "JOHN"; both null give null. An empty primary appends nothing, so no leading
            // separator appears.
            var name = internalNameOfHolder
            if (name == null && (primaryIdentifier != null || secondaryIdentifier != null)) {
                val builder = StringBuilder()
                val primary = primaryIdentifier
                if (primary != null) {
                    builder.append(primary)
                }
                val secondary = secondaryIdentifier
                if (secondary != null) {
                    if (builder.isNotEmpty()) {
                        builder.append(", ")
                    }
                    builder.append(secondary)
                }
                name = builder.toString()
            }
            return name
        }
        /**
         * Setting null brings the derived name back.
         */
        internal set(value) {
            internalNameOfHolder = value
        }
    var primaryIdentifier: String? = null
        internal set
    var secondaryIdentifier: String? = null
        internal set
    var dateOfIssue: String? = null
        internal set

    internal constructor(documentType: DocumentType) {
        this.documentType = documentType
        internalSignatureImages = LinkedList()
        internalFaceImages = LinkedList()
    }

    /**
     * Getter and setter both copy, so neither the caller's list nor a returned list shares storage
     * with this object.
     */
    private var internalDataGroupNumbers: MutableList<Int> = ArrayList()
    var dataGroupNumbers: List<Int>
        get() = ArrayList(internalDataGroupNumbers)
        internal set(dataGroupNumbers) {
            internalDataGroupNumbers = ArrayList(dataGroupNumbers)
        }
    var dateOfBirth: String? = null
        internal set
    var dateOfExpiry: String? = null
        internal set
    var documentNumber: String? = null
        internal set
    var fullDateOfBirth: Date? = null
        internal set
    var interpretedDateOfBirth: String? = null
        internal set
    var interpretedDateOfExpiry: String? = null
        internal set
    var interpretedDateOfIssue: String? = null
        internal set
    var interpretedIssuingCountry: String? = null
        internal set
    var issuingAuthority: String? = null
        internal set
    var issuingCountry: String? = null
        internal set
    @get:JvmName("getLDSVersion")
    var ldsVersion: String? = null
        internal set
    var personalNumber: String? = null
        internal set

    /**
     * A read-only view over the live list, so images added later through the builder also appear
     * in a view obtained earlier.
     */
    val faceImages: List<FaceImage>
        get() = Collections.unmodifiableList(internalFaceImages)

    internal fun addFaceImage(faceImage: FaceImage) {
        internalFaceImages.add(faceImage)
    }

    internal fun clearFaceImages() {
        internalFaceImages.clear()
    }

    val signatureImages: List<Image>
        get() = Collections.unmodifiableList(internalSignatureImages)

    internal fun addSignatureImage(signatureImage: Image) {
        internalSignatureImages.add(signatureImage)
    }

    internal fun clearSignatureImages() {
        internalSignatureImages.clear()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so two different subclasses never compare equal, even
        // with identical fields.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as DocumentContent
        // nameOfHolder is compared through its getter, so an explicit "DOE, JOHN" equals one
        // derived from DOE and JOHN. Images, data groups, issue date, authority, interpreted
        // values and LDS version are ignored.
        return dateOfBirth == that.dateOfBirth && dateOfExpiry == that.dateOfExpiry && documentNumber == that.documentNumber && fullDateOfBirth == that.fullDateOfBirth && issuingCountry == that.issuingCountry && nameOfHolder == that.nameOfHolder && personalNumber == that.personalNumber && primaryIdentifier == that.primaryIdentifier && secondaryIdentifier == that.secondaryIdentifier
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(dateOfBirth, dateOfExpiry, documentNumber, fullDateOfBirth, issuingCountry, nameOfHolder, personalNumber, primaryIdentifier, secondaryIdentifier)
    }

    override fun toString(): String {
        // Personal fields print as ***, leaving only expiry, document number and country values
        // visible in logs.
        return "DocumentContent [nameOfHolder: ***, primaryIdentifier: ***, secondaryIdentifier: ***, dateOfBirth: ***, fullDateOfBirth: ***, interpretedDateOfBirth: ***, dateOfExpiry: " + dateOfExpiry +
                ", interpretedDateOfExpiry: " + interpretedDateOfExpiry +
                ", documentNumber: " + documentNumber +
                ", personalNumber: ***, issuingCountry: " + issuingCountry +
                ", interpretedIssuingCountry: " + interpretedIssuingCountry +
                "]"
    }

    internal abstract fun copy(): DocumentContent

    companion object {
        private val serialVersionUID = -506331254945120478L
    }
}
