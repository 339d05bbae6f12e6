package nl.galtatia.ocr.vizcapture.model

import android.graphics.Color

import androidx.annotation.ColorInt

/**
 * Of the overlays, only letters are drawn by default. A mask alpha of 189 out of 255 is about 74%
 * opaque. With the default 70%, a viewport 1080 px wide gets a guidance rectangle about 756 px
 * wide.
 */
class OverlaySettings {
    /**
     * If true, all bounding boxes of the document recognition result are drawn on the overlay.
     */
    var showBoxes: Boolean = false

    /**
     * Represents the `color` of the boxes drawn on the overlay.
     * The default value is fully opaque (alpha = 255) and red. See [Color.RED]
     */
    @ColorInt
    var boxColor: Int = Color.RED

    /**
     * If true, the overall rectangular boundaries of the detected document in
     * the input image are drawn on top of the overlays.
     */
    var showOverallBox: Boolean = false

    /**
     * Represents the `color` of the overall box drawn on the overlay.
     * The default value is fully opaque (alpha = 255) and blue. See [Color.BLUE]
     */
    @ColorInt
    var overallBoxColor: Int = Color.BLUE

    /**
     * If true, all recognized letters of the document recognition result are drawn on the overlay.
     */
    var showLetters: Boolean = true

    /**
     * Represents the `color` of the recognized letters drawn on the overlay.
     * The default value is fully opaque (alpha = 255) and green. See [Color.GREEN]
     */
    @ColorInt
    var letterColor: Int = Color.GREEN

    /**
     * Represents the `color` of the mask drawn outside the guidance rectangle.
     * The default value is black with alpha 189. See [Color.argb]
     */
    @ColorInt
    var backgroundMaskColor: Int = Color.argb(189, 0, 0, 0)

    /**
     * The scale percentage of the width of the guidance rectangle. By default the width
     * is 70% of viewport width.
     */
    var guidanceIndicatorPercentage: Int = 70

    /**
     * Corner radius value of the guidance rectangle. Default value is 0.
     */
    var guidanceIndicatorCornerRadius: Int = 0
}
