package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * The property has no default, and its annotation keeps the name "size".
 */
data class IcaoDocumentSizeDg (

    @MemberRef(name = "size")
    val propertySize: Int

)
