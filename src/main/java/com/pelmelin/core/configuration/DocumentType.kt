package com.pelmelin.core.configuration

/**
 * Document types a flow can be limited to.
 */
enum class DocumentType {
    PASSPORT,
    IDENTITY_CARD_TD1,
    IDENTITY_CARD_TD2,
    IDENTITY_CARD,
    CNIS,
    EU_DRIVING_LICENCE,
    DRIVING_LICENCE
}
