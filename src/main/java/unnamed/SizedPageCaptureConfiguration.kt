package unnamed

import android.util.SizeF
import nl.galtatia.ocr.vizcapture.api.PageCaptureConfiguration

/**
 * @param configuration Page capture configuration
 */
class SizedPageCaptureConfiguration(
    val size: SizeF,
    val configuration: PageCaptureConfiguration
)
