package unnamed

import java.io.Serializable
import java.security.cert.Certificate
import nl.galtatia.mrtd.model.DGsEnum
import nl.galtatia.mrtd.model.SessionType

/**
 * What the document server allows a client session: the data groups it may read, the features it may use, what
 * it uploads and sends to analytics, and the certificate its uploads are encrypted for.
 */
class ClientConfiguration(
    @JvmField val certificate: Certificate?,
    @JvmField val icaoDgsFilter: Set<DGsEnum>?,
    @JvmField val sessionType: SessionType,
    @JvmField val extendedLength: Boolean,
    @JvmField val useVulkan: Boolean,
    @JvmField val useImprovedSharpness: Boolean,
    @JvmField val useNfcUXRedesign: Boolean,
    @JvmField val useVideoAnimations: Boolean,
    @JvmField val useNfcHelpCarouselTextualImprovements: Boolean,
    @JvmField val excludeVizAndDataGroupsData: Boolean,
    @JvmField val excludeProcessingBsn: Boolean,
    @JvmField val uploadVizImages: Boolean,
    @JvmField val analyticsEnabled: Boolean,
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
