package unnamed

import android.graphics.Bitmap
import java.io.IOException
import java.io.InputStream
import nl.galtatia.mrtd.model.Image
import nl.galtatia.mrtd.util.Completable
import nl.galtatia.mrtd.util.ErrorHandler
import nl.galtatia.mrtd.util.SuccessHandler

/**
 * Decoding happens eagerly in the constructor. andThen only reports the stored result.
 */
class BitmapDecodeTask(image:Image):Completable {
  private var cancelled = false
  private var bitmap:Bitmap? = null
  private var error:IOException? = null
  init {
    try {
      var bitmap:Bitmap? = null
      val bytes = image.imageData
      if (bytes != null) {
        val etd = BitmapDecoders.instance
        val imageType:String = image.mimeType
        // Marks the stream start so each decoder can rewind to it.
        bytes.mark(Int.MAX_VALUE)
        // Try each decoder on the same stream until one yields a bitmap.
        for (method in listOf<(InputStream) -> Bitmap?>(
          {stream -> BitmapDecoders.decode(imageType, stream)},
          AlternateBitmapDecode(etd),
          FallbackBitmapDecode(etd))) {
          // Rewinds before every attempt, since an earlier decoder may have consumed bytes.
          bytes.reset()
          bitmap = method(bytes)
          if (bitmap != null) {
            break
          }
        }
      }
      this.bitmap = bitmap
    } catch (e:IOException) {
      // Decoding failures are kept and reported later through the error handler.
      error = e
    }
  }

  override fun andThen(successHandler:SuccessHandler, errorHandler:ErrorHandler) {
    // Once cancelled, neither handler is ever called.
    if (!cancelled) {
      val e = error
      if (e == null) {
        // Null when no image data existed or no decoder succeeded.
        successHandler.onSuccess(bitmap)
      } else {
        errorHandler.onError(e)
      }
    }
  }

  override fun cancel() {
    cancelled = true
  }
}
