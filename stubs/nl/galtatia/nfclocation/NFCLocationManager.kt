// Stand-in for the NFC location library (nl.galtatia.nfclocation, not to be had here): where a device's NFC antenna
// and a document's chip lie. The library's device and document tables come encrypted (the metadata.enc asset, not
// decoded here) or from the document server's metadata; this stand-in has no table, so it answers from the document
// code alone, as the older nl.galtatia.nfcjmrtd NFCLocationManager does when its table has no entry: identity cards
// (codes A, C, I, V) carry the chip in the card, driving licences (D) likewise, passports (P) and unknown codes in the
// front cover; the device location is the usual one (top middle of the back), and the chip support is unknown.
package nl.galtatia.nfclocation

import android.content.Context
import nl.galtatia.mrtd.model.NFCChipSupport
import nl.galtatia.mrtd.model.ReadIDSession

/** Where a device's NFC antenna lies. */
enum class DeviceNFCLocation {
    BACK_TOP_LEFT,
    BACK_TOP_MIDDLE,
    BACK_TOP_RIGHT,
    BACK_ABOVE_MIDDLE_LEFT,
    BACK_ABOVE_MIDDLE,
    BACK_ABOVE_MIDDLE_RIGHT,
    BACK_MIDDLE_LEFT,
    BACK_MIDDLE,
    BACK_MIDDLE_RIGHT,
    BACK_BOTTOM_LEFT,
    BACK_BOTTOM_MIDDLE,
    BACK_BOTTOM_RIGHT,
    FRONT_TOP_LEFT,
}

/** Where a document's chip lies. */
enum class DocNFCLocation {
    PASSPORT_FRONT_MIDDLE,
    PASSPORT_FRONT_LOW,
    PASSPORT_INNER_BACK_MIDDLE,
    ID_CARD,
    EDL,
}

/** How to hold a document to read its chip (isPerpendicular: the device held across the document; without a table, never). */
data class DocNfcReadInstruction(val location: DocNFCLocation, val isPerpendicular: Boolean = false)

class NFCLocationManager(private val context: Context, private val readIDSession: ReadIDSession) {

    fun getDeviceNFCLocation(manufacturer: String, model: String, callback: (DeviceNFCLocation) -> Unit) {
        callback(DeviceNFCLocation.BACK_TOP_MIDDLE)
    }

    fun getDocNfcReadInstruction(documentCode: String?, issuingCountry: String?, edlVersion: String?, callback: (DocNfcReadInstruction) -> Unit) {
        callback(readInstruction(documentCode))
    }

    fun getDocNfcReadInstruction(documentCode: String?, issuingCountry: String?, dateOfBirth: String?, dateOfExpiry: String?, callback: (DocNfcReadInstruction) -> Unit) {
        callback(readInstruction(documentCode))
    }

    fun getDocNFCChipSupport(documentCode: String?, issuingCountry: String?, edlVersion: String?, callback: (NFCChipSupport) -> Unit) {
        callback(NFCChipSupport.UNKNOWN)
    }

    fun getDocNFCChipSupport(documentCode: String?, issuingCountry: String?, dateOfBirth: String?, dateOfExpiry: String?, callback: (NFCChipSupport) -> Unit) {
        callback(NFCChipSupport.UNKNOWN)
    }

    private fun readInstruction(documentCode: String?): DocNfcReadInstruction {
        val code = documentCode?.uppercase()?.takeIf { it.matches(Regex("^[ACDIPV][0-9A-Z<]$")) }
        return when {
            code == null -> DEFAULT_DOCUMENT_NFC_READ_INSTRUCTION
            code[0] in "ACIV" -> DocNfcReadInstruction(DocNFCLocation.ID_CARD)
            code[0] == 'D' -> DocNfcReadInstruction(DocNFCLocation.EDL)
            else -> DEFAULT_DOCUMENT_NFC_READ_INSTRUCTION
        }
    }

    companion object {
        @JvmField
        val DEFAULT_DOCUMENT_NFC_READ_INSTRUCTION = DocNfcReadInstruction(DocNFCLocation.PASSPORT_FRONT_MIDDLE)
    }
}
