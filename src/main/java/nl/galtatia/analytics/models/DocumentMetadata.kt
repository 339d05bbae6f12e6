package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Only creationTimestamp and query must be supplied; every other field defaults to null, so
 * callers may leave any of them out.
 */
data class DocumentMetadata(
    @field:MemberRef(name = "accessControlSupport") val accessControlSupport: String? = null,
    @field:MemberRef(name = "creationTimestamp") val creationTimestamp: Long,
    @field:MemberRef(name = "dateOfIssue") val dateOfIssue: String? = null,
    @field:MemberRef(name = "extendedLengthApduFallbackSupport") val extendedLengthApduFallbackSupport: Boolean? = null,
    @field:MemberRef(name = "firstDateOfIssue") val firstDateOfIssue: String? = null,
    @field:MemberRef(name = "nfcChipSupport") val nfcChipSupport: String? = null,
    @field:MemberRef(name = "nfcReadLocation") val nfcReadLocation: String? = null,
    @field:MemberRef(name = "query") val query: DocumentMetadataQuery,
    @field:MemberRef(name = "source") val source: String? = null
)
