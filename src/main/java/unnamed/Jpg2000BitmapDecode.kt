/*
 * Wraps BitmapDecoder.getJpg2000Bitmap as a function from an input stream to a nullable Bitmap.
 */
package unnamed

import android.graphics.Bitmap
import java.io.InputStream

class Jpg2000BitmapDecode(private val receiver: BitmapDecoder) : Function1<InputStream, Bitmap?> {
    override fun invoke(stream: InputStream): Bitmap? {
        return BitmapDecoder.getJpg2000Bitmap(stream)
    }
}
