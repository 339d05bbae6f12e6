package unnamed

import android.os.Handler
import android.os.Looper
import java.util.logging.LogRecord

/** Hands the ID-card library's log records to the Dart side (on the main thread, as channels need). */
class FlutterLogHandler(private val flutterApi: IdCardPigeon.IdCardFlutterApi) : java.util.logging.Handler() {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun publish(record: LogRecord) {
        if (!isLoggable(record)) return
        val message = IdCardPigeon.LogMessage(record.level.name, record.loggerName, record.message)
        mainHandler.post {
            flutterApi.onLog(message, object : IdCardPigeon.VoidResult {
                override fun error(error: Throwable) {}
            })
        }
    }

    override fun flush() {}

    override fun close() {}
}
