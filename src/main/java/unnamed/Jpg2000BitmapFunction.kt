package unnamed

import android.graphics.Bitmap
import java.io.InputStream

/**
 * Converts a JPEG 2000 InputStream into a Bitmap.
 */
class Jpg2000BitmapFunction(private val picasso: BitmapLoader) : (InputStream) -> Bitmap? {

// public funcs

/**
 * Decodes the stream as JPEG 2000.
 */
override operator fun invoke(inputStream: InputStream): Bitmap? {
    // Always decodes as JPEG 2000, whatever the stream's actual format.
    return BitmapLoader.decodeJpeg2000(inputStream)
}
}
