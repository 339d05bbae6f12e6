package unnamed

import java.net.URL
import nl.galtatia.iddoc.connector.api.ConnectorConfiguration
import nl.galtatia.mrtd.model.Image

/**
 * An image that the document server keeps for the session, at url; its bytes stay on the server.
 */
class ConnectorImage(
    @Transient private val configuration: ConnectorConfiguration,
    width: Int,
    height: Int,
    mimeType: String,
    @JvmField val url: URL,
) : Image(width, height, mimeType, null)
