/*
 * Mutable holder for an image's MIME type and length, both null until set.
 */
package unnamed

class ImageDetails {
    internal var mimeType: String? = null
    internal var imageLength: Int? = null
}
