package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import nl.galtatia.mrtd.util.ErrorHandler
import nl.galtatia.mrtd.util.SuccessHandler

/**
 * A request on its way; the handlers may be set before or after it ends and hear its end once.
 */
class RequestTask(call: RequestCall) : FutureTask<ResponsePart>(call) {
    private var successHandler: SuccessHandler<ResponsePart>? = null
    private var errorHandler: ErrorHandler? = null
    private var onMainThread = false

    /**
     * With onMainThread the handlers run on the main looper, else on the thread that ended the request.
     */
    @Synchronized
    fun setHandlers(successHandler: SuccessHandler<ResponsePart>, errorHandler: ErrorHandler, onMainThread: Boolean) {
        this.successHandler = successHandler
        this.errorHandler = errorHandler
        this.onMainThread = onMainThread
        if (isDone) deliver()
    }

    @Synchronized
    override fun done() {
        if (successHandler != null) deliver()
    }

    private fun deliver() {
        val success = successHandler ?: return
        val error = errorHandler ?: return
        successHandler = null
        errorHandler = null
        val report = Runnable {
            try {
                success.onSuccess(get())
            } catch (e: ExecutionException) {
                error.onError(e.cause ?: e)
            } catch (e: Exception) {
                error.onError(e)
            }
        }
        if (onMainThread) Handler(Looper.getMainLooper()).post(report) else report.run()
    }
}
