package nl.galtatia.mrtd.model

import java.io.Serializable

/**
 * The hash of one data group as the document security object stores it and as computed from the bytes read.
 */
class HashMatchResult(storedHash: ByteArray?, computedHash: ByteArray?) : Serializable {
    val storedHash: ByteArray? = storedHash?.copyOf()
    val computedHash: ByteArray? = computedHash?.copyOf()

    val isMatch: Boolean
        get() = storedHash != null && storedHash.contentEquals(computedHash)

    companion object {
        private const val serialVersionUID = 1L
    }
}
