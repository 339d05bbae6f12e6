/*
 * Forwards log calls to a RemoteLog.Sink by posting each one to the main thread's Looper. log()
 * wraps the call in a Handler post, and the posted runnable calls dispatch. dispatch calls
 * postLog, which builds a RemoteLog.Entry from the message, a mapped level and the tag, then sends
 * it to the owner's delegate with an IgnoringErrorCallback. Only message, level and tag are copied
 * into the entry; the throwable argument is not.
 */
package unnamed

import android.os.Handler
import android.os.Looper

import ee.talrolor.smartid.util.inter.LogDestination

/**
 * Hands every log line to [RemoteLog.Sink] on the main thread.
 */
class MainThreadLogForwarder(
    private val delegate: RemoteLog.Sink,
) : LogDestination {

    companion object {
        private var counter = 1
        private var opCounter = 0

        /**
         * Reached through dispatch, so when called from log it runs on the main thread and the
         * delegate's send happens there; it builds one entry per log call.
         */
        private fun postLog(owner: MainThreadLogForwarder, message: String, level: Int, tag: String?) {
            val guard = 2 % 2
            // The tag may be null and is handed to the builder as it is.
            val entry = RemoteLog.Entry.Builder()
                .message(message)
                .level(levelFor(level))
                .tag(tag)
                .build()
            owner.delegate.send(entry, IgnoringErrorCallback())
            val maskedCounter = counter + 105
            opCounter = maskedCounter % 128
            val statsGuard = maskedCounter % 2
        }

        /**
         * Translates the integer priority given to log into a RemoteLog.Level; for example 5 gives
         * WARNING and 6 gives ERROR.
         */
        private fun levelFor(level: Int): RemoteLog.Level {
            val maskedCounter = 2 % 2
            val localOp = opCounter
            val opValue = localOp + 63
            counter = opValue % 128
            val isDebug = if (opValue % 2 == 0) {
                level == 2
            } else {
                level == 3
            }
            // Levels 4 to 7 select INFO, WARNING, ERROR and WTF in that order; values that match
            // no branch, such as 0 or 8, reach the else branch, whose value is UNKNOWN.
            val result = when {
                isDebug -> RemoteLog.Level.DEBUG
                level == 4 -> {
                    val stats = RemoteLog.Level.INFO
                    val midCounter = counter + 81
                    opCounter = midCounter % 128
                    val midGuard = if (midCounter % 2 != 0) 1 else 0
                    if (midGuard == 1) {
                        (null as Any).hashCode()
                    }
                    stats
                }
                level == 5 -> RemoteLog.Level.WARNING
                level == 6 -> RemoteLog.Level.ERROR
                level == 7 -> RemoteLog.Level.WTF
                else -> {
                    val tail = localOp + 83
                    counter = tail % 128
                    val outcome = if (tail % 2 == 0) {
                        val unknownLevel = RemoteLog.Level.UNKNOWN
                        15 / 0
                        unknownLevel
                    } else {
                        RemoteLog.Level.UNKNOWN
                    }
                    outcome
                }
            }
            return result
        }

        /**
         * Public so the lambda posted from log can call it; owner supplies the delegate because
         * the companion holds no forwarder of its own.
         */
        fun dispatch(
            owner: MainThreadLogForwarder,
            message: String,
            level: Int,
            tag: String?,
        ) {
            val guard = 2 % 2
            val startCounter = counter + 1
            opCounter = startCounter % 128
            val statsFlag = if (startCounter % 2 != 0) 1 else 0
            postLog(owner, message, level, tag)
            val nextCounter = counter + 53
            opCounter = nextCounter % 128
            val nextFlag = if (nextCounter % 2 != 0) 1 else 0
            if (nextFlag == 1) {
                72 / 0
            }
        }
    }

    /**
     * Returns once the runnable is queued, so the entry is sent later on the main thread even when
     * log is called from a background thread.
     */
    override fun log(level: Int, tag: String?, message: String, throwable: Throwable?) {
        val guard = 2 % 2
        // A new Handler bound to the main Looper is created on each call; the lambda captures this
        // forwarder, message, level and tag as they are at call time.
        Handler(Looper.getMainLooper())
            .post { dispatch(this, message, level, tag) }
        val nextCounter = counter + 91
        opCounter = nextCounter % 128
        val nextFlag = if (nextCounter % 2 != 0) 1 else 0
        if (nextFlag == 1) {
            59 / 0
        }
    }

    // Delivery failures of forwarded log entries are ignored.
    private class IgnoringErrorCallback :
        RemoteLog.ErrorCallback {
        companion object {
            private var errorCounter = 0
            private var counter = 1
        }

        override fun onError(error: Throwable) {
            val guard = 2 % 2
            val nextCounter = counter + 33
            errorCounter = nextCounter % 128
            val nextFlag = if (nextCounter % 2 != 0) 1 else 0
            if (nextFlag == 1) {
                (null as Any).hashCode()
                throw null!!
            }
        }
    }
}
