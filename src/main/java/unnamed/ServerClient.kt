/*
 * Exposes connector endpoints as suspend functions and derives a clock offset from response
 * headers. Each fetch resolves an endpoint against the configured base URL, submits a RequestTask
 * to ConnectorRequest.EXECUTOR and registers handlers. Those handlers resume the suspended
 * coroutine with the result or the error. getServerTimeOffset compares local time with a server
 * date header.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import nl.galtatia.iddoc.connector.api.ActiveAuthenticationChallenge
import nl.galtatia.iddoc.connector.api.ConnectorConfiguration

class ServerClient(val configuration: ConnectorConfiguration) {
	/**
	 * Posts to the main thread's looper.
	 */
	val handler: Handler = Handler(Looper.getMainLooper())

	private fun resolveRequest(endpoint: String): ConnectorRequest {
		var baseUrl: URL = configuration.baseURL
		try {
			baseUrl = URL(baseUrl, endpoint)
		} catch (ignored: MalformedURLException) {
		}
		// Requests built here carry no payload, unlike the blinded CA request.
		return ConnectorRequest(baseUrl, configuration, null)
	}

	suspend fun fetchConfig() = suspendCoroutine<ClientConfiguration> {
		try {
			val request = resolveRequest("getConfig()")
			val task = RequestTask(RequestCall(request))
			ConnectorRequest.EXECUTOR.execute(task)
			// Handlers are registered after the task is submitted. An IOException thrown while
			// building or submitting resumes the coroutine with that exception.
			task.setHandlers(ContinuationSuccess(it), ContinuationError(it), true)
		} catch (e: IOException) {
			it.resumeWithException(e)
		}
	}

	suspend fun fetchChallenge() = suspendCoroutine<ActiveAuthenticationChallenge> {
		try {
			val request = resolveRequest("getChallenges(number=1)")
			val task = RequestTask(RequestCall(request))
			ConnectorRequest.EXECUTOR.execute(task)
			// ChallengeReceived receives this client as well as the continuation, unlike the
			// config handler.
			task.setHandlers(ChallengeReceived(this, it), ContinuationError(it), true)
		} catch (e: IOException) {
			it.resumeWithException(e)
		}
	}
}

/**
 * Returns local time minus server time in milliseconds from the first "X-Galtatia-Date" value; a
 * local clock 30 seconds ahead gives 30000. A missing or empty header or an unparsable date gives
 * 0.
 */
fun getServerTimeOffset(headers: Map<String, List<String>>): Long {
	if (headers.containsKey("X-Galtatia-Date")) {
		val dateHeaders = headers.get("X-Galtatia-Date")
		if (dateHeaders != null && dateHeaders.isNotEmpty()) {
			val dateString = dateHeaders[0]
			val serverTime = Calendar.getInstance()
			// The pattern has no zone field, so the text is read as UTC through the time zone set
			// next.
			val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
			df.timeZone = TimeZone.getTimeZone("UTC")
			try {
				serverTime.setTime(requireNotNull(df.parse(dateString)))
				return System.currentTimeMillis() - serverTime.timeInMillis
			} catch (ignored: ParseException) {
			}
		}
	}
	return 0
}
