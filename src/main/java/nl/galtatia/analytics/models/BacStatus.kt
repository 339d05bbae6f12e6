package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * BACStatus for reporting details around the BAC step
 */
data class BacStatus(
    @SerializedName("reason")
    val reason: AccessControlReason,
    @SerializedName("verdict")
    val verdict: AccessControlVerdict? = null
)
