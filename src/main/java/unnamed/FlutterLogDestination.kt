package unnamed

import ee.talrolor.smartid.util.inter.LogDestination

/** Forwards the signing library's log lines to the Dart side. */
class FlutterLogDestination(private val flutterApi: SidApiMessages.SidFlutterApi) : LogDestination {
    override fun log(level: Int, tag: String?, message: String?, throwable: Throwable?) {
        val text = if (throwable == null) message else "$message\n${throwable.stackTraceToString()}"
        flutterApi.onLog(level.toLong(), tag, text, object : SidApiMessages.ErrorCallback {
            override fun error(e: Throwable) {
                // A log line that Dart can't take is dropped.
            }
        })
    }
}
