package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * DocumentEFSod
 *
 * Contains data read from the EF.SOD section of the passport, read
 * during document scanning.
 */
data class DocumentEFSod(
    /**
     * digestAlgorithm (optional)
     */
    @SerializedName("digestAlgorithm")
    val digestAlgorithm: String? = null,
    /**
     * digestEncryptionAlgorithm (optional)
     */
    @SerializedName("digestEncryptionAlgorithm")
    val digestEncryptionAlgorithm: String? = null,
    /**
     * docSigningCertificate (optional)
     */
    @SerializedName("docSigningCertificate")
    val docSigningCertificate: String? = null,
    /**
     * ldsVersion (optional)
     */
    @SerializedName("ldsVersion")
    val ldsVersion: String? = null,
    /**
     * rawData (optional)
     */
    @SerializedName("rawData")
    val rawData: String? = null
)
