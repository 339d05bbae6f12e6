/*
 * Wraps a single integer that Gson reads from the JSON key size into propertySize.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class IcaoDocumentDG13
    (
    @field:SerializedName("size")
    val propertySize: Int
)
