package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * All the data and metadata of the event.
 *
 * @property documentMetadata The document metadata information.
 */

data class MetadataRetrievedData(
    @field:SerializedName("documentMetadata")
    val documentMetadata: DocumentMetadata
)
