/*
 * Groups the values that UiStateHandler2 needs to start a VIZ capture: the flow, session, page
 * configuration, pages and request configuration.
 */
package unnamed

import com.pelmelin.core.flows.base.Flow
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.ocr.vizcapture.api.CaptureRequestConfiguration
import nl.galtatia.ocr.vizcapture.api.PageCaptureConfiguration

class PendingCaptureRequest(
    val flow: Flow,
    val session: ReadIDSession,
    val pageConfiguration: PageCaptureConfiguration,
    val pages: ArrayList<*>,
    val requestConfiguration: CaptureRequestConfiguration
)
