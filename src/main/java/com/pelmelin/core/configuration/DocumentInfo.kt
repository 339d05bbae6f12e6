package com.pelmelin.core.configuration

import java.io.Serializable

/**
 * What is known of the document before its chip is read (from its MRZ or from the caller).
 */
class DocumentInfo(
    var documentCode: String?,
    var issuingCountry: String?,
    var dateOfBirth: String?,
    var dateOfExpiry: String?
) : Serializable {
    /** The version of a European driving licence, when known; it selects the version-based chip lookups. */
    var EDLVersion: String? = null
}
