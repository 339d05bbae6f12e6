package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.camera.Orientation2

/** The capture screen's configuration; a screen holds its entry as camera. */
class CaptureConfig {
    interface Entry

    /**
     * The screen's UI settings, converted from the API's options: the theme as the capture filter, the orientation as
     * the screen's. The colour and switch reads are matched to the options by their defaults.
     */
    class Options(options: JalleLor.Options) : Entry {
        private val filter: Filter = when (val theme = options.theme) {
            is JalleLor.Options.Theme.Sketch -> Filter.LineDrawing(theme.style, theme.foregroundColor, theme.backgroundColor)
            is JalleLor.Options.Theme.Photo -> Filter.Natural(theme.mode)
        }
        private val promptBackgroundColor = options.backgroundColor
        private val font = options.result
        private val roundedPrompt = options.showHints
        private val logo = options.icon
        private val promptTextColor = options.textColor
        private val backButton = options.failureReason
        private val screenshotsAllowed = options.enabled
        private val containerColor = options.overlayColor
        private val orientation = Orientation2.valueOf(options.orientation.name)
        private val titleTextColor = options.size.color

        companion object {
            /** Integer-keyed reads: the key is the sum of the fifth and seventh argument. */
            @JvmStatic
            fun dispatch(a: Int, b: Int, args: Array<Any?>, d: Int, selectorA: Int, f: Int, selectorB: Int): Any? {
                val options = args[0] as Options
                return when (selectorA + selectorB) {
                    0 -> options.filter
                    1 -> options.promptBackgroundColor
                    4 -> options.font
                    5 -> options.roundedPrompt
                    6 -> options.logo
                    9 -> options.promptTextColor
                    13 -> options.backButton
                    14 -> options.screenshotsAllowed
                    15 -> options.containerColor
                    16 -> options.orientation
                    17 -> options.titleTextColor
                    else -> throw IllegalArgumentException()
                }
            }
        }
    }

    /** The capture filter: JsonConfigReader builds it from the server's configuration, the capture activity reads it. */
    sealed class Filter {
        class Natural(val style: JalleLor.ReadMode) : Filter() {
            companion object {
                /** Integer-keyed read of the style: the key is the sum of the first and fourth argument. */
                @JvmStatic
                fun dispatch(selectorA: Int, b: Int, c: Int, selectorB: Int, e: Int, f: Int, args: Array<Any?>): Any? =
                    when (selectorA + selectorB) {
                        1 -> (args[0] as Natural).style
                        else -> throw IllegalArgumentException()
                    }
            }
        }

        class LineDrawing(val style: JalleLor.SketchStyle, val foregroundColor: Int, val backgroundColor: Int) : Filter()
    }
}
