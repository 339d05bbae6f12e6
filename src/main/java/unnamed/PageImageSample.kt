package unnamed

import nl.galtatia.ocr.vizcapture.api.PageMetrics

/**
 * @property pixels image pixel data
 * @property width image width
 * @property height image height
 * @property metrics Page metrics
 */
class PageImageSample(
    @JvmField val pixels: FloatArray,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val metrics: PageMetrics
)
