/*
 * Suspends until the face or signature image of a read ID session is turned into a Bitmap. It
 * returns null when the session, its document content or the chosen image is absent.
 */
package unnamed

import android.graphics.Bitmap
import com.pelmelin.core.utils.LogUtils
import kotlin.coroutines.suspendCoroutine
import nl.galtatia.mrtd.model.ReadIDSession

object ImageLoader {
    @JvmStatic
    suspend fun loadImage(
        readIDSession: ReadIDSession?,
        type: ImageKind
    ): Bitmap? {
        LogUtils.i("nfc_read", "Load image: $type")
        if (readIDSession?.documentContent == null) {
            LogUtils.d("nfc_read", "No image data. Echo is disabled or the data is filtered on the server.")
            return null
        }

        // The continuation is resumed with null right here, or it is handed to ImageLoadedCallback
        // and ImageLoadFailedCallback to resume once the asynchronous getImage completes.
        return suspendCoroutine { res ->
            val image = when (type) {
                // A null list or a null result from l() leads to the missing-image branch below.
                ImageKind.FACE -> readIDSession.documentContent?.faceImages?.let { it.l() }
                ImageKind.SIGNATURE -> readIDSession.documentContent?.signatureImages?.let { it.l() }
            }

            val completable = image?.getImage(Bitmap::class.java)
            if (completable != null) {
                completable.andThen(ImageLoadedCallback(res), ImageLoadFailedCallback(type, res))
            } else {
                LogUtils.d("nfc_read", "$type image does not exist.")
                res.resumeWith(Result.success(null))
            }
        }
    }
}
