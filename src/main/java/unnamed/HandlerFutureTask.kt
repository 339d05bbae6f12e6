/*
 * Runs a ResultCallable as a FutureTask and passes its outcome to a SuccessHandler or
 * ErrorHandler. Each handler call is either posted to the main looper or made on whichever thread
 * runs done(). Handlers may be attached before or after the task finishes: setHandlers stores them
 * and, if the task is already done, calls done() itself, so done() can run both from FutureTask's
 * completion and from setHandlers. Both paths lock on mainHandler, and done() clears the handlers
 * after each pass, so one registration is delivered at most once. A cancelled task reaches no
 * handler.
 */
package unnamed

import android.os.Handler
import android.os.Looper

import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask

import nl.galtatia.mrtd.util.Completable
import nl.galtatia.mrtd.util.ErrorHandler
import nl.galtatia.mrtd.util.SuccessHandler

/** Future that delivers success or error to handlers  */
class HandlerFutureTask(sign: ResultCallable) : FutureTask<Any>(sign), Completable {
    private var successHandler: SuccessHandler? = null
    private var errorHandler: ErrorHandler? = null
    private var postToMain = true
    /**
     * Posts results to the main thread and also serves as the lock that orders setHandlers against
     * done().
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun andThen(successHandler: SuccessHandler, errorHandler: ErrorHandler) {
        setHandlers(successHandler, errorHandler, true)
    }

    override fun cancel() {
        cancel(true)
    }

    /**
     * Activate handlers or let run when done()
     * @param successHandler handler to receive a T on success
     * @param errorHandler handler to receive an exception upon error
     * @param postToMain true to post resulting handler to main thread, false to run in task handling thread
     */
    fun setHandlers(successHandler: SuccessHandler?, errorHandler: ErrorHandler?, postToMain: Boolean) {
        synchronized(mainHandler) {
            this.successHandler = successHandler
            this.errorHandler = errorHandler
            this.postToMain = postToMain
            if (isDone) {
                done()
            }
        }
    }

    public override fun done() {
        synchronized(mainHandler) {
            if (!isCancelled) {
                try {
                    successHandler?.let { handler ->
                        val value = get()
                        if (postToMain) {
                            mainHandler.post { deliverSuccess(handler, value) }
                        } else {
                            handler.onSuccess(value)
                        }
                    }
                } catch (ex: InterruptedException) {
                    // Ignore
                } catch (ex: ExecutionException) {
                    errorHandler?.let {
                        if (postToMain) {
                            mainHandler.post { deliverError(it, ex) }
                        } else {
                            it.onError(ex.cause ?: ex)
                        }
                    }
                }
            }

            successHandler = null
            errorHandler = null
        }
    }

    companion object {

        @JvmStatic
        fun deliverSuccess(handler: SuccessHandler, value: Any?) {
            handler.onSuccess(value)
        }

        @JvmStatic
        fun deliverError(errorHandler: ErrorHandler, ex: ExecutionException) {
            errorHandler.onError(ex.cause ?: ex)
        }
    }

}
