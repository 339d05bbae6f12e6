package nl.galtatia.logging.data

import unnamed.NfcAttemptLog
import unnamed.PerformanceMetricsLog
import unnamed.StatusCodeCountsLog

/**
 * The log's NFC section: the read attempts, the tag's technologies and events, timings, the chip's
 * status words and traffic per reader phase, and how the device was held.
 */
class NFC {
    var attempts: MutableList<NfcAttemptLog> = ArrayList()
    var resumeAttempts: Int? = null
    var readAttempts: Int? = null
    var tagTechnology: List<String>? = null
    var nfcTypeA: Boolean? = null
    var nfcTypeB: Boolean? = null
    var tagFoundTimestamps: MutableList<Long>? = null
    var tagLostTimestamps: MutableList<Long>? = null
    var findTime: Long? = null
    var readTime: Long? = null
    var timeouts: Int? = null
    var batterySavingOrLowPowerMode: Boolean? = null
    var batteryLevel: Float? = null
    var nfcServiceAbnormalPatternDetected: Boolean? = null
    var extendedLengthFallbackTriggered: Boolean? = null
    var nfcUxRedesign: Boolean? = null
    var nfcTraceLog: ByteArray? = null
    var nfcCommunicationStatusCodeCounts: StatusCodeCountsLog? = null
    internal var nfcPerformanceMetrics: PerformanceMetricsLog? = null
    var deviceOrientation: NFCDeviceOrientation? = null
}
