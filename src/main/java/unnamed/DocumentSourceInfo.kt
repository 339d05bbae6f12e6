/*
 * Serializable record of a metadata source, a timestamp and a nullable DocumentVersion.
 */
package unnamed

import java.io.Serializable

import nl.galtatia.mrtd.model.DocumentMetadata

class DocumentSourceInfo(@JvmField val source: DocumentMetadata.Source, @JvmField val timestamp: Long, @JvmField val transactionId: DocumentVersion?) : Serializable
