package nl.galtatia.analytics.models

import unnamed.MemberRef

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
    @MemberRef(name="digestAlgorithm")
    val digestAlgorithm: String? = null,
    /**
     * digestEncryptionAlgorithm (optional)
     */
    @MemberRef(name="digestEncryptionAlgorithm")
    val digestEncryptionAlgorithm: String? = null,
    /**
     * docSigningCertificate (optional)
     */
    @MemberRef(name="docSigningCertificate")
    val docSigningCertificate: String? = null,
    /**
     * ldsVersion (optional)
     */
    @MemberRef(name="ldsVersion")
    val ldsVersion: String? = null,
    /**
     * rawData (optional)
     */
    @MemberRef(name="rawData")
    val rawData: String? = null
)
