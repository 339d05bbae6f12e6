package unnamed

import java.net.URL
import nl.galtatia.iddoc.connector.api.ConnectorConfiguration
import nl.galtatia.mrtd.model.FaceImage
import nl.galtatia.mrtd.model.Image

/**
 * A face image that the document server keeps for the session, at url; its bytes stay on the server.
 */
class RemoteFaceImage(
    @Transient private val configuration: ConnectorConfiguration,
    width: Int,
    height: Int,
    mimeType: String,
    colorSpace: Image.ImageColorSpace,
    source: FaceImage.SourceType,
    @JvmField val url: URL,
) : FaceImage(width, height, mimeType, colorSpace, source, null)
