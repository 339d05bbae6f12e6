/*
 * Holds a Gson-mapped certificate summary: issuer and subject names, the serial number as text,
 * the signature algorithm, the version, and the validity window as two Long timestamps.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class Certificate(
    @SerializedName("issuerDN")
    val issuerDN: String,
    @SerializedName("notAfterTimestamp")
    val notAfterTimestamp: Long,
    @SerializedName("notBeforeTimestamp")
    val notBeforeTimestamp: Long,
    @SerializedName("serialNumber")
    val serialNumber: String,
    @SerializedName("signatureAlgorithm")
    val signatureAlgorithm: String,
    @SerializedName("subjectDN")
    val subjectDN: String,
    @SerializedName("version")
    val version: Int
)
