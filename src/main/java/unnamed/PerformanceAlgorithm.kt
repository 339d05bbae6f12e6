package unnamed

/**
 * The APDU traffic of one reader phase in the NFC log: APDUs exchanged, bytes received and sent, the
 * duration, the largest command and response APDU, and the reader's status.
 */
class PerformanceAlgorithm(
    val apduEventCount: Int,
    val bytesReceived: Int,
    val bytesSent: Int,
    val duration: Int,
    val maxCommandAPDUSize: Int,
    val maxResponseAPDUSize: Int,
    val readerStatus: String?
)
