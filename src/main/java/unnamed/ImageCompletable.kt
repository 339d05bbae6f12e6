/*
 * Fetches an image from the endpoint and path of an ImageSource and delivers it as a Bitmap
 * through the Completable interface. andThen builds the request, runs it on ImageRequest.executor
 * and attaches a success hook that passes each MimePart through deliverIfMatch, which reads the
 * cancelled flag that cancel sets.
 */
package unnamed

import android.graphics.Bitmap
import java.io.IOException
import nl.galtatia.mrtd.util.Completable
import nl.galtatia.mrtd.util.ErrorHandler
import nl.galtatia.mrtd.util.SuccessHandler

class ImageCompletable<T>(validity: ImageSource?, private var targetClass: Class<*>) : Completable<T> {
    private var source: ImageSource? = validity
    private var cancelled: Boolean = false

    override fun andThen(handler: SuccessHandler<T>, handler1: ErrorHandler) {
        try {
            val d = source!!
            val request = ImageRequest(
                    d.endpoint, d.path, null, arrayOf("image/jp2", "image/jpeg2000", "image/jpeg"), 4)
            val task = ResponseTask(ImageRequestCall(request))
            ImageRequest.executor.execute(task)
            // Errors from the running request go straight to handler1; only successful parts are
            // filtered by deliverIfMatch.
            task.andThen(
                    SuccessHandler<MimePart> { part -> deliverIfMatch(this, handler, part) },
                    handler1)
        } catch (e: IOException) {
            handler1.onError(e)
        }
    }

    override fun cancel() {
        // Only sets a flag: the request keeps running, and its result is dropped when it arrives.
        cancelled = true
    }

    companion object {
        /**
         * Hands the decoded image to [handler] unless the request was cancelled or a type other than [Bitmap] was asked for.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> deliverIfMatch(result: ImageCompletable<T>,
                               handler: SuccessHandler<T>,
                               e: MimePart) {

            if (!result.cancelled && e is ImagePart) {
                if (result.targetClass == Bitmap::class.java) {
                    handler.onSuccess(e.bitmap as T)
                }
            }
        }
    }

}
