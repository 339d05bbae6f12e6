/*
 * Describes a face image by adding a color space and a source type to the Image base data, which
 * the constructors pass on to the superclass. The second constructor turns an ImageDataType into a
 * MIME type with Image.toMimeType and then delegates to the first.
 */
package nl.galtatia.mrtd.model

import java.io.InputStream
import java.util.Objects

open class FaceImage : Image {

    enum class SourceType {
        UNSPECIFIED,
        STATIC_PHOTO_UNKNOWN_SOURCE,
        STATIC_PHOTO_DIGITAL_CAM,
        STATIC_PHOTO_SCANNER,
        VIDEO_FRAME_UNKNOWN_SOURCE,
        VIDEO_FRAME_ANALOG_CAM,
        VIDEO_FRAME_DIGITAL_CAM,
        UNKNOWN
    }

    constructor(
        width: Int,
        height: Int,
        mimeType: String,
        colorSpace: ImageColorSpace,
        source: SourceType,
        imageData: InputStream?,
        isRenderable: Boolean = true
    ) : super(width, height, mimeType, imageData, isRenderable) {
        this.colorSpace = colorSpace
        this.source = source
    }

    /**
     * Unlike the first constructor, this one requires non-null imageData and gives isRenderable no
     * default.
     */
    constructor(
        width: Int,
        height: Int,
        type: ImageDataType,
        colorSpace: ImageColorSpace,
        sourceType: SourceType,
        imageData: InputStream,
        isRenderable: Boolean
    ) : this(width, height, Image.toMimeType(type), colorSpace, sourceType, imageData, isRenderable)

    val colorSpace: ImageColorSpace
    val source: SourceType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Base Image equality is checked first, so two face images are equal only if their Image
        // fields, colorSpace and source all match.
        if (!super.equals(other)) return false
        if (javaClass != other?.javaClass) return false

        other as FaceImage

        if (colorSpace != other.colorSpace) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes only colorSpace and source, which is still consistent because equal objects
        // always share these two fields.
        return Objects.hash(colorSpace, source)
    }

    override fun toString(): String {
        return "FaceImage[source: $source, colorSpace: $colorSpace]"
    }

    companion object {
        private const val serialVersionUID = 1L
    }

}
