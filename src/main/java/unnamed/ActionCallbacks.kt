/*
 * Adapts callbacks from OkHttp and the Android keyguard into the program's own result callbacks.
 * An HTTP failure becomes an ActionException carrying a FailureReason, and a response becomes an
 * ActionItem. A keyguard dismiss outcome becomes a boolean. Each wrapper holds only the callback
 * it was given at construction and forwards one result per event it receives.
 */
package unnamed

import android.app.KeyguardManager
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale
import java.util.TreeMap
import javax.net.ssl.SSLException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ActionCallbacks {
    class ResponseCallback internal constructor(private val continuation: ResultCallback<ActionItem>) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // The exception type picks the reason: a read timeout gives RESPONSE_TIMEOUT, while
            // any other IOException, such as a refused connection, gives NETWORK_FAILURE.
            val reason = when (e) {
                is SSLException -> FailureReason.SSL_EXCEPTION
                is SocketTimeoutException -> FailureReason.RESPONSE_TIMEOUT
                else -> FailureReason.NETWORK_FAILURE
            }
            continuation.onError(ActionException(reason))
        }

        override fun onResponse(call: Call, response: Response) {
            // Header names are lower-cased and grouped in a case-insensitive map
            val headers = response.headers
            val headerMap = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)
            for (i in 0 until headers.size) {
                // Locale.US keeps lower-casing independent of the device locale, so a name like
                // "ID" never turns into a dotless-i key; two Set-Cookie lines end up under one
                // "set-cookie" key with both values in arrival order.
                val name = headers.name(i).lowercase(Locale.US)
                var values = headerMap[name]
                if (values == null) {
                    values = ArrayList(2)
                    headerMap[name] = values
                }
                values.add(headers.value(i))
            }
            // The timestamp is when the request was sent, not when the response arrived; the body
            // is read fully into memory, or stays null when the response has none.
            val actionItem = ActionItem.Builder()
                .setTimestamp(response.sentRequestAtMillis)
                .setHeaders(headerMap)
                .setBody(response.body?.bytes())
                .build()
            continuation.onSuccess(actionItem)
        }
    }

    class LoggingCompletionListener internal constructor() : CompletionListener {
        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
            e.message
        }
    }

    /**
     * Both cancellation and error report false through onSuccess, so the caller cannot tell them
     * apart and onError is never called; only a successful dismiss gives true.
     */
    class KeyguardCallback internal constructor(private val resultCallback: ResultCallback<Boolean>) :
        KeyguardManager.KeyguardDismissCallback() {
        override fun onDismissCancelled() {
            resultCallback.onSuccess(false)
        }

        override fun onDismissError() {
            resultCallback.onSuccess(false)
        }

        override fun onDismissSucceeded() {
            resultCallback.onSuccess(true)
        }
    }
}
