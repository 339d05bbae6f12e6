package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.JalleLor

/** The capture screen's configuration; a screen holds its entry as camera. */
class CaptureConfig {
    interface Entry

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
