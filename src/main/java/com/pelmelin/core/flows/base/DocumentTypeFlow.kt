package com.pelmelin.core.flows.base

import com.pelmelin.core.configuration.DocumentType
import java.io.Serializable
import java.util.Collections

/**
 * The document-type settings that flows capturing both sides of a document share.
 */
class DocumentTypeFlow : DocumentTypeFlowInterface, Serializable {
    private var documentTypes = listOf(DocumentType.PASSPORT)

    override var allowedDocumentTypes: List<DocumentType>
        get() = Collections.unmodifiableList(documentTypes)
        set(value) {
            if (value.isEmpty()) {
                throw IllegalArgumentException("Allowed document types cannot be empty!")
            }
            documentTypes = value
        }

    override var shouldRequirePersonalNumber: Boolean = false

    override fun setAllowedDocumentTypes(vararg allowedDocumentTypes: DocumentType) {
        this.allowedDocumentTypes = allowedDocumentTypes.toList()
    }
}
