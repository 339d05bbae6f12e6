/*
 * Groups four optional NfcMetric readings into one Gson-mapped record, and any key missing from
 * the JSON leaves its field null.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class Metrics(
    @field:SerializedName("accessControl")
    val accessControl: NfcMetric? = null,
    @field:SerializedName("document")
    val document: NfcMetric? = null,
    @field:SerializedName("ldsBuffering")
    val ldsBuffering: NfcMetric? = null,
    @field:SerializedName("verification")
    val verification: NfcMetric? = null
)
