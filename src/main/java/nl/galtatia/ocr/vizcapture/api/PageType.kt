package nl.galtatia.ocr.vizcapture.api

/**
 * The side of a document that a page capture configuration is for.
 */
enum class PageType {
    FRONT,
    BACK,
    CUSTOM
}
