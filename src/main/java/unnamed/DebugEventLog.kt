/*
 * Keeps an in-memory, time-ordered list of debug events and packs the newest of them into gzip
 * bytes that start with a byte of 1. Every recording method funnels into append. Append inserts a
 * delay entry when 50 ms or more have passed and, if logEnabled is set, also writes the event to
 * java.util.logging. Every access to entries inside this class is synchronized on the list itself.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.util.logging.Logger
import java.util.zip.GZIPOutputStream

class DebugEventLog private constructor(private val clock: () -> Long) {

    /**
     * The public constructor uses the wall clock, and the private one takes any time source in
     * milliseconds.
     */
    constructor() : this(::currentTime)

    private val logger = Logger.getLogger("nl.galtatia.nfc.debug")

    @JvmField
    var logEnabled = false

    @JvmField
    var lastMillis = 0L

    @JvmField
    val entries = ArrayList<DebugEvent>()

    fun recordIdentity(identityData: IdentityData) {
        append(IdentityEvent(identityData))
    }

    /**
     * n starts at 1 to count the leading byte. The loop walks back from the newest entry and stops
     * once the total reaches the limit, so the entry that reaches it is still kept. With sizes
     * 20000, 15000 and 10000, all three are written, because n is 25001 before the oldest is
     * added.
     */
    fun toGzipBytes(): ByteArray = synchronized(entries) {
        // Keep only the most recent entries whose sizes add up to stay within the limit.
        val byteLimit = 32000
        var size = entries.size
        var n = 1
        while (size > 0 && n < byteLimit) {
            size--
            n += entries[size].size()
        }

        ByteArrayOutputStream().use { result ->
            GZIPOutputStream(result).use { gzip ->
                gzip.write(1)
                for (i in size..<entries.size) {
                    entries[i].writeTo(gzip)
                }
            }
            result.toByteArray()
        }
    }

    fun append(entry: DebugEvent) {
        val now = clock()
        synchronized(entries) {
            if (entries.isEmpty()) {
                lastMillis = now
            }
            // Gaps of 50 ms or more are recorded as a separate delay entry.
            val elapsedMillis = now - lastMillis
            // lastMillis moves only when a delay is recorded, so short gaps add up. Events at 0,
            // 30 and 60 ms produce a single 60 ms delay entry before the third event.
            if (elapsedMillis >= 50) {
                val delayEntry = DelayEvent(elapsedMillis.toInt())
                entries.add(delayEntry)
                lastMillis = now
            }
            entries.add(entry)
        }
        if (logEnabled) {
            logger.info(entry.describe())
        }
    }

    fun logError(chain: ErrorSource, throwable: Throwable) {
        // Joins the messages along the cause chain with ": " and skips causes without a message,
        // so "read failed" caused by "timeout" becomes "read failed: timeout".
        val errorMessage = buildString {
            var current: Throwable? = throwable
            while (current != null) {
                val message = current.message
                if (message != null) {
                    if (isNotEmpty()) {
                        append(": ")
                    }
                    append(message)
                }
                current = current.cause
            }
        }
        val error = ErrorEvent(chain, errorMessage)
        append(error)
    }

    fun recordFingerprint(attestation: MetricKind, capacityChunkResults: Int) {
        val entry = MetricEvent(attestation, capacityChunkResults)
        append(entry)
    }

    companion object {
        private val instance: DebugEventLog = DebugEventLog()

        @JvmStatic
        fun getInstance(): DebugEventLog = instance

        @JvmStatic
        fun currentTime(): Long = System.currentTimeMillis()
    }

}
