package nl.galtatia.mrtd.model

import java.io.Serializable

/**
 * Holds fixed counters and sizes for an APDU exchange, set only at construction.
 */
class NFCPerformanceMetric(
    val apduEventCount: Int,
    val bytesReceived: Int,
    val bytesSent: Int,
    val duration: Int,
    val maxCommandAPDUSize: Int,
    val maxResponseAPDUSize: Int,
    val readerStatus: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
