package com.jallelor.sdk.core.session

import android.os.Process
import com.jallelor.sdk.core.defaults.CaptureFlow
import com.jallelor.sdk.core.events.DefaultTransport
import com.jallelor.sdk.core.events.EventDispatcher
import com.jallelor.sdk.core.events.Scheduler
import com.jallelor.sdk.core.events.TimeoutScheduler
import com.jallelor.sdk.core.events.Transport
import com.jallelor.sdk.core.listeners.PayloadSizeListener
import com.jallelor.sdk.core.output.MessageWriter
import com.jallelor.sdk.core.parameters.ErrorFormatter
import com.jallelor.sdk.core.parameters.MessageCodec
import com.jallelor.sdk.core.values.Message
import com.jallelor.sdk.core.values.SecureValue

internal class SessionController private constructor(
	initialLabel: CaptureFlow.BundleEntry,
	val sessionCode: Int,
	private val onTimeout: (String?) -> Unit,
	private val diagnosisController: MessageCodec,
	private val metricsHandler: ErrorFormatter,
	private val messageCallback: EventDispatcher,
	private val timerExecutor: Scheduler = TimeoutScheduler(initialLabel.timeout * 1000),
	private val cancelHandler: Transport = DefaultTransport()
) {
	private val cancelController: AtomicCounter = AtomicCounter()
	private var reason: String? = null
	private val callbacks: MutableMap<Int, (Message.Holder) -> Unit> = HashMap()

	init {
		// Incoming holder messages are routed to handleMessage.
		messageCallback.handlers[Message.Holder::class] = { message: Message -> handleMessage(message as Message.Holder) }
	}

	private fun logMessage(message: String) {
		this.reason = message
	}

	val errorCount: Int
		get() = this.cancelController.errorCount

	var elapsedTime: Long
		get() = cancelHandler.getDeadline()
		set(value) {
			cancelHandler.setDeadline(value)
		}

	/**
	 * Completed steps only fill the lower half of the range: 3 of 6 steps gives 0.25, and all
	 * steps give 0.5. A totalSteps of zero yields NaN or Infinity rather than an exception.
	 */
	val progress: Double
		get() = cancelController.completedSteps.toDouble() / cancelController.totalSteps * 0.5

	val ratio: Double
		get() = cancelController.ratio

	fun setStatus(status: Int) {
		cancelController.status = status
	}

	/**
	 * Stores the given percentage as a fraction.
	 */
	fun updateRatio(percent: Int) {
		// For example, 75 becomes 0.75. Values outside 0 to 100 are stored unchanged.
		cancelController.ratio = percent / 100.0
	}

	fun countError() {
		cancelController.incrementErrors()
	}

	fun countRetry() {
		cancelController.incrementRetries()
	}

	/**
	 * Register a callback for the response with the given id and (re)start the timeout.
	 */
	private fun registerListener(id: Int, callback: (Message.Holder) -> Unit) {
		this.callbacks[id] = callback
		startTimer()
	}

	/**
	 * Encodes and writes a message; the optional callback is registered for its response.
	 */
	fun serialize(
		message: SecureValue,
		writer: MessageWriter,
		sizeListener: PayloadSizeListener?,
		callback: ((Message.Holder) -> Unit)?,
		onSuperError: (Exception) -> Unit
	) {
		// Every message uses up an id, even one sent without a callback, so response ids stay
		// unique.
		val messageId = cancelController.messageId.incrementAndGet()
		if (callback != null) {
			// The callback is registered before writing, so a response that arrives quickly still
			// finds its handler.
			registerListener(messageId, callback)
			logMessage(metricsHandler.format(message))
		}
		val bytes = try {
			val encoded = diagnosisController.encode(message, messageId)
			writer.write(encoded)
			encoded
		} catch (e: Exception) {
			onSuperError(e)
			return
		}
		if (sizeListener != null) {
			// A failing size listener is reported, but the message has already been written.
			try {
				sizeListener.onPayloadSize(bytes.size)
			} catch (e: Exception) {
				onSuperError(e)
			}
		}
	}

	/**
	 * Decodes incoming data and hands it to the dispatcher.
	 */
	fun receive(data: ByteArray, onError: (Exception) -> Unit) {
		try {
			messageCallback.dispatch(diagnosisController.decode(data))
		} catch (e: Exception) {
			onError(e)
		}
	}

	fun transform(data: ByteArray, option: Boolean, name: String): ByteArray {
		return cancelHandler.transform(data, option, name)
	}

	/**
	 * Called to process an incoming message.
	 */
	private fun handleMessage(message: Message.Holder) {
		val callback = callbacks[message.id]
		// The handler is removed once it has been looked up.
		callbacks.remove(message.id)
		// The timeout runs only while some response is still pending. Any arrival, even one with
		// an unknown id, restarts it for the remaining callbacks.
		if (callbacks.isEmpty()) {
			stopTimer()
		} else {
			startTimer()
		}
		if (callback != null) {
			callback(message)
		}
	}

	/**
	 * Called to start the timeout; when it fires, [onTimeout] receives the current reason.
	 */
	fun startTimer() {
		// The reason is read when the timeout fires, not when it starts, so it names the most
		// recent request sent with a callback.
		timerExecutor.start { onTimeout(reason) }
	}

	/**
	 * Called to stop timeout function.
	 */
	fun stopTimer() {
		timerExecutor.stop()
	}

	companion object {
		@JvmField
		var sampleCount = 0

		@JvmField
		var cachedUptime: Int = 0

		/**
		 * Reads the elapsed CPU time only once every 9056739 calls and returns the cached value otherwise.
		 */
		@JvmStatic
		fun getCpuTime(): Int {
			// The first call always reads, because the counter starts at 0.
			if (sampleCount++ % 9056739 != 0) {
				return cachedUptime
			}
			cachedUptime = Process.getElapsedCpuTime().toInt()
			return cachedUptime
		}
	}
}
