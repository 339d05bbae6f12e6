/*
 * Bridges java.util.logging to a LogSink by moving each published record onto the Android main
 * thread. publish posts a DispatchRecordTask for the record to a Handler on the main Looper.
 * dispatchRecord turns a LogRecord into a LogEntry with the logger name, the message and a
 * Severity mapped from the level. It then passes that entry to the delegate along with a
 * SilentErrorListener.
 */
package unnamed

import android.os.Looper
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import unnamed.LogModels.ErrorListener
import unnamed.LogModels.LogEntry
import unnamed.LogModels.LogSink
import unnamed.LogModels.Severity

class MainThreadLogHandler(private val delegate: LogSink) : Handler() {

    override fun publish(record: LogRecord) {
        // A new android.os.Handler is created on every call, and the record is handled later on
        // the main thread rather than within publish itself.
        android.os.Handler(Looper.getMainLooper()).post(DispatchRecordTask(this, record))
        val offset = nextSequence + 39
        lastSequence = offset % 128
        if (offset % 2 != 0) {
            throw NullPointerException()
        }
    }

    override fun flush() {
        val offset = lastSequence + 19
        nextSequence = offset % 128
        if (offset % 2 == 0) {
            11 / 0
        }
    }

    override fun close() {
        val offset = nextSequence + 21
        lastSequence = offset % 128
    }

    companion object {
        private var lastSequence = 0
        private var nextSequence = 1

        @JvmStatic
        fun dispatchRecord(handler: MainThreadLogHandler, record: LogRecord) {
            val offset = nextSequence + 43
            lastSequence = offset % 128
            offset % 2
            val sink = handler.delegate
            // The logger name and the raw message are copied as they stand; the record's
            // parameters are not substituted into the message.
            var channel = LogEntry.Builder().setLoggerName(record.loggerName).setMessage(record.message)
            val level = record.level
            val severity: Severity
            if (level == Level.SEVERE) {
                severity = Severity.ERROR
                val severeOffset = lastSequence + 51
                nextSequence = severeOffset % 128
            } else if (level == Level.WARNING) {
                severity = Severity.WARNING
            } else {
                // CONFIG is reported like INFO; anything else is DEBUG
                var isInfo = level == Level.INFO
                if (!isInfo) {
                    val otherOffset = nextSequence + 93
                    lastSequence = otherOffset % 128
                    isInfo = level == Level.CONFIG
                }
                if (isInfo) {
                    severity = Severity.INFO
                    val infoOffset = nextSequence + 113
                    lastSequence = infoOffset % 128
                } else {
                    severity = Severity.DEBUG
                }
            }
            // The listener never uses the reported Throwable, so failures inside the sink are not
            // logged again through this handler.
            sink.log(channel.setSeverity(severity).build(), SilentErrorListener())
            val endOffset = lastSequence + 59
            nextSequence = endOffset % 128
        }
    }

    internal class SilentErrorListener : ErrorListener {

        override fun onError(e: Throwable) {
            val offset = lastSequence + 87
            nextSequence = offset % 128
            val offset2 = nextSequence + 57
            lastSequence = offset2 % 128
            if (offset2 % 2 != 0) {
                throw NullPointerException()
            }
        }

        companion object {
            private var lastSequence = 0
            private var nextSequence = 1
        }
    }
}
