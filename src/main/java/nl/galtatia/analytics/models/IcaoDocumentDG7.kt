/*
 * Carries the optional DG7 signature image list, null when absent.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class IcaoDocumentDG7 (

    @SerializedName("signatureImages")
    val signatureImages: List<AnalyticsImage>? = null

)
