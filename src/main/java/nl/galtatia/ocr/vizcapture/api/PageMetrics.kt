package nl.galtatia.ocr.vizcapture.api

import android.util.SizeF

/**
 * The measures of a kind of document page, by its MRZ format: a name ([description], by which callers match metrics)
 * and the page's physical size in millimetres (width by height, landscape; ICAO 9303 sizes ID-1, ID-2, ID-3, MRV-A,
 * MRV-B).
 */
class PageMetrics(val description: String, val physicalSize: SizeF) {

    companion object {
        @JvmField
        val ICAO_TD1 = PageMetrics("ICAO_TD1", SizeF(85.6f, 53.98f))

        @JvmField
        val ICAO_TD2 = PageMetrics("ICAO_TD2", SizeF(105f, 74f))

        @JvmField
        val ICAO_TD3 = PageMetrics("ICAO_TD3", SizeF(125f, 88f))

        @JvmField
        val ICAO_MRV_A = PageMetrics("ICAO_MRV_A", SizeF(120f, 80f))

        @JvmField
        val ICAO_MRV_B = PageMetrics("ICAO_MRV_B", SizeF(105f, 74f))

        @JvmField
        val EU_EDL = PageMetrics("EU_EDL", SizeF(85.6f, 53.98f))

        @JvmField
        val CNIS = PageMetrics("CNIS", SizeF(105f, 74f))
    }
}
