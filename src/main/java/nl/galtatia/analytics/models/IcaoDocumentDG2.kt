/*
 * Gson model holding a required, non-nullable faceImages list of IcaoDocumentDG2FaceImagesInner
 * entries.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class IcaoDocumentDG2
    (
    @field:SerializedName("faceImages")
    val faceImages: List<IcaoDocumentDG2FaceImagesInner>
)
