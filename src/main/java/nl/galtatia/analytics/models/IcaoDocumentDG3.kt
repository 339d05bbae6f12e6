package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * The annotation keeps the name "size" while the property is called propertySize. It has no
 * default.
 */
data class IcaoDocumentDG3 (

    @MemberRef(name = "size")
    val propertySize: Int

)
