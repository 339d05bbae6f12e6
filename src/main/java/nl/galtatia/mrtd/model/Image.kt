package nl.galtatia.mrtd.model

import java.io.InputStream
import java.io.Serializable

/**
 * An encoded image (face, signature, document page) with its size and MIME type. The bytes are read from
 * the given stream once, so the image stays serializable.
 */
open class Image(
    val width: Int,
    val height: Int,
    val mimeType: String,
    imageData: InputStream?,
    val isRenderable: Boolean = true
) : Serializable {

    enum class ImageDataType {
        TYPE_JPEG,
        TYPE_JPEG2000,
        TYPE_PNG
    }

    enum class ImageColorSpace {
        UNSPECIFIED,
        RGB24,
        YUV422,
        GRAY8,
        OTHER
    }

    constructor(width: Int, height: Int, type: ImageDataType, imageData: ByteArray) :
            this(width, height, toMimeType(type), imageData.inputStream())

    val imageData: ByteArray? = imageData?.use { it.readBytes() }

    companion object {
        private const val serialVersionUID = 1L

        @JvmStatic
        fun toMimeType(type: ImageDataType): String = when (type) {
            ImageDataType.TYPE_JPEG -> "image/jpeg"
            ImageDataType.TYPE_JPEG2000 -> "image/jp2"
            ImageDataType.TYPE_PNG -> "image/png"
        }
    }
}
