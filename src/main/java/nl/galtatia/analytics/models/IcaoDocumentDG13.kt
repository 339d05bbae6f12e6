package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * The MemberRef name "size" differs from the property name propertySize; renaming one leaves the
 * other unchanged.
 */
data class IcaoDocumentDG13
    (
    @field:MemberRef(name = "size")
    val propertySize: Int
)
