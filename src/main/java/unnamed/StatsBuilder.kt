package unnamed

import net.sf.scuba.smartcards.APDUEvent

/**
 * Counts the APDUs of one protocol run while it is on the context's stack; [build] gives its
 * statistics with the read status of its end ([attestation]).
 */
class StatsBuilder {
    private val startTime = System.currentTimeMillis()
    private var bytesSent = 0L
    private var bytesReceived = 0L
    private var commands = 0
    private var errorResponses = 0
    private var wrongLengthResponses = 0
    private val errorStatusWords = ArrayList<String>()
    var attestation = ChipReadStatus.INIT

    fun count(event: APDUEvent) {
        commands++
        bytesSent += event.commandAPDU.bytes.size
        val response = event.responseAPDU ?: return
        bytesReceived += response.bytes.size
        if (response.sw != 0x9000) {
            errorResponses++
            errorStatusWords.add(Integer.toHexString(response.sw))
        }
        if (response.sw == 0x6700) {
            wrongLengthResponses++
        }
    }

    fun build() = StepStats(
        System.currentTimeMillis() - startTime, bytesSent, bytesReceived, commands, errorResponses,
        wrongLengthResponses, ArrayList(errorStatusWords), attestation
    )
}

/** Statistics of one protocol run: duration, bytes and APDUs exchanged, the error status words. */
class StepStats(
    val duration: Long,
    val bytesSent: Long,
    val bytesReceived: Long,
    val commands: Int,
    val errorResponses: Int,
    val wrongLengthResponses: Int,
    val errorStatusWords: List<String>,
    val status: ChipReadStatus
)
