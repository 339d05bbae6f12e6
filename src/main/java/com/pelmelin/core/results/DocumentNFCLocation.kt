package com.pelmelin.core.results

/**
 * All the possible locations where the NFC chip can reside on a Document
 */

enum class DocumentNFCLocation {
    /**
     * Each value pairs a document type with a chip position on that document.
     */
    PASSPORT_FRONT_MIDDLE,
    PASSPORT_FRONT_LOW,
    PASSPORT_INNER_BACK_MIDDLE,
    IDENTITY_CARD_MIDDLE,
    EU_DRIVING_LICENCE_MIDDLE
}
