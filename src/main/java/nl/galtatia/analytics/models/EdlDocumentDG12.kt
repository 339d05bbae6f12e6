package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Only property defaults to null, so EdlDocumentDG12() constructs without arguments.
 */
data class EdlDocumentDG12(
    @field:MemberRef(name = "saiBitString")
    val saiBitString: String? = null
)
