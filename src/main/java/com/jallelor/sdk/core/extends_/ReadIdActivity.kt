package com.jallelor.sdk.core.extends_

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.jallelor.sdk.core.ui.FullScreenBinding
import com.jallelor.sdk.core.camera.CameraParams
import com.jallelor.sdk.core.camera.Orientation2
import com.jallelor.sdk.core.defaults.CaptureConfig
import com.jallelor.sdk.core.defaults.EmitContinuation
import com.jallelor.sdk.core.defaults.NfcFlowCollector
import com.jallelor.sdk.core.window.EventHandler
import com.jallelor.sdk.core.display.WindowBrightness
import com.jallelor.sdk.core.marker.MarkerValues
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.network.model.proto.ClientMotion
import com.jallelor.sdk.core.overlay.DebugOverlayView
import com.jallelor.sdk.core.preview.PreviewFrame
import com.jallelor.sdk.core.telemetry.TotalSentBytesReporter
import com.jallelor.sdk.core.frame.DebugOverlayRects
import com.jallelor.sdk.core.frame.FrameListener
import com.jallelor.sdk.core.frame.LaEffect
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.frame.Screen2
import com.jallelor.sdk.core.sync.SyncState
import com.jallelor.sdk.core.geometry2.ConsumerThread
import com.jallelor.sdk.core.util.MessageLookup
import com.jallelor.sdk.core.util.WindowAdjuster
import kotlin.coroutines.CoroutineContext
import unnamed.AudioAttributesImplBaseParcelizer
import unnamed.CaptureResult
import unnamed.ReadIDViewModel
import unnamed.ReflectionUtilsVIZ
import unnamed.getDocumentNFCLocationlambda0
import unnamed.getMRZFeature
import unnamed.getMrzFeatureRequirement
import unnamed.getPassportInnerDataPageDrawable
import unnamed.markNfcInstructionsUnderstood

open class ReadIdActivity : AppCompatActivity(), ReadIDViewModel {

    companion object {
        // Control-flow state counters; every handler advances them, and some branches depend on their parity.
        private var nativeFrameworkType = 1
        private var composeViewId = 1
        private var cacheSize: Int = 0
        /**
         * Starts at 46, from (1 + 45) % 128. Like the other counters it lives in the companion
         * object, so all instances share it, and nothing synchronizes the updates. Every update
         * takes a non-negative sum modulo 128, so the values stay in 0..127.
         */
        private var rootViewDispatcher = (composeViewId + 45) % 128

        // Routes a call to its handler; the handler is derived from all key arguments.
        // Calls to dispatch name their arguments in the order in which they are evaluated.
        @JvmStatic
        fun dispatch(selector: Int, mask: Int, offset: Int, bias: Int, args: Array<Any?>, salt: Int, seed: Int): Any? {
            val notOffset = offset.inv()
            val maskedA = (notOffset or mask).inv()
            val maskedB = (selector or mask).inv()
            val notSelector = selector.inv()
            val notMask = mask.inv()
            val termA = maskedA or maskedB or (notSelector or notMask or offset).inv()
            val termB = maskedA or (notOffset or selector).inv() or maskedB
            val termC = (mask or notSelector).inv() or (mask or offset).inv() or (notOffset or notMask or selector).inv()
            // The sum and its square wrap silently. Large selector, offset and seed products are
            // expected to overflow here.
            val sum = offset + selector + bias + 1880080305 * seed + 458392769 * salt
            val square = sum * sum
            val weighted = 319678698 * offset - 2002258816 + 319678284 * selector + termA * 207 + termB * -414 +
                termC * 207 + 319678491 * bias + -161570901 * seed + -1160779685 * salt + -1109000192 * square
            // All of this arithmetic is 32-bit Int and wraps on overflow, and the matched value
            // depends on that wrap. Changing any coefficient, reordering terms that overflow, or
            // widening to Long would send calls to a different handler.
            return when (offset * 766573918 - Int.MIN_VALUE + selector * 1582236324 + termA * -407831203 +
                termB * 815662406 + termC * -407831203 + 1174405120 * bias + 1711276032 * seed +
                -973078528 * salt + square * 68288512 + weighted * weighted * -1432485888) {
                1 -> { applyTypefaces(args) }
                2 -> { handleState(args) }
                3 -> { launchSetup(args) }
                4 -> {
                    val activity = args[0] as ReadIdActivity
                    val floatValue = (args[1] as Number).toFloat()
                    nativeFrameworkType = (cacheSize + 99) % 128
                    dispatch(
                        selector = 451175940, mask = TotalSentBytesReporter.opaqueValue(), offset = -451175908,
                        bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity, floatValue),
                        seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                    )
                    cacheSize = (nativeFrameworkType + 0x59) % 128
                    null
                }
                5 -> {
                    val parcelizer: AudioAttributesImplBaseParcelizer = args[0] as ReadIdActivity
                    val view = args[1] as View
                    nativeFrameworkType = (cacheSize + 0x7b) % 128
                    parcelizer.onBackPressedDispatcher.b()
                    nativeFrameworkType = (cacheSize + 0x69) % 128
                    null
                }
                6 -> { getRouter(args) }
                7 -> { hideSystemBars(args) }
                8 -> { isLightBackground(args) }
                9 -> { setupLayout(args) }
                10 -> { configurePermissions(args) }
                11 -> {
                    val context: Context = args[0] as ReadIdActivity
                    val floatValue = (args[1] as Number).toFloat()
                    cacheSize = (nativeFrameworkType + 0x3d) % 128
                    val displayMetrics: DisplayMetrics = context.resources.displayMetrics
                    val size: Int
                    // A square display (width equal to height) takes the landscape branch.
                    if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
                        cacheSize = (nativeFrameworkType + 0x35) % 128
                        // In portrait the size is based on width scaled by about 4/3. For example,
                        // 1080 wide with a factor of 0.5 gives (1080 * 0.5 * 1.3333334).toInt() =
                        // 720.
                        size = (displayMetrics.widthPixels * floatValue * 1.3333334f).toInt()
                        nativeFrameworkType = (cacheSize + 0x41) % 128
                    } else {
                        // In landscape the height is used unscaled. For example, 1080 high with a
                        // factor of 0.5 gives 540.
                        size = (displayMetrics.heightPixels * floatValue).toInt()
                        nativeFrameworkType = (cacheSize + 121) % 128
                    }
                    val halfHeight = displayMetrics.heightPixels / 2
                    val halfSize = -(size / 2)
                    // The returned margin does not depend on this value.
                    TotalSentBytesReporter.opaqueValue()
                    // Integer division truncates before the multiply, so the extra is 10 per whole
                    // hundred pixels: 720 gives 70, and 99 gives 0.
                    val extra = size / 100 * 10
                    nativeFrameworkType = (cacheSize + 0x71) % 128
                    // Portrait example 1080x2400 at 0.5: 1200 - 360 + 70 = 910. Landscape example
                    // 2400x1080 at 0.5: 540 - 270 + 50 = 320. A negative factor makes size
                    // negative and moves the margin the other way.
                    halfHeight + halfSize + extra
                }
                12 -> {
                    val activity = args[0] as ReadIdActivity
                    nativeFrameworkType = (cacheSize + 0x73) % 128
                    // This check only advances a counter. It does not guard the access below,
                    // which throws UninitializedPropertyAccessException if viewModel was never
                    // assigned.
                    if (!activity::viewModel.isInitialized) {
                        nativeFrameworkType = (cacheSize + 111) % 128
                    }
                    val state = activity.viewModel.captureState()
                    cacheSize = (nativeFrameworkType + 0x61) % 128
                    state
                }
                13 -> {
                    val activity = args[0] as ReadIdActivity
                    activity.onBackPressedDispatcher.b(activity, BackPressedHandler(activity))
                    nativeFrameworkType = (cacheSize + 0x5f) % 128
                    null
                }
                14 -> { dispatchCase14(args) }
                15 -> { dispatchCase15(args) }
                16 -> { dispatchCase16(args) }
                17 -> { dispatchCase17(args) }
                18 -> {
                    val activity = args[0] as ReadIdActivity
                    val message = args[1] as String
                    val sum = nativeFrameworkType + 0x2f
                    cacheSize = sum % 128
                    val sameText: Boolean
                    if (sum % 2 != 0) {
                        (dispatch(
                            selector = 538620086, mask = TotalSentBytesReporter.opaqueValue(), offset = -538620048,
                            bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                            seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                        ) as AppCompatTextView).visibility = 1
                        sameText = message == (dispatch(
                            selector = 538620086, mask = TotalSentBytesReporter.opaqueValue(), offset = -538620048,
                            bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                            seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                        ) as AppCompatTextView).text.toString()
                    } else {
                        (dispatch(
                            selector = 538620086, mask = TotalSentBytesReporter.opaqueValue(), offset = -538620048,
                            bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                            seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                        ) as AppCompatTextView).visibility = View.VISIBLE
                        sameText = message == (dispatch(
                            selector = 538620086, mask = TotalSentBytesReporter.opaqueValue(), offset = -538620048,
                            bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                            seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                        ) as AppCompatTextView).text.toString()
                    }
                    // The text is compared before it is replaced, so a screen reader announces a
                    // message only when it differs from what is already shown. Setting the text
                    // first would make every call look unchanged and silence all announcements.
                    if (!sameText) {
                        cacheSize = (nativeFrameworkType + 0x2f) % 128
                        (dispatch(
                            selector = 538620086, mask = TotalSentBytesReporter.opaqueValue(), offset = -538620048,
                            bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                            seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                        ) as AppCompatTextView).announceForAccessibility(message)
                        nativeFrameworkType = (cacheSize + 0x3b) % 128
                    }
                    (dispatch(
                        selector = 538620086, mask = TotalSentBytesReporter.opaqueValue(), offset = -538620048,
                        bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                        seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                    ) as AppCompatTextView).text = message
                    cacheSize = (nativeFrameworkType + 9) % 128
                    null
                }
                19 -> { dispatchCase19(args) }
                20 -> { dispatchCase20(args) }
                21 -> {
                    val activity = args[0] as ReadIdActivity
                    val scope = args[1] as ReadIDViewModel
                    // Every collector runs in the given scope on the main context, so the UI
                    // updates they make run on the main thread.
                    getPassportInnerDataPageDrawable.launch(scope, getMrzFeatureRequirement.mainContext(), null,
                        ViewStateCollector(activity, null), 2)
                    getPassportInnerDataPageDrawable.launch(scope, getMrzFeatureRequirement.mainContext(), null,
                        EventCollector(activity, null), 2)
                    getPassportInnerDataPageDrawable.launch(scope, getMrzFeatureRequirement.mainContext(), null,
                        PromptCollector(activity, null), 2)
                    // As in the other handlers, this does not prevent the lateinit access below
                    // from throwing when viewModel is unset.
                    if (!activity::viewModel.isInitialized) {
                        cacheSize = (nativeFrameworkType + 49) % 128
                    }
                    // viewModel.activate() runs after the view-state, event and prompt collectors
                    // are launched and before the rest. Those first three are already collecting
                    // when activation begins, and the later ones start after it.
                    activity.viewModel.activate()
                    getPassportInnerDataPageDrawable.launch(scope, getMrzFeatureRequirement.mainContext(), null,
                        OverlayCollector(activity, null), 2)
                    getPassportInnerDataPageDrawable.launch(scope, getMrzFeatureRequirement.mainContext(), null,
                        ProgressCollector(activity, null), 2)
                    getPassportInnerDataPageDrawable.launch(scope, getMrzFeatureRequirement.mainContext(), null,
                        ResultCollector(activity, null), 2)
                    getPassportInnerDataPageDrawable.launch(scope, getMrzFeatureRequirement.mainContext(), null,
                        InstructionCollector(activity, null), 2)
                    // Only the last launched job is returned. The other jobs are reachable only
                    // through the scope they were launched in.
                    val job: CaptureResult = getPassportInnerDataPageDrawable.launch(scope,
                        getMrzFeatureRequirement.mainContext(), null, AccessibilityCollector(activity, null), 2)
                    nativeFrameworkType = (cacheSize + 57) % 128
                    job
                }
                22 -> { dispatchCase22(args) }
                23 -> { dispatchCase23(args) }
                24 -> { dispatchCase24(args) }
                25 -> { dispatchCase25(args) }
                26 -> { dispatchCase26(args) }
                27 -> {
                    val activity = args[0] as ReadIdActivity
                    nativeFrameworkType = (cacheSize + 15) % 128
                    (dispatch(
                        selector = -1818804477, mask = TotalSentBytesReporter.opaqueValue(), offset = 1818804519,
                        bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                        seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                    ) as AppCompatTextView).text = ""
                    (dispatch(
                        selector = -1818804477, mask = TotalSentBytesReporter.opaqueValue(), offset = 1818804519,
                        bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                        seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                    ) as AppCompatTextView).visibility = View.INVISIBLE
                    null
                }
                28 -> { dispatchCase28(args) }
                29 -> {
                    val activity = args[0] as ReadIdActivity
                    nativeFrameworkType = (cacheSize + 0xb) % 128
                    val frame = dispatch(
                        selector = -1617534804, mask = TotalSentBytesReporter.opaqueValue(), offset = 1617534859,
                        bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                        seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                    ) as PreviewFrame
                    cacheSize = (nativeFrameworkType + 95) % 128
                    frame
                }
                30 -> { dispatchCase30(args) }
                31 -> { dispatchCase31(args) }
                32 -> {
                    val context: Context = args[0] as ReadIdActivity
                    val floatValue = (args[1] as Number).toFloat()
                    cacheSize = (nativeFrameworkType + 0x47) % 128
                    val topMargin = dispatch(
                        selector = 2008922135, mask = TotalSentBytesReporter.opaqueValue(), offset = -2008922124,
                        bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(context, floatValue),
                        seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                    ) as Int
                    // The cast needs the text view's parent to be a FrameLayout. Under any other
                    // parent, the cast to FrameLayout.LayoutParams throws ClassCastException.
                    val params: ViewGroup.MarginLayoutParams = (dispatch(
                        selector = -1818804477, mask = TotalSentBytesReporter.opaqueValue(), offset = 1818804519,
                        bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(context),
                        seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                    ) as AppCompatTextView).layoutParams as FrameLayout.LayoutParams
                    params.topMargin = topMargin
                    (dispatch(
                        selector = -1818804477, mask = TotalSentBytesReporter.opaqueValue(), offset = 1818804519,
                        bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(context),
                        seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                    ) as AppCompatTextView).layoutParams = params
                    (dispatch(
                        selector = -1818804477, mask = TotalSentBytesReporter.opaqueValue(), offset = 1818804519,
                        bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(context),
                        seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                    ) as AppCompatTextView).maxWidth = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
                    nativeFrameworkType = (cacheSize + 0x53) % 128
                    null
                }
                33 -> { dispatchCase33(args) }
                34 -> {
                    val activity = args[0] as ReadIdActivity
                    val title = args[1] as String
                    val message = args[2] as String
                    // The prompt is not shown here. It is sent to maxOrientation, and whatever
                    // consumes that channel shows it.
                    activity.maxOrientation.send(PromptMessage(title, message))
                    nativeFrameworkType = (cacheSize + 0x2d) % 128
                    null
                }
                35 -> {
                    val activity = args[0] as ReadIdActivity
                    cacheSize = (nativeFrameworkType + 5) % 128
                    // Returns the current value. It is 0 until something assigns shutterDelay.
                    val delay = activity.shutterDelay
                    nativeFrameworkType = (cacheSize + 0x51) % 128
                    delay
                }
                36 -> { dispatchCase36(args) }
                37 -> { dispatchCase37(args) }
                38 -> { dispatchCase38(args) }
                39 -> { dispatchCase39(args) }
                40 -> { dispatchCase40(args) }
                41 -> { dispatchCase41(args) }
                42 -> { dispatchCase42(args) }
                43 -> { dispatchCase43(args) }
                44 -> { dispatchCase44(args) }
                45 -> { dispatchCase45(args) }
                46 -> {
                    val activity = args[0] as ReadIdActivity
                    nativeFrameworkType = (cacheSize + 0x79) % 128
                    val state = dispatch(
                        selector = -1398631051, mask = TotalSentBytesReporter.opaqueValue(), offset = 1398631063,
                        bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                        seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                    ) as CaptureConfig.State
                    val early = ClientMotion.VectorSeries.Values.opaqueValue()
                    val result = CaptureConfig.State.dispatch(ClientMotion.VectorSeries.Values.opaqueValue(),
                        ClientMotion.VectorSeries.Values.opaqueValue(), arrayOf<Any?>(state),
                        ClientMotion.VectorSeries.Values.opaqueValue(), 1863693623, early, -1863693623
                    ) as CaptureConfig.Result
                    TotalSentBytesReporter.opaqueValue()
                    TotalSentBytesReporter.opaqueValue()
                    result
                }
                47 -> {
                    val activity = args[0] as ReadIdActivity
                    // Unlike the collectors, this task is launched on the background context, so
                    // it must not touch views directly.
                    getPassportInnerDataPageDrawable.launch(activity, getMrzFeatureRequirement.backgroundContext(),
                        null, BackgroundTask(activity, null), 2)
                    cacheSize = (nativeFrameworkType + 99) % 128
                    null
                }
                48 -> {
                    val activity = args[0] as ReadIdActivity
                    nativeFrameworkType = (cacheSize + 0x33) % 128
                    val view = dispatch(
                        selector = 95653463, mask = TotalSentBytesReporter.opaqueValue(), offset = -95653402,
                        bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                        seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                    ) as AppCompatTextView
                    cacheSize = (nativeFrameworkType + 0x29) % 128
                    view
                }
                49 -> {
                    val activity = args[0] as ReadIdActivity
                    cacheSize = (nativeFrameworkType + 0x43) % 128
                    val items = activity.readableItems
                    nativeFrameworkType = (cacheSize + 0x61) % 128
                    items
                }
                50 -> { dispatchCase50(args) }
                51 -> { dispatchCase51(args) }
                52 -> { dispatchCase52(args) }
                53 -> { dispatchCase53(args) }
                54 -> { dispatchCase54(args) }
                55 -> { dispatchCase55(args) }
                56 -> { dispatchCase56(args) }
                57 -> { dispatchCase57(args) }
                58 -> {
                    val activity = args[0] as ReadIdActivity
                    val prompt = args[1] as PromptMessage
                    nativeFrameworkType = (cacheSize + 0x5f) % 128
                    dispatch(
                        selector = -1147399655, mask = TotalSentBytesReporter.opaqueValue(), offset = 1147399680,
                        bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity, prompt),
                        seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                    )
                    cacheSize = (nativeFrameworkType + 0x73) % 128
                    null
                }
                59 -> {
                    val activity = args[0] as ReadIdActivity
                    val granted = args[1] as Boolean
                    cacheSize = (nativeFrameworkType + 51) % 128
                    // Nothing happens when permission is granted. Only a denial launches
                    // PermissionDeniedTask, on the main context.
                    if (!granted) {
                        val early = ClientLuxOuterClass.opaqueValue()
                        val middle = ClientLuxOuterClass.opaqueValue()
                        val late = ClientLuxOuterClass.opaqueValue()
                        val message = MessageLookup.dispatch(ClientLuxOuterClass.opaqueValue(), middle, early,
                            arrayOf<Any?>(activity), late, -1641347685, 1641347685) as String
                        getPassportInnerDataPageDrawable.launch(activity, getMrzFeatureRequirement.mainContext(),
                            null, PermissionDeniedTask(activity, null), 2)
                        nativeFrameworkType = (cacheSize + 0x53) % 128
                    }
                    cacheSize = (nativeFrameworkType + 0x7b) % 128
                    null
                }
                60 -> {
                    val callArgs = arrayOf<Any?>(args[0] as ReadIdActivity, args[1] as List<*>,
                        args[2] as markNfcInstructionsUnderstood)
                    nativeFrameworkType = (cacheSize + 0x51) % 128
                    val result = dispatch(
                        selector = -650129387, mask = TotalSentBytesReporter.opaqueValue(), offset = 650129440,
                        bias = TotalSentBytesReporter.opaqueValue(), args = callArgs,
                        seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                    )
                    cacheSize = (nativeFrameworkType + 0x5d) % 128
                    result
                }
                61 -> { dispatchCase61(args) }
                62 -> { dispatchCase62(args) }
                63 -> { dispatchCase63(args) }
                64 -> {
                    val activity = args[0] as ReadIdActivity
                    val detection = args[1] as LaEffect.Update.Detection
                    cacheSize = (nativeFrameworkType + 0x6b) % 128
                    val rects = LaEffect.Update.Detection.dispatch(SyncState.Values.opaqueValue(),
                        SyncState.Values.opaqueValue(), 1949359046, arrayOf<Any?>(detection),
                        SyncState.Values.opaqueValue(), -1949359044, SyncState.Values.opaqueValue()
                    ) as DebugOverlayRects?
                    if (rects != null) {
                        cacheSize = (nativeFrameworkType + 0x6b) % 128
                        (dispatch(
                            selector = -1206215542, mask = TotalSentBytesReporter.opaqueValue(), offset = 1206215594,
                            bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                            seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                        ) as DebugOverlayView).visibility = View.VISIBLE
                        var overlay: DebugOverlayView
                        var rect: Rect
                        var early: Int
                        var middle: Int
                        var late: Int

                        // Each block fetches the overlay again, extracts one rect from the same
                        // rects with its own constants, and passes the overlay and that rect on.
                        // There are four rects in this fixed order.
                        overlay = dispatch(
                            selector = -1206215542, mask = TotalSentBytesReporter.opaqueValue(), offset = 1206215594,
                            bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                            seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                        ) as DebugOverlayView
                        early = NfcFlowCollector.opaqueValue()
                        middle = NfcFlowCollector.opaqueValue()
                        late = NfcFlowCollector.opaqueValue()
                        rect = DebugOverlayRects.dispatch(early, arrayOf<Any?>(rects), middle, 533034797,
                            NfcFlowCollector.opaqueValue(), late, -533034793) as Rect
                        early = MarkerValues.opaqueValue()
                        middle = MarkerValues.opaqueValue()
                        DebugOverlayView.dispatch(MarkerValues.opaqueValue(), 1640019945, arrayOf<Any?>(overlay, rect),
                            MarkerValues.opaqueValue(), early, middle, -1640019943)

                        overlay = dispatch(
                            selector = -1206215542, mask = TotalSentBytesReporter.opaqueValue(), offset = 1206215594,
                            bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                            seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                        ) as DebugOverlayView
                        early = NfcFlowCollector.opaqueValue()
                        middle = NfcFlowCollector.opaqueValue()
                        late = NfcFlowCollector.opaqueValue()
                        rect = DebugOverlayRects.dispatch(early, arrayOf<Any?>(rects), middle, -1835841223,
                            NfcFlowCollector.opaqueValue(), late, 1835841229) as Rect
                        early = MarkerValues.opaqueValue()
                        middle = MarkerValues.opaqueValue()
                        DebugOverlayView.dispatch(MarkerValues.opaqueValue(), -1456613665, arrayOf<Any?>(overlay, rect),
                            MarkerValues.opaqueValue(), early, middle, 1456613665)

                        overlay = dispatch(
                            selector = -1206215542, mask = TotalSentBytesReporter.opaqueValue(), offset = 1206215594,
                            bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                            seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                        ) as DebugOverlayView
                        early = NfcFlowCollector.opaqueValue()
                        middle = NfcFlowCollector.opaqueValue()
                        late = NfcFlowCollector.opaqueValue()
                        rect = DebugOverlayRects.dispatch(early, arrayOf<Any?>(rects), middle, -1733579393,
                            NfcFlowCollector.opaqueValue(), late, 1733579395) as Rect
                        early = MarkerValues.opaqueValue()
                        middle = MarkerValues.opaqueValue()
                        DebugOverlayView.dispatch(MarkerValues.opaqueValue(), -534061498, arrayOf<Any?>(overlay, rect),
                            MarkerValues.opaqueValue(), early, middle, 534061502)

                        overlay = dispatch(
                            selector = -1206215542, mask = TotalSentBytesReporter.opaqueValue(), offset = 1206215594,
                            bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                            seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                        ) as DebugOverlayView
                        early = NfcFlowCollector.opaqueValue()
                        middle = NfcFlowCollector.opaqueValue()
                        late = NfcFlowCollector.opaqueValue()
                        rect = DebugOverlayRects.dispatch(early, arrayOf<Any?>(rects), middle, -1816154518,
                            NfcFlowCollector.opaqueValue(), late, 1816154521) as Rect
                        early = MarkerValues.opaqueValue()
                        middle = MarkerValues.opaqueValue()
                        DebugOverlayView.dispatch(MarkerValues.opaqueValue(), 2935841, arrayOf<Any?>(overlay, rect),
                            MarkerValues.opaqueValue(), early, middle, -2935836)

                        // This last call passes only the overlay and no rect, after all four rects
                        // have been applied.
                        overlay = dispatch(
                            selector = -1206215542, mask = TotalSentBytesReporter.opaqueValue(), offset = 1206215594,
                            bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                            seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                        ) as DebugOverlayView
                        early = MarkerValues.opaqueValue()
                        middle = MarkerValues.opaqueValue()
                        DebugOverlayView.dispatch(MarkerValues.opaqueValue(), 960704999, arrayOf<Any?>(overlay),
                            MarkerValues.opaqueValue(), early, middle, -960704993)
                        cacheSize = (nativeFrameworkType + 0x23) % 128
                    } else {
                        nativeFrameworkType = (cacheSize + 0x1f) % 128
                        val sum = nativeFrameworkType + 9
                        cacheSize = sum % 128
                        if (sum % 2 != 0) {
                            (dispatch(
                                selector = -1206215542, mask = TotalSentBytesReporter.opaqueValue(), offset = 1206215594,
                                bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                                seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                            ) as DebugOverlayView).visibility = 47
                        } else {
                            (dispatch(
                                selector = -1206215542, mask = TotalSentBytesReporter.opaqueValue(), offset = 1206215594,
                                bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                                seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                            ) as DebugOverlayView).visibility = View.GONE
                        }
                        cacheSize = (nativeFrameworkType + 0x39) % 128
                    }
                    cacheSize = (nativeFrameworkType + 0x47) % 128
                    null
                }
                65 -> { dispatchCase65(args) }
                66 -> { dispatchCase66(args) }
                67 -> { dispatchCase67(args) }
                68 -> { dispatchCase68(args) }
                69 -> { dispatchCase69(args) }
                70 -> {
                    val activity: Activity = args[0] as ReadIdActivity
                    val floatValue = (args[1] as Number).toFloat()
                    nativeFrameworkType = (cacheSize + 0x41) % 128
                    // The activity's window and the factor are passed on together. This handler
                    // changes nothing else on the activity.
                    val windowArgs = arrayOf<Any?>(activity.window, floatValue)
                    WindowAdjuster.dispatch(EmitContinuation.opaqueValue(), 1808917004, -1808917003, windowArgs,
                        EmitContinuation.opaqueValue(), EmitContinuation.opaqueValue(), EmitContinuation.opaqueValue())
                    nativeFrameworkType = (cacheSize + 0x65) % 128
                    null
                }
                else -> {
                    // Any computed value outside 1..70 ends up here, so a call that routes wrongly
                    // stops the capture rather than failing with an error.
                    stopCapture(args)
                }
            }
        }
    }

    /**
     * This is read by handler 35. It defaults to 0 until assigned.
     */
    private var shutterDelay = 0

    /**
     * Many handlers read this directly. It must be assigned before any of them run, or the access
     * throws.
     */
    private lateinit var viewModel: Screen2

    private var nfcService: FullScreenBinding? = null

    /**
     * This is created when the activity instance is constructed, not in a lifecycle callback, so
     * it exists even before onCreate.
     */
    private val interactionListener: ReflectionUtilsVIZ = getMRZFeature.newJob()

    private var requestCodeCounter: Orientation2? = null
    private var configPreviewSize: AccessibilityManager? = null
    private var resultCode: EventHandler? = null
    private var requestCode: WindowBrightness? = null
    private var actionInProgress = false
    private var sessionId = false
    private var scaleFactor: ResultHolder? = null
    private var maxMetrics: FrameListener? = null
    private var activityResult: CameraParams? = null
    private val readableItems: getDocumentNFCLocationlambda0<Boolean>
    private val maxOrientation: ConsumerThread<PromptMessage>
    private var minOrientation: Orientation2? = null
    private val budgetIntJ: CoroutineContext
    private val eventChannel: getDocumentNFCLocationlambda0<Boolean>
    private val formatRatio: ActivityResultLauncher<String>
}
