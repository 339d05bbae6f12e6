/*
 * Implements ImageDecoder for Android: each image gets a new BitmapDecodeTask, and Bitmap is
 * reported as the result type.
 */
package unnamed

import android.graphics.Bitmap

import nl.galtatia.mrtd.model.Image
import nl.galtatia.mrtd.model.ImageDecoder
import nl.galtatia.mrtd.util.Completable

class BitmapImageDecoder : ImageDecoder {

    override fun decodeImage(image: Image): Completable<Bitmap?> =
        BitmapDecodeTask(image)

    override fun getReturnType(): Class<Bitmap> = Bitmap::class.java
}
