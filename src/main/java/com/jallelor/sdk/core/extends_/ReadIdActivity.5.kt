package com.jallelor.sdk.core.extends_

import android.graphics.Rect
import android.util.Size
import androidx.appcompat.app.AppCompatActivity
import com.jallelor.sdk.core.frame.LaEffect
import com.jallelor.sdk.core.device.AbstractHandler
import com.jallelor.sdk.core.device.BatteryChargingProbe
import com.jallelor.sdk.core.memory.MemoryReader
import com.jallelor.sdk.core.telemetry.TotalSentBytesReporter
import com.jallelor.sdk.core.overlay.OvalProgressView
import com.jallelor.sdk.core.events.IntProvider
import com.jallelor.sdk.core.timing.UptimeSource
import com.jallelor.sdk.core.shader.ImportDispatcher
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import unnamed.CoroutineLauncher
import unnamed.DispatcherProvider
import unnamed.ReadIDViewModel

open class ReadIdActivity : AppCompatActivity(), ReadIDViewModel {

    /**
     * cursor and step are shared by every instance and every call below. Each update adds a fixed
     * non-negative offset to the other counter and keeps the remainder mod 128, so starting from 1
     * both stay within 0..127.
     */
    companion object {
        private var cursor = 1
        private var step: Int = 0

        /**
         * os[0] must be a ReadIdActivity and os[1] a LaDisplayEffect, or the casts throw
         * ClassCastException. Each branch handles one effect subtype.
         */
        private fun dispatchEvent(os: Array<Any?>): Any? {
            val try1 = os[0] as ReadIdActivity
            val do1 = os[1] as LaEffect.LaDisplayEffect
            val i1 = cursor
            // These three lines reduce to cursor + 33, because 2 * (a or b) - (a xor b) equals a +
            // b. With cursor at 1 the sum is 34, so step becomes 34.
            val i2 = ((i1 xor 0x21) or (i1 and 0x21)) shl 1
            val i3 = -((i1 and 0x21.inv()) or (i1.inv() and 0x21))
            val i4 = (i2 xor i3) + ((i3 and i2) shl 1)
            step = i4 % 128
            // An odd sum throws before any effect is handled, so only even sums reach the type
            // checks below.
            if (i4 % 2 != 0) {
                do1 == LaEffect.LaDisplayEffect.EmptyDisplayEffect
                throw NullPointerException()
            }
            if (do1 == LaEffect.LaDisplayEffect.EmptyDisplayEffect) {
                val os1 = arrayOf<Any?>(try1)
                val wz = TotalSentBytesReporter.sampleTotalMemory()
                val wz1 = TotalSentBytesReporter.sampleTotalMemory()
                val wz2 = TotalSentBytesReporter.sampleTotalMemory()
                (dispatch(-1617534804, wz, 1617534859, wz1, os1, TotalSentBytesReporter.sampleTotalMemory(), wz2) as ImportDispatcher)
                    .setLAEndAnimationFlag(false)
                // inv(x) + 2x equals x - 1, so cursor becomes step + 119.
                val i5 = step + 120
                cursor = (i5.inv() + (i5 shl 1)) % 128
                return null
            }
            // The first three lines of this block reduce to step + 23, since (s or 0x17) counted
            // twice minus (s xor 0x17) is s + 0x17. The parity of that sum picks the path.
            if (do1 is LaEffect.LaDisplayEffect.CropEffect) {
                val i5 = step
                val i6 = i5 and 0x17
                val i7 = (i5 xor 0x17) or i6
                val i8 = ((i6 or i7) shl 1) - (i7 xor i6)
                cursor = i8 % 128
                if (i8 % 2 != 0) {
                    // Slot 0 holds the dispatcher and slots 1 and 2 the crop Rect and Size, all
                    // filled before handleImport receives the array.
                    val os1 = arrayOfNulls<Any?>(3)
                    val os2 = arrayOf<Any?>(try1)
                    val wz = TotalSentBytesReporter.sampleTotalMemory()
                    val wz1 = TotalSentBytesReporter.sampleTotalMemory()
                    val wz2 = TotalSentBytesReporter.sampleTotalMemory()
                    os1[0] = dispatch(-1617534804, wz, 1617534859, wz1, os2, TotalSentBytesReporter.sampleTotalMemory(), wz2) as ImportDispatcher
                    val os3 = arrayOfNulls<Any?>(1)
                    val os4 = arrayOfNulls<Any?>(1)
                    val os5 = arrayOfNulls<Any?>(1)
                    val if1 = do1 as LaEffect.LaDisplayEffect.CropEffect
                    os5[0] = if1
                    os4[0] = if1
                    val wO = AbstractHandler.nextSeed()
                    val wO1 = AbstractHandler.nextSeed()
                    val wO2 = AbstractHandler.nextSeed()
                    val rect = LaEffect.LaDisplayEffect.CropEffect.dispatch(wO, 828360275, os5, AbstractHandler.nextSeed(), wO1, -828360271, wO2) as Rect
                    os3[0] = if1
                    val wO3 = AbstractHandler.nextSeed()
                    val wO4 = AbstractHandler.nextSeed()
                    val wO5 = AbstractHandler.nextSeed()
                    val size = LaEffect.LaDisplayEffect.CropEffect.dispatch(wO3, -976894608, os4, AbstractHandler.nextSeed(), wO4, 976894610, wO5) as Size
                    os1[1] = rect
                    os1[2] = size
                    val wO6 = AbstractHandler.nextSeed()
                    val wO7 = AbstractHandler.nextSeed()
                    val wO8 = AbstractHandler.nextSeed()
                    val integer = LaEffect.LaDisplayEffect.CropEffect.dispatch(wO6, 1874619189, os3, AbstractHandler.nextSeed(), wO7, -1874619188, wO8) as Int
                    val nV = UptimeSource.nextUptime()
                    val nV1 = UptimeSource.nextUptime()
                    val nV2 = UptimeSource.nextUptime()
                    ImportDispatcher.handleImport(-1374297711, UptimeSource.nextUptime(), 1374297728, nV1, nV2, os1, nV)
                    val i9 = step
                    cursor = ((i9 xor 0x53) + ((i9 and 0x53) shl 1)) % 128
                    return null
                }
                val os1 = arrayOfNulls<Any?>(3)
                val os2 = arrayOf<Any?>(try1)
                val wz = TotalSentBytesReporter.sampleTotalMemory()
                val wz1 = TotalSentBytesReporter.sampleTotalMemory()
                val wz2 = TotalSentBytesReporter.sampleTotalMemory()
                os1[0] = dispatch(-1617534804, wz, 1617534859, wz1, os2, TotalSentBytesReporter.sampleTotalMemory(), wz2) as ImportDispatcher
                val os3 = arrayOfNulls<Any?>(1)
                val os4 = arrayOfNulls<Any?>(1)
                val os5 = arrayOfNulls<Any?>(1)
                val if1 = do1 as LaEffect.LaDisplayEffect.CropEffect
                os5[0] = if1
                os4[0] = if1
                val wO = AbstractHandler.nextSeed()
                val wO1 = AbstractHandler.nextSeed()
                val wO2 = AbstractHandler.nextSeed()
                val rect = LaEffect.LaDisplayEffect.CropEffect.dispatch(wO, 828360275, os5, AbstractHandler.nextSeed(), wO1, -828360271, wO2) as Rect
                os3[0] = if1
                val wO3 = AbstractHandler.nextSeed()
                val wO4 = AbstractHandler.nextSeed()
                val wO5 = AbstractHandler.nextSeed()
                val size = LaEffect.LaDisplayEffect.CropEffect.dispatch(wO3, -976894608, os4, AbstractHandler.nextSeed(), wO4, 976894610, wO5) as Size
                os1[1] = rect
                os1[2] = size
                val wO6 = AbstractHandler.nextSeed()
                val wO7 = AbstractHandler.nextSeed()
                val wO8 = AbstractHandler.nextSeed()
                val integer = LaEffect.LaDisplayEffect.CropEffect.dispatch(wO6, 1874619189, os3, AbstractHandler.nextSeed(), wO7, -1874619188, wO8) as Int
                val nV = UptimeSource.nextUptime()
                val nV1 = UptimeSource.nextUptime()
                val nV2 = UptimeSource.nextUptime()
                ImportDispatcher.handleImport(-1374297711, UptimeSource.nextUptime(), 1374297728, nV1, nV2, os1, nV)
                throw ArithmeticException()
            }
            if (do1 is LaEffect.LaDisplayEffect.ProgressEffect) {
                // Only an even cursor + 111 leads to the progress update followed by a return. The
                // odd path applies the same update and then throws.
                val i5 = cursor + 111
                step = i5 % 128
                if (i5 % 2 == 0) {
                    val os1 = arrayOf<Any?>(try1)
                    val wz = TotalSentBytesReporter.sampleTotalMemory()
                    val wz1 = TotalSentBytesReporter.sampleTotalMemory()
                    val wz2 = TotalSentBytesReporter.sampleTotalMemory()
                    val do2 = dispatch(-1617534804, wz, 1617534859, wz1, os1, TotalSentBytesReporter.sampleTotalMemory(), wz2) as ImportDispatcher
                    val os2 = arrayOf<Any?>(do1 as LaEffect.LaDisplayEffect.ProgressEffect)
                    val uY = IntProvider.nextValue()
                    val uY1 = IntProvider.nextValue()
                    val uY2 = IntProvider.nextValue()
                    do2.setInnerBlurProgress((LaEffect.LaDisplayEffect.ProgressEffect.dispatch(uY1, IntProvider.nextValue(), -230729615, uY2, 230729615, os2, uY) as Float))
                    val i6 = step
                    // This reduces to step + 59. An even result throws after the blur progress has
                    // already been set.
                    val i7 = ((i6 xor 0x3c) + ((i6 and 0x3c) shl 1)) - 1
                    cursor = i7 % 128
                    if (i7 % 2 == 0) {
                        throw ArithmeticException()
                    }
                    return null
                }
                val os1 = arrayOf<Any?>(try1)
                val wz = TotalSentBytesReporter.sampleTotalMemory()
                val wz1 = TotalSentBytesReporter.sampleTotalMemory()
                val wz2 = TotalSentBytesReporter.sampleTotalMemory()
                val do2 = dispatch(-1617534804, wz, 1617534859, wz1, os1, TotalSentBytesReporter.sampleTotalMemory(), wz2) as ImportDispatcher
                val os2 = arrayOf<Any?>(do1 as LaEffect.LaDisplayEffect.ProgressEffect)
                val uY = IntProvider.nextValue()
                val uY1 = IntProvider.nextValue()
                val uY2 = IntProvider.nextValue()
                do2.setInnerBlurProgress((LaEffect.LaDisplayEffect.ProgressEffect.dispatch(uY1, IntProvider.nextValue(), -230729615, uY2, 230729615, os2, uY) as Float))
                throw NullPointerException()
            }
            // Both counters move by 97 here: cursor becomes step + 97, then step becomes cursor +
            // 97, each modulo 128.
            if (do1 is LaEffect.LaDisplayEffect.DebugOverlayEffect) {
                val i5 = step
                cursor = ((i5 xor 0x61) + ((i5 and 0x61) shl 1)) % 128
                val os1 = arrayOf<Any?>(try1, do1 as LaEffect.LaDisplayEffect.DebugOverlayEffect)
                val wz = TotalSentBytesReporter.sampleTotalMemory()
                val wz1 = TotalSentBytesReporter.sampleTotalMemory()
                val wz2 = TotalSentBytesReporter.sampleTotalMemory()
                dispatch(-1640566572, wz, 1640566636, wz1, os1, TotalSentBytesReporter.sampleTotalMemory(), wz2)
                val i6 = cursor
                step = ((i6 and 0x61) + (i6 or 0x61)) % 128
                return null
            }
            // An odd cursor + 27 throws after the animation is dispatched. An even one falls
            // through to the final step update.
            if (do1 is LaEffect.LaDisplayEffect.StartEndAnimation) {
                val i5 = cursor + 27
                step = i5 % 128
                if (i5 % 2 != 0) {
                    val os1 = arrayOf<Any?>(try1, do1 as LaEffect.LaDisplayEffect.StartEndAnimation)
                    val wz = TotalSentBytesReporter.sampleTotalMemory()
                    val wz1 = TotalSentBytesReporter.sampleTotalMemory()
                    val wz2 = TotalSentBytesReporter.sampleTotalMemory()
                    dispatch(-2041983078, wz, 2041983135, wz1, os1, TotalSentBytesReporter.sampleTotalMemory(), wz2)
                    throw NullPointerException()
                }
                val os1 = arrayOf<Any?>(try1, do1 as LaEffect.LaDisplayEffect.StartEndAnimation)
                val wz = TotalSentBytesReporter.sampleTotalMemory()
                val wz1 = TotalSentBytesReporter.sampleTotalMemory()
                val wz2 = TotalSentBytesReporter.sampleTotalMemory()
                dispatch(-2041983078, wz, 2041983135, wz1, os1, TotalSentBytesReporter.sampleTotalMemory(), wz2)
                val i6 = step
                // -2 - inv(x) equals x - 1, so cursor becomes step + 41 modulo 128.
                cursor = (-2 - ((i6 and 0x2a) + (i6 or 0x2a)).inv()) % 128
            }
            val i5 = cursor
            val i6 = i5 and 0x35
            // The infix xor and or group left to right, so this is (cursor or 0x35) shifted left.
            // With the next two lines, step becomes cursor + 53 modulo 128.
            val i7 = (i5 xor 0x35 or i6) shl 1
            val i8 = -((i5 or 0x35) and i6.inv())
            step = ((i7 and i8) + (i8 or i7)) % 128
            return null
        }

        private suspend fun processItems(try1: ReadIdActivity, list: List<LaEffect>) {
            // step + 33 must be odd to go on. An even sum throws before any item is read.
            var i1 = step + 33
            cursor = i1 % 128
            if (i1 % 2 == 0) {
                throw ArithmeticException()
            }
            val i2 = cursor
            // The bit terms sum to cursor + 4, so step becomes cursor + 3. The next two lines then
            // set cursor to step + 21.
            step = ((i2 and 4) + (i2 or 4) - 1) % 128
            val i8 = step
            val i9 = ((i8 or 0x16) shl 1) - (i8 xor 0x16)
            cursor = (i9.inv() + (i9 shl 1)) % 128
            for (m1 in list) {
                val i3 = step + 77
                cursor = i3 % 128
                // Each item adds 77 to step, and an even sum throws before the item's type is
                // checked.
                if (i3 % 2 == 0) {
                    throw NullPointerException()
                }
                if (m1 is LaEffect.LaSettings) {
                    val i4 = cursor
                    step = ((i4 and 0x24) + (i4 or 0x24) - 1) % 128
                    val os1 = arrayOf<Any?>(try1, m1)
                    val wz = TotalSentBytesReporter.sampleTotalMemory()
                    val wz1 = TotalSentBytesReporter.sampleTotalMemory()
                    val wz2 = TotalSentBytesReporter.sampleTotalMemory()
                    dispatch(538448396, wz, -538448333, wz1, os1, TotalSentBytesReporter.sampleTotalMemory(), wz2)
                    cursor = (step + 103) % 128
                    continue
                }
                if (m1 is LaEffect.LaStateEvent) {
                    val i4 = step + 23
                    cursor = i4 % 128
                    // Slot 2 starts empty and is filled with the continuation inside the suspend
                    // block, before the handler is called.
                    val os1 = arrayOfNulls<Any?>(3)
                    val forEvent = m1 as LaEffect.LaStateEvent
                    os1[0] = try1
                    os1[1] = forEvent
                    // The handler gets the current continuation and may suspend on it
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        os1[2] = continuation
                        val wz = TotalSentBytesReporter.sampleTotalMemory()
                        val wz1 = TotalSentBytesReporter.sampleTotalMemory()
                        val wz2 = TotalSentBytesReporter.sampleTotalMemory()
                        val result = dispatch(1425788404, wz, -1425788402, wz1, os1, TotalSentBytesReporter.sampleTotalMemory(), wz2)
                        // Returning COROUTINE_SUSPENDED from this block suspends processItems
                        // until the handler resumes the continuation in os1[2]. Any other result
                        // is used directly and the loop moves on.
                        if (result === COROUTINE_SUSPENDED) {
                            val i6 = step
                            val i7 = (i6 xor 0x63) + ((i6 and 0x63) shl 1)
                            cursor = i7 % 128
                            if (i7 % 2 == 0) {
                                throw ArithmeticException()
                            }
                        }
                        result
                    }
                    val i5 = cursor
                    step = ((i5 and 0x31) + (i5 or 0x31)) % 128
                    continue
                }
                if (m1 is LaEffect.LaDisplayEffect) {
                    val i4 = step
                    cursor = ((i4 and 0x78) + (i4 or 0x78) - 1) % 128
                    val os1 = arrayOf<Any?>(try1, m1)
                    val wz = TotalSentBytesReporter.sampleTotalMemory()
                    val wz1 = TotalSentBytesReporter.sampleTotalMemory()
                    val wz2 = TotalSentBytesReporter.sampleTotalMemory()
                    dispatch(1944166069, wz, -1944166018, wz1, os1, TotalSentBytesReporter.sampleTotalMemory(), wz2)
                    val i5 = step
                    cursor = (((i5 or 0x6f) shl 1) - (i5 xor 0x6f)) % 128
                }
                // A LaDisplayEffect falls through to here instead of continuing, so its cursor
                // update is replaced by step + 25. LaSettings and LaStateEvent items skip this
                // step.
                val i4 = step
                val i5 = i4 xor 0x19
                val i6 = (i4 and 0x19) shl 1
                cursor = ((i5 xor i6) + ((i6 and i5) shl 1)) % 128
            }
            val i3 = cursor
            // Subtracting the inverse of 2 * (a and b) and then 1 adds it back, so step becomes
            // cursor + 33. An odd result throws after the whole list has been handled.
            val i4 = ((i3 xor 0x21) - (((i3 and 0x21) shl 1).inv()) - 1)
            step = i4 % 128
            if (i4 % 2 != 0) {
                throw NullPointerException()
            }
        }

        private fun createCallbacks(os: Array<Any?>): Any? {
            // The five slots hold the OvalProgressView, the NFC animation callback, the dismiss
            // runnable and two Ints read from the StartEndAnimation.
            val os1 = arrayOfNulls<Any?>(5)
            val os2 = arrayOfNulls<Any?>(1)
            val try1 = os[0] as ReadIdActivity
            os2[0] = try1
            val do_ = os[1] as LaEffect.LaDisplayEffect.StartEndAnimation
            val wz = TotalSentBytesReporter.sampleTotalMemory()
            val wz1 = TotalSentBytesReporter.sampleTotalMemory()
            val wz2 = TotalSentBytesReporter.sampleTotalMemory()
            os1[0] = dispatch(1539567557, wz, -1539567518, wz1, os2, TotalSentBytesReporter.sampleTotalMemory(), wz2) as OvalProgressView
            os1[1] = NfcAnimationLambda(try1)
            os1[2] = Runnable { onDismiss(try1) }
            val os3 = arrayOf<Any?>(do_)
            val yf = MemoryReader.readMaxMemory()
            val yf1 = MemoryReader.readMaxMemory()
            val yf2 = MemoryReader.readMaxMemory()
            val intValue = (LaEffect.LaDisplayEffect.StartEndAnimation.dispatch(-87253880, yf1, os3, MemoryReader.readMaxMemory(), 87253884, yf2, yf) as Int)
            val os4 = arrayOf<Any?>(do_)
            val yf3 = MemoryReader.readMaxMemory()
            val yf4 = MemoryReader.readMaxMemory()
            val yf5 = MemoryReader.readMaxMemory()
            val intValue1 = (LaEffect.LaDisplayEffect.StartEndAnimation.dispatch(463973669, yf4, os4, MemoryReader.readMaxMemory(), -463973668, yf5, yf3) as Int)
            os1[3] = intValue
            os1[4] = intValue1
            val wM = BatteryChargingProbe.threadId()
            OvalProgressView.dispatch(BatteryChargingProbe.threadId(), BatteryChargingProbe.threadId(), 268664549, os1, wM, BatteryChargingProbe.threadId(), -268664546)
            val i1 = cursor
            // These lines reduce to cursor + 115, because (a and b) + (a or b) equals a + b. An
            // odd result throws after the view has been configured.
            val i2 = i1 and 0x73
            val i3 = (i1 xor 0x73) or i2
            val i4 = (i2 and i3) + (i3 or i2)
            step = i4 % 128
            if (i4 % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }

        private fun startCoroutine(os: Array<Any?>): Any? {
            val try1 = os[0] as ReadIdActivity
            CoroutineLauncher.launch(try1, DispatcherProvider.getFallbackResult().getProvider(), null, ReadLocationContinuation(try1, null), 2)
            val i1 = cursor
            // This reduces to cursor + 71. An odd result throws after the coroutine has already
            // been launched.
            val i2 = (i1 and 0x47.inv() or (i1.inv() and 0x47)) + ((i1 and 0x47) shl 1)
            step = i2 % 128
            if (i2 % 2 != 0) {
                throw ArithmeticException()
            }
            return null
        }
    }
}
