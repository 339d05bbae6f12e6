package nl.galtatia.logging.data

/**
 * The log's app section: the app that hosts the reader, how often it started a VIZ capture, and the
 * cross-platform framework (and wrapper) it is written in.
 */
class App {
    var packageName: String? = null
    var appVersion: String? = null
    var customerName: String? = null
    var vizStartupCount: Int? = null
    var multiplatformFramework: String? = null
    var multiplatformWrapper: String? = null
}
