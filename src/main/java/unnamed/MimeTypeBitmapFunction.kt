package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.InputStream

/**
 * Converts a JPEG 2000 or any other image InputStream into a Bitmap.
 */
class MimeTypeBitmapFunction(private val picasso: BitmapLoader) : (InputStream) -> Bitmap? {

// public funcs

/**
 * Uses the MIME type to decide between BitmapFactory and [BitmapLoader.decodeJpeg2000]
 */
override operator fun invoke(
    inputStream: InputStream
): Bitmap? {
    // The type comes from the loader's headers, not from the stream bytes.
    val mimeType = ContentTypeParser.contentType(
        picasso.headers,
        false
    )
    // Both JPEG 2000 types match regardless of case. Any other type, including null, goes to
    // BitmapFactory.
    return when {
        "image/jp2".equals(mimeType, ignoreCase = true) -> {
            BitmapLoader.decodeJpeg2000(inputStream)
        }
        "image/jpeg2000".equals(mimeType, ignoreCase = true) -> {
            BitmapLoader.decodeJpeg2000(inputStream)
        }
        else -> {
            BitmapFactory.decodeStream(inputStream)
        }
    }
}
}
