package com.jallelor.sdk.core.extends_

import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.jallelor.sdk.core.defaults.DocumentLocationCollector
import com.jallelor.sdk.core.defaults.TimedCoroutine
import com.jallelor.sdk.core.device.BatteryChargingProbe
import com.jallelor.sdk.core.frame.LaEffect
import com.jallelor.sdk.core.shader.ImportDispatcher
import com.jallelor.sdk.core.shader2.RadiusLayout
import com.jallelor.sdk.core.network.model.proto.ClientStartOuterClass
import com.jallelor.sdk.core.overlay.OvalProgressView
import com.jallelor.sdk.core.overlay.OvalProgressView.ViewRefresher
import com.jallelor.sdk.core.overlay.ShimmerImageView
import com.jallelor.sdk.core.telemetry.TotalSentBytesReporter
import unnamed.ReadIDViewModel
import unnamed.ValueEmitter

class ReadIdActivity : AppCompatActivity(), ReadIDViewModel {
    companion object
    {
        // Counters that every branch of handleState updates.
        private var stateIndex = 1
        // Both counters start inside 0..127. Every update adds a non-negative constant below 128
        // and then takes % 128, so both stay in 0..127 and no intermediate sum comes near Int
        // overflow.
        private var flowIndex = 0

        // Reacts to a state event by updating views, emitting to the NFC flow or forwarding to the dispatch helpers.
        private suspend fun handleState(activity: ReadIdActivity, state: LaEffect.LaStateEvent)
        {
            // Runs before the branch is chosen. For example, flowIndex 0 gives stateIndex 69.
            stateIndex = (flowIndex + 69) % 128
            when (state)
            {
                LaEffect.LaStateEvent.ThisStateEvent ->
                {
                    val i1 = flowIndex
                    // ((a or b) shl 1) - (a xor b) equals a + b, so i2 is flowIndex + 111. For
                    // example, flowIndex 20 gives 131 and stateIndex 3.
                    val i2 = ((i1 or 0x6f) shl 1) - (i1 xor 0x6f)
                    stateIndex = i2 % 128
                    // When the sum is even, the oval view is still updated, then
                    // ArithmeticException reaches the caller and the counter updates below do not
                    // run.
                    if (i2 % 2 == 0)
                    {
                        val total = TotalSentBytesReporter.sampleTotalMemory()
                        val total1 = TotalSentBytesReporter.sampleTotalMemory()
                        val total2 = TotalSentBytesReporter.sampleTotalMemory()
                        // The `as` cast throws ClassCastException if dispatch returns anything
                        // other than an OvalProgressView. The same holds for every cast of a
                        // dispatch result in this method.
                        val ovalView = dispatch(1539567557, total, -1539567518, total1, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total2) as OvalProgressView
                        val probe = BatteryChargingProbe.nextProbeValue()
                        OvalProgressView.dispatch(BatteryChargingProbe.nextProbeValue(), BatteryChargingProbe.nextProbeValue(), -1718395283, arrayOf<Any?>(ovalView), probe, BatteryChargingProbe.nextProbeValue(), 1718395311)
                        throw ArithmeticException()
                    }
                    val total = TotalSentBytesReporter.sampleTotalMemory()
                    val total1 = TotalSentBytesReporter.sampleTotalMemory()
                    val total2 = TotalSentBytesReporter.sampleTotalMemory()
                    val ovalView = dispatch(1539567557, total, -1539567518, total1, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total2) as OvalProgressView
                    val probe = BatteryChargingProbe.nextProbeValue()
                    OvalProgressView.dispatch(BatteryChargingProbe.nextProbeValue(), BatteryChargingProbe.nextProbeValue(), -1718395283, arrayOf<Any?>(ovalView), probe, BatteryChargingProbe.nextProbeValue(), 1718395311)
                    val i3 = stateIndex
                    // i4 is i3 xor 0x43 and i5 is the carry bits shifted left, so i4 + i5 = i3 +
                    // 67. The next line adds them using the same or/xor identity.
                    val i4 = (i3 and 0x43.inv()) or (i3.inv() and 0x43)
                    val i5 = (i3 and 0x43) shl 1
                    flowIndex = (((i4 or i5) shl 1) - (i5 xor i4)) % 128
                }
                LaEffect.LaStateEvent.DoStateEvent ->
                {
                    // For example, stateIndex 110 gives 139 % 128 = 11.
                    flowIndex = (stateIndex + 29) % 128
                    val total = TotalSentBytesReporter.sampleTotalMemory()
                    val total1 = TotalSentBytesReporter.sampleTotalMemory()
                    val total2 = TotalSentBytesReporter.sampleTotalMemory()
                    val ovalView = dispatch(1539567557, total, -1539567518, total1, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total2) as OvalProgressView
                    val probe = BatteryChargingProbe.nextProbeValue()
                    OvalProgressView.dispatch(BatteryChargingProbe.nextProbeValue(), BatteryChargingProbe.nextProbeValue(), 1632705541, arrayOf<Any?>(ovalView), probe, BatteryChargingProbe.nextProbeValue(), -1632705540)
                    val i1 = flowIndex
                    val i2 = i1 and 0x19
                    val i3 = ((i1 xor 0x19) or i2) shl 1
                    val i4 = -((i1 or 0x19) and i2.inv())
                    stateIndex = ((i3 and i4) + (i4 or i3)) % 128
                }
                LaEffect.LaStateEvent.ElseStateEvent ->
                {
                    val i1 = stateIndex
                    // (a and b) + (a or b) = a + b, so i2 = stateIndex + 125. An odd i2 updates
                    // the oval view and then throws NullPointerException.
                    val i2 = (i1 and 0x7e) + (i1 or 0x7e) - 1
                    flowIndex = i2 % 128
                    if (i2 % 2 != 0)
                    {
                        val total = TotalSentBytesReporter.sampleTotalMemory()
                        val total1 = TotalSentBytesReporter.sampleTotalMemory()
                        val total2 = TotalSentBytesReporter.sampleTotalMemory()
                        val ovalView = dispatch(1539567557, total, -1539567518, total1, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total2) as OvalProgressView
                        val probe = BatteryChargingProbe.nextProbeValue()
                        OvalProgressView.dispatch(BatteryChargingProbe.nextProbeValue(), BatteryChargingProbe.nextProbeValue(), -382696284, arrayOf<Any?>(ovalView), probe, BatteryChargingProbe.nextProbeValue(), 382696301)
                        throw NullPointerException()
                    }
                    val total = TotalSentBytesReporter.sampleTotalMemory()
                    val total1 = TotalSentBytesReporter.sampleTotalMemory()
                    val total2 = TotalSentBytesReporter.sampleTotalMemory()
                    val ovalView = dispatch(1539567557, total, -1539567518, total1, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total2) as OvalProgressView
                    val probe = BatteryChargingProbe.nextProbeValue()
                    OvalProgressView.dispatch(BatteryChargingProbe.nextProbeValue(), BatteryChargingProbe.nextProbeValue(), -382696284, arrayOf<Any?>(ovalView), probe, BatteryChargingProbe.nextProbeValue(), 382696301)
                    TotalSentBytesReporter.sampleTotalMemory()
                    TotalSentBytesReporter.sampleTotalMemory()
                }
                LaEffect.LaStateEvent.NewStateEvent ->
                {
                    val i1 = flowIndex
                    // inv(x) is -x - 1, so -2 - inv(x) = x - 1. This makes stateIndex = flowIndex
                    // + 123 mod 128.
                    stateIndex = (-2 - ((i1 xor 0x7c) + ((i1 and 0x7c) shl 1)).inv()) % 128
                    // Emitting can suspend, which is why handleState is a suspend function. This
                    // is the only place where false is pushed to nfcEnabledState.
                    activity.nfcEnabledState.emit(false)
                    val i2 = stateIndex
                    val i3 = (i2 and 0x45.inv()) or (i2.inv() and 0x45)
                    val i4 = (i2 and 0x45) shl 1
                    val i5 = (i3 and i4) + (i4 or i3)
                    flowIndex = i5 % 128
                    if (i5 % 2 != 0)
                    {
                        throw NullPointerException()
                    }
                    // This is the only branch that returns early, so the trailing flowIndex update
                    // at the end of handleState is skipped for NewStateEvent.
                    return
                }
                LaEffect.LaStateEvent.CaseStateEvent ->
                {
                    val i1 = stateIndex
                    // flowIndex = stateIndex + 83 (0x53) mod 128.
                    flowIndex = (((i1 or 0x53) shl 1) - (i1 xor 0x53)) % 128
                    val total = TotalSentBytesReporter.sampleTotalMemory()
                    val total1 = TotalSentBytesReporter.sampleTotalMemory()
                    val total2 = TotalSentBytesReporter.sampleTotalMemory()
                    // Looks up the ImportDispatcher for this activity and then forwards it to
                    // ImportDispatcher.dispatch.
                    val dispatcher = dispatch(-1617534804, total, 1617534859, total1, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total2) as ImportDispatcher
                    val uptime = TimedCoroutine.nextUptime()
                    val uptime1 = TimedCoroutine.nextUptime()
                    val uptime2 = TimedCoroutine.nextUptime()
                    ImportDispatcher.dispatch(1830570807, TimedCoroutine.nextUptime(), -1830570789, uptime1, uptime2, arrayOf<Any?>(dispatcher), uptime)
                    val i2 = flowIndex
                    val i3 = i2 and 0x2b
                    // This reduces to flowIndex + 43 (0x2b). The inner -x, inv and trailing -1
                    // cancel out.
                    val i4 = ((((i2 xor 0x2b) or i3) shl 1) - (-((i2 or 0x2b) and i3.inv())).inv()) - 1
                    stateIndex = i4 % 128
                    val i5 = i4 % 2
                }
                LaEffect.LaStateEvent.ByteStateEvent ->
                {
                    val i1 = flowIndex
                    // Same -2 - inv(x) form, so i2 = flowIndex + 65. Only the
                    // importantForAccessibility value differs between the two branches below; the
                    // dispatcher call that follows is identical.
                    val i2 = -2 - ((i1 xor 0x42) + ((i1 and 0x42) shl 1)).inv()
                    stateIndex = i2 % 128
                    if (i2 % 2 == 0)
                    {
                        val total = TotalSentBytesReporter.sampleTotalMemory()
                        val total1 = TotalSentBytesReporter.sampleTotalMemory()
                        val total2 = TotalSentBytesReporter.sampleTotalMemory()
                        (dispatch(1597314481, total, -1597314466, total1, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total2) as ShimmerImageView).importantForAccessibility = 3
                        val total3 = TotalSentBytesReporter.sampleTotalMemory()
                        val total4 = TotalSentBytesReporter.sampleTotalMemory()
                        val total5 = TotalSentBytesReporter.sampleTotalMemory()
                        val dispatcher = dispatch(-1617534804, total3, 1617534859, total4, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total5) as ImportDispatcher
                        val uptime = TimedCoroutine.nextUptime()
                        val uptime1 = TimedCoroutine.nextUptime()
                        val uptime2 = TimedCoroutine.nextUptime()
                        ImportDispatcher.dispatch(1159799083, TimedCoroutine.nextUptime(), -1159799077, uptime1, uptime2, arrayOf<Any?>(dispatcher), uptime)
                    }
                    else
                    {
                        val total = TotalSentBytesReporter.sampleTotalMemory()
                        val total1 = TotalSentBytesReporter.sampleTotalMemory()
                        val total2 = TotalSentBytesReporter.sampleTotalMemory()
                        (dispatch(1597314481, total, -1597314466, total1, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total2) as ShimmerImageView).importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        val total3 = TotalSentBytesReporter.sampleTotalMemory()
                        val total4 = TotalSentBytesReporter.sampleTotalMemory()
                        val total5 = TotalSentBytesReporter.sampleTotalMemory()
                        val dispatcher = dispatch(-1617534804, total3, 1617534859, total4, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total5) as ImportDispatcher
                        val uptime = TimedCoroutine.nextUptime()
                        val uptime1 = TimedCoroutine.nextUptime()
                        val uptime2 = TimedCoroutine.nextUptime()
                        ImportDispatcher.dispatch(1159799083, TimedCoroutine.nextUptime(), -1159799077, uptime1, uptime2, arrayOf<Any?>(dispatcher), uptime)
                    }
                    val i3 = stateIndex
                    val i4 = i3 and 0x6f
                    val i5 = (i3 xor 0x6f) or i4
                    flowIndex = ((i4 xor i5) + ((i5 and i4) shl 1)) % 128
                }
                is LaEffect.LaStateEvent.CountEvent ->
                {
                    val i3 = stateIndex
                    val i4 = i3 and 0x7d
                    val i5 = (i3 xor 0x7d) or i4
                    flowIndex = ((i4 and i5) + (i5 or i4)) % 128
                    val total = TotalSentBytesReporter.sampleTotalMemory()
                    val total1 = TotalSentBytesReporter.sampleTotalMemory()
                    val total2 = TotalSentBytesReporter.sampleTotalMemory()
                    val view: View = dispatch(1133102936, total, -1133102882, total1, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total2) as FrameLayout
                    val free = DocumentLocationCollector.sampleFreeMemory()
                    val free1 = DocumentLocationCollector.sampleFreeMemory()
                    val free2 = DocumentLocationCollector.sampleFreeMemory()
                    // The frame layout's visibility comes straight from the event. The result must
                    // be an Int, or the cast throws.
                    view.visibility = LaEffect.LaStateEvent.CountEvent.dispatch(-1069668044, free, DocumentLocationCollector.sampleFreeMemory(), free1, 1069668045, arrayOf<Any?>(state), free2) as Int
                    val i6 = stateIndex
                    val i7 = i6 and 0x39
                    val i8 = (i6 xor 0x39) or i7
                    flowIndex = ((i7 and i8) + (i8 or i7)) % 128
                }
                is LaEffect.LaStateEvent.BreakFlagEvent ->
                {
                    val i3 = stateIndex
                    // i4 = stateIndex + 63. An odd i4 applies the flag to the oval view and then
                    // throws ArithmeticException.
                    val i4 = (i3 and 0x3f) + (i3 or 0x3f)
                    flowIndex = i4 % 128
                    if (i4 % 2 != 0)
                    {
                        val total = TotalSentBytesReporter.sampleTotalMemory()
                        val total1 = TotalSentBytesReporter.sampleTotalMemory()
                        val total2 = TotalSentBytesReporter.sampleTotalMemory()
                        val ovalView = dispatch(1539567557, total, -1539567518, total1, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total2) as OvalProgressView
                        val tick = RadiusLayout.Clock.nextTickMillis()
                        val tick1 = RadiusLayout.Clock.nextTickMillis()
                        val tick2 = RadiusLayout.Clock.nextTickMillis()
                        // Each branch reads the flag from the event and passes it to the oval view
                        // together with the view.
                        val flag = LaEffect.LaStateEvent.BreakFlagEvent.dispatch(tick1, RadiusLayout.Clock.nextTickMillis(), -1473183047, arrayOf<Any?>(state), 1473183047, tick, tick2) as Boolean
                        val probe = BatteryChargingProbe.nextProbeValue()
                        OvalProgressView.dispatch(BatteryChargingProbe.nextProbeValue(), BatteryChargingProbe.nextProbeValue(), 248692656, arrayOf<Any?>(ovalView, flag), probe, BatteryChargingProbe.nextProbeValue(), -248692619)
                        throw ArithmeticException()
                    }
                    val total = TotalSentBytesReporter.sampleTotalMemory()
                    val total1 = TotalSentBytesReporter.sampleTotalMemory()
                    val total2 = TotalSentBytesReporter.sampleTotalMemory()
                    val ovalView = dispatch(1539567557, total, -1539567518, total1, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total2) as OvalProgressView
                    val tick = RadiusLayout.Clock.nextTickMillis()
                    val tick1 = RadiusLayout.Clock.nextTickMillis()
                    val tick2 = RadiusLayout.Clock.nextTickMillis()
                    val flag = LaEffect.LaStateEvent.BreakFlagEvent.dispatch(tick1, RadiusLayout.Clock.nextTickMillis(), -1473183047, arrayOf<Any?>(state), 1473183047, tick, tick2) as Boolean
                    val probe = BatteryChargingProbe.nextProbeValue()
                    OvalProgressView.dispatch(BatteryChargingProbe.nextProbeValue(), BatteryChargingProbe.nextProbeValue(), 248692656, arrayOf<Any?>(ovalView, flag), probe, BatteryChargingProbe.nextProbeValue(), -248692619)
                }
                is LaEffect.LaStateEvent.FloatValueEvent ->
                {
                    val i3 = stateIndex
                    // i4 = stateIndex + 67. An odd i4 forwards the float to the activity helper
                    // and then throws NullPointerException.
                    val i4 = ((i3 and 0x43.inv()) or (i3.inv() and 0x43)) + ((i3 and 0x43) shl 1)
                    flowIndex = i4 % 128
                    if (i4 % 2 != 0)
                    {
                        val random = ViewRefresher.nextRandomValue()
                        val value = LaEffect.LaStateEvent.FloatValueEvent.dispatch(arrayOf<Any?>(state), ViewRefresher.nextRandomValue(), 565008389, random, -565008388, ViewRefresher.nextRandomValue(), ViewRefresher.nextRandomValue()) as Float
                        val total = TotalSentBytesReporter.sampleTotalMemory()
                        val total1 = TotalSentBytesReporter.sampleTotalMemory()
                        val total2 = TotalSentBytesReporter.sampleTotalMemory()
                        dispatch(422546893, total, -422546823, total1, arrayOf<Any?>(activity, value), TotalSentBytesReporter.sampleTotalMemory(), total2)
                        throw NullPointerException()
                    }
                    val random = ViewRefresher.nextRandomValue()
                    val value = LaEffect.LaStateEvent.FloatValueEvent.dispatch(arrayOf<Any?>(state), ViewRefresher.nextRandomValue(), 565008389, random, -565008388, ViewRefresher.nextRandomValue(), ViewRefresher.nextRandomValue()) as Float
                    val total = TotalSentBytesReporter.sampleTotalMemory()
                    val total1 = TotalSentBytesReporter.sampleTotalMemory()
                    val total2 = TotalSentBytesReporter.sampleTotalMemory()
                    dispatch(422546893, total, -422546823, total1, arrayOf<Any?>(activity, value), TotalSentBytesReporter.sampleTotalMemory(), total2)
                }
                is LaEffect.LaStateEvent.BitmapEvent ->
                {
                    val i3 = flowIndex
                    val i4 = ((i3 xor 0x2f) or (i3 and 0x2f)) shl 1
                    val i5 = -((i3 and 0x2f.inv()) or (i3.inv() and 0x2f))
                    val i6 = ((i4 or i5) shl 1) - (i5 xor i4)
                    stateIndex = i6 % 128
                    if (i6 % 2 == 0)
                    {
                        val elapsed = ClientStartOuterClass.readStartElapsedTime()
                        val elapsed1 = ClientStartOuterClass.readStartElapsedTime()
                        val elapsed2 = ClientStartOuterClass.readStartElapsedTime()
                        // When i6 is even, the bitmap is read and discarded before
                        // ArithmeticException is thrown.
                        val bitmap = LaEffect.LaStateEvent.BitmapEvent.dispatch(arrayOf<Any?>(state), ClientStartOuterClass.readStartElapsedTime(), elapsed1, elapsed, -758674879, elapsed2, 758674880) as Bitmap?
                        throw ArithmeticException()
                    }
                    val elapsed = ClientStartOuterClass.readStartElapsedTime()
                    val elapsed1 = ClientStartOuterClass.readStartElapsedTime()
                    val elapsed2 = ClientStartOuterClass.readStartElapsedTime()
                    val bitmap = LaEffect.LaStateEvent.BitmapEvent.dispatch(arrayOf<Any?>(state), ClientStartOuterClass.readStartElapsedTime(), elapsed1, elapsed, -758674879, elapsed2, 758674880) as Bitmap?
                    var shown = false
                    // A null bitmap leaves the image untouched and only changes how the view is
                    // hidden below.
                    if (bitmap != null)
                    {
                        // i7 = flowIndex + 117.
                        val i7 = -2 - (flowIndex + 118).inv()
                        stateIndex = i7 % 128
                        val i8 = i7 % 2
                        val total = TotalSentBytesReporter.sampleTotalMemory()
                        val total1 = TotalSentBytesReporter.sampleTotalMemory()
                        val total2 = TotalSentBytesReporter.sampleTotalMemory()
                        (dispatch(1265734328, total, -1265734284, total1, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total2) as ImageView).visibility = View.VISIBLE
                        val total3 = TotalSentBytesReporter.sampleTotalMemory()
                        val total4 = TotalSentBytesReporter.sampleTotalMemory()
                        val total5 = TotalSentBytesReporter.sampleTotalMemory()
                        (dispatch(1265734328, total3, -1265734284, total4, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total5) as ImageView).setImageBitmap(bitmap)
                        shown = true
                        stateIndex = (flowIndex + 7) % 128
                    }
                    else
                    {
                        val i7 = stateIndex
                        val i8 = (i7 and 1.inv()) or (i7.inv() and 1)
                        val i9 = (i7 and 1) shl 1
                        flowIndex = (((i8 or i9) shl 1) - (i9 xor i8)) % 128
                    }
                    // shown is true only when a non-null bitmap was set above.
                    if (shown)
                    {
                        val i7 = flowIndex
                        val i8 = ((i7 xor 0x5b) or (i7 and 0x5b)) shl 1
                        val i9 = -((i7 and 0x5b.inv()) or (i7.inv() and 0x5b))
                        stateIndex = ((i8 and i9) + (i9 or i8)) % 128
                    }
                    else
                    {
                        val i7 = flowIndex
                        // (a xor b) - inv(2·(a and b)) - 1 = a + b, so i8 = flowIndex + 45. Its
                        // parity picks which visibility value is written.
                        val i8 = (i7 xor 0x2d) - ((i7 and 0x2d) shl 1).inv() - 1
                        stateIndex = i8 % 128
                        if (i8 % 2 == 0)
                        {
                            val total = TotalSentBytesReporter.sampleTotalMemory()
                            val total1 = TotalSentBytesReporter.sampleTotalMemory()
                            val total2 = TotalSentBytesReporter.sampleTotalMemory()
                            (dispatch(1265734328, total, -1265734284, total1, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total2) as ImageView).visibility = 5
                        }
                        else
                        {
                            val total = TotalSentBytesReporter.sampleTotalMemory()
                            val total1 = TotalSentBytesReporter.sampleTotalMemory()
                            val total2 = TotalSentBytesReporter.sampleTotalMemory()
                            (dispatch(1265734328, total, -1265734284, total1, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total2) as ImageView).visibility = View.INVISIBLE
                        }
                        val i9 = stateIndex
                        val i10 = i9 xor 0x33
                        val i11 = ((i9 and 0x33) or i10) shl 1
                        val i12 = -i10
                        flowIndex = ((i11 xor i12) + ((i11 and i12) shl 1)) % 128
                    }
                }
                is LaEffect.LaStateEvent.NumericEvent ->
                {
                    val total = TotalSentBytesReporter.sampleTotalMemory()
                    val total1 = TotalSentBytesReporter.sampleTotalMemory()
                    val total2 = TotalSentBytesReporter.sampleTotalMemory()
                    val dispatcher = dispatch(-1617534804, total, 1617534859, total1, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total2) as ImportDispatcher
                    val number = state.getNumber()
                    state.getRatio()
                    state.getTimestamp()
                    val uptime = TimedCoroutine.nextUptime()
                    val uptime1 = TimedCoroutine.nextUptime()
                    val uptime2 = TimedCoroutine.nextUptime()
                    // Only the number is forwarded to the dispatcher. Ratio and timestamp are read
                    // again below for the oval view.
                    ImportDispatcher.dispatch(1228493897, TimedCoroutine.nextUptime(), -1228493882, uptime1, uptime2, arrayOf<Any?>(dispatcher, number), uptime)
                    val total3 = TotalSentBytesReporter.sampleTotalMemory()
                    val total4 = TotalSentBytesReporter.sampleTotalMemory()
                    val total5 = TotalSentBytesReporter.sampleTotalMemory()
                    val ovalView = dispatch(1539567557, total3, -1539567518, total4, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total5) as OvalProgressView
                    val ratio = state.getRatio()
                    val timestamp = state.getTimestamp()
                    val probe = BatteryChargingProbe.nextProbeValue()
                    OvalProgressView.dispatch(BatteryChargingProbe.nextProbeValue(), BatteryChargingProbe.nextProbeValue(), 176039480, arrayOf<Any?>(ovalView, ratio, timestamp), probe, BatteryChargingProbe.nextProbeValue(), -176039459)
                    val i3 = stateIndex
                    val i4 = ((i3 xor 0x4d) or (i3 and 0x4d)) shl 1
                    val i5 = -((i3 and 0x4d.inv()) or (i3.inv() and 0x4d))
                    val i6 = (i4 and i5) + (i5 or i4)
                    flowIndex = i6 % 128
                    if (i6 % 2 != 0)
                    {
                        val i7 = 2 / 4
                    }
                }
                is LaEffect.LaStateEvent.RegionEvent ->
                {
                    val i3 = stateIndex
                    // flowIndex = stateIndex + 77 (0x4d) mod 128.
                    flowIndex = (((i3 and 0x4d.inv()) or (i3.inv() and 0x4d)) + ((i3 and 0x4d) shl 1)) % 128
                    val total = TotalSentBytesReporter.sampleTotalMemory()
                    val total1 = TotalSentBytesReporter.sampleTotalMemory()
                    val total2 = TotalSentBytesReporter.sampleTotalMemory()
                    // The whole event is handed to the activity helper together with the activity.
                    dispatch(1551802919, total, -1551802893, total1, arrayOf<Any?>(activity, state), TotalSentBytesReporter.sampleTotalMemory(), total2)
                    val i4 = flowIndex
                    val i5 = i4 and 5
                    val i6 = (i4 xor 5) or i5
                    stateIndex = ((i5 and i6) + (i6 or i5)) % 128
                }
            }
            // Every branch that neither throws nor returns ends here. The steps below set
            // flowIndex to stateIndex + 41 (0x29) mod 128, because (a and b) xor (a or b) plus
            // twice (a and b) equals a + b. For example, stateIndex 100 gives 141 % 128 = 13.
            val i1 = stateIndex
            val i2 = i1 and 0x29
            val i3 = (i1 xor 0x29) or i2
            flowIndex = ((i2 xor i3) + ((i3 and i2) shl 1)) % 128
        }
    }
    /**
     * Receives false from handleState when a NewStateEvent arrives.
     */
    private val nfcEnabledState: ValueEmitter<Boolean>
}
