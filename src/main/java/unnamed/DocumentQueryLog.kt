package unnamed

/**
 * The query that looked the document up in the document metadata: issuing state and document code
 * ("NLD-P"), date of expiry and the driving licence's version, each null until set.
 */
class DocumentQueryLog {
    internal var issuingStateDocumentCode: String? = null
    internal var dateOfExpiry: String? = null
    internal var documentVersion: String? = null
}
