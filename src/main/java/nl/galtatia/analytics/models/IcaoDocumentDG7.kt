package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Null, the default, and an empty list are different values under data-class equality.
 */
data class IcaoDocumentDG7 (

    @MemberRef(name = "signatureImages")
    val signatureImages: List<AnalyticsImage>? = null

)
