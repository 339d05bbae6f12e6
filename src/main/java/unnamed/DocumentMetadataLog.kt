/*
 * Holds document metadata as mutable nullable fields; each field starts null and stays null until
 * assigned, because the class has no logic of its own.
 */
package unnamed

internal class DocumentMetadataLog {
    internal var creationTimestamp: Long? = null

    internal var query: DocumentQueryLog? = null

    internal var firstDateOfIssue: Long? = null

    internal var dateOfIssue: Long? = null

    internal var source: String? = null

    internal var nfcChipSupport: String? = null

    internal var accessControlSupport: String? = null

    internal var nfcReadLocation: String? = null

    internal var extendedLengthAPDUFallbackSupport: Boolean? = null
}
