/*
 * Carries only the DG4 size, read from the JSON key size.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class IcaoDocumentDG4 (

    @SerializedName("size")
    val propertySize: Int

)
