package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * faceImages has no default and must be passed; the type allows an empty list.
 */
data class IcaoDocumentDG2
    (
    @field:MemberRef(name = "faceImages")
    val faceImages: List<IcaoDocumentDG2FaceImagesInner>
)
