package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * All the data and metadata of the event.
 *
 * @property documentMetadata The document metadata information.
 */

data class MetadataRetrievedData(
    @field:MemberRef(name = "documentMetadata")
    val documentMetadata: DocumentMetadata
)
