/*
 * Mutable holder of document fields, each nullable and null until set; reads and writes are
 * limited to the module.
 */
package unnamed

class DocumentData {
    internal var issuer: String? = null
    internal var chipIdentifier: String? = null
    internal var countryCode: String? = null
    internal var yearOfBirth: Int? = null
    internal var dateOfIssue: Long? = null
    internal var dateOfExpiry: Long? = null
    /**
     * Nullable flags, so null means unset, which is distinct from false.
     */
    internal var documentNumberExists: Boolean? = null
    internal var givenNamesExists: Boolean? = null
    internal var lastNameExists: Boolean? = null
    internal var birthPlaceExists: Boolean? = null
}
