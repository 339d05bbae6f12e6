/*
 * Carries only the DG3 size, read from the JSON key size.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class IcaoDocumentDG3 (

    @SerializedName("size")
    val propertySize: Int

)
