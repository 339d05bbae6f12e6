package nl.galtatia.logging

/**
 * The side of the document a VIZ capture shows: front, back, or a custom page.
 */
enum class ImageType {
    FRONT,
    BACK,
    CUSTOM
}
