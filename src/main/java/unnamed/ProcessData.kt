package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A process id paired with a uuid.
 */
@Serializable
@SerialName("com.google.firebase.sessions.ProcessData")
data class ProcessData(
    val pid: Int,
    val uuid: String)
