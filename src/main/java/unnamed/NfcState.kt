package unnamed

import java.io.Serializable
import java.util.TreeMap
import nl.galtatia.mrtd.model.AccessControlAttempt
import org.jmrtd.AccessKeySpec

/**
 * The session's "NFCState" entry: how many reads were attempted, the access-control statuses by
 * the time they were recorded, and the access key of the read.
 */
class NfcState : Serializable {
    var attempts = 0
    val statuses = TreeMap<Long, AccessControlAttempt>()
    var accessKey: AccessKeySpec? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
