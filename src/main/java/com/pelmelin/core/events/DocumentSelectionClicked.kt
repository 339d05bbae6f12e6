package com.pelmelin.core.events

import com.pelmelin.core.configuration.InternalDocumentType

/**
 * A document button of the document selection screen was pressed, for the first document type it stands for.
 */
class DocumentSelectionClicked(val internalDocumentType: InternalDocumentType) : ReadIDEvent()
