package com.jallelor.sdk.core.frame

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Size

/** An effect shown on the capture screen; Route.Segments carries a list of them. */
sealed class LaEffect {

    /** A change of the capture screen's state; the activity's handleState reacts to each. */
    sealed class LaStateEvent : LaEffect() {
        object ThisStateEvent : LaStateEvent()
        object DoStateEvent : LaStateEvent()
        object ElseStateEvent : LaStateEvent()
        object NewStateEvent : LaStateEvent()
        object CaseStateEvent : LaStateEvent()
        object ByteStateEvent : LaStateEvent()

        /** The frame layout's visibility. */
        data class CountEvent(val visibility: Int) : LaStateEvent() {
            companion object {
                /** Integer-keyed reads: the key is the sum of the first and fifth argument. */
                @JvmStatic
                fun dispatch(selectorA: Int, b: Int, c: Int, d: Int, selectorB: Int, args: Array<Any?>, g: Int): Any? =
                    when (selectorA + selectorB) {
                        1 -> (args[0] as CountEvent).visibility
                        else -> throw IllegalArgumentException()
                    }
            }
        }

        /** The flag the oval view is given. */
        data class BreakFlagEvent(val flag: Boolean) : LaStateEvent() {
            companion object {
                /** Integer-keyed reads: the key is the sum of the third and fifth argument. */
                @JvmStatic
                fun dispatch(a: Int, b: Int, selectorA: Int, args: Array<Any?>, selectorB: Int, f: Int, g: Int): Any? =
                    when (selectorA + selectorB) {
                        0 -> (args[0] as BreakFlagEvent).flag
                        else -> throw IllegalArgumentException()
                    }
            }
        }

        data class FloatValueEvent(val value: Float) : LaStateEvent() {
            companion object {
                /** Integer-keyed reads: the key is the sum of the third and fifth argument. */
                @JvmStatic
                fun dispatch(args: Array<Any?>, b: Int, selectorA: Int, d: Int, selectorB: Int, f: Int, g: Int): Any? =
                    when (selectorA + selectorB) {
                        1 -> (args[0] as FloatValueEvent).value
                        else -> throw IllegalArgumentException()
                    }
            }
        }

        data class BitmapEvent(val bitmap: Bitmap?) : LaStateEvent() {
            companion object {
                /** Integer-keyed reads: the key is the sum of the fifth and seventh argument. */
                @JvmStatic
                fun dispatch(args: Array<Any?>, b: Int, c: Int, d: Int, selectorA: Int, f: Int, selectorB: Int): Any? =
                    when (selectorA + selectorB) {
                        1 -> (args[0] as BitmapEvent).bitmap
                        else -> throw IllegalArgumentException()
                    }
            }
        }

        data class NumericEvent(val number: Int, val ratio: Float, val timestamp: Long) : LaStateEvent()

        /** The regions the debug overlay draws. */
        internal data class RegionEvent(val rects: GpaDebugOverlayRects?) : LaStateEvent() {
            companion object {
                /** Integer-keyed reads: the key is the sum of the first and seventh argument. */
                @JvmStatic
                fun dispatch(selectorA: Int, b: Int, args: Array<Any?>, d: Int, e: Int, f: Int, selectorB: Int): Any? =
                    when (selectorA + selectorB) {
                        0 -> (args[0] as RegionEvent).rects
                        else -> throw IllegalArgumentException()
                    }
            }
        }
    }

    /** What the renderer view and the overlays show. */
    sealed class LaDisplayEffect : LaEffect() {
        object EmptyDisplayEffect : LaDisplayEffect()

        /** The crop of the frame: its rect, size and rotation. */
        data class CropEffect(val rect: Rect, val size: Size, val rotation: Int) : LaDisplayEffect() {
            companion object {
                /** Integer-keyed reads: the key is the sum of the second and sixth argument. */
                @JvmStatic
                fun dispatch(a: Int, selectorA: Int, args: Array<Any?>, d: Int, e: Int, selectorB: Int, g: Int): Any? =
                    when (selectorA + selectorB) {
                        1 -> (args[0] as CropEffect).rotation
                        2 -> (args[0] as CropEffect).size
                        4 -> (args[0] as CropEffect).rect
                        else -> throw IllegalArgumentException()
                    }
            }
        }

        /** The renderer's inner blur progress. */
        data class ProgressEffect(val progress: Float) : LaDisplayEffect() {
            companion object {
                /** Integer-keyed reads: the key is the sum of the third and fifth argument. */
                @JvmStatic
                fun dispatch(a: Int, b: Int, selectorA: Int, d: Int, selectorB: Int, args: Array<Any?>, g: Int): Any? =
                    when (selectorA + selectorB) {
                        0 -> (args[0] as ProgressEffect).progress
                        else -> throw IllegalArgumentException()
                    }
            }
        }

        /** The rects the debug overlay draws. */
        data class DebugOverlayEffect(val rects: DebugOverlayRects?) : LaDisplayEffect() {
            companion object {
                /** Integer-keyed reads: the key is the sum of the third and sixth argument. */
                @JvmStatic
                fun dispatch(a: Int, b: Int, selectorA: Int, args: Array<Any?>, e: Int, selectorB: Int, g: Int): Any? =
                    when (selectorA + selectorB) {
                        2 -> (args[0] as DebugOverlayEffect).rects
                        else -> throw IllegalArgumentException()
                    }
            }
        }

        /** The end animation's start and end colours. */
        data class StartEndAnimation(val startColor: Int, val endColor: Int) : LaDisplayEffect() {
            companion object {
                /** Integer-keyed reads: the key is the sum of the first and fifth argument. */
                @JvmStatic
                fun dispatch(selectorA: Int, b: Int, args: Array<Any?>, d: Int, selectorB: Int, f: Int, g: Int): Any? =
                    when (selectorA + selectorB) {
                        4 -> (args[0] as StartEndAnimation).startColor
                        1 -> (args[0] as StartEndAnimation).endColor
                        else -> throw IllegalArgumentException()
                    }
            }
        }
    }

    /** Settings of the prompt text; a null value leaves that setting as it is. */
    sealed class LaSettings : LaEffect() {
        data class NullableSettings(
            val accessible: Boolean?,
            val textVisibility: Int?,
            val dualValue: DualValue?,
            val announcement: Int?,
            val textColor: Int?,
            val backgroundColor: Int?,
            val duration: Long?,
        ) : LaSettings() {
            companion object {
                /** Integer-keyed reads: the key is the sum of the third and fifth argument. */
                @JvmStatic
                fun dispatch(a: Int, b: Int, selectorA: Int, d: Int, selectorB: Int, args: Array<Any?>, g: Int): Any? {
                    val settings = args[0] as NullableSettings
                    return when (selectorA + selectorB) {
                        0 -> settings.textColor
                        1 -> settings.backgroundColor
                        3 -> settings.announcement
                        4 -> settings.dualValue
                        6 -> settings.duration
                        7 -> settings.textVisibility
                        8 -> settings.accessible
                        else -> throw IllegalArgumentException()
                    }
                }
            }
        }
    }
}
