package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Only dgResult is required; documentType, icao and edl may all be null, with icao and edl
 * defaulting to null.
 */
data class NfcDocument(
    @field:MemberRef(value = "documentType") val documentType: DocumentType?,
    @field:MemberRef(value = "dgResult") val dgResult: DocumentDataGroupsResult,
    @field:MemberRef(value = "icao") val icao: DocumentIcaoDataGroups? = null,
    @field:MemberRef(value = "edl") val edl: DocumentEdlDataGroups? = null
) {
    enum class DocumentType(val value: String) {
        @MemberRef(value = "ICAO_MRTD") ICAO_MRTD("ICAO_MRTD"),
        @MemberRef(value = "EU_EDL") EU_EDL("EU_EDL")
    }
}
