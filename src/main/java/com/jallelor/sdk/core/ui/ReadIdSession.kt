package com.jallelor.sdk.core.ui

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.jallelor.sdk.core.defaults.ConfigValue
import com.jallelor.sdk.core.device.BatteryChargingProbe
import com.jallelor.sdk.core.frame.DualValue
import com.jallelor.sdk.core.frame.GpaDebugOverlayRects
import com.jallelor.sdk.core.frame.LaEffect
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.network.model.proto.ClientMotion
import com.jallelor.sdk.core.overlay.RectOverlay
import com.jallelor.sdk.core.telemetry.TotalSentBytesReporter
import com.jallelor.sdk.core.geometry2.ConsumerThread
import com.jallelor.sdk.core.geometry2.SampleWindow
import com.jallelor.sdk.core.crypto2.SessionContinuation
import com.jallelor.sdk.core.settings.Stopwatch
import kotlin.jvm.internal.Intrinsics
import unnamed.ReadIDViewModel

open class ReadIdSession : AppCompatActivity(), ReadIDViewModel {

    /**
     * This must be assigned before applyAccessibilityState receives a non-null duration.
     */
    private lateinit var charBuffer: ConsumerThread<PromptMessage>
    /**
     * This must be set before refreshVisibility runs; a null value there ends in
     * UninitializedPropertyAccessException.
     */
    private var infoPage: ResultHolder? = null

    companion object {
        // Counters stepped on every call; their parity picks the branches below.
        private var stateIndex = 1
        /**
         * Both counters start non-negative, and every update adds a positive constant and then
         * takes % 128. They therefore stay within 0..127, and the parity tests below see a plain
         * remainder. Because they live in the companion, every ReadIdSession instance shares and
         * advances the same pair.
         */
        private var flowIndex = 0

        @JvmStatic
        private fun updateOverlays(args: Array<Any?>): Any? {
            // args must hold the session at index 0 and a RegionEvent at index 1; other types fail
            // these casts with ClassCastException. Every normal exit returns null.
            val session = args[0] as ReadIdSession
            val regionEvent = args[1] as LaEffect.LaStateEvent.RegionEvent
            val current = stateIndex
            val common = current and 0x75
            val rest = (current or 0x75) and common.inv()
            val carry = common shl 1
            // rest holds the bits set in only one operand and carry holds the shared bits doubled,
            // so rest plus carry equals stateIndex + 0x75. With the starting value 1 this gives
            // 118, which is even, so the first call takes the overlay branch.
            val next = (rest xor carry) + ((rest and carry) shl 1)
            flowIndex = next % 128
            if (next % 2 == 0) {
                val regionArgs = arrayOf<Any?>(regionEvent)
                val filler1 = SampleWindow.windowFiller()
                val filler2 = SampleWindow.windowFiller()
                val rects = LaEffect.LaStateEvent.RegionEvent.dispatch(
                    1445575737, filler1, regionArgs, SampleWindow.windowFiller(), SampleWindow.windowFiller(),
                    filler2, -1445575737
                ) as GpaDebugOverlayRects?
                val unit: Unit?
                if (rects != null) {
                    // The overlay is made visible (0 is View.VISIBLE) before any region is handed
                    // to it. It is fetched again for each call below rather than kept in a local.
                    val shownArgs = arrayOf<Any?>(session)
                    val filler3 = TotalSentBytesReporter.reporterFiller()
                    val filler4 = TotalSentBytesReporter.reporterFiller()
                    val filler5 = TotalSentBytesReporter.reporterFiller()
                    (dispatch(
                        -1206215542, filler3, 1206215594, filler4, shownArgs,
                        TotalSentBytesReporter.reporterFiller(), filler5
                    ) as RectOverlay).setVisibility(0)
                    // Slot 0 takes the overlay and slot 1 a Rect read from rects. A result that is
                    // not a Rect fails the cast with ClassCastException.
                    val firstRegionArgs = arrayOfNulls<Any>(2)
                    val firstOverlayArgs = arrayOf<Any?>(session)
                    val filler6 = TotalSentBytesReporter.reporterFiller()
                    val filler7 = TotalSentBytesReporter.reporterFiller()
                    val filler8 = TotalSentBytesReporter.reporterFiller()
                    firstRegionArgs[0] = dispatch(
                        -1206215542, filler6, 1206215594, filler7, firstOverlayArgs,
                        TotalSentBytesReporter.reporterFiller(), filler8
                    ) as RectOverlay
                    val firstRectArgs = arrayOf<Any?>(rects)
                    val filler9 = SessionContinuation.continuationFiller()
                    val filler10 = SessionContinuation.continuationFiller()
                    val filler11 = SessionContinuation.continuationFiller()
                    firstRegionArgs[1] = GpaDebugOverlayRects.dispatch(
                        filler10, -1267528065, filler9,
                        SessionContinuation.continuationFiller(), filler11, 1267528066, firstRectArgs
                    ) as Rect
                    val filler12 = BatteryChargingProbe.probeFiller()
                    val filler13 = BatteryChargingProbe.probeFiller()
                    RectOverlay.dispatch(
                        BatteryChargingProbe.probeFiller(), -534061498, firstRegionArgs,
                        BatteryChargingProbe.probeFiller(), filler12, filler13, 534061502
                    )
                    // This has the same shape as the first call, with a second Rect read from the
                    // same rects.
                    val secondRegionArgs = arrayOfNulls<Any>(2)
                    val secondOverlayArgs = arrayOf<Any?>(session)
                    val filler14 = TotalSentBytesReporter.reporterFiller()
                    val filler15 = TotalSentBytesReporter.reporterFiller()
                    val filler16 = TotalSentBytesReporter.reporterFiller()
                    secondRegionArgs[0] = dispatch(
                        -1206215542, filler14, 1206215594, filler15, secondOverlayArgs,
                        TotalSentBytesReporter.reporterFiller(), filler16
                    ) as RectOverlay
                    val secondRectArgs = arrayOf<Any?>(rects)
                    val filler17 = SessionContinuation.continuationFiller()
                    val filler18 = SessionContinuation.continuationFiller()
                    val filler19 = SessionContinuation.continuationFiller()
                    secondRegionArgs[1] = GpaDebugOverlayRects.dispatch(
                        filler18, -281034124, filler17,
                        SessionContinuation.continuationFiller(), filler19, 281034124, secondRectArgs
                    ) as Rect
                    val filler20 = BatteryChargingProbe.probeFiller()
                    val filler21 = BatteryChargingProbe.probeFiller()
                    RectOverlay.dispatch(
                        BatteryChargingProbe.probeFiller(), -1456613665, secondRegionArgs,
                        BatteryChargingProbe.probeFiller(), filler20, filler21, 1456613665
                    )
                    // Only the overlay is passed here, after both Rects have been handed over.
                    val refreshArgs = arrayOfNulls<Any>(1)
                    val refreshOverlayArgs = arrayOf<Any?>(session)
                    val filler22 = TotalSentBytesReporter.reporterFiller()
                    val filler23 = TotalSentBytesReporter.reporterFiller()
                    val filler24 = TotalSentBytesReporter.reporterFiller()
                    refreshArgs[0] = dispatch(
                        -1206215542, filler22, 1206215594, filler23, refreshOverlayArgs,
                        TotalSentBytesReporter.reporterFiller(), filler24
                    ) as RectOverlay
                    val filler25 = BatteryChargingProbe.probeFiller()
                    val filler26 = BatteryChargingProbe.probeFiller()
                    RectOverlay.dispatch(
                        BatteryChargingProbe.probeFiller(), 960704999, refreshArgs,
                        BatteryChargingProbe.probeFiller(), filler25, filler26, -960704993
                    )
                    unit = Unit
                    flowIndex = (stateIndex + 51) % 128
                } else {
                    // -2 - x.inv() equals x - 1, so stateIndex becomes flowIndex + 43.
                    stateIndex = (-2 - (flowIndex + 44).inv()) % 128
                    unit = null
                }
                // unit is null only when the region lookup returned no rects, so the overlay is
                // hidden instead of drawn.
                if (unit == null) {
                    val state = flowIndex
                    // (a and b) + (a or b) equals a + b, so sum is flowIndex + 0x27. For example,
                    // flowIndex 0 gives 39, which is odd, so the else branch sets GONE.
                    val sum = (state and 0x27) + (state or 0x27)
                    stateIndex = sum % 128
                    val view: View
                    val visibility: Int
                    if (sum % 2 == 0) {
                        val hiddenArgs = arrayOf<Any?>(session)
                        val filler27 = TotalSentBytesReporter.reporterFiller()
                        val filler28 = TotalSentBytesReporter.reporterFiller()
                        val filler29 = TotalSentBytesReporter.reporterFiller()
                        view = dispatch(
                            -1206215542, filler27, 1206215594, filler28, hiddenArgs,
                            TotalSentBytesReporter.reporterFiller(), filler29
                        ) as RectOverlay
                        visibility = 104
                    } else {
                        val hiddenArgs = arrayOf<Any?>(session)
                        val filler27 = TotalSentBytesReporter.reporterFiller()
                        val filler28 = TotalSentBytesReporter.reporterFiller()
                        val filler29 = TotalSentBytesReporter.reporterFiller()
                        view = dispatch(
                            -1206215542, filler27, 1206215594, filler28, hiddenArgs,
                            TotalSentBytesReporter.reporterFiller(), filler29
                        ) as RectOverlay
                        // 8 is View.GONE, so the hidden overlay also stops taking layout space.
                        visibility = 8
                    }
                    view.setVisibility(visibility)
                    val later = flowIndex
                    // This adds 0x1e and then subtracts 1. For example, flowIndex 10 gives 39.
                    stateIndex = ((later xor 0x1e) + ((later and 0x1e) shl 1) - 1) % 128
                }
                val last = stateIndex
                val end = (last xor 0x71) + ((last and 0x71) shl 1)
                flowIndex = end % 128
                if (end % 2 != 0) {
                    throw NullPointerException()
                }
                return null
            }
            val regionArgs = arrayOf<Any?>(regionEvent)
            val filler1 = SampleWindow.windowFiller()
            val filler2 = SampleWindow.windowFiller()
            val rects = LaEffect.LaStateEvent.RegionEvent.dispatch(
                1445575737, filler1, regionArgs, SampleWindow.windowFiller(), SampleWindow.windowFiller(),
                filler2, -1445575737
            ) as GpaDebugOverlayRects?
            throw NullPointerException()
        }

        /**
         * args holds the session at index 0 and the NullableSettings at index 1. Each setting read
         * from it is optional: a null value leaves the matching text view property unchanged, and
         * the remaining settings are still applied.
         */
        @JvmStatic
        private fun applyAccessibilityState(args: Array<Any?>): Any? {
            var importance = 0
            val session = args[0] as ReadIdSession
            val settings = args[1] as LaEffect.LaSettings.NullableSettings
            val current = stateIndex
            // This equals stateIndex + 0x11. With the starting value 1 it gives 18, which is even,
            // so the settings branch runs.
            val next = (current xor 0x11) + ((current and 0x11) shl 1)
            flowIndex = next % 128
            if (next % 2 == 0) {
                val accessibilityArgs = arrayOf<Any?>(settings)
                val filler1 = Stopwatch.stopwatchFiller()
                val filler2 = Stopwatch.stopwatchFiller()
                val filler3 = Stopwatch.stopwatchFiller()
                val accessibilityFlag = LaEffect.LaSettings.NullableSettings.dispatch(
                    Stopwatch.stopwatchFiller(), filler2, -131185999, filler3, 131186007, accessibilityArgs, filler1
                ) as Boolean?
                if (accessibilityFlag != null) {
                    val booleanValue: Boolean = accessibilityFlag
                    val textArgs = arrayOf<Any?>(session)
                    val filler4 = TotalSentBytesReporter.reporterFiller()
                    val filler5 = TotalSentBytesReporter.reporterFiller()
                    val filler6 = TotalSentBytesReporter.reporterFiller()
                    val view = dispatch(
                        -1818804477, filler4, 1818804519, filler5, textArgs,
                        TotalSentBytesReporter.reporterFiller(), filler6
                    ) as AppCompatTextView
                    // true sets importance 1 (View.IMPORTANT_FOR_ACCESSIBILITY_YES) only when sum
                    // is odd; otherwise importance stays 0, the auto value. false sets 2,
                    // IMPORTANT_FOR_ACCESSIBILITY_NO.
                    if (booleanValue) {
                        val sum = flowIndex + 95
                        stateIndex = sum % 128
                        if (sum % 2 != 0) {
                            importance = 1
                        }
                    } else {
                        val state = flowIndex
                        val diff = state xor 0x35
                        val shifted = ((state and 0x35) or diff) shl 1
                        val negated = -diff
                        // Twice the OR minus the XOR equals the sum, so stateIndex becomes
                        // flowIndex + 0x35.
                        stateIndex = (((shifted or negated) shl 1) - (shifted xor negated)) % 128
                        importance = 2
                    }
                    view.setImportantForAccessibility(importance)
                    flowIndex = (stateIndex + 95) % 128
                } else {
                    val state = flowIndex
                    stateIndex = ((state and 0x20) + (state or 0x20) - 1) % 128
                }
                val visibilityArgs = arrayOf<Any?>(settings)
                val filler7 = Stopwatch.stopwatchFiller()
                val filler8 = Stopwatch.stopwatchFiller()
                val filler9 = Stopwatch.stopwatchFiller()
                val textVisibility = LaEffect.LaSettings.NullableSettings.dispatch(
                    Stopwatch.stopwatchFiller(), filler8, 1547456169, filler9, -1547456162, visibilityArgs, filler7
                ) as Int?
                if (textVisibility != null) {
                    val state = flowIndex
                    val common = state and 0x35
                    val merged = (state xor 0x35) or common
                    stateIndex = ((common and merged) + (merged or common)) % 128
                    val intValue: Int = textVisibility
                    val textArgs = arrayOf<Any?>(session)
                    val filler10 = TotalSentBytesReporter.reporterFiller()
                    val filler11 = TotalSentBytesReporter.reporterFiller()
                    val filler12 = TotalSentBytesReporter.reporterFiller()
                    (dispatch(
                        -1818804477, filler10, 1818804519, filler11, textArgs,
                        TotalSentBytesReporter.reporterFiller(), filler12
                    ) as AppCompatTextView).setVisibility(intValue)
                    val later = flowIndex
                    stateIndex = ((later and 0x7c) + (later or 0x7c) - 1) % 128
                } else {
                    stateIndex = (flowIndex + 97) % 128
                }
                val dualArgs = arrayOf<Any?>(settings)
                val filler13 = Stopwatch.stopwatchFiller()
                val filler14 = Stopwatch.stopwatchFiller()
                val filler15 = Stopwatch.stopwatchFiller()
                val dualValue = LaEffect.LaSettings.NullableSettings.dispatch(
                    Stopwatch.stopwatchFiller(), filler14, 1297562062, filler15, -1297562058, dualArgs, filler13
                ) as DualValue?
                if (dualValue != null) {
                    val state = flowIndex
                    val diff = (state and 0x3b.inv()) or (state.inv() and 0x3b)
                    val carry = (state and 0x3b) shl 1
                    stateIndex = ((diff xor carry) + ((carry and diff) shl 1)) % 128
                    val applyArgs = arrayOfNulls<Any>(3)
                    applyArgs[0] = session
                    val firstArgs = arrayOf<Any?>(dualValue)
                    // The first component is cast to non-null Int, so a null there fails the cast.
                    // The second may be null and is passed on as it is.
                    val first: Int = DualValue.dispatch(
                        -337210445, ConfigValue.configFiller(), ConfigValue.configFiller(), 337210448,
                        ConfigValue.configFiller(), firstArgs, ConfigValue.configFiller()
                    ) as Int
                    val secondArgs = arrayOf<Any?>(dualValue)
                    val second = DualValue.dispatch(
                        -561396108, ConfigValue.configFiller(), ConfigValue.configFiller(), 561396109,
                        ConfigValue.configFiller(), secondArgs, ConfigValue.configFiller()
                    ) as Int?
                    applyArgs[1] = first
                    applyArgs[2] = second
                    val filler16 = TotalSentBytesReporter.reporterFiller()
                    val filler17 = TotalSentBytesReporter.reporterFiller()
                    val filler18 = TotalSentBytesReporter.reporterFiller()
                    dispatch(
                        288605904, filler16, -288605859, filler17, applyArgs,
                        TotalSentBytesReporter.reporterFiller(), filler18
                    )
                    val later = stateIndex
                    val common = later and 0x5d
                    val end = ((later or 0x5d) and common.inv()) + (common shl 1)
                    flowIndex = end % 128
                    if (end % 2 != 0) {
                        val quotient = 3 / 2
                    }
                } else {
                    val state = flowIndex
                    val common = state and 0x39
                    val merged = (state xor 0x39) or common
                    stateIndex = ((common xor merged) + ((merged and common) shl 1)) % 128
                }
                val announceArgs = arrayOf<Any?>(settings)
                val filler19 = Stopwatch.stopwatchFiller()
                val filler20 = Stopwatch.stopwatchFiller()
                val filler21 = Stopwatch.stopwatchFiller()
                val announcement = LaEffect.LaSettings.NullableSettings.dispatch(
                    Stopwatch.stopwatchFiller(), filler20, 2098551706, filler21, -2098551703, announceArgs, filler19
                ) as Int?
                if (announcement != null) {
                    stateIndex = (flowIndex + 109) % 128
                    // This value is used as a string resource id, and getString throws
                    // Resources.NotFoundException for an id the app does not define.
                    val intValue: Int = announcement
                    val textArgs = arrayOf<Any?>(session)
                    val filler22 = TotalSentBytesReporter.reporterFiller()
                    val filler23 = TotalSentBytesReporter.reporterFiller()
                    val filler24 = TotalSentBytesReporter.reporterFiller()
                    (dispatch(
                        -1818804477, filler22, 1818804519, filler23, textArgs,
                        TotalSentBytesReporter.reporterFiller(), filler24
                    ) as AppCompatTextView).announceForAccessibility(session.getString(intValue))
                    val later = flowIndex
                    stateIndex = ((later xor 0x77) + ((later and 0x77) shl 1)) % 128
                } else {
                    val state = flowIndex
                    val common = state and 0x3d
                    val shifted = ((state xor 0x3d) or common) shl 1
                    val negated = -((state or 0x3d) and common.inv())
                    stateIndex = ((shifted xor negated) + ((negated and shifted) shl 1)) % 128
                }
                val colorArgs = arrayOf<Any?>(settings)
                val filler25 = Stopwatch.stopwatchFiller()
                val filler26 = Stopwatch.stopwatchFiller()
                val filler27 = Stopwatch.stopwatchFiller()
                val textColor = LaEffect.LaSettings.NullableSettings.dispatch(
                    Stopwatch.stopwatchFiller(), filler26, 883483395, filler27, -883483395, colorArgs, filler25
                ) as Int?
                if (textColor != null) {
                    val state = stateIndex
                    val sum = (state and 0x6d) + (state or 0x6d)
                    flowIndex = sum % 128
                    if (sum % 2 != 0) {
                        val intValue: Int = textColor
                        val textArgs = arrayOf<Any?>(session)
                        val filler28 = TotalSentBytesReporter.reporterFiller()
                        val filler29 = TotalSentBytesReporter.reporterFiller()
                        val filler30 = TotalSentBytesReporter.reporterFiller()
                        (dispatch(
                            -1818804477, filler28, 1818804519, filler29, textArgs,
                            TotalSentBytesReporter.reporterFiller(), filler30
                        ) as AppCompatTextView).setTextColor(intValue)
                        // The text colour has already been applied when this branch is taken.
                        throw ArithmeticException()
                    }
                    val intValue: Int = textColor
                    val textArgs = arrayOf<Any?>(session)
                    val filler28 = TotalSentBytesReporter.reporterFiller()
                    val filler29 = TotalSentBytesReporter.reporterFiller()
                    val filler30 = TotalSentBytesReporter.reporterFiller()
                    (dispatch(
                        -1818804477, filler28, 1818804519, filler29, textArgs,
                        TotalSentBytesReporter.reporterFiller(), filler30
                    ) as AppCompatTextView).setTextColor(intValue)
                    flowIndex = (stateIndex + 79) % 128
                } else {
                    val state = flowIndex
                    val common = state and 0x15
                    stateIndex = (common + ((state xor 0x15) or common)) % 128
                }
                val styleArgs = arrayOf<Any?>(settings)
                val filler31 = Stopwatch.stopwatchFiller()
                val filler32 = Stopwatch.stopwatchFiller()
                val filler33 = Stopwatch.stopwatchFiller()
                val styleValue = LaEffect.LaSettings.NullableSettings.dispatch(
                    Stopwatch.stopwatchFiller(), filler32, 411733536, filler33, -411733535, styleArgs, filler31
                ) as Int?
                if (styleValue != null) {
                    val state = flowIndex
                    val sum = (state xor 0x5c) + ((state and 0x5c) shl 1)
                    // sum is flowIndex + 0x5c, and sum.inv() + 2 * sum equals sum - 1, so mixed is
                    // flowIndex + 0x5b. For example, flowIndex 0 gives 91, which is odd and skips
                    // the block below.
                    val mixed = sum.inv() + (sum shl 1)
                    stateIndex = mixed % 128
                    if (mixed % 2 == 0) {
                        val applyStyleArgs = arrayOf<Any?>(session, styleValue.toInt())
                        val filler34 = TotalSentBytesReporter.reporterFiller()
                        val filler35 = TotalSentBytesReporter.reporterFiller()
                        val filler36 = TotalSentBytesReporter.reporterFiller()
                        dispatch(
                            1653626578, filler34, -1653626545, filler35, applyStyleArgs,
                            TotalSentBytesReporter.reporterFiller(), filler36
                        )
                        throw ArithmeticException()
                    }
                    val applyStyleArgs = arrayOf<Any?>(session, styleValue.toInt())
                    val filler34 = TotalSentBytesReporter.reporterFiller()
                    val filler35 = TotalSentBytesReporter.reporterFiller()
                    val filler36 = TotalSentBytesReporter.reporterFiller()
                    dispatch(
                        1653626578, filler34, -1653626545, filler35, applyStyleArgs,
                        TotalSentBytesReporter.reporterFiller(), filler36
                    )
                } else {
                    val state = flowIndex
                    val common = state and 0x2b
                    val rest = (state or 0x2b) and common.inv()
                    val carry = common shl 1
                    stateIndex = (((rest or carry) shl 1) - (rest xor carry)) % 128
                }
                val durationArgs = arrayOf<Any?>(settings)
                val filler37 = Stopwatch.stopwatchFiller()
                val filler38 = Stopwatch.stopwatchFiller()
                val filler39 = Stopwatch.stopwatchFiller()
                val durationValue = LaEffect.LaSettings.NullableSettings.dispatch(
                    Stopwatch.stopwatchFiller(), filler38, -908536307, filler39, 908536313, durationArgs, filler37
                ) as Long?
                if (durationValue != null) {
                    val state = flowIndex
                    stateIndex = (((state or 0x43) shl 1) - (state xor 0x43)) % 128
                    val bufferArgs = arrayOfNulls<Any>(2)
                    val longValue: Long = durationValue
                    // charBuffer is lateinit. It must be assigned before settings carrying a
                    // duration arrive, or this read throws UninitializedPropertyAccessException.
                    bufferArgs[0] = session.charBuffer
                    bufferArgs[1] = longValue
                    val filler40 = ClientMotion.VectorSeries.Filler.seriesFiller()
                    val filler41 = ClientMotion.VectorSeries.Filler.seriesFiller()
                    val filler42 = ClientMotion.VectorSeries.Filler.seriesFiller()
                    // The charBuffer and the duration value are passed together in that order.
                    ConsumerThread.dispatch(
                        ClientMotion.VectorSeries.Filler.seriesFiller(), filler40, -1656228743, bufferArgs,
                        filler41, 1656228744, filler42
                    )
                    val later = stateIndex
                    val shifted = (later or 0xf) shl 1
                    val negated = -((later and 0xf.inv()) or (later.inv() and 0xf))
                    val end = (shifted and negated) + (negated or shifted)
                    flowIndex = end % 128
                    if (end % 2 != 0) {
                        throw NullPointerException()
                    }
                    return null
                }
                val state = flowIndex
                val diff = state xor 0x63
                val carry = (state and 0x63) shl 1
                stateIndex = ((diff and carry) + (carry or diff)) % 128
                return null
            }
            val accessibilityArgs = arrayOf<Any?>(settings)
            val filler1 = Stopwatch.stopwatchFiller()
            val filler2 = Stopwatch.stopwatchFiller()
            val filler3 = Stopwatch.stopwatchFiller()
            val accessibilityFlag = LaEffect.LaSettings.NullableSettings.dispatch(
                Stopwatch.stopwatchFiller(), filler2, -131185999, filler3, 131186007, accessibilityArgs, filler1
            ) as Boolean?
            throw NullPointerException()
        }

        @JvmStatic
        private fun refreshVisibility(args: Array<Any?>): Any? {
            // 0 is View.VISIBLE, the value used unless a branch below replaces it.
            var visibility = 0
            val session = args[0] as ReadIdSession
            var current = stateIndex
            // This equals stateIndex + 0x6f, reduced modulo 128.
            flowIndex = ((current xor 0x6f) + ((current and 0x6f) shl 1)) % 128
            var resultHolder = session.infoPage
            // A null infoPage throws UninitializedPropertyAccessException here, so the views below
            // are never touched.
            if (resultHolder == null) {
                current += 105
                flowIndex = current % 128
                Intrinsics.throwUninitializedPropertyAccessException("")
                val state = stateIndex
                val common = state and 0x67
                flowIndex = (common - ((state xor 0x67) or common).inv() - 1) % 128
                resultHolder = null
            }
            if (resultHolder!!.hasResult()) {
                val state = flowIndex
                val diff = state xor 0x15
                // This reduces to flowIndex + 0x15.
                val next = ((((state and 0x15) or diff) shl 1) - (-diff).inv()) - 1
                stateIndex = next % 128
                if (next % 2 == 0) {
                    visibility = 1
                }
            } else {
                // 4 is View.INVISIBLE, so label and icon keep their layout space while no result
                // is held.
                flowIndex = (stateIndex + 123) % 128
                visibility = 4
            }
            // Label and icon always receive the same visibility value, so they are shown and
            // hidden together.
            val labelArgs = arrayOf<Any?>(session)
            val filler1 = TotalSentBytesReporter.reporterFiller()
            val filler2 = TotalSentBytesReporter.reporterFiller()
            val filler3 = TotalSentBytesReporter.reporterFiller()
            (dispatch(
                95653463, filler1, -95653402, filler2, labelArgs,
                TotalSentBytesReporter.reporterFiller(), filler3
            ) as AppCompatTextView).setVisibility(visibility)
            val iconArgs = arrayOf<Any?>(session)
            val filler4 = TotalSentBytesReporter.reporterFiller()
            val filler5 = TotalSentBytesReporter.reporterFiller()
            val filler6 = TotalSentBytesReporter.reporterFiller()
            (dispatch(
                1265734328, filler4, -1265734284, filler5, iconArgs,
                TotalSentBytesReporter.reporterFiller(), filler6
            ) as ImageView).setVisibility(visibility)
            val later = stateIndex
            val common = later and 9
            // This reduces to stateIndex + 9.
            val end = (((later xor 9) or common) shl 1) - ((later or 9) and common.inv())
            flowIndex = end % 128
            if (end % 2 != 0) {
                throw ArithmeticException()
            }
            return null
        }
    }
}
