package nl.galtatia.mrtd.model

import java.io.Serializable

/** How many times in a row the chip answered with one status word (hex). */
class NFCCommunicationStatusCodeCount(val statusCode: String?, var count: Int) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
