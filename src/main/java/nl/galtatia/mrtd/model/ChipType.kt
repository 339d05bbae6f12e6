/*
 * Enumerates NFC tag technologies a chip may expose, plus Unknown.
 */
package nl.galtatia.mrtd.model

enum class ChipType {
    IsoDep,
    MifareClassic,
    MifareUltralight,
    Ndef,
    NdefFormatable,
    NfcA,
    NfcB,
    NfcBarcode,
    NfcF,
    NfcV,
    Unknown
}
