/*
 * Gson-mapped record pairing a required integer size with an optional MIME type string.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class EdlDocumentDG5(
    @field:SerializedName("imageSize")
    val imageSize: Int,
    @field:SerializedName("mimeType")
    val mimeType: String? = null
)
