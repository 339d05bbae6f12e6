/*
 * Carries just a data group size, from the JSON key size.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class IcaoDocumentSizeDg (

    @SerializedName("size")
    val propertySize: Int

)
