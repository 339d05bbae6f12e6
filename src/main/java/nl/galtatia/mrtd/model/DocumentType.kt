package nl.galtatia.mrtd.model

/**
 * Type of an identity document.
 */
enum class DocumentType {
    /**
     * Document based on the ICAO MRTD specifications.
     */
    ICAO_MRTD,

    /**
     * EU electronic driving licence.
     */
    EU_EDL,
}
