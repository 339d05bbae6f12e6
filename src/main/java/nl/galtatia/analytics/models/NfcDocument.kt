/*
 * Gson-mapped model of a read NFC document: its type, data-group results, and optional ICAO or EDL
 * data groups, which default to null.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class NfcDocument(
    @field:SerializedName("documentType") val documentType: DocumentType?,
    @field:SerializedName("dgResult") val dgResult: DocumentDataGroupsResult,
    @field:SerializedName("icao") val icao: DocumentIcaoDataGroups? = null,
    @field:SerializedName("edl") val edl: DocumentEdlDataGroups? = null
) {
    /**
     * Gson reads and writes each constant by its annotated name, which matches its value string.
     */
    enum class DocumentType(val value: String) {
        @SerializedName("ICAO_MRTD") ICAO_MRTD("ICAO_MRTD"),
        @SerializedName("EU_EDL") EU_EDL("EU_EDL")
    }
}
