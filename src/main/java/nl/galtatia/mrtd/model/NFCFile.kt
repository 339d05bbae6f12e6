package nl.galtatia.mrtd.model

import java.io.Serializable

/**
 * One elementary file read from the chip: its file identifier and its bytes.
 */
class NFCFile : Serializable {
    var fid: Short = 0
    var content: ByteArray? = null

    fun copy(): NFCFile = NFCFile().also {
        it.fid = fid
        it.content = content?.copyOf()
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
