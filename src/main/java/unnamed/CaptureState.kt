/*
 * Pairs a page capture configuration with a list of captured pages.
 */
package unnamed

import java.util.ArrayList
import nl.galtatia.ocr.vizcapture.api.PageCaptureConfiguration

class CaptureState(
    val pageCaptureConfiguration: PageCaptureConfiguration,
    val capturedPages: ArrayList<*>,
)
