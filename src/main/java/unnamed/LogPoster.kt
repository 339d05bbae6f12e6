package unnamed

import com.google.gson.Gson

/**
 * What RemoteLogger posts its messages with: the Gson that writes them as JSON, null when none can
 * be made (the message is then not posted).
 */
class LogPoster {
    val gson: Gson? = try {
        Gson()
    } catch (ignored: Exception) {
        null
    }
}
