package nl.galtatia.logging

/**
 * The server calls whose duration the log keeps: the document-metadata service's document and device info.
 */
enum class APICallSelector {
    METADATA_GET_DOCUMENT_INFO,
    METADATA_GET_DEVICE_INFO
}
