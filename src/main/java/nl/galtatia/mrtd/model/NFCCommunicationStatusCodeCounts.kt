package nl.galtatia.mrtd.model

import java.io.Serializable

/** The chip's status words, counted in the order they came, for each phase of a chip read. */
class NFCCommunicationStatusCodeCounts : Serializable {
    val accessControl: MutableList<NFCCommunicationStatusCodeCount> = ArrayList()
    val document: MutableList<NFCCommunicationStatusCodeCount> = ArrayList()
    val ldsBuffering: MutableList<NFCCommunicationStatusCodeCount> = ArrayList()
    val verification: MutableList<NFCCommunicationStatusCodeCount> = ArrayList()

    companion object {
        private const val serialVersionUID = 1L
    }
}
