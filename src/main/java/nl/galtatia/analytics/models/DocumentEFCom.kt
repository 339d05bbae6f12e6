package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * DocumentEFCom
 *
 * Contains data read from the EF.COM section of the passport, read
 * during document scanning.
 */
data class DocumentEFCom (

    /**
     * ldsVersion (mandatory)
     */
    @MemberRef(name="ldsVersion")
    val ldsVersion: String,
    /**
     * tagList (mandatory)
     */
    @MemberRef(name="tagList")
    val tagList: String,
    /**
     * unicodeVersion (optional)
     */
    @MemberRef(name="unicodeVersion")
    val unicodeVersion: String? = null
)
