/*
 * Gson-mapped wrapper holding a list of AnalyticsImage entries under the key faceImages.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class EdlDocumentDG6(
    @field:SerializedName("faceImages")
    val faceImages: List<AnalyticsImage>
)
