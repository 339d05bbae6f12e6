package com.pelmelin.core.flows.base

import com.pelmelin.core.configuration.DocumentType

/**
 * A flow limited to some document types.
 */
interface DocumentTypeFlowInterface {
    var allowedDocumentTypes: List<DocumentType>

    var shouldRequirePersonalNumber: Boolean

    fun setAllowedDocumentTypes(vararg allowedDocumentTypes: DocumentType)
}
