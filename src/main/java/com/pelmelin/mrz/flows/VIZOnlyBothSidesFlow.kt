/*
 * Configures capture of both document sides. Its document-type settings are all forwarded to one
 * private DocumentTypeFlow; everything else comes from VIZFlow.
 */
package com.pelmelin.mrz.flows

import com.pelmelin.core.configuration.DocumentType
import com.pelmelin.core.flows.base.DocumentTypeFlow
import com.pelmelin.core.flows.base.VIZFlow
import com.pelmelin.core.flows.base.VIZOnlyBothSidesFlowInterface

/**
 * Flow class defining the parameters for capturing both sides of a document.
 */
class VIZOnlyBothSidesFlow : VIZFlow(), VIZOnlyBothSidesFlowInterface {
    /**
     * Sole store for the document-type settings. Both properties and the vararg setter read or
     * write it, so they always agree with each other.
     */
    private val documentTypeFlow = DocumentTypeFlow()

    override var allowedDocumentTypes: List<DocumentType>
        get() = documentTypeFlow.allowedDocumentTypes

        set(documentType) {documentTypeFlow.allowedDocumentTypes = documentType}

    override var shouldRequirePersonalNumber: Boolean
        get() = documentTypeFlow.shouldRequirePersonalNumber

        set(shouldRequirePersonalNumber) { documentTypeFlow.shouldRequirePersonalNumber = shouldRequirePersonalNumber }

    /**
     * Forwards the spread array to the delegate's own vararg setter.
     */
    override fun setAllowedDocumentTypes(vararg allowedDocumentTypes: DocumentType) {
        documentTypeFlow.setAllowedDocumentTypes(*allowedDocumentTypes)
    }
}
