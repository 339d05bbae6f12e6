package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Same shape as IcaoDocumentDG3 but a separate type, so instances of the two never compare equal.
 */
data class IcaoDocumentDG4 (

    @MemberRef(name = "size")
    val propertySize: Int

)
