package nl.galtatia.mrtd.model

import java.io.Serializable

/**
 * Session record of the NFC part, filled by the analytics and connector layers: timings of finding and
 * reading the chip, the tag's technologies and when it was found and lost, each phase's APDU exchange and
 * status words, and the read attempts.
 */
class NFC : Serializable {
    var findTime: Long? = null
    var readTime: Long? = null
    var nfcTypeA: Boolean? = null
    var nfcTypeB: Boolean? = null
    val tagLostTimestamps: MutableList<Long> = ArrayList()
    val tagFoundTimestamps: MutableList<Long> = ArrayList()
    val tagTechnology: MutableList<String> = ArrayList()
    var readAttempts: Int? = null
    var extendedLengthFallbackTriggered: Boolean = false
    val nfcPerformanceMetrics: NFCPerformanceMetrics = NFCPerformanceMetrics()
    val nfcCommunicationStatusCodeCounts: NFCCommunicationStatusCodeCounts = NFCCommunicationStatusCodeCounts()
    val attempts: MutableList<NFCAttempt> = ArrayList()

    companion object {
        private const val serialVersionUID = 1L
    }
}
