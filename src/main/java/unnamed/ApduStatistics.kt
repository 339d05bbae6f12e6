package unnamed

/**
 * Holds fixed counters and sizes for an APDU exchange, set only at construction.
 */
class ApduStatistics(
    internal val apduEventCount: Int,
    internal val bytesReceived: Int,
    internal val bytesSent: Int,
    internal val duration: Int,
    internal val maxCommandAPDUSize: Int,
    internal val maxResponseAPDUSize: Int,
    internal val readerStatus: String
)
