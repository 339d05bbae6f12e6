/*
 * Creates and recycles one-pixel-wide RGB_565 bitmaps for BitmapAllocator.
 */
package unnamed

import android.graphics.Bitmap
import kotlin.math.ceil

class DirectBitmapAllocator: BitmapAllocator {

    override fun recycle(obj: Any) {
        (obj as Bitmap).recycle()
    }

    override fun createBitmap(expectedSize: Int): Bitmap{
        // Two bytes per pixel: 5 bytes gives height 3, so 6 bytes.
        return Bitmap.createBitmap(1, ceil(expectedSize / 2.0).toInt(), Bitmap.Config.RGB_565)
    }

}
