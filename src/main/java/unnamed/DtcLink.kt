package unnamed

import java.io.Serializable

/**
 * The link the document server gave a committed session.
 */
class DtcLink(@JvmField val url: String) : Serializable
