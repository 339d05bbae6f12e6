/*
 * Runs a full-screen capture activity. onCreate inflates FullScreenBinding and takes a Screen2
 * view model and camera parameters. It then sets up the window, fonts, close button, layout and
 * camera permission. Later handlers turn the view model's effect lists into changes on the prompt,
 * title, overlays, oval progress view and renderer. Almost every step goes through the companion's
 * dispatch, which picks a handler from arithmetic over all seven Int arguments; each call site
 * pairs a fixed selector with a fixed offset, and the wrappers near the end only fill in the other
 * arguments and cast the result. The handlers share companion counter pairs that every call
 * advances modulo 128. On many paths the parity of the new value decides whether a handler
 * finishes or throws after doing its work.
 */
package com.jallelor.sdk.core.extends_

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Size
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.api.exception.MultiWindowModeUnsupportedException
import com.jallelor.sdk.api.exception.UnexpectedErrorException
import com.jallelor.sdk.core.activity.BackCallback
import com.jallelor.sdk.core.camera.CameraParams
import com.jallelor.sdk.core.camera.Orientation2
import com.jallelor.sdk.core.capture2.ProviderSource
import com.jallelor.sdk.core.component.ActivityComponent
import com.jallelor.sdk.core.controller.ActivityController
import com.jallelor.sdk.core.crypto2.Extras
import com.jallelor.sdk.core.crypto2.SessionContinuation
import com.jallelor.sdk.core.default_.`float_$this`
import com.jallelor.sdk.core.defaults.CaptureConfig
import com.jallelor.sdk.core.defaults.ConfigValue
import com.jallelor.sdk.core.defaults.DocumentLocationCollector
import com.jallelor.sdk.core.defaults.EmitContinuation
import com.jallelor.sdk.core.defaults.NfcFlowCollector
import com.jallelor.sdk.core.defaults.PathSalt
import com.jallelor.sdk.core.defaults.TickSource
import com.jallelor.sdk.core.defaults.TimedCoroutine
import com.jallelor.sdk.core.defaults.WindowSalt
import com.jallelor.sdk.core.device.AbstractHandler
import com.jallelor.sdk.core.device.BatteryChargingProbe
import com.jallelor.sdk.core.events.IntProvider
import com.jallelor.sdk.core.geometry2.AppUtils
import com.jallelor.sdk.core.frame.DebugOverlayRects
import com.jallelor.sdk.core.frame.DualValue
import com.jallelor.sdk.core.frame.FrameListener
import com.jallelor.sdk.core.frame.GpaDebugOverlayRects
import com.jallelor.sdk.core.frame.LaEffect
import com.jallelor.sdk.core.frame.Outcome3
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.frame.Salts
import com.jallelor.sdk.core.frame.Screen2
import com.jallelor.sdk.core.geometry2.ConsumerThread
import com.jallelor.sdk.core.geometry2.FontLoader
import com.jallelor.sdk.core.geometry2.RectCalculator
import com.jallelor.sdk.core.geometry2.OrientationCoords
import com.jallelor.sdk.core.geometry2.SampleWindow
import com.jallelor.sdk.core.image.DrawableOpaqueInts
import com.jallelor.sdk.core.j.`int_$if_$for`
import com.jallelor.sdk.core.keys.KeySource
import com.jallelor.sdk.core.marker.MarkerValues
import com.jallelor.sdk.core.memory.MemoryReader
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.network.model.proto.ClientMotion
import com.jallelor.sdk.core.network.model.proto.ClientStartOuterClass
import com.jallelor.sdk.core.noise.NoiseSource
import com.jallelor.sdk.core.opaque.OpaqueInts
import com.jallelor.sdk.core.opaquebitmap.BitmapOpaqueInts
import com.jallelor.sdk.core.opaqueresource.ResourceOpaqueInts
import com.jallelor.sdk.core.overlay.OvalProgressView
import com.jallelor.sdk.core.overlay.ViewRefresher
import com.jallelor.sdk.core.overlay.RectOverlay
import com.jallelor.sdk.core.overlay.ShimmerImageView
import com.jallelor.sdk.core.pipeline.case_
import com.jallelor.sdk.core.salt.LoaderSalt
import com.jallelor.sdk.core.salt.SessionSalt
import com.jallelor.sdk.core.seed.SeedSource
import com.jallelor.sdk.core.sequence.IntSequence
import com.jallelor.sdk.core.settings.Stopwatch
import com.jallelor.sdk.core.shader.ImportDispatcher
import com.jallelor.sdk.core.shader2.RadiusLayout
import com.jallelor.sdk.core.sync.SyncState
import com.jallelor.sdk.core.telemetry.MemorySampler
import com.jallelor.sdk.core.telemetry.TotalSentBytesReporter
import com.jallelor.sdk.core.timing.UptimeSource
import com.jallelor.sdk.core.ui.FullScreenBinding
import com.jallelor.sdk.core.window.EventHandler
import com.jallelor.sdk.core.window.WindowBrightness
import com.smart_id.R
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job as CaptureResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableJob
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Acts as its own CoroutineScope. Every launch on the activity uses coroutineContext, whose Job is
 * mrzFeature, so cancelling mrzFeature in onDestroy cancels every coroutine started that way.
 * Launches that name Dispatchers.Default or Main only swap the dispatcher and keep that parent
 * Job. Coroutines started through lifecycleScope are not children of mrzFeature and follow the
 * lifecycle instead.
 */
open class ReadIdActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Holds dispatch and every handler as static functions. A handler receives the Array<Any?> its
     * caller built, casts element 0 to ReadIdActivity and reads the other elements by position, so
     * a caller that puts another type in a slot gets ClassCastException from the cast. The counter
     * fields declared here live once per process and are shared and advanced by every
     * ReadIdActivity instance.
     */
    companion object {
        // Control-flow state counters; every handler advances them, and some branches depend on their parity.
        private var nativeFrameworkType = 1
        /**
         * Read only by the initializer of rootViewDispatcher, which therefore starts at (1 + 45) %
         * 128 = 46.
         */
        private var composeViewId = 1
        /**
         * Paired with nativeFrameworkType. The cases of dispatch write each one as (other +
         * constant) % 128, so both stay in 0..127 as long as they start non-negative. Case 18 and
         * the empty-overlay path of case 64 branch on the parity of the value before the % 128.
         */
        private var cacheSize: Int = 0
        private var rootViewDispatcher = (composeViewId + 45) % 128

        // Routes a call to its handler; the handler is derived from all key arguments.
        // Calls to dispatch name their arguments in the order in which they are evaluated.
        @JvmStatic
        fun dispatch(selector: Int, mask: Int, offset: Int, bias: Int, args: Array<Any?>, salt: Int, seed: Int): Any? {
            // termA, termB and termC use only bitwise operators over selector, mask and offset, so
            // each one is a per-bit function of those three values. In a bit where selector, mask
            // and offset are all 0, all three terms have a 1. In a bit where all three are 1, all
            // three terms have a 0.
            val notOffset = offset.inv()
            val maskedA = (notOffset or mask).inv()
            val maskedB = (selector or mask).inv()
            val notSelector = selector.inv()
            val notMask = mask.inv()
            val termA = maskedA or maskedB or (notSelector or notMask or offset).inv()
            val termB = maskedA or (notOffset or selector).inv() or maskedB
            val termC = (mask or notSelector).inv() or (mask or offset).inv() or (notOffset or notMask or selector).inv()
            // sum and square use ordinary Int multiplication, which wraps silently on overflow, so
            // square is the low 32 bits of the true square. Doing the same steps in Long or Double
            // arithmetic would give a different when subject and so a different handler.
            val sum = offset + selector + bias + 1880080305 * seed + 458392769 * salt
            val square = sum * sum
            // weighted mixes the same inputs with other constants. It feeds only into the when
            // subject below, where it is squared.
            val weighted = 319678698 * offset - 2002258816 + 319678284 * selector + termA * 207 + termB * -414 +
                termC * 207 + 319678491 * bias + -161570901 * seed + -1160779685 * salt + -1109000192 * square
            // The when subject combines the raw arguments, the three terms, square and weighted
            // squared, all in wrapping Int arithmetic. Subtracting Int.MIN_VALUE gives the same
            // bits as adding it, since under wrapping both only flip the top bit. Each branch
            // below is one handler, and the comments in this file refer to a handler by its branch
            // number.
            return when (offset * 766573918 - Int.MIN_VALUE + selector * 1582236324 + termA * -407831203 +
                termB * 815662406 + termC * -407831203 + 1174405120 * bias + 1711276032 * seed +
                -973078528 * salt + square * 68288512 + weighted * weighted * -1432485888) {
                // Case 1: loads the font configured in the options and applies it to the prompt
                // and title text views (see applyTypefaces). onCreate reaches it through the
                // enableNfc pair.
                1 -> { applyTypefaces(args) }
                2 -> {
                    // args[2] is the caller's continuation: the suspend handler is called in its compiled form.
                    val handler: suspend (ReadIdActivity, LaEffect.LaStateEvent) -> Unit = ::handleState
                    (handler as (ReadIdActivity, LaEffect.LaStateEvent, Continuation<Unit>) -> Any?)(
                        args[0] as ReadIdActivity, args[1] as LaEffect.LaStateEvent, args[2] as Continuation<Unit>)
                }
                // Case 3: starts ReadLocationContinuation on the activity (see startCoroutine).
                // requestCameraPermission comes here when the camera permission is already
                // granted.
                3 -> { startCoroutine(args) }
                // Case 4: forwards the activity and a Float to case 32, which sets the prompt's
                // top margin and width limit. It returns null whatever case 32 returns.
                // setFloatValue reaches it.
                4 -> {
                    val activity = args[0] as ReadIdActivity
                    // (args[1] as Number).toFloat() accepts any boxed number, so an Integer or a
                    // Double in args[1] works as well as a Float.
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
                // Case 5: runs the back-press path of the OnBackPressedDispatcher. That calls the
                // most recently added enabled callback, such as the BackCallback that case 13
                // registers, or the default back action when none is enabled. The close button's
                // click listener reaches this case through onViewClicked.
                5 -> {
                    val parcelizer: ComponentActivity = args[0] as ReadIdActivity
                    val view = args[1] as View
                    nativeFrameworkType = (cacheSize + 0x7b) % 128
                    parcelizer.onBackPressedDispatcher.onBackPressed()
                    nativeFrameworkType = (cacheSize + 0x69) % 128
                    null
                }
                6 -> { readNativeBridge(args) }
                7 -> { hideSystemBars(args) }
                8 -> { isLightBackground(args) }
                9 -> { setupLayout(args) }
                10 -> { configurePermissions(args) }
                // Case 11: returns the prompt's top margin in pixels. In portrait (width < height)
                // the base size is width × factor × 1.3333334, otherwise it is height × factor.
                // The margin is half the screen height, minus half that size, plus 10 for every
                // full 100 pixels of size. Example: 1080 × 2400 with factor 0.5 gives size 720 and
                // a margin of 1200 − 360 + 70 = 910.
                11 -> {
                    val context: Context = args[0] as ReadIdActivity
                    val floatValue = (args[1] as Number).toFloat()
                    cacheSize = (nativeFrameworkType + 0x3d) % 128
                    val displayMetrics: DisplayMetrics = context.resources.displayMetrics
                    val size: Int
                    if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
                        cacheSize = (nativeFrameworkType + 0x35) % 128
                        size = (displayMetrics.widthPixels * floatValue * 1.3333334f).toInt()
                        nativeFrameworkType = (cacheSize + 0x41) % 128
                    } else {
                        // Landscape or square screens use the height directly. With 2400 × 1080
                        // and factor 0.5 the size is 540 and the result is 540 − 270 + 50 = 320.
                        size = (displayMetrics.heightPixels * floatValue).toInt()
                        nativeFrameworkType = (cacheSize + 121) % 128
                    }
                    val halfHeight = displayMetrics.heightPixels / 2
                    val halfSize = -(size / 2)
                    // The returned margin does not depend on this value.
                    TotalSentBytesReporter.opaqueValue()
                    // size / 100 is integer division, so the extra term grows in steps of 10. A
                    // size of 799 adds 70, not 79.9, and a size below 100 adds nothing.
                    val extra = size / 100 * 10
                    nativeFrameworkType = (cacheSize + 0x71) % 128
                    halfHeight + halfSize + extra
                }
                // Case 12: returns viewModel.camera, the CaptureConfig.Options from which most
                // handlers read colours, fonts, icons, orientation and the filter. The
                // isInitialized check only moves the counter. If onCreate has not yet assigned
                // viewModel, the read on the next line still throws
                // UninitializedPropertyAccessException.
                12 -> {
                    val activity = args[0] as ReadIdActivity
                    nativeFrameworkType = (cacheSize + 0x73) % 128
                    if (!activity::viewModel.isInitialized) {
                        nativeFrameworkType = (cacheSize + 111) % 128
                    }
                    val state = activity.viewModel.camera
                    cacheSize = (nativeFrameworkType + 0x61) % 128
                    state
                }
                // Case 13: registers a BackCallback with the activity as LifecycleOwner, so the
                // dispatcher removes the callback by itself when the activity is destroyed.
                // Running this twice adds two callbacks, and on back only the most recently added
                // enabled one runs. onCreate reaches it last, through the setUpViews pair.
                13 -> {
                    val activity = args[0] as ReadIdActivity
                    activity.onBackPressedDispatcher.addCallback(activity, BackCallback(activity))
                    nativeFrameworkType = (cacheSize + 0x5f) % 128
                    null
                }
                14 -> { interruptAccessibility(args) }
                15 -> { readLogoShimmer(args) }
                16 -> { configureDisplay(args) }
                17 -> { build(args) }
                // Case 18: shows a message on the title text view, the one setupLayout colours as
                // jallelor_toolbar_text. It makes the view visible, compares the message with the
                // text already shown, announces the message for accessibility only when it
                // differs, and then sets the text. Sending the same message again therefore
                // changes nothing audible. verifyCode reaches it.
                18 -> {
                    val activity = args[0] as ReadIdActivity
                    val message = args[1] as String
                    val sum = nativeFrameworkType + 0x2f
                    cacheSize = sum % 128
                    val sameText: Boolean
                    // Both branches run the same two steps: set the visibility and compare the
                    // texts. sum is nativeFrameworkType + 0x2f before the % 128, and its parity
                    // picks the branch. Example: nativeFrameworkType 1 gives 48, the else branch.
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
                    // The announcement is made before setText, while the view still holds the
                    // previous text, and only when the new message is different.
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
                19 -> { addAll(args) }
                20 -> { Fy(args) }
                // Case 21: starts the screen's collectors in the caller's scope on
                // Dispatchers.Main. Main, unlike Main.immediate, dispatches each block, so when
                // this runs on the main thread no collector starts before this case has returned.
                // By then viewModel.activate() has also run. bindModel and loadViewModel reach
                // this case, the first through case 23.
                21 -> {
                    val activity = args[0] as ReadIdActivity
                    val scope = args[1] as CoroutineScope
                    scope.launch(Dispatchers.Main, block = ViewStateCollector(activity, null))
                    scope.launch(Dispatchers.Main, block = EventCollector(activity, null))
                    scope.launch(Dispatchers.Main, block = PromptCollector(activity, null))
                    // The check only moves the counter. activate() below still needs viewModel to
                    // be assigned.
                    if (!activity::viewModel.isInitialized) {
                        cacheSize = (nativeFrameworkType + 49) % 128
                    }
                    activity.viewModel.activate()
                    scope.launch(Dispatchers.Main, block = OverlayCollector(activity, null))
                    scope.launch(Dispatchers.Main, block = ProgressCollector(activity, null))
                    scope.launch(Dispatchers.Main, block = ReadIdSessionCollector(activity)::collect)
                    scope.launch(Dispatchers.Main, block = InstructionCollector(activity, null))
                    // Only the accessibility collector's Job is returned. Cancelling it leaves the
                    // other collectors running; they end when scope itself is cancelled.
                    val job: CaptureResult = scope.launch(Dispatchers.Main, block = AccessibilityCollector(activity, null))
                    nativeFrameworkType = (cacheSize + 57) % 128
                    job
                }
                22 -> { readHeaderContainer(args) }
                23 -> { invokeViewModelCall(args) }
                24 -> { updateResultImage(args) }
                25 -> { Fb(args) }
                26 -> { updateOverlays(args) }
                // Case 27: empties the prompt text view and makes it INVISIBLE. That keeps its
                // layout space, so views placed against it do not move. hideKeyboard reaches it.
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
                28 -> { requestCameraPermission(args) }
                // Case 29: returns the renderer view, typed ImportDispatcher, by forwarding to
                // case 55. getImportDispatcher reaches the renderer through here.
                29 -> {
                    val activity = args[0] as ReadIdActivity
                    nativeFrameworkType = (cacheSize + 0xb) % 128
                    val frame = dispatch(
                        selector = -1617534804, mask = TotalSentBytesReporter.opaqueValue(), offset = 1617534859,
                        bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                        seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                    ) as ImportDispatcher
                    cacheSize = (nativeFrameworkType + 95) % 128
                    frame
                }
                30 -> { readFalseFlag(args) }
                31 -> { postShowCharacter(args) }
                // Case 32: places the prompt. The top margin comes from case 11 with the same
                // factor. maxWidth is 90% of the screen width, so a 1080-pixel-wide screen caps
                // the prompt at 972 pixels. The cast to FrameLayout.LayoutParams needs the
                // prompt's parent to be a FrameLayout; any other parent throws ClassCastException
                // here.
                32 -> {
                    val context: Context = args[0] as ReadIdActivity
                    val floatValue = (args[1] as Number).toFloat()
                    cacheSize = (nativeFrameworkType + 0x47) % 128
                    val topMargin = dispatch(
                        selector = 2008922135, mask = TotalSentBytesReporter.opaqueValue(), offset = -2008922124,
                        bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(context, floatValue),
                        seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                    ) as Int
                    val params: ViewGroup.MarginLayoutParams = (dispatch(
                        selector = -1818804477, mask = TotalSentBytesReporter.opaqueValue(), offset = 1818804519,
                        bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(context),
                        seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                    ) as AppCompatTextView).layoutParams as FrameLayout.LayoutParams
                    // Changing topMargin on the existing params object does not request a new
                    // layout by itself. Assigning the params back on the next call makes the view
                    // lay out again with the new margin.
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
                33 -> { applyPaintColor(args) }
                34 -> {
                    val activity = args[0] as ReadIdActivity
                    val title = args[1] as String
                    val message = args[2] as String
                    // The prompt is not shown here. It is sent to charBuffer, and whatever
                    // consumes that channel shows it.
                    activity.charBuffer.enqueue(PromptMessage(title, message))
                    nativeFrameworkType = (cacheSize + 0x2d) % 128
                    null
                }
                // Case 35: returns shutterDelay boxed as Int. getIntValue reads it through this
                // case.
                35 -> {
                    val activity = args[0] as ReadIdActivity
                    cacheSize = (nativeFrameworkType + 5) % 128
                    val delay = activity.shutterDelay
                    nativeFrameworkType = (cacheSize + 0x51) % 128
                    delay
                }
                36 -> { readInfoPage(args) }
                37 -> { applyAccessibilityState(args) }
                38 -> { readTitleView(args) }
                39 -> { readOvalView(args) }
                40 -> { publicKey(args) }
                41 -> { Fc(args) }
                42 -> { readPromptTextView(args) }
                43 -> { invokeSessionCall(args) }
                44 -> { readHistogramView(args) }
                45 -> { resolveStringPair(args) }
                // Case 46: derives the CaptureConfig.Filter from the camera options of case 12. Fy
                // reads this result to decide whether the renderer gets a natural-filter style or
                // CLEAR. The two opaque reads after the call do not change the returned value.
                46 -> {
                    val activity = args[0] as ReadIdActivity
                    nativeFrameworkType = (cacheSize + 0x79) % 128
                    val state = dispatch(
                        selector = -1398631051, mask = TotalSentBytesReporter.opaqueValue(), offset = 1398631063,
                        bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                        seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                    ) as CaptureConfig.Options
                    val early = ClientMotion.VectorSeries.Values.opaqueValue()
                    val result = CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Values.opaqueValue(),
                        ClientMotion.VectorSeries.Values.opaqueValue(), arrayOf<Any?>(state),
                        ClientMotion.VectorSeries.Values.opaqueValue(), 1863693623, early, -1863693623
                    ) as CaptureConfig.Filter
                    TotalSentBytesReporter.opaqueValue()
                    TotalSentBytesReporter.opaqueValue()
                    result
                }
                // Case 47: starts BackgroundTask on Dispatchers.Default in the activity's own
                // scope. Its Job is a child of mrzFeature, so the cancel in onDestroy also cancels
                // it. onDismiss, and through it the Runnable built in createCallbacks, reaches
                // this case by way of case 43.
                47 -> {
                    val activity = args[0] as ReadIdActivity
                    activity.launch(Dispatchers.Default, block = BackgroundTask(activity, null))
                    cacheSize = (nativeFrameworkType + 99) % 128
                    null
                }
                // Case 48: returns the debug text view by forwarding to case 61. getTextView
                // reaches it.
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
                // Case 49: returns nfcEnabledState itself, not its value. Every caller therefore
                // shares the one flow that the NewStateEvent branch of handleState sets to false.
                49 -> {
                    val activity = args[0] as ReadIdActivity
                    cacheSize = (nativeFrameworkType + 0x43) % 128
                    val items = activity.nfcEnabledState
                    nativeFrameworkType = (cacheSize + 0x61) % 128
                    items
                }
                50 -> { refreshVisibility(args) }
                51 -> { dispatchEvent(args) }
                52 -> { readDebugOverlay(args) }
                53 -> {
                    // The effects list and the caller's continuation, as processEvents passes them.
                    val handler: suspend (ReadIdActivity, List<LaEffect>) -> Unit = ::processItems
                    (handler as (ReadIdActivity, List<LaEffect>, Continuation<Unit>) -> Any?)(
                        args[0] as ReadIdActivity, args[1] as List<LaEffect>, args[2] as Continuation<Unit>)
                }
                54 -> { readRootContainer(args) }
                55 -> { readRendererView(args) }
                56 -> { readViewModel(args) }
                57 -> { createCallbacks(args) }
                // Case 58: passes the activity and a PromptMessage to Fb (case 25), the same pair
                // appendCharacter uses. Fb shows the message on the prompt only when its text
                // differs from the text already there. The Runnable that postShowCharacter posts
                // arrives here through showCharacter.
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
                    // ReadIdFlow (the camera-permission failure), on the main context.
                    if (!granted) {
                        val early = ClientLuxOuterClass.opaqueValue()
                        val middle = ClientLuxOuterClass.opaqueValue()
                        val late = ClientLuxOuterClass.opaqueValue()
                        val message = RectCalculator.dispatchRectOp(ClientLuxOuterClass.opaqueValue(), middle, early,
                            arrayOf<Any?>(activity), late, -1641347685, 1641347685) as String
                        activity.launch(Dispatchers.Main, block = ReadIdFlow(activity))
                        nativeFrameworkType = (cacheSize + 0x53) % 128
                    }
                    cacheSize = (nativeFrameworkType + 0x7b) % 128
                    null
                }
                // Case 60: re-checks the three argument types by casting, so a wrong caller fails
                // here with ClassCastException. It then forwards to processItems (case 53) and
                // returns the result unchanged. When processItems suspends, COROUTINE_SUSPENDED
                // has to reach the caller's state machine as it is, or the caller would go on as
                // if the work had finished. showInstructions enters here.
                60 -> {
                    val callArgs = arrayOf<Any?>(args[0] as ReadIdActivity, args[1] as List<*>,
                        args[2] as Continuation<*>)
                    nativeFrameworkType = (cacheSize + 0x51) % 128
                    val result = dispatch(
                        selector = -650129387, mask = TotalSentBytesReporter.opaqueValue(), offset = 650129440,
                        bias = TotalSentBytesReporter.opaqueValue(), args = callArgs,
                        seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                    )
                    cacheSize = (nativeFrameworkType + 0x5d) % 128
                    result
                }
                61 -> { readDebugTextView(args) }
                62 -> { readMrzFeature(args) }
                63 -> { applySettings(args) }
                // Case 64: draws the rectangles of a DebugOverlayEffect on the debug overlay view.
                // When the effect yields rects, the overlay is made visible. Four Rects taken from
                // rects under four key pairs are each handed to RectOverlay.dispatch with a key
                // pair of their own, and a final call passes the overlay alone. When the effect
                // yields null, the overlay is hidden. dispatchEvent and onDebugOverlay reach this
                // case.
                64 -> {
                    val activity = args[0] as ReadIdActivity
                    val detection = args[1] as LaEffect.LaDisplayEffect.DebugOverlayEffect
                    cacheSize = (nativeFrameworkType + 0x6b) % 128
                    val rects = LaEffect.LaDisplayEffect.DebugOverlayEffect.dispatch(SyncState.Values.opaqueValue(),
                        SyncState.Values.opaqueValue(), 1949359046, arrayOf<Any?>(detection),
                        SyncState.Values.opaqueValue(), -1949359044, SyncState.Values.opaqueValue()
                    ) as DebugOverlayRects?
                    if (rects != null) {
                        cacheSize = (nativeFrameworkType + 0x6b) % 128
                        (dispatch(
                            selector = -1206215542, mask = TotalSentBytesReporter.opaqueValue(), offset = 1206215594,
                            bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                            seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                        ) as RectOverlay).visibility = View.VISIBLE
                        // The overlay view is fetched again before each of the five calls instead
                        // of being kept in a local. Every fetch goes through case 52, which reads
                        // binding and moves the shared counters.
                        var overlay: RectOverlay
                        var rect: Rect
                        var early: Int
                        var middle: Int
                        var late: Int

                        overlay = dispatch(
                            selector = -1206215542, mask = TotalSentBytesReporter.opaqueValue(), offset = 1206215594,
                            bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                            seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                        ) as RectOverlay
                        early = NfcFlowCollector.opaqueValue()
                        middle = NfcFlowCollector.opaqueValue()
                        late = NfcFlowCollector.opaqueValue()
                        rect = DebugOverlayRects.dispatch(early, arrayOf<Any?>(rects), middle, 533034797,
                            NfcFlowCollector.opaqueValue(), late, -533034793) as Rect
                        early = MarkerValues.opaqueValue()
                        middle = MarkerValues.opaqueValue()
                        RectOverlay.dispatch(MarkerValues.opaqueValue(), 1640019945, arrayOf<Any?>(overlay, rect),
                            MarkerValues.opaqueValue(), early, middle, -1640019943)

                        overlay = dispatch(
                            selector = -1206215542, mask = TotalSentBytesReporter.opaqueValue(), offset = 1206215594,
                            bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                            seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                        ) as RectOverlay
                        early = NfcFlowCollector.opaqueValue()
                        middle = NfcFlowCollector.opaqueValue()
                        late = NfcFlowCollector.opaqueValue()
                        rect = DebugOverlayRects.dispatch(early, arrayOf<Any?>(rects), middle, -1835841223,
                            NfcFlowCollector.opaqueValue(), late, 1835841229) as Rect
                        early = MarkerValues.opaqueValue()
                        middle = MarkerValues.opaqueValue()
                        RectOverlay.dispatch(MarkerValues.opaqueValue(), -1456613665, arrayOf<Any?>(overlay, rect),
                            MarkerValues.opaqueValue(), early, middle, 1456613665)

                        overlay = dispatch(
                            selector = -1206215542, mask = TotalSentBytesReporter.opaqueValue(), offset = 1206215594,
                            bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                            seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                        ) as RectOverlay
                        early = NfcFlowCollector.opaqueValue()
                        middle = NfcFlowCollector.opaqueValue()
                        late = NfcFlowCollector.opaqueValue()
                        rect = DebugOverlayRects.dispatch(early, arrayOf<Any?>(rects), middle, -1733579393,
                            NfcFlowCollector.opaqueValue(), late, 1733579395) as Rect
                        early = MarkerValues.opaqueValue()
                        middle = MarkerValues.opaqueValue()
                        RectOverlay.dispatch(MarkerValues.opaqueValue(), -534061498, arrayOf<Any?>(overlay, rect),
                            MarkerValues.opaqueValue(), early, middle, 534061502)

                        overlay = dispatch(
                            selector = -1206215542, mask = TotalSentBytesReporter.opaqueValue(), offset = 1206215594,
                            bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                            seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                        ) as RectOverlay
                        early = NfcFlowCollector.opaqueValue()
                        middle = NfcFlowCollector.opaqueValue()
                        late = NfcFlowCollector.opaqueValue()
                        rect = DebugOverlayRects.dispatch(early, arrayOf<Any?>(rects), middle, -1816154518,
                            NfcFlowCollector.opaqueValue(), late, 1816154521) as Rect
                        early = MarkerValues.opaqueValue()
                        middle = MarkerValues.opaqueValue()
                        RectOverlay.dispatch(MarkerValues.opaqueValue(), 2935841, arrayOf<Any?>(overlay, rect),
                            MarkerValues.opaqueValue(), early, middle, -2935836)

                        overlay = dispatch(
                            selector = -1206215542, mask = TotalSentBytesReporter.opaqueValue(), offset = 1206215594,
                            bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                            seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                        ) as RectOverlay
                        early = MarkerValues.opaqueValue()
                        middle = MarkerValues.opaqueValue()
                        RectOverlay.dispatch(MarkerValues.opaqueValue(), 960704999, arrayOf<Any?>(overlay),
                            MarkerValues.opaqueValue(), early, middle, -960704993)
                        cacheSize = (nativeFrameworkType + 0x23) % 128
                    } else {
                        nativeFrameworkType = (cacheSize + 0x1f) % 128
                        val sum = nativeFrameworkType + 9
                        cacheSize = sum % 128
                        // No rectangles: sum is nativeFrameworkType + 9 after the update just
                        // above. An even sum sets GONE, which also gives up the overlay's layout
                        // space.
                        if (sum % 2 != 0) {
                            (dispatch(
                                selector = -1206215542, mask = TotalSentBytesReporter.opaqueValue(), offset = 1206215594,
                                bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                                seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                            ) as RectOverlay).visibility = 47
                        } else {
                            (dispatch(
                                selector = -1206215542, mask = TotalSentBytesReporter.opaqueValue(), offset = 1206215594,
                                bias = TotalSentBytesReporter.opaqueValue(), args = arrayOf<Any?>(activity),
                                seed = TotalSentBytesReporter.opaqueValue(), salt = TotalSentBytesReporter.opaqueValue()
                            ) as RectOverlay).visibility = View.GONE
                        }
                        cacheSize = (nativeFrameworkType + 0x39) % 128
                    }
                    // This write replaces the cacheSize values set in either branch above. Only
                    // this last one is kept when the case returns.
                    cacheSize = (nativeFrameworkType + 0x47) % 128
                    null
                }
                // Case 65: sets or clears a label's text with an optional spoken hint (see
                // schedule). Fb and setLabelText reach it.
                65 -> { schedule(args) }
                // Case 67: the logo image view, on which updateResultImage puts the configured
                // icon. getDocumentImage reaches it.
                67 -> { readLogoImageView(args) }
                // Case 68: the close button image view, which Fc styles and turns into a back
                // button. getHeaderImage reaches it.
                68 -> { readCloseButton(args) }
                // Case 70: hands the window and a Float to
                // geometry2.WindowBrightness.dispatchBrightnessOp. The FloatValueEvent branch of
                // handleState reaches it through the applyOffset pair.
                70 -> {
                    val activity: Activity = args[0] as ReadIdActivity
                    val floatValue = (args[1] as Number).toFloat()
                    nativeFrameworkType = (cacheSize + 0x41) % 128
                    val windowArgs = arrayOf<Any?>(activity.window, floatValue)
                    com.jallelor.sdk.core.geometry2.WindowBrightness.dispatchBrightnessOp(EmitContinuation.getCachedUid(), 1808917004, -1808917003, windowArgs,
                        EmitContinuation.getCachedUid(), EmitContinuation.getCachedUid(), EmitContinuation.getCachedUid())
                    nativeFrameworkType = (cacheSize + 0x65) % 128
                    null
                }
                else -> {
                    entry(args)
                }
            }
        }
        // Counters stepped on every call; their parity picks the branches below.
        private var stateIndex = 1
        /**
         * Both counters start non-negative, and every update adds a positive constant and then
         * takes % 128. They therefore stay within 0..127, and the parity tests below see a plain
         * remainder. Because they live in the companion, every ReadIdActivity instance shares and
         * advances the same pair.
         */
        private var flowIndex = 0

        /**
         * Case 45: turns the string resource id in args[1] and the optional one in args[2] into
         * text. It forwards (activity, text, extraText) to case 34, which queues them on
         * charBuffer as a PromptMessage. getString throws Resources.NotFoundException for an id
         * that does not exist. Case 37 reaches this case with the two Ints of a DualValue.
         */
        private fun resolveStringPair(os: Array<Any?>): Any? {
            val activity = os[0] as ReadIdActivity
            val resId = (os[1] as Number).toInt()
            val extraResId = os[2] as Int?
            val text = activity.getString(resId)
            val extraText = extraResId.takeIf { it != null }?.let { activity.getString(it) }
            dispatch(-1352112906, TotalSentBytesReporter.nextInt(), 1352112940, TotalSentBytesReporter.nextInt(),
                arrayOf<Any?>(activity, text, extraText), TotalSentBytesReporter.nextInt(),
                TotalSentBytesReporter.nextInt())
            return null
        }

        /**
         * Case 14: stops accessibility feedback that is being spoken. schedule calls it right
         * before announcing a hint, so the hint does not wait behind earlier speech, and onResume
         * calls it too. The AccessibilityManager is looked up once and cached on the activity.
         * interrupt() is called only while accessibility is enabled, because
         * AccessibilityManager.interrupt throws IllegalStateException when it is off.
         */
        private fun interruptAccessibility(os: Array<Any?>): Any? {
            val activity = os[0] as ReadIdActivity
            if (activity.accessibilityManager == null) {
                activity.accessibilityManager = activity.getSystemService("accessibility") as? AccessibilityManager
            }
            if (activity.accessibilityManager != null && activity.accessibilityManager!!.isEnabled) {
                activity.accessibilityManager?.interrupt()
            }
            return null
        }

        /**
         * Case 16: records the screen rotation and builds the orientation helpers.
         * Display.rotation is 0..3, so resultCode becomes 0, 90, 180 or 270 degrees; ROTATION_90
         * (1) gives 90, and a missing display gives 0. dataSource must already hold the
         * CameraParams, because its sensor orientation is combined with resultCode to produce
         * nativeBridge. onCreate reaches this case through the startAnimation pair, after
         * dataSource is set.
         */
        private fun configureDisplay(os: Array<Any?>): Any? {
            val activity = os[0] as ReadIdActivity
            val display: Display? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity.display
                } else {
                    @Suppress("DEPRECATION") val wm =
                        activity.getSystemService("window") as WindowManager
                    @Suppress("DEPRECATION") wm.defaultDisplay
                }
            activity.resultCode = (display?.rotation ?: 0) * 90
            activity.nativeBridge = OrientationCoords.dispatch(TickSource.nextInt(), TickSource.nextInt(),
                -1423172132, TickSource.nextInt(),
                arrayOf<Any?>(activity.resultCode, activity.dataSource.getSensorOrientation()), 1423172133,
                TickSource.nextInt()) as Orientation2
            // The new EventHandler gets a Handler bound to the main looper, whatever thread this
            // case runs on.
            activity.eventHandler =
                com.jallelor.sdk.core.window.EventHandler(activity, Handler(Looper.getMainLooper()))
            return null
        }

        // Reacts to a state event by updating views, emitting to the NFC flow or forwarding to the dispatch helpers.
        private suspend fun handleState(activity: ReadIdActivity, state: LaEffect.LaStateEvent)
        {
            // The bit expressions in this function reduce to plain sums. (a or b) shl 1 − (a xor
            // b), (a xor b) + ((a and b) shl 1) and (a and b) + (a or b) all equal a + b, and −2 −
            // x.inv() equals x − 1. The traced values in the comments below use these identities.
            // Here stateIndex becomes flowIndex + 69.
            stateIndex = (flowIndex + 69) % 128
            when (state)
            {
                LaEffect.LaStateEvent.ThisStateEvent ->
                {
                    val i1 = flowIndex
                    // i2 is flowIndex + 0x6f. When it is even, the oval progress view gets the
                    // same update as on the path below, and then ArithmeticException is thrown.
                    // Example: flowIndex 1 gives 112, the throwing path; flowIndex 0 gives 111,
                    // the normal one.
                    val i2 = ((i1 or 0x6f) shl 1) - (i1 xor 0x6f)
                    stateIndex = i2 % 128
                    if (i2 % 2 == 0)
                    {
                        val total = TotalSentBytesReporter.sampleTotalMemory()
                        val total1 = TotalSentBytesReporter.sampleTotalMemory()
                        val total2 = TotalSentBytesReporter.sampleTotalMemory()
                        // Fetches the oval progress view through case 39 and hands it to
                        // OvalProgressView.dispatch. Each state event uses its own constant key
                        // pair in that call.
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
                    // i4 is i3 xor 0x43 and i5 is twice their common bits, so flowIndex ends as
                    // stateIndex + 0x43, modulo 128.
                    val i4 = (i3 and 0x43.inv()) or (i3.inv() and 0x43)
                    val i5 = (i3 and 0x43) shl 1
                    flowIndex = (((i4 or i5) shl 1) - (i5 xor i4)) % 128
                }
                // DoStateEvent: the same oval-view call with another key pair and no parity
                // branch. flowIndex is stateIndex + 29 first, and afterwards stateIndex becomes
                // flowIndex + 0x19.
                LaEffect.LaStateEvent.DoStateEvent ->
                {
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
                    // i3 is twice (i1 or 0x19) and i4 is −(i1 xor 0x19), so their sum is i1 +
                    // 0x19.
                    stateIndex = ((i3 and i4) + (i4 or i3)) % 128
                }
                // ElseStateEvent: i2 is stateIndex + 0x7e − 1 = stateIndex + 125. An odd i2 does
                // the oval update and then throws NullPointerException.
                LaEffect.LaStateEvent.ElseStateEvent ->
                {
                    val i1 = stateIndex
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
                // NewStateEvent: writes false to nfcEnabledState. MutableStateFlow.emit never
                // suspends and drops a value equal to the current one, so collectors see a change
                // only when the flow was true. This branch returns directly and skips the counter
                // step at the end of the function.
                LaEffect.LaStateEvent.NewStateEvent ->
                {
                    val i1 = flowIndex
                    // stateIndex = flowIndex + 0x7c − 1 = flowIndex + 123.
                    stateIndex = (-2 - ((i1 xor 0x7c) + ((i1 and 0x7c) shl 1)).inv()) % 128
                    activity.nfcEnabledState.emit(false)
                    val i2 = stateIndex
                    val i3 = (i2 and 0x45.inv()) or (i2.inv() and 0x45)
                    val i4 = (i2 and 0x45) shl 1
                    val i5 = (i3 and i4) + (i4 or i3)
                    flowIndex = i5 % 128
                    // i5 is stateIndex + 0x45. When it is odd, NullPointerException is thrown
                    // after the emit has already happened.
                    if (i5 % 2 != 0)
                    {
                        throw NullPointerException()
                    }
                    return
                }
                // CaseStateEvent: fetches the renderer through case 55 and calls
                // ImportDispatcher.dispatch on it with this event's key pair. flowIndex is
                // stateIndex + 0x53 before the call.
                LaEffect.LaStateEvent.CaseStateEvent ->
                {
                    val i1 = stateIndex
                    flowIndex = (((i1 or 0x53) shl 1) - (i1 xor 0x53)) % 128
                    val total = TotalSentBytesReporter.sampleTotalMemory()
                    val total1 = TotalSentBytesReporter.sampleTotalMemory()
                    val total2 = TotalSentBytesReporter.sampleTotalMemory()
                    val dispatcher = dispatch(-1617534804, total, 1617534859, total1, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total2) as ImportDispatcher
                    val uptime = TimedCoroutine.nextUptime()
                    val uptime1 = TimedCoroutine.nextUptime()
                    val uptime2 = TimedCoroutine.nextUptime()
                    ImportDispatcher.dispatch(1830570807, TimedCoroutine.nextUptime(), -1830570789, uptime1, uptime2, arrayOf<Any?>(dispatcher), uptime)
                    val i2 = flowIndex
                    val i3 = i2 and 0x2b
                    // This reduces to i2 + 0x2b, so stateIndex becomes flowIndex + 43. It works
                    // out as twice (i2 or 0x2b), minus (i2 xor 0x2b) − 1, minus 1.
                    val i4 = ((((i2 xor 0x2b) or i3) shl 1) - (-((i2 or 0x2b) and i3.inv())).inv()) - 1
                    stateIndex = i4 % 128
                    val i5 = i4 % 2
                }
                // ByteStateEvent: changes whether accessibility services see the logo shimmer
                // view, then calls the renderer with its own key pair. i2 is flowIndex + 0x41, and
                // odd values take the else branch, which sets IMPORTANT_FOR_ACCESSIBILITY_NO.
                // Example: flowIndex 0 gives 65, the else branch.
                LaEffect.LaStateEvent.ByteStateEvent ->
                {
                    val i1 = flowIndex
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
                    // flowIndex becomes stateIndex + 0x6f.
                    flowIndex = ((i4 xor i5) + ((i5 and i4) shl 1)) % 128
                }
                is LaEffect.LaStateEvent.CountEvent ->
                {
                    // CountEvent: the root container's visibility is the Int that
                    // CountEvent.dispatch reads from the event, written unchanged. flowIndex is
                    // stateIndex + 0x7d before the write and stateIndex + 0x39 after it.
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
                    view.visibility = LaEffect.LaStateEvent.CountEvent.dispatch(-1069668044, free, DocumentLocationCollector.sampleFreeMemory(), free1, 1069668045, arrayOf<Any?>(state), free2) as Int
                    val i6 = stateIndex
                    val i7 = i6 and 0x39
                    val i8 = (i6 xor 0x39) or i7
                    flowIndex = ((i7 and i8) + (i8 or i7)) % 128
                }
                is LaEffect.LaStateEvent.BreakFlagEvent ->
                {
                    // BreakFlagEvent: i4 is stateIndex + 0x3f. Both paths read a Boolean from the
                    // event and pass it with the oval view to OvalProgressView.dispatch. The odd
                    // path then throws ArithmeticException.
                    val i3 = stateIndex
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
                    // FloatValueEvent: reads a Float from the event and passes it with the
                    // activity to case 70, which hands it to the window brightness helper. i4 is
                    // stateIndex + 0x43, and the odd path throws NullPointerException after the
                    // call.
                    val i3 = stateIndex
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
                    // BitmapEvent: i6 reduces to flowIndex + 0x2f. An even value reads the bitmap
                    // and throws ArithmeticException without touching any view. On the other path
                    // a non-null bitmap is shown on the histogram image view (case 44) and a null
                    // one hides that view.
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
                        val bitmap = LaEffect.LaStateEvent.BitmapEvent.dispatch(arrayOf<Any?>(state), ClientStartOuterClass.readStartElapsedTime(), elapsed1, elapsed, -758674879, elapsed2, 758674880) as Bitmap?
                        throw ArithmeticException()
                    }
                    val elapsed = ClientStartOuterClass.readStartElapsedTime()
                    val elapsed1 = ClientStartOuterClass.readStartElapsedTime()
                    val elapsed2 = ClientStartOuterClass.readStartElapsedTime()
                    val bitmap = LaEffect.LaStateEvent.BitmapEvent.dispatch(arrayOf<Any?>(state), ClientStartOuterClass.readStartElapsedTime(), elapsed1, elapsed, -758674879, elapsed2, 758674880) as Bitmap?
                    var shown = false
                    // A non-null bitmap makes the histogram view VISIBLE and then sets the image.
                    // shown records this so that the step after the if/else takes the matching
                    // counter update.
                    if (bitmap != null)
                    {
                        // stateIndex = flowIndex + 117. The parity stored in i8 is not used for a
                        // branch.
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
                    if (shown)
                    {
                        val i7 = flowIndex
                        val i8 = ((i7 xor 0x5b) or (i7 and 0x5b)) shl 1
                        val i9 = -((i7 and 0x5b.inv()) or (i7.inv() and 0x5b))
                        stateIndex = ((i8 and i9) + (i9 or i8)) % 128
                    }
                    else
                    {
                        // i8 reduces to flowIndex + 0x2d. The odd path sets INVISIBLE, which keeps
                        // the view's layout space.
                        val i7 = flowIndex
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
                    val number = state.number
                    state.ratio
                    state.timestamp
                    val uptime = TimedCoroutine.nextUptime()
                    val uptime1 = TimedCoroutine.nextUptime()
                    val uptime2 = TimedCoroutine.nextUptime()
                    ImportDispatcher.dispatch(1228493897, TimedCoroutine.nextUptime(), -1228493882, uptime1, uptime2, arrayOf<Any?>(dispatcher, number), uptime)
                    val total3 = TotalSentBytesReporter.sampleTotalMemory()
                    val total4 = TotalSentBytesReporter.sampleTotalMemory()
                    val total5 = TotalSentBytesReporter.sampleTotalMemory()
                    val ovalView = dispatch(1539567557, total3, -1539567518, total4, arrayOf<Any?>(activity), TotalSentBytesReporter.sampleTotalMemory(), total5) as OvalProgressView
                    val ratio = state.ratio
                    val timestamp = state.timestamp
                    val probe = BatteryChargingProbe.nextProbeValue()
                    OvalProgressView.dispatch(BatteryChargingProbe.nextProbeValue(), BatteryChargingProbe.nextProbeValue(), 176039480, arrayOf<Any?>(ovalView, ratio, timestamp), probe, BatteryChargingProbe.nextProbeValue(), -176039459)
                    val i3 = stateIndex
                    val i4 = ((i3 xor 0x4d) or (i3 and 0x4d)) shl 1
                    val i5 = -((i3 and 0x4d.inv()) or (i3.inv() and 0x4d))
                    // flowIndex becomes stateIndex + 0x4d.
                    val i6 = (i4 and i5) + (i5 or i4)
                    flowIndex = i6 % 128
                    if (i6 % 2 != 0)
                    {
                        val i7 = 2 / 4
                    }
                }
                is LaEffect.LaStateEvent.RegionEvent ->
                {
                    // RegionEvent: passes the activity and the event to updateOverlays (case 26),
                    // which draws or hides the region rectangles on the debug overlay. flowIndex
                    // is stateIndex + 0x4d first, and stateIndex then becomes flowIndex + 5.
                    val i3 = stateIndex
                    flowIndex = (((i3 and 0x4d.inv()) or (i3.inv() and 0x4d)) + ((i3 and 0x4d) shl 1)) % 128
                    val total = TotalSentBytesReporter.sampleTotalMemory()
                    val total1 = TotalSentBytesReporter.sampleTotalMemory()
                    val total2 = TotalSentBytesReporter.sampleTotalMemory()
                    dispatch(1551802919, total, -1551802893, total1, arrayOf<Any?>(activity, state), TotalSentBytesReporter.sampleTotalMemory(), total2)
                    val i4 = flowIndex
                    val i5 = i4 and 5
                    val i6 = (i4 xor 5) or i5
                    stateIndex = ((i5 and i6) + (i6 or i5)) % 128
                }
            }
            // Common tail for every branch that neither returned early (NewStateEvent) nor threw:
            // flowIndex = stateIndex + 0x29.
            val i1 = stateIndex
            val i2 = i1 and 0x29
            val i3 = (i1 xor 0x29) or i2
            flowIndex = ((i2 xor i3) + ((i3 and i2) shl 1)) % 128
        }
        // Counter state mixed by the static accessors; its parity decides whether they throw.
        private var cursor: Int = 1
        /**
         * Partner of cursor for dispatchEvent, processItems, createCallbacks, startCoroutine, the
         * binding readers and the coroutineContext getter. Those functions write cursor from step
         * and step from cursor, each as (value + constant) % 128.
         */
        private var step: Int = 0

        /**
         * Case 51: applies one LaDisplayEffect. i4 is cursor + 0x21, and an odd value throws
         * NullPointerException before any effect is applied. EmptyDisplayEffect clears the
         * renderer's end-animation flag. CropEffect sends the renderer a Rect and a Size read from
         * the effect. ProgressEffect sets the inner blur progress. DebugOverlayEffect goes to case
         * 64 and StartEndAnimation to case 57. Any other kind only advances the counters.
         */
        private fun dispatchEvent(os: Array<Any?>): Any? {
            val try1 = os[0] as ReadIdActivity
            val do1 = os[1] as LaEffect.LaDisplayEffect
            val i1 = cursor
            val i2 = ((i1 xor 0x21) or (i1 and 0x21)) shl 1
            val i3 = -((i1 and 0x21.inv()) or (i1.inv() and 0x21))
            val i4 = (i2 xor i3) + ((i3 and i2) shl 1)
            step = i4 % 128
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
                val i5 = step + 120
                // i5.inv() + (i5 shl 1) equals i5 − 1, so cursor becomes step + 119.
                cursor = (i5.inv() + (i5 shl 1)) % 128
                return null
            }
            // CropEffect: i8 is step + 0x17. Both paths build [renderer, rect, size], in that
            // order, for ImportDispatcher.handleImport. The odd path returns normally; the even
            // path throws ArithmeticException after the call.
            if (do1 is LaEffect.LaDisplayEffect.CropEffect) {
                val i5 = step
                val i6 = i5 and 0x17
                val i7 = (i5 xor 0x17) or i6
                val i8 = ((i6 or i7) shl 1) - (i7 xor i6)
                cursor = i8 % 128
                if (i8 % 2 != 0) {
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
                    // A third value, an Int, is also read from the effect. handleImport receives
                    // only the renderer, the Rect and the Size.
                    val integer = LaEffect.LaDisplayEffect.CropEffect.dispatch(wO6, 1874619189, os3, AbstractHandler.nextSeed(), wO7, -1874619188, wO8) as Int
                    val nV = UptimeSource.nextUptime()
                    val nV1 = UptimeSource.nextUptime()
                    val nV2 = UptimeSource.nextUptime()
                    ImportDispatcher.handleImport(-1374297711, UptimeSource.nextUptime(), 1374297728, nV1, nV2, os1, nV)
                    val i9 = step
                    // cursor becomes step + 0x53.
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
            // ProgressEffect: i5 is cursor + 111. On the even path the progress is set, and
            // ArithmeticException follows when step + 59 is even. The odd path sets the progress
            // and throws NullPointerException.
            if (do1 is LaEffect.LaDisplayEffect.ProgressEffect) {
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
                    // The Float read from the effect goes straight to setInnerBlurProgress. No
                    // clamping or range check happens here.
                    do2.setInnerBlurProgress((LaEffect.LaDisplayEffect.ProgressEffect.dispatch(uY1, IntProvider.nextValue(), -230729615, uY2, 230729615, os2, uY) as Float))
                    val i6 = step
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
            // DebugOverlayEffect: no parity branch. The activity and the effect go to case 64, the
            // same pair onDebugOverlay uses. cursor is step + 0x61 before and step is cursor +
            // 0x61 after.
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
            // StartEndAnimation: i5 is cursor + 27. Both paths forward to createCallbacks (case
            // 57), and the odd one then throws NullPointerException. Unlike the kinds above, this
            // one falls through to the common tail instead of returning.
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
                // cursor becomes step + 41.
                cursor = (-2 - ((i6 and 0x2a) + (i6 or 0x2a)).inv()) % 128
            }
            // Reached by StartEndAnimation and by any display effect kind not handled above: step
            // = cursor + 0x35.
            val i5 = cursor
            val i6 = i5 and 0x35
            val i7 = (i5 xor 0x35 or i6) shl 1
            val i8 = -((i5 or 0x35) and i6.inv())
            step = ((i7 and i8) + (i8 or i7)) % 128
            return null
        }

        /**
         * The settings handler processItems calls (key 63): like dispatchEvent for the display effects, each kind of
         * settings goes to its own handler, NullableSettings to key 37 (the prompt's accessibility, colours and timing).
         */
        private fun applySettings(os: Array<Any?>): Any? {
            val activity = os[0] as ReadIdActivity
            val settings = os[1] as LaEffect.LaSettings
            // Only NullableSettings is forwarded. Any other LaSettings subtype returns null
            // without changing a view.
            if (settings is LaEffect.LaSettings.NullableSettings) {
                dispatch(-797176611, TotalSentBytesReporter.nextInt(), 797176648, TotalSentBytesReporter.nextInt(),
                    arrayOf<Any?>(activity, settings), TotalSentBytesReporter.nextInt(), TotalSentBytesReporter.nextInt())
            }
            return null
        }

        /**
         * Key 8: whether the screen's container colour (the options' key 15, which setupLayout paints) is light, so that
         * the close button takes the black focus border on it and the white one on a dark colour.
         */
        private fun isLightBackground(os: Array<Any?>): Any? {
            val activity = os[0] as ReadIdActivity
            val options = dispatch(-1398631051, TotalSentBytesReporter.nextInt(), 1398631063, TotalSentBytesReporter.nextInt(),
                arrayOf<Any?>(activity), TotalSentBytesReporter.nextInt(), TotalSentBytesReporter.nextInt()) as CaptureConfig.Options
            val color = CaptureConfig.Options.dispatch(TotalSentBytesReporter.nextInt(), TotalSentBytesReporter.nextInt(),
                arrayOf<Any?>(options), TotalSentBytesReporter.nextInt(), 1177292051, TotalSentBytesReporter.nextInt(), -1177292036) as Int
            // calculateLuminance returns relative luminance from 0.0 for black to 1.0 for white,
            // on a linear scale. Mid grey 0xFF808080 gives about 0.22 and counts as dark, while
            // 0xFFC0C0C0 gives about 0.53 and counts as light.
            return ColorUtils.calculateLuminance(color) > 0.5
        }

        /**
         * Case 53: walks the effects list in order and gives each item to the handler for its
         * kind. LaSettings goes to case 63, LaStateEvent to handleState through case 2 with this
         * coroutine's continuation, and LaDisplayEffect to case 51. A state event that suspends
         * holds back the rest of the list until it resumes. i1 is step + 33, and an even value
         * throws ArithmeticException before any item is read.
         */
        private suspend fun processItems(try1: ReadIdActivity, list: List<LaEffect>) {
            var i1 = step + 33
            cursor = i1 % 128
            if (i1 % 2 == 0) {
                throw ArithmeticException()
            }
            val i2 = cursor
            // step = cursor + 3, because (i2 and 4) + (i2 or 4) − 1 is i2 + 3. Two lines below,
            // cursor becomes step + 21, because x.inv() + (x shl 1) is x − 1.
            step = ((i2 and 4) + (i2 or 4) - 1) % 128
            val i8 = step
            val i9 = ((i8 or 0x16) shl 1) - (i8 xor 0x16)
            cursor = (i9.inv() + (i9 shl 1)) % 128
            for (m1 in list) {
                // For each item, i3 = step + 77. An even value throws NullPointerException before
                // that item is handled, and the rest of the list is then never applied.
                val i3 = step + 77
                cursor = i3 % 128
                if (i3 % 2 == 0) {
                    throw NullPointerException()
                }
                if (m1 is LaEffect.LaSettings) {
                    val i4 = cursor
                    // step = cursor + 35.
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
                    // cursor = step + 23. os1 becomes [activity, event, continuation], the order
                    // in which the branch of case 2 reads them.
                    val i4 = step + 23
                    cursor = i4 % 128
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
                        // If case 2 returns COROUTINE_SUSPENDED,
                        // suspendCoroutineUninterceptedOrReturn suspends processItems until
                        // handleState resumes this continuation. Any other value counts as the
                        // finished result, and the loop goes on at once. The continuation is not
                        // intercepted, so it resumes on whichever thread resumes it, without going
                        // through a dispatcher.
                        val result = dispatch(1425788404, wz, -1425788402, wz1, os1, TotalSentBytesReporter.sampleTotalMemory(), wz2)
                        if (result === COROUTINE_SUSPENDED) {
                            val i6 = step
                            // Only on the suspension path: i7 = step + 0x63, and an even value
                            // throws ArithmeticException from inside the block.
                            val i7 = (i6 xor 0x63) + ((i6 and 0x63) shl 1)
                            cursor = i7 % 128
                            if (i7 % 2 == 0) {
                                throw ArithmeticException()
                            }
                        }
                        result
                    }
                    val i5 = cursor
                    // step = cursor + 0x31.
                    step = ((i5 and 0x31) + (i5 or 0x31)) % 128
                    continue
                }
                if (m1 is LaEffect.LaDisplayEffect) {
                    val i4 = step
                    // cursor = step + 119.
                    cursor = ((i4 and 0x78) + (i4 or 0x78) - 1) % 128
                    val os1 = arrayOf<Any?>(try1, m1)
                    val wz = TotalSentBytesReporter.sampleTotalMemory()
                    val wz1 = TotalSentBytesReporter.sampleTotalMemory()
                    val wz2 = TotalSentBytesReporter.sampleTotalMemory()
                    dispatch(1944166069, wz, -1944166018, wz1, os1, TotalSentBytesReporter.sampleTotalMemory(), wz2)
                    val i5 = step
                    cursor = (((i5 or 0x6f) shl 1) - (i5 xor 0x6f)) % 128
                }
                // Display effects and items of any other type reach this step; settings and state
                // events skipped it with continue. cursor = step + 0x19, which replaces the value
                // just set for display effects.
                val i4 = step
                val i5 = i4 xor 0x19
                val i6 = (i4 and 0x19) shl 1
                cursor = ((i5 xor i6) + ((i6 and i5) shl 1)) % 128
            }
            val i3 = cursor
            // After the last item, step = cursor + 0x21. An odd value throws NullPointerException
            // after every item has been applied. An empty list comes straight here.
            val i4 = ((i3 xor 0x21) - (((i3 and 0x21) shl 1).inv()) - 1)
            step = i4 % 128
            if (i4 % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Case 57: starts the oval view's start/end animation. The five-element array for
         * OvalProgressView.dispatch holds, in order, the oval view, an NfcAnimationLambda bound to
         * the activity, a Runnable that calls onDismiss, and two Ints read from the
         * StartEndAnimation effect. The receiving handler reads them by position. Afterwards step
         * = cursor + 0x73, and an odd value throws NullPointerException after the animation call.
         */
        private fun createCallbacks(os: Array<Any?>): Any? {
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
            // When run, the Runnable reaches case 43 through onDismiss and so launches
            // BackgroundTask on Dispatchers.Default.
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
            val i2 = i1 and 0x73
            val i3 = (i1 xor 0x73) or i2
            val i4 = (i2 and i3) + (i3 or i2)
            step = i4 % 128
            if (i4 % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }

        /**
         * Case 3: launches ReadLocationContinuation with Dispatchers.Main.immediate. On the main
         * thread it therefore runs at once, up to its first suspension, before launch returns.
         * Afterwards step = cursor + 0x47. An odd value throws ArithmeticException, but by then
         * the coroutine has already started.
         */
        private fun startCoroutine(os: Array<Any?>): Any? {
            val try1 = os[0] as ReadIdActivity
            try1.launch(Dispatchers.Main.immediate, block = ReadLocationContinuation(try1))
            val i1 = cursor
            val i2 = (i1 and 0x47.inv() or (i1.inv() and 0x47)) + ((i1 and 0x47) shl 1)
            step = i2 % 128
            if (i2 % 2 != 0) {
                throw ArithmeticException()
            }
            return null
        }
        // Opaque state advanced on every call; some of its values make a branch throw.
        private var vitalSignsUploader = 1

        /**
         * Partner of vitalSignsUploader for setupLayout and schedule. Each is written from the
         * other as (value + constant) % 128.
         */
        private var mainThread = 0

        /**
         * Case 9: lays out the top of the screen from the camera options. It switches the window
         * from a translucent status bar to drawing its own bar backgrounds and colours the title
         * and prompt text. When the configured orientation is neither LANDSCAPE nor
         * REVERSE_LANDSCAPE, it also gives the root container a background colour and a top
         * padding. It then puts a PaintDrawable behind the prompt, rounded when an option says so,
         * colours it through case 33, and ends with viewModel.stopCapture().
         */
        private fun setupLayout(args: Array<Any?>): Any? {
            val activity = args[0] as ReadIdActivity
            val state = mainThread
            val shared = state and 0x29
            val rest = (state xor 0x29) or shared
            // next = mainThread + 0x29, and only an odd value runs the layout below. An even value
            // goes to the code after this block, which clears the same window flags, reads the
            // orientation and then throws NullPointerException. Example: mainThread 0 gives 41,
            // the full layout.
            val next = (shared and rest) + (rest or shared)
            vitalSignsUploader = next % 128
            if (next % 2 != 0) {
                // 67108864 is FLAG_TRANSLUCENT_STATUS and Integer.MIN_VALUE is
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS (0x80000000). The status bar stops being a
                // translucent overlay, and the window draws the bar backgrounds itself.
                activity.window.clearFlags(67108864)
                activity.window.addFlags(Integer.MIN_VALUE)
                val toolbarSeed2 = NoiseSource.next()
                val toolbarSeed4 = NoiseSource.next()
                val toolbarSeed7 = NoiseSource.next()
                val jallelor_toolbar_text = dispatch(538620086, toolbarSeed2, -538620048, toolbarSeed4,
                    arrayOf<Any?>(activity), NoiseSource.next(), toolbarSeed7) as AppCompatTextView
                val toolbarColorSeed2 = NoiseSource.next()
                val toolbarColorSeed4 = NoiseSource.next()
                val toolbarColorSeed7 = NoiseSource.next()
                val toolbarColorArgs = arrayOf<Any?>(
                    dispatch(-1398631051, toolbarColorSeed2, 1398631063, toolbarColorSeed4,
                        arrayOf<Any?>(activity), NoiseSource.next(), toolbarColorSeed7) as CaptureConfig.Options
                )
                val toolbarColorNoise = ClientMotion.VectorSeries.Noise.next()
                jallelor_toolbar_text.setTextColor(CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Noise.next(),
                    ClientMotion.VectorSeries.Noise.next(), toolbarColorArgs, ClientMotion.VectorSeries.Noise.next(),
                    -1754263048, toolbarColorNoise, 1754263065) as Int)
                val orientationSeed2 = NoiseSource.next()
                val orientationSeed4 = NoiseSource.next()
                val orientationSeed7 = NoiseSource.next()
                val orientationArgs = arrayOf<Any?>(
                    dispatch(-1398631051, orientationSeed2, 1398631063, orientationSeed4,
                        arrayOf<Any?>(activity), NoiseSource.next(), orientationSeed7) as CaptureConfig.Options
                )
                val orientationNoise = ClientMotion.VectorSeries.Noise.next()
                // LANDSCAPE skips the colour and padding step entirely, and REVERSE_LANDSCAPE
                // skips it through the inner test below.
                if (CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Noise.next(),
                        ClientMotion.VectorSeries.Noise.next(), orientationArgs, ClientMotion.VectorSeries.Noise.next(),
                        -1527000694, orientationNoise, 1527000710) as Orientation2 != Orientation2.LANDSCAPE) {
                    val counter = vitalSignsUploader
                    val either = counter or 0x5b
                    // step = vitalSignsUploader + 0x5b. An odd value reads the orientation again
                    // and then throws NullPointerException.
                    val step = (either shl 1) - ((counter and 0x5b).inv() and either)
                    mainThread = step % 128
                    if (step % 2 != 0) {
                        val reverseSeed2 = NoiseSource.next()
                        val reverseSeed4 = NoiseSource.next()
                        val reverseSeed7 = NoiseSource.next()
                        val reverseArgs = arrayOf<Any?>(
                            dispatch(-1398631051, reverseSeed2, 1398631063, reverseSeed4,
                                arrayOf<Any?>(activity), NoiseSource.next(), reverseSeed7) as CaptureConfig.Options
                        )
                        val reverseNoise = ClientMotion.VectorSeries.Noise.next()
                        val orientation = CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Noise.next(),
                            ClientMotion.VectorSeries.Noise.next(), reverseArgs, ClientMotion.VectorSeries.Noise.next(),
                            -1527000694, reverseNoise, 1527000710) as Orientation2
                        val reverseLandscape = Orientation2.REVERSE_LANDSCAPE
                        throw NullPointerException()
                    }
                    val reverseSeed2 = NoiseSource.next()
                    val reverseSeed4 = NoiseSource.next()
                    val reverseSeed7 = NoiseSource.next()
                    val reverseArgs = arrayOf<Any?>(
                        dispatch(-1398631051, reverseSeed2, 1398631063, reverseSeed4,
                            arrayOf<Any?>(activity), NoiseSource.next(), reverseSeed7) as CaptureConfig.Options
                    )
                    val reverseNoise = ClientMotion.VectorSeries.Noise.next()
                    // Neither landscape kind: the root container gets the background colour that
                    // isLightBackground also measures. Its top padding is the status bar height
                    // from build (case 17). hideSystemBars turns off decor fitting, so this
                    // padding is what keeps the content clear of the status bar area.
                    if (CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Noise.next(),
                            ClientMotion.VectorSeries.Noise.next(), reverseArgs, ClientMotion.VectorSeries.Noise.next(),
                            -1527000694, reverseNoise, 1527000710) as Orientation2 != Orientation2.REVERSE_LANDSCAPE) {
                        val bumped = mainThread + 24
                        val mixed = bumped.inv() + (bumped shl 1)
                        vitalSignsUploader = mixed % 128
                        val parity = mixed % 2
                        val containerSeed2 = NoiseSource.next()
                        val containerSeed4 = NoiseSource.next()
                        val containerSeed7 = NoiseSource.next()
                        val mainContainer = dispatch(1133102936, containerSeed2, -1133102882, containerSeed4,
                            arrayOf<Any?>(activity), NoiseSource.next(), containerSeed7) as FrameLayout
                        val backgroundSeed2 = NoiseSource.next()
                        val backgroundSeed4 = NoiseSource.next()
                        val backgroundSeed7 = NoiseSource.next()
                        val backgroundArgs = arrayOf<Any?>(
                            dispatch(-1398631051, backgroundSeed2, 1398631063, backgroundSeed4,
                                arrayOf<Any?>(activity), NoiseSource.next(), backgroundSeed7) as CaptureConfig.Options
                        )
                        val backgroundNoise = ClientMotion.VectorSeries.Noise.next()
                        mainContainer.setBackgroundColor(CaptureConfig.Options.dispatch(
                            ClientMotion.VectorSeries.Noise.next(), ClientMotion.VectorSeries.Noise.next(),
                            backgroundArgs, ClientMotion.VectorSeries.Noise.next(), 1177292051, backgroundNoise,
                            -1177292036) as Int)
                        val paddedSeed2 = NoiseSource.next()
                        val paddedSeed4 = NoiseSource.next()
                        val paddedSeed7 = NoiseSource.next()
                        val paddedContainer = dispatch(1133102936, paddedSeed2, -1133102882, paddedSeed4,
                            arrayOf<Any?>(activity), NoiseSource.next(), paddedSeed7) as FrameLayout
                        val insetSeed2 = NoiseSource.next()
                        val insetSeed4 = NoiseSource.next()
                        val insetSeed7 = NoiseSource.next()
                        // Only the top padding comes from build. Left, right and bottom are set to
                        // 0, which replaces any padding the layout file gave.
                        paddedContainer.setPadding(0,
                            dispatch(-2115519525, insetSeed2, 2115519542, insetSeed4, arrayOf<Any?>(activity),
                                NoiseSource.next(), insetSeed7) as Int, 0, 0)
                    }
                }
                val promptSeed2 = NoiseSource.next()
                val promptSeed4 = NoiseSource.next()
                val promptSeed7 = NoiseSource.next()
                val jallelor_prompt = dispatch(-1818804477, promptSeed2, 1818804519, promptSeed4,
                    arrayOf<Any?>(activity), NoiseSource.next(), promptSeed7) as AppCompatTextView
                val promptColorSeed2 = NoiseSource.next()
                val promptColorSeed4 = NoiseSource.next()
                val promptColorSeed7 = NoiseSource.next()
                val promptColorArgs = arrayOf<Any?>(
                    dispatch(-1398631051, promptColorSeed2, 1398631063, promptColorSeed4,
                        arrayOf<Any?>(activity), NoiseSource.next(), promptColorSeed7) as CaptureConfig.Options
                )
                val promptColorNoise = ClientMotion.VectorSeries.Noise.next()
                jallelor_prompt.setTextColor(CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Noise.next(),
                    ClientMotion.VectorSeries.Noise.next(), promptColorArgs, ClientMotion.VectorSeries.Noise.next(),
                    1869042767, promptColorNoise, -1869042758) as Int)
                // The prompt always gets a new PaintDrawable as background. applyPaintColor (case
                // 33) colours only a PaintDrawable and leaves any other background alone, so the
                // prompt can be coloured only after this step.
                val defaultDrawable = PaintDrawable()
                val roundedSeed2 = NoiseSource.next()
                val roundedSeed4 = NoiseSource.next()
                val roundedSeed7 = NoiseSource.next()
                val roundedArgs = arrayOf<Any?>(
                    dispatch(-1398631051, roundedSeed2, 1398631063, roundedSeed4,
                        arrayOf<Any?>(activity), NoiseSource.next(), roundedSeed7) as CaptureConfig.Options
                )
                val roundedNoise = ClientMotion.VectorSeries.Noise.next()
                if (CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Noise.next(),
                        ClientMotion.VectorSeries.Noise.next(), roundedArgs, ClientMotion.VectorSeries.Noise.next(),
                        2006882507, roundedNoise, -2006882502) as Boolean) {
                    // cornerStep = vitalSignsUploader + 67. The odd path sets the corner radius
                    // and then throws NullPointerException.
                    val cornerStep = vitalSignsUploader + 67
                    mainThread = cornerStep % 128
                    if (cornerStep % 2 != 0) {
                        defaultDrawable.setCornerRadius(activity.getResources().getDimension(R.dimen.jallelor__prompt_text_corner_radius))
                        throw NullPointerException()
                    }
                    defaultDrawable.setCornerRadius(activity.getResources().getDimension(R.dimen.jallelor__prompt_text_corner_radius))
                }
                val promptAgainSeed2 = NoiseSource.next()
                val promptAgainSeed4 = NoiseSource.next()
                val promptAgainSeed7 = NoiseSource.next()
                (dispatch(-1818804477, promptAgainSeed2, 1818804519, promptAgainSeed4, arrayOf<Any?>(activity),
                    NoiseSource.next(), promptAgainSeed7) as AppCompatTextView).setBackground(defaultDrawable)
                // flashArgs is [activity, colour]. The option colour goes to case 33, the same
                // pair the applyPaintColor(Int) wrapper uses, and becomes the prompt background's
                // paint colour.
                val flashArgs = arrayOfNulls<Any>(2)
                val flashSeed2 = NoiseSource.next()
                val flashSeed4 = NoiseSource.next()
                val flashSeed7 = NoiseSource.next()
                val flashOptionsArgs = arrayOf<Any?>(
                    dispatch(-1398631051, flashSeed2, 1398631063, flashSeed4,
                        arrayOf<Any?>(activity), NoiseSource.next(), flashSeed7) as CaptureConfig.Options
                )
                flashArgs[0] = activity
                val flashNoise = ClientMotion.VectorSeries.Noise.next()
                flashArgs[1] = CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Noise.next(),
                    ClientMotion.VectorSeries.Noise.next(), flashOptionsArgs, ClientMotion.VectorSeries.Noise.next(),
                    826562266, flashNoise, -826562265) as Int
                val flashCallSeed2 = NoiseSource.next()
                val flashCallSeed4 = NoiseSource.next()
                val flashCallSeed7 = NoiseSource.next()
                dispatch(1653626578, flashCallSeed2, -1653626545, flashCallSeed4, flashArgs, NoiseSource.next(),
                    flashCallSeed7)
                // Runs at the end of the layout pass. In onCreate, viewModel.startCapture() is
                // called right after this handler returns.
                activity.viewModel.stopCapture()
                val finalState = vitalSignsUploader
                // finalStep = vitalSignsUploader + 0x38 − 1 = vitalSignsUploader + 55. An odd
                // value throws ArithmeticException after all the layout work is done.
                val finalSum = (finalState and 0x38) + (finalState or 0x38)
                val finalStep = finalSum.inv() + (finalSum shl 1)
                mainThread = finalStep % 128
                if (finalStep % 2 != 0) {
                    throw ArithmeticException()
                }
                return null
            }
            // Reached only when the entry step was even. The first steps of the layout run again,
            // and the function ends in NullPointerException.
            activity.window.clearFlags(67108864)
            activity.window.addFlags(Integer.MIN_VALUE)
            val toolbarSeed2 = NoiseSource.next()
            val toolbarSeed4 = NoiseSource.next()
            val toolbarSeed7 = NoiseSource.next()
            val jallelor_toolbar_text = dispatch(538620086, toolbarSeed2, -538620048, toolbarSeed4,
                arrayOf<Any?>(activity), NoiseSource.next(), toolbarSeed7) as AppCompatTextView
            val toolbarColorSeed2 = NoiseSource.next()
            val toolbarColorSeed4 = NoiseSource.next()
            val toolbarColorSeed7 = NoiseSource.next()
            val toolbarColorArgs = arrayOf<Any?>(
                dispatch(-1398631051, toolbarColorSeed2, 1398631063, toolbarColorSeed4,
                    arrayOf<Any?>(activity), NoiseSource.next(), toolbarColorSeed7) as CaptureConfig.Options
            )
            val toolbarColorNoise = ClientMotion.VectorSeries.Noise.next()
            jallelor_toolbar_text.setTextColor(CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Noise.next(),
                ClientMotion.VectorSeries.Noise.next(), toolbarColorArgs, ClientMotion.VectorSeries.Noise.next(),
                -1754263048, toolbarColorNoise, 1754263065) as Int)
            val orientationSeed2 = NoiseSource.next()
            val orientationSeed4 = NoiseSource.next()
            val orientationSeed7 = NoiseSource.next()
            val orientationArgs = arrayOf<Any?>(
                dispatch(-1398631051, orientationSeed2, 1398631063, orientationSeed4,
                    arrayOf<Any?>(activity), NoiseSource.next(), orientationSeed7) as CaptureConfig.Options
            )
            val orientationNoise = ClientMotion.VectorSeries.Noise.next()
            val orientation = CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Noise.next(),
                ClientMotion.VectorSeries.Noise.next(), orientationArgs, ClientMotion.VectorSeries.Noise.next(),
                -1527000694, orientationNoise, 1527000710) as Orientation2
            val landscape = Orientation2.LANDSCAPE
            throw NullPointerException()
        }

        /**
         * Case 65: sets a label's text (args[2]) on the TextView in args[1], with an optional
         * spoken hint (args[3]). A null or empty text clears the label's text and content
         * description and makes it INVISIBLE. Otherwise the prompt is marked important for
         * accessibility only when a hint is given, and the text is set. A non-empty hint
         * interrupts current speech (case 14) and is announced from the prompt view. The label
         * then becomes VISIBLE.
         */
        private fun schedule(args: Array<Any?>): Any? {
            val readIdActivity = args[0] as ReadIdActivity
            val activity = args[1] as TextView
            val handler = args[2] as String?
            val durationMs = args[3] as String?
            val state = vitalSignsUploader
            val flipped = state xor 3
            val doubled = ((3 and state) or flipped) shl 1
            val negated = -flipped
            // step reduces to vitalSignsUploader + 3. An odd value throws NullPointerException
            // before anything changes. Example: vitalSignsUploader 1 gives 4, the normal path.
            val step = (doubled xor negated) + ((doubled and negated) shl 1)
            val bucket = step % 128
            mainThread = bucket
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            if (handler != null) {
                vitalSignsUploader = ((bucket xor 0x7b) + ((bucket and 0x7b) shl 1)) % 128
                // An empty string counts as no text, so it takes the clearing path below just as
                // null does.
                if (handler.length != 0) {
                    val current = mainThread
                    val advanced = (current + 105) % 128
                    vitalSignsUploader = advanced
                    val hasContentDescription: Boolean
                    // hasContentDescription only records whether a hint string was passed. An
                    // empty hint still marks the prompt important but is not announced.
                    if (durationMs != null) {
                        mainThread = (-2 - (((advanced or 0x58) shl 1) - (advanced xor 0x58)).inv()) % 128
                        vitalSignsUploader = (mainThread + 47) % 128
                        hasContentDescription = true
                    } else {
                        val shared = current and 0x25
                        vitalSignsUploader = (((current or 0x25) and shared.inv()) - (shared shl 1).inv() - 1) % 128
                        hasContentDescription = false
                    }
                    val promptSeed2 = NoiseSource.next()
                    val promptSeed4 = NoiseSource.next()
                    val promptSeed7 = NoiseSource.next()
                    val jallelor_prompt = dispatch(-1818804477, promptSeed2, 1818804519, promptSeed4,
                        arrayOf<Any?>(readIdActivity), NoiseSource.next(), promptSeed7) as AppCompatTextView
                    val accessibility: Int
                    // YES when a hint exists, NO otherwise. Without a hint, screen readers skip
                    // the prompt view.
                    if (hasContentDescription) {
                        val counter = mainThread
                        vitalSignsUploader = (((counter and 0x47.inv()) or (counter.inv() and 0x47)) +
                            ((counter and 0x47) shl 1)) % 128
                        NoiseSource.next()
                        NoiseSource.next()
                        accessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    } else {
                        val counter = mainThread
                        val shared = counter and 0x7b
                        vitalSignsUploader = (shared - ((counter xor 0x7b) or shared).inv() - 1) % 128
                        accessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    }
                    jallelor_prompt.setImportantForAccessibility(accessibility)
                    // The text is set before the hint is announced, so the label already shows the
                    // new text while the hint is spoken.
                    activity.setText(handler as CharSequence)
                    if (hasContentDescription) {
                        val counter = mainThread
                        val shared = counter and 0x5b
                        val rest = (counter xor 0x5b) or shared
                        vitalSignsUploader = (((shared or rest) shl 1) - (shared xor rest)) % 128
                        if (durationMs != null) {
                            val low = counter and 0x1f
                            val remainder = (counter or 0x1f) and low.inv()
                            val doubledLow = low shl 1
                            vitalSignsUploader = ((remainder and doubledLow) + (remainder or doubledLow)) % 128
                            if (durationMs.length != 0) {
                                val latest = mainThread
                                val latestShared = latest and 0x55
                                vitalSignsUploader = (latestShared - ((latest xor 0x55) or latestShared).inv() - 1) % 128
                                // announceStep = vitalSignsUploader + 73. Both paths interrupt
                                // speech and announce the hint, and the odd one then throws
                                // ArithmeticException.
                                val announceStep = vitalSignsUploader + 73
                                mainThread = announceStep % 128
                                if (announceStep % 2 != 0) {
                                    val announceSeed2 = NoiseSource.next()
                                    val announceSeed4 = NoiseSource.next()
                                    val announceSeed7 = NoiseSource.next()
                                    // Interrupting first (case 14) stops whatever is being spoken,
                                    // so the hint starts right away instead of being queued.
                                    dispatch(-106020073, announceSeed2, 106020087, announceSeed4,
                                        arrayOf<Any?>(readIdActivity), NoiseSource.next(), announceSeed7)
                                    val announcedPromptSeed2 = NoiseSource.next()
                                    val announcedPromptSeed4 = NoiseSource.next()
                                    val announcedPromptSeed7 = NoiseSource.next()
                                    (dispatch(-1818804477, announcedPromptSeed2, 1818804519, announcedPromptSeed4,
                                        arrayOf<Any?>(readIdActivity), NoiseSource.next(), announcedPromptSeed7)
                                        as AppCompatTextView).announceForAccessibility(durationMs)
                                    throw ArithmeticException()
                                }
                                val announceSeed2 = NoiseSource.next()
                                val announceSeed4 = NoiseSource.next()
                                val announceSeed7 = NoiseSource.next()
                                dispatch(-106020073, announceSeed2, 106020087, announceSeed4,
                                    arrayOf<Any?>(readIdActivity), NoiseSource.next(), announceSeed7)
                                val announcedPromptSeed2 = NoiseSource.next()
                                val announcedPromptSeed4 = NoiseSource.next()
                                val announcedPromptSeed7 = NoiseSource.next()
                                (dispatch(-1818804477, announcedPromptSeed2, 1818804519, announcedPromptSeed4,
                                    arrayOf<Any?>(readIdActivity), NoiseSource.next(), announcedPromptSeed7)
                                    as AppCompatTextView).announceForAccessibility(durationMs)
                                val settled = vitalSignsUploader
                                val settledLow = settled and 0x59
                                val settledRest = (settled or 0x59) and settledLow.inv()
                                val settledDoubled = settledLow shl 1
                                mainThread = ((settledRest and settledDoubled) + (settledRest or settledDoubled)) % 128
                            } else {
                                vitalSignsUploader = (mainThread + 21) % 128
                            }
                        } else {
                            vitalSignsUploader = (mainThread + 21) % 128
                        }
                    }
                    activity.setVisibility(View.VISIBLE)
                    val closing = mainThread
                    vitalSignsUploader = ((closing xor 0x40) + ((closing and 0x40) shl 1) - 1) % 128
                    return null
                }
            }
            // Null or empty text: the counters move twice, then the text and content description
            // are cleared and the label becomes INVISIBLE.
            val tailState = mainThread
            val tailFlipped = tailState xor 0x1d
            val tailDoubled = ((tailState and 0x1d) or tailFlipped) shl 1
            val tailNegated = -tailFlipped
            vitalSignsUploader = ((tailDoubled xor tailNegated) + ((tailNegated and tailDoubled) shl 1)) % 128
            val tailShared = tailState and 0x63
            val tailRest = (tailState xor 0x63) or tailShared
            vitalSignsUploader = (((tailShared or tailRest) shl 1) - (tailRest xor tailShared)) % 128
            activity.setText("")
            activity.contentDescription = ""
            activity.setVisibility(View.INVISIBLE)
            val endState = vitalSignsUploader
            val endMixed = (endState and 0x27.inv()) or (endState.inv() and 0x27)
            val endDoubled = (endState and 0x27) shl 1
            // endStep = vitalSignsUploader + 0x27. An odd value throws NullPointerException after
            // the label has been cleared.
            val endStep = ((endMixed or endDoubled) shl 1) - (endDoubled xor endMixed)
            mainThread = endStep % 128
            if (endStep % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }
        // Control-flow counters; the parity of each step decides which path runs.
        private var primaryCounter = 1
        /**
         * Partner of primaryCounter. updateResultImage, configurePermissions,
         * requestCameraPermission, applyPaintColor, postShowCharacter, getNativeHandle, onStart
         * and onResume each write one from the other.
         */
        private var secondaryCounter = 0

        /**
         * Case 24: puts the icon configured in the camera options on the logo image view (case
         * 67). A BitmapIcon, DrawableIcon or ResourceIcon becomes a Bitmap, a Drawable or a
         * resource id and is set with the matching ImageView setter. A null icon or any other kind
         * leaves the image as it was. step = secondaryCounter + 5, and an even value reads the
         * icon and throws NullPointerException. resetViews reaches this case.
         */
        private fun updateResultImage(args: Array<Any?>): Any? {
            val activity = args[0] as ReadIdActivity
            val step = secondaryCounter + 5
            primaryCounter = step % 128
            if (step % 2 != 0) {
                val providerArgs = arrayOfNulls<Any>(1)
                val activityArgs = arrayOf<Any?>(activity)
                val firstKey = OpaqueInts.nextInt()
                val secondKey = OpaqueInts.nextInt()
                val thirdKey = OpaqueInts.nextInt()
                providerArgs[0] = dispatch(-1398631051, firstKey, 1398631063, secondKey, activityArgs, OpaqueInts.nextInt(), thirdKey) as CaptureConfig.Options?
                val motionKey = ClientMotion.VectorSeries.Keys.nextInt()
                val image = CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Keys.nextInt(),
                        ClientMotion.VectorSeries.Keys.nextInt(), providerArgs, ClientMotion.VectorSeries.Keys.nextInt(), -216286334, motionKey,
                        216286340) as JalleLor.Options.Icon?
                if (image is JalleLor.Options.Icon.BitmapIcon) {
                    // check = primaryCounter + 0x45. The odd path sets the bitmap and throws
                    // NullPointerException. The even path sets it and throws ArithmeticException
                    // only when secondaryCounter + 0x1f is even.
                    val check = primaryCounter + 0x45
                    secondaryCounter = check % 128
                    if (check % 2 == 0) {
                        val viewArgs = arrayOf<Any?>(activity)
                        val viewFirstKey = OpaqueInts.nextInt()
                        val viewSecondKey = OpaqueInts.nextInt()
                        val viewThirdKey = OpaqueInts.nextInt()
                        val view = dispatch(1823925502, viewFirstKey, -1823925435, viewSecondKey, viewArgs, OpaqueInts.nextInt(), viewThirdKey) as ImageView
                        val freshProviderArgs = arrayOfNulls<Any>(1)
                        val freshActivityArgs = arrayOf<Any?>(activity)
                        val freshFirstKey = OpaqueInts.nextInt()
                        val freshSecondKey = OpaqueInts.nextInt()
                        val freshThirdKey = OpaqueInts.nextInt()
                        // The provider and image are fetched again rather than reusing image. The
                        // cast below assumes this second lookup also yields a BitmapIcon,
                        // otherwise it throws ClassCastException.
                        freshProviderArgs[0] = dispatch(-1398631051, freshFirstKey, 1398631063, freshSecondKey, freshActivityArgs, OpaqueInts.nextInt(), freshThirdKey) as CaptureConfig.Options?
                        val freshMotionKey = ClientMotion.VectorSeries.Keys.nextInt()
                        val freshImage = CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Keys.nextInt(),
                                ClientMotion.VectorSeries.Keys.nextInt(), freshProviderArgs, ClientMotion.VectorSeries.Keys.nextInt(), -216286334,
                                freshMotionKey, 216286340) as JalleLor.Options.Icon?
                        val bitmapArgs = arrayOf<Any?>(freshImage as JalleLor.Options.Icon.BitmapIcon)
                        val bitmapFirstKey = BitmapOpaqueInts.nextInt()
                        val bitmapSecondKey = BitmapOpaqueInts.nextInt()
                        val bitmapThirdKey = BitmapOpaqueInts.nextInt()
                        view.setImageBitmap(JalleLor.Options.Icon.BitmapIcon.dispatch(bitmapSecondKey, BitmapOpaqueInts.nextInt(),
                                -1434574956, bitmapArgs, 1434574959, bitmapThirdKey, bitmapFirstKey) as Bitmap?)
                        val next = secondaryCounter + 0x1f
                        primaryCounter = next % 128
                        if (next % 2 == 0) {
                            throw ArithmeticException()
                        }
                        return null
                    }
                    val viewArgs = arrayOf<Any?>(activity)
                    val viewFirstKey = OpaqueInts.nextInt()
                    val viewSecondKey = OpaqueInts.nextInt()
                    val viewThirdKey = OpaqueInts.nextInt()
                    val view = dispatch(1823925502, viewFirstKey, -1823925435, viewSecondKey, viewArgs, OpaqueInts.nextInt(), viewThirdKey) as ImageView
                    val freshProviderArgs = arrayOfNulls<Any>(1)
                    val freshActivityArgs = arrayOf<Any?>(activity)
                    val freshFirstKey = OpaqueInts.nextInt()
                    val freshSecondKey = OpaqueInts.nextInt()
                    val freshThirdKey = OpaqueInts.nextInt()
                    freshProviderArgs[0] = dispatch(-1398631051, freshFirstKey, 1398631063, freshSecondKey, freshActivityArgs, OpaqueInts.nextInt(), freshThirdKey) as CaptureConfig.Options?
                    val freshMotionKey = ClientMotion.VectorSeries.Keys.nextInt()
                    val freshImage = CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Keys.nextInt(),
                            ClientMotion.VectorSeries.Keys.nextInt(), freshProviderArgs, ClientMotion.VectorSeries.Keys.nextInt(), -216286334,
                            freshMotionKey, 216286340) as JalleLor.Options.Icon?
                    val bitmapArgs = arrayOf<Any?>(freshImage as JalleLor.Options.Icon.BitmapIcon)
                    val bitmapFirstKey = BitmapOpaqueInts.nextInt()
                    val bitmapSecondKey = BitmapOpaqueInts.nextInt()
                    val bitmapThirdKey = BitmapOpaqueInts.nextInt()
                    view.setImageBitmap(JalleLor.Options.Icon.BitmapIcon.dispatch(bitmapSecondKey, BitmapOpaqueInts.nextInt(),
                            -1434574956, bitmapArgs, 1434574959, bitmapThirdKey, bitmapFirstKey) as Bitmap?)
                    throw NullPointerException()
                }
                // DrawableIcon has no parity branch. primaryCounter = secondaryCounter + 0x69
                // before the image is set, and secondaryCounter = primaryCounter + 0x17 after.
                if (image is JalleLor.Options.Icon.DrawableIcon) {
                    primaryCounter = (secondaryCounter + 0x69) % 128
                    val viewArgs = arrayOf<Any?>(activity)
                    val viewFirstKey = OpaqueInts.nextInt()
                    val viewSecondKey = OpaqueInts.nextInt()
                    val viewThirdKey = OpaqueInts.nextInt()
                    val view = dispatch(1823925502, viewFirstKey, -1823925435, viewSecondKey, viewArgs, OpaqueInts.nextInt(), viewThirdKey) as ImageView
                    val freshProviderArgs = arrayOfNulls<Any>(1)
                    val freshActivityArgs = arrayOf<Any?>(activity)
                    val freshFirstKey = OpaqueInts.nextInt()
                    val freshSecondKey = OpaqueInts.nextInt()
                    val freshThirdKey = OpaqueInts.nextInt()
                    freshProviderArgs[0] = dispatch(-1398631051, freshFirstKey, 1398631063, freshSecondKey, freshActivityArgs, OpaqueInts.nextInt(), freshThirdKey) as CaptureConfig.Options?
                    val freshMotionKey = ClientMotion.VectorSeries.Keys.nextInt()
                    val freshImage = CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Keys.nextInt(),
                            ClientMotion.VectorSeries.Keys.nextInt(), freshProviderArgs, ClientMotion.VectorSeries.Keys.nextInt(), -216286334,
                            freshMotionKey, 216286340) as JalleLor.Options.Icon?
                    val drawableArgs = arrayOf<Any?>(freshImage as JalleLor.Options.Icon.DrawableIcon)
                    val drawableFirstKey = DrawableOpaqueInts.nextInt()
                    val drawableSecondKey = DrawableOpaqueInts.nextInt()
                    view.setImageDrawable(JalleLor.Options.Icon.DrawableIcon.dispatch(DrawableOpaqueInts.nextInt(), drawableArgs, drawableSecondKey,
                            -566995034, 566995035, DrawableOpaqueInts.nextInt(), drawableFirstKey) as Drawable?)
                    secondaryCounter = (primaryCounter + 0x17) % 128
                    return null
                }
                // ResourceIcon: check = secondaryCounter + 0x2d. The even path sets the image and
                // then throws ArithmeticException.
                if (image is JalleLor.Options.Icon.ResourceIcon) {
                    val check = secondaryCounter + 0x2d
                    primaryCounter = check % 128
                    if (check % 2 == 0) {
                        val viewArgs = arrayOf<Any?>(activity)
                        val viewFirstKey = OpaqueInts.nextInt()
                        val viewSecondKey = OpaqueInts.nextInt()
                        val viewThirdKey = OpaqueInts.nextInt()
                        val view = dispatch(1823925502, viewFirstKey, -1823925435, viewSecondKey, viewArgs, OpaqueInts.nextInt(), viewThirdKey) as ImageView
                        val freshProviderArgs = arrayOfNulls<Any>(1)
                        val freshActivityArgs = arrayOf<Any?>(activity)
                        val freshFirstKey = OpaqueInts.nextInt()
                        val freshSecondKey = OpaqueInts.nextInt()
                        val freshThirdKey = OpaqueInts.nextInt()
                        freshProviderArgs[0] = dispatch(-1398631051, freshFirstKey, 1398631063, freshSecondKey, freshActivityArgs, OpaqueInts.nextInt(), freshThirdKey) as CaptureConfig.Options?
                        val freshMotionKey = ClientMotion.VectorSeries.Keys.nextInt()
                        val freshImage = CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Keys.nextInt(),
                                ClientMotion.VectorSeries.Keys.nextInt(), freshProviderArgs, ClientMotion.VectorSeries.Keys.nextInt(), -216286334,
                                freshMotionKey, 216286340) as JalleLor.Options.Icon?
                        val resourceArgs = arrayOf<Any?>(freshImage as JalleLor.Options.Icon.ResourceIcon)
                        val resourceFirstKey = ResourceOpaqueInts.nextInt()
                        val resourceSecondKey = ResourceOpaqueInts.nextInt()
                        val resourceThirdKey = ResourceOpaqueInts.nextInt()
                        view.setImageResource(JalleLor.Options.Icon.ResourceIcon.dispatch(resourceArgs, ResourceOpaqueInts.nextInt(), 702089303,
                                resourceFirstKey, resourceThirdKey, -702089303, resourceSecondKey) as Int)
                        throw ArithmeticException()
                    }
                    val viewArgs = arrayOf<Any?>(activity)
                    val viewFirstKey = OpaqueInts.nextInt()
                    val viewSecondKey = OpaqueInts.nextInt()
                    val viewThirdKey = OpaqueInts.nextInt()
                    val view = dispatch(1823925502, viewFirstKey, -1823925435, viewSecondKey, viewArgs, OpaqueInts.nextInt(), viewThirdKey) as ImageView
                    val freshProviderArgs = arrayOfNulls<Any>(1)
                    val freshActivityArgs = arrayOf<Any?>(activity)
                    val freshFirstKey = OpaqueInts.nextInt()
                    val freshSecondKey = OpaqueInts.nextInt()
                    val freshThirdKey = OpaqueInts.nextInt()
                    freshProviderArgs[0] = dispatch(-1398631051, freshFirstKey, 1398631063, freshSecondKey, freshActivityArgs, OpaqueInts.nextInt(), freshThirdKey) as CaptureConfig.Options?
                    val freshMotionKey = ClientMotion.VectorSeries.Keys.nextInt()
                    val freshImage = CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Keys.nextInt(),
                            ClientMotion.VectorSeries.Keys.nextInt(), freshProviderArgs, ClientMotion.VectorSeries.Keys.nextInt(), -216286334,
                            freshMotionKey, 216286340) as JalleLor.Options.Icon?
                    val resourceArgs = arrayOf<Any?>(freshImage as JalleLor.Options.Icon.ResourceIcon)
                    val resourceFirstKey = ResourceOpaqueInts.nextInt()
                    val resourceSecondKey = ResourceOpaqueInts.nextInt()
                    val resourceThirdKey = ResourceOpaqueInts.nextInt()
                    view.setImageResource(JalleLor.Options.Icon.ResourceIcon.dispatch(resourceArgs, ResourceOpaqueInts.nextInt(), 702089303,
                            resourceFirstKey, resourceThirdKey, -702089303, resourceSecondKey) as Int)
                    primaryCounter = (secondaryCounter + 33) % 128
                }
                // Reached by a ResourceIcon on the odd path and by a null or unknown icon. last =
                // primaryCounter + 0x1d, and an odd value throws ArithmeticException.
                val last = primaryCounter + 0x1d
                secondaryCounter = last % 128
                if (last % 2 != 0) {
                    throw ArithmeticException()
                }
                return null
            }
            val providerArgs = arrayOfNulls<Any>(1)
            val activityArgs = arrayOf<Any?>(activity)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            providerArgs[0] = dispatch(-1398631051, firstKey, 1398631063, secondKey, activityArgs, OpaqueInts.nextInt(), thirdKey) as CaptureConfig.Options?
            val motionKey = ClientMotion.VectorSeries.Keys.nextInt()
            val image = CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Keys.nextInt(),
                    ClientMotion.VectorSeries.Keys.nextInt(), providerArgs, ClientMotion.VectorSeries.Keys.nextInt(), -216286334, motionKey,
                    216286340) as JalleLor.Options.Icon?
            throw NullPointerException()
        }

        // Expects args[0] to be a ReadIdActivity. Installs a permissions delegate on the
        // activity's ImportDispatcher that calls resetState with the same activity.
        private fun configurePermissions(args: Array<Any?>): Any? {
            val activity = args[0] as ReadIdActivity
            val dispatcherArgs = arrayOf<Any?>(activity)
            secondaryCounter = (primaryCounter + 95) % 128
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            (dispatch(-1617534804, firstKey, 1617534859, secondKey, dispatcherArgs, OpaqueInts.nextInt(), thirdKey) as ImportDispatcher)
                    .setPermissionsDelegate { resetState(activity) }
            // check = secondaryCounter + 0x25, where secondaryCounter was set to primaryCounter +
            // 95 above. An even value throws NullPointerException after the delegate has been
            // installed. onCreate reaches this case through the updateViews pair.
            val check = secondaryCounter + 0x25
            primaryCounter = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
            return null
        }

        /**
         * Case 28: decides how to get the camera permission. Already granted (checkSelfPermission
         * returns PERMISSION_GRANTED, 0): case 3 starts ReadLocationContinuation. If the system
         * says a rationale should be shown, ReadIdFlow is launched instead of asking. Otherwise
         * the runtime request is made. ReadPermissionTask is launched after any of these. In the
         * granted case, secondaryCounter + 0x3f being even throws NullPointerException after case
         * 3 has run. resetState reaches this case.
         */
        private fun requestCameraPermission(args: Array<Any?>): Any? {
            val activity = args[0] as ReadIdActivity
            primaryCounter = (secondaryCounter + 19) % 128
            if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
                val check = secondaryCounter + 0x3f
                primaryCounter = check % 128
                if (check % 2 == 0) {
                    val grantedArgs = arrayOf<Any?>(activity)
                    val firstKey = OpaqueInts.nextInt()
                    val secondKey = OpaqueInts.nextInt()
                    val thirdKey = OpaqueInts.nextInt()
                    dispatch(1076737388, firstKey, -1076737385, secondKey, grantedArgs, OpaqueInts.nextInt(), thirdKey)
                    throw NullPointerException()
                }
                val grantedArgs = arrayOf<Any?>(activity)
                val firstKey = OpaqueInts.nextInt()
                val secondKey = OpaqueInts.nextInt()
                val thirdKey = OpaqueInts.nextInt()
                dispatch(1076737388, firstKey, -1076737385, secondKey, grantedArgs, OpaqueInts.nextInt(), thirdKey)
            } else if (activity.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                activity.launch(Dispatchers.Main, block = ReadIdFlow(activity))
                secondaryCounter = (primaryCounter + 0x2d) % 128
            } else {
                val textArgs = arrayOf<Any?>(activity)
                val firstLuxKey = ClientLuxOuterClass.nextInt()
                val secondLuxKey = ClientLuxOuterClass.nextInt()
                val thirdLuxKey = ClientLuxOuterClass.nextInt()
                val text = RectCalculator.dispatchRectOp(ClientLuxOuterClass.nextInt(), secondLuxKey, firstLuxKey, textArgs, thirdLuxKey,
                        -1641347685, 1641347685) as String?
                activity.passportReady = true
                // passportReady is set just before the request. The permission dialog pauses the
                // activity, and onPause skips its Success emission while the flag is true, then
                // clears it. The result comes back through permissionLauncher to setStateFlag and
                // so to case 59.
                activity.permissionLauncher.launch("android.permission.CAMERA", null)
                secondaryCounter = (primaryCounter + 0x57) % 128
            }
            // Launched after each of the three paths, apart from the throwing one, so it runs
            // alongside whatever ReadLocationContinuation, ReadIdFlow or the permission request
            // then does.
            activity.launch(Dispatchers.Main, block = ReadPermissionTask(activity, null))
            primaryCounter = (secondaryCounter + 0x31) % 128
            return null
        }

        /**
         * Case 33: sets a colour on the prompt background when that background is a PaintDrawable,
         * as setupLayout installs. Any other background is left untouched. Writing paint.color
         * changes the drawable's Paint in place. check = primaryCounter + 0x41, and an odd check
         * sets the colour and then throws ArithmeticException. After the if, an even
         * secondaryCounter + 0x4f throws ArithmeticException. setupLayout and the style field of
         * case 37 reach this case.
         */
        private fun applyPaintColor(args: Array<Any?>): Any? {
            val viewArgs = arrayOf<Any?>(args[0] as ReadIdActivity)
            val color = (args[1] as Number).toInt()
            secondaryCounter = (primaryCounter + 0x2d) % 128
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            val background = (dispatch(-1818804477, firstKey, 1818804519, secondKey, viewArgs, OpaqueInts.nextInt(), thirdKey) as AppCompatTextView)
                    .background
            if (background is PaintDrawable) {
                val check = primaryCounter + 0x41
                secondaryCounter = check % 128
                if (check % 2 != 0) {
                    background.paint.color = color
                    throw ArithmeticException()
                }
                background.paint.color = color
            }
            val last = secondaryCounter + 0x4f
            primaryCounter = last % 128
            if (last % 2 == 0) {
                throw ArithmeticException()
            }
            return null
        }

        /**
         * The public accessors from here on each build the args array, draw opaque Ints in the
         * order written, call dispatch with a fixed selector and offset, and cast the result. This
         * one returns the debug text view through case 48 and then case 61.
         */
        @JvmStatic
        fun getTextView(activity: ReadIdActivity): AppCompatTextView? {
            val args = arrayOf<Any?>(activity)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            return dispatch(-113957507, firstKey, 113957555, secondKey, args, OpaqueInts.nextInt(), thirdKey) as AppCompatTextView?
        }

        @JvmStatic
        fun getActivityController(activity: ReadIdActivity): ActivityController? {
            val args = arrayOf<Any?>(activity)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            return dispatch(1013684852, firstKey, -1013684846, secondKey, args, OpaqueInts.nextInt(), thirdKey) as ActivityController?
        }

        /**
         * Returns mrzFeature through case 62. That Job is the parent of the activity's
         * coroutineContext, so cancelling it cancels every coroutine launched on the activity.
         */
        @JvmStatic
        fun getReflectionUtils(activity: ReadIdActivity): CompletableJob? {
            val args = arrayOf<Any?>(activity)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            return dispatch(-201787477, firstKey, 201787539, secondKey, args, OpaqueInts.nextInt(), thirdKey) as CompletableJob?
        }

        /**
         * No branch of dispatch matches this pair, so it runs entry: the renderer is stopped and
         * Pending is emitted to faceResult.
         */
        @JvmStatic
        fun performAction(activity: ReadIdActivity) {
            val args = arrayOf<Any?>(activity)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            dispatch(-957419312, firstKey, 957419378, secondKey, args, OpaqueInts.nextInt(), thirdKey)
        }

        /**
         * Returns nfcEnabledState through case 49. The flow starts true, and the NewStateEvent
         * branch of handleState sets it to false.
         */
        @JvmStatic
        fun getPrimaryNfcLocation(activity: ReadIdActivity): MutableStateFlow<Boolean>? {
            val args = arrayOf<Any?>(activity)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            return dispatch(-1118785755, firstKey, 1118785804, secondKey, args, OpaqueInts.nextInt(), thirdKey) as MutableStateFlow<Boolean>?
        }

        /**
         * Returns falseFlag through case 30, a flow that starts false.
         */
        @JvmStatic
        fun getSecondaryNfcLocation(activity: ReadIdActivity): MutableStateFlow<Boolean>? {
            val args = arrayOf<Any?>(activity)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            return dispatch(1810265544, firstKey, -1810265514, secondKey, args, OpaqueInts.nextInt(), thirdKey) as MutableStateFlow<Boolean>?
        }

        @JvmStatic
        fun getActivityComponent(activity: ReadIdActivity): ActivityComponent? {
            val args = arrayOf<Any?>(activity)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            return dispatch(-547335806, firstKey, 547335842, secondKey, args, OpaqueInts.nextInt(), thirdKey) as ActivityComponent?
        }

        /**
         * Returns shutterDelay through case 35.
         */
        @JvmStatic
        fun getIntValue(activity: ReadIdActivity): Int {
            val args = arrayOf<Any?>(activity)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            return dispatch(428465912, firstKey, -428465877, secondKey, args, OpaqueInts.nextInt(), thirdKey) as Int
        }

        /**
         * Goes through case 4 to case 32, which uses value as the size factor for the prompt's top
         * margin and also caps the prompt at 90% of the screen width.
         */
        @JvmStatic
        fun setFloatValue(activity: ReadIdActivity, value: Float) {
            val args = arrayOf<Any?>(activity, value)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            dispatch(1179224196, firstKey, -1179224192, secondKey, args, OpaqueInts.nextInt(), thirdKey)
        }

        /**
         * Returns the renderer view through case 29.
         */
        @JvmStatic
        fun getImportDispatcher(activity: ReadIdActivity): ImportDispatcher? {
            val args = arrayOf<Any?>(activity)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            return dispatch(241078242, firstKey, -241078213, secondKey, args, OpaqueInts.nextInt(), thirdKey) as ImportDispatcher?
        }

        /**
         * Enters case 60 and from there processItems. The return value may be COROUTINE_SUSPENDED,
         * which the calling suspend code has to pass on unchanged.
         */
        fun showInstructions(activity: ReadIdActivity, list: List<*>, completion: Continuation<*>): Any? {
            val first = MemorySampler.sampleTotalMemory()
            val second = MemorySampler.sampleTotalMemory()
            val third = MemorySampler.sampleTotalMemory()
            return dispatch(1913156059, first, -1913155999, second, arrayOf(activity, list, completion), MemorySampler.sampleTotalMemory(), third)
        }

        /**
         * Returns viewModel through case 56. It throws UninitializedPropertyAccessException if
         * onCreate has not assigned the view model yet.
         */
        fun buildPresenter(activity: ReadIdActivity): Screen2? {
            val first = MemorySampler.sampleTotalMemory()
            val second = MemorySampler.sampleTotalMemory()
            val third = MemorySampler.sampleTotalMemory()
            return dispatch(-1289268164, first, 1289268220, second, arrayOf(activity), MemorySampler.sampleTotalMemory(), third) as Screen2?
        }

        /**
         * Goes through case 23 to case 21, which starts the collectors in model and returns the
         * accessibility collector's Job.
         */
        fun bindModel(activity: ReadIdActivity, model: CoroutineScope): Any? {
            val first = MemorySampler.sampleTotalMemory()
            val second = MemorySampler.sampleTotalMemory()
            val third = MemorySampler.sampleTotalMemory()
            return dispatch(1502534898, first, -1502534875, second, arrayOf(activity, model), MemorySampler.sampleTotalMemory(), third)
        }

        /**
         * Runs requestCameraPermission (case 28). configurePermissions installs this as the
         * renderer's permissions delegate.
         */
        internal fun resetState(activity: ReadIdActivity) {
            val first = MemorySampler.sampleTotalMemory()
            val second = MemorySampler.sampleTotalMemory()
            val third = MemorySampler.sampleTotalMemory()
            dispatch(-425967102, first, 425967130, second, arrayOf(activity), MemorySampler.sampleTotalMemory(), third)
        }

        /**
         * Passes the permission result to case 59, which launches ReadIdFlow when the permission
         * was denied.
         */
        private fun setStateFlag(activity: ReadIdActivity, flag: Boolean) {
            val first = MemorySampler.sampleTotalMemory()
            val second = MemorySampler.sampleTotalMemory()
            val third = MemorySampler.sampleTotalMemory()
            dispatch(1836414647, first, -1836414588, second, arrayOf(activity, flag), MemorySampler.sampleTotalMemory(), third)
        }

        /**
         * Reaches case 43 and from there case 47, which launches BackgroundTask.
         */
        private fun onDismiss(activity: ReadIdActivity) {
            val first = MemorySampler.sampleTotalMemory()
            val second = MemorySampler.sampleTotalMemory()
            val third = MemorySampler.sampleTotalMemory()
            dispatch(1079072012, first, -1079071969, second, arrayOf(activity), MemorySampler.sampleTotalMemory(), third)
        }

        /**
         * Case 5, the back-press path. The click listener that Fc sets on the close button calls
         * this.
         */
        private fun onViewClicked(activity: ReadIdActivity, view: View) {
            val first = MemorySampler.sampleTotalMemory()
            val second = MemorySampler.sampleTotalMemory()
            val third = MemorySampler.sampleTotalMemory()
            dispatch(-1568814930, first, 1568814935, second, arrayOf(activity, view), MemorySampler.sampleTotalMemory(), third)
        }

        /**
         * Case 31, the target of charBuffer's consumer. It posts showCharacter for the message.
         */
        private fun handleCharacter(activity: ReadIdActivity, character: PromptMessage) {
            val first = MemorySampler.sampleTotalMemory()
            val second = MemorySampler.sampleTotalMemory()
            val third = MemorySampler.sampleTotalMemory()
            dispatch(1272328850, first, -1272328819, second, arrayOf(activity, character), MemorySampler.sampleTotalMemory(), third)
        }

        /**
         * Case 58, which hands the message on to Fb.
         */
        private fun showCharacter(activity: ReadIdActivity, character: PromptMessage) {
            val first = MemorySampler.sampleTotalMemory()
            val second = MemorySampler.sampleTotalMemory()
            val third = MemorySampler.sampleTotalMemory()
            dispatch(-220569089, first, 220569147, second, arrayOf(activity, character), MemorySampler.sampleTotalMemory(), third)
        }

        /**
         * Throws thrown itself, so no RuntimeException is ever returned despite the declared type.
         */
        @Throws(Throwable::class)
        private fun rethrow(thrown: Throwable): RuntimeException {
            throw thrown
        }

        // Reached through dispatch.
        @JvmStatic
        private fun postShowCharacter(args: Array<Any?>): Any? {
            // Case 31: wraps a call to showCharacter in a Runnable and hands it to
            // AppUtils.dispatch. The message therefore reaches Fb from that Runnable rather than
            // directly from the charBuffer consumer. next = primaryCounter + 73, and an odd next
            // hands over the Runnable and then throws NullPointerException.
            val session = args[0] as ReadIdActivity
            val promptMessage = args[1] as PromptMessage
            val next = primaryCounter + 73
            secondaryCounter = next % 128
            if (next % 2 == 0) {
                val task = arrayOf<Any?>(Runnable { showCharacter(session, promptMessage) })
                val seed = ProviderSource.nextRandom()
                val seed1 = ProviderSource.nextRandom()
                val seed2 = ProviderSource.nextRandom()
                AppUtils.dispatch(439285082, ProviderSource.nextRandom(), task, seed, -439285076, seed1, seed2)
                val current = primaryCounter
                // secondaryCounter = primaryCounter + 5, because (current xor 6) + ((current and
                // 6) shl 1) is current + 6 and −2 − x.inv() is x − 1.
                secondaryCounter = (-2 - ((current xor 6) + ((current and 6) shl 1)).inv()) % 128
                return null
            }
            val task = arrayOf<Any?>(Runnable { showCharacter(session, promptMessage) })
            val seed = ProviderSource.nextRandom()
            val seed1 = ProviderSource.nextRandom()
            val seed2 = ProviderSource.nextRandom()
            AppUtils.dispatch(439285082, ProviderSource.nextRandom(), task, seed, -439285076, seed1, seed2)
            throw NullPointerException()
        }

        /**
         * Case 36: returns infoPage, which is null until onCreate assigns it. next = cursor + 29,
         * and an odd value throws NullPointerException. Example: cursor 1 gives 30, which returns
         * the page; cursor 0 gives 29, which throws.
         */
        private fun readInfoPage(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdActivity
            val value = cursor
            val next = (value xor 0x1e) + ((value and 0x1e) shl 1) - 1
            step = next % 128
            val page = holder.infoPage
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return page
        }

        /**
         * Case 56: reading viewModel throws UninitializedPropertyAccessException before onCreate
         * has assigned it. next = cursor + 97. Example: cursor 1 gives 98, which returns; cursor 0
         * gives 97, which throws ArithmeticException.
         */
        private fun readViewModel(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdActivity
            val value = cursor
            val next = (value xor 0x62) + ((value and 0x62) shl 1) - 1
            step = next % 128
            val model = holder.viewModel
            if (next % 2 != 0) {
                throw ArithmeticException()
            }
            return model
        }

        /**
         * Case 43: forwards to case 47, which starts BackgroundTask. next = cursor + 0x59, and an
         * odd value throws NullPointerException after the forward.
         */
        private fun invokeSessionCall(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdActivity
            val value = cursor
            val low = value and 0x59
            val next = low - ((value xor 0x59) or low).inv() - 1
            step = next % 128
            if (next % 2 == 0) {
                val callArgs = arrayOf<Any?>(holder)
                val key = KeySource.next()
                val key1 = KeySource.next()
                val key2 = KeySource.next()
                dispatch(-689644229, key, 689644276, key1, callArgs, KeySource.next(), key2)
                return null
            }
            val callArgs = arrayOf<Any?>(holder)
            val key = KeySource.next()
            val key1 = KeySource.next()
            val key2 = KeySource.next()
            dispatch(-689644229, key, 689644276, key1, callArgs, KeySource.next(), key2)
            throw NullPointerException()
        }

        /**
         * Case 23: forwards to case 21 and returns its Job when cursor + 21 is even. An odd value
         * starts the collectors the same way and then throws NullPointerException, so the caller
         * never gets that Job.
         */
        private fun invokeViewModelCall(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdActivity
            val model = args[1] as CoroutineScope
            val next = cursor + 21
            step = next % 128
            if (next % 2 == 0) {
                val callArgs = arrayOf<Any?>(holder, model)
                val key = KeySource.next()
                val key1 = KeySource.next()
                val key2 = KeySource.next()
                return dispatch(-765272550, key, 765272571, key1, callArgs, KeySource.next(), key2)
            }
            val callArgs = arrayOf<Any?>(holder, model)
            val key = KeySource.next()
            val key1 = KeySource.next()
            val key2 = KeySource.next()
            dispatch(-765272550, key, 765272571, key1, callArgs, KeySource.next(), key2)
            throw NullPointerException()
        }

        /**
         * Case 30: returns falseFlag. step is written twice; only the second value, cursor + 0x49,
         * is checked, and an odd one throws NullPointerException.
         */
        private fun readFalseFlag(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdActivity
            val value = cursor
            val low = value and 5
            step = ((((value xor 5) or low) shl 1) - (low.inv() and (value or 5))) % 128
            val flag = holder.falseFlag
            val mixed = value xor 0x49
            val shifted = (value and 0x49) shl 1
            val next = (mixed xor shifted) + ((shifted and mixed) shl 1)
            step = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return flag
        }

        /**
         * Case 6: returns nativeBridge, which stays null until configureDisplay sets it. cursor =
         * step + 75, and an even value throws ArithmeticException.
         */
        private fun readNativeBridge(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdActivity
            val next = -2 - (step + 76).inv()
            cursor = next % 128
            val orientation = holder.nativeBridge
            if (next % 2 == 0) {
                throw ArithmeticException()
            }
            return orientation
        }

        /**
         * Case 62: returns mrzFeature. next = cursor + 0x45, and an odd value throws
         * ArithmeticException. Otherwise step is set to cursor + 0x7b before the return.
         */
        private fun readMrzFeature(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdActivity
            val value = cursor
            val low = value and 0x45
            val next = (low.inv() and (value or 0x45)) - (low shl 1).inv() - 1
            step = next % 128
            val feature = holder.mrzFeature
            if (next % 2 != 0) {
                throw ArithmeticException()
            }
            val mixed = value xor 0x7b
            val shifted = (value and 0x7b) shl 1
            step = ((mixed xor shifted) + ((shifted and mixed) shl 1)) % 128
            return feature
        }

        /**
         * Case 39: returns the oval progress view from binding. The isInitialized test only
         * changes the counter; an unassigned binding still throws
         * UninitializedPropertyAccessException on the read below. next works out to step + 0x1f,
         * and an even value throws ArithmeticException.
         */
        private fun readOvalView(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdActivity
            val value = step
            val low = value and 0x5f
            val mixed = low.inv() and (value or 0x5f)
            val shifted = low shl 1
            cursor = ((mixed xor shifted) + ((shifted and mixed) shl 1)) % 128
            if (!holder::binding.isInitialized) {
                val flipped = value xor 0x79
                val next = (((value and 0x79) or flipped) shl 1) - flipped
                cursor = next % 128
            }
            val ovalView: OvalProgressView = holder.binding.ovalView
            val current = step
            val sum = ((current or 0x20) shl 1) - (current xor 0x20)
            val next = sum.inv() + (sum shl 1)
            cursor = next % 128
            if (next % 2 == 0) {
                throw ArithmeticException()
            }
            return ovalView
        }

        /**
         * Case 15: returns the logo shimmer view that onDestroy stops and ByteStateEvent hides
         * from accessibility. next = cursor + 3, and an odd value throws NullPointerException
         * before binding is read.
         */
        private fun readLogoShimmer(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdActivity
            val next = cursor + 3
            step = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            val logo: ShimmerImageView = holder.binding.jallelorLogoImageView
            step = (cursor + 123) % 128
            return logo
        }

        /**
         * Case 54: returns the root container, which hideSystemBars also uses as the content
         * frame. step = (cursor + 0x69) % 128, then next = step + 0x70 − 1 = step + 111. An even
         * next throws NullPointerException.
         */
        private fun readRootContainer(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdActivity
            val value = cursor
            val low = value and 0x69
            val mixed = (((value or 0x69) and low.inv()) - (low shl 1).inv() - 1) % 128
            step = mixed
            if (!holder::binding.isInitialized) {
                cursor = (mixed + 61) % 128
            }
            val root: FrameLayout = holder.binding.rootContainer
            val current = step
            val next = (current and 0x70) + (current or 0x70) - 1
            cursor = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return root
        }

        /**
         * Case 38: returns the title text view. There is no parity check here, and cursor ends at
         * step + 0x19.
         */
        private fun readTitleView(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdActivity
            val value = step
            cursor = (((value or 0x5f) shl 1) - (value xor 0x5f)) % 128
            if (!holder::binding.isInitialized) {
                val next = ((value or 0x29) shl 1) - (-((value and 0x29.inv()) or (value.inv() and 0x29))).inv() - 1
                cursor = next % 128
            }
            val title: AppCompatTextView = holder.binding.titleTextView
            val current = step
            val shifted = ((current xor 0x19) or (current and 0x19)) shl 1
            val negated = -((current and 0x19.inv()) or (current.inv() and 0x19))
            cursor = ((shifted xor negated) + ((negated and shifted) shl 1)) % 128
            return title
        }

        /**
         * Case 42: returns the prompt text view, the view most prompt handlers write to. step =
         * cursor + 0x6b and next = step + 3; an even next throws ArithmeticException.
         */
        private fun readPromptTextView(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdActivity
            val value = cursor
            step = ((((value xor 0x6b) or (value and 0x6b)) shl 1) - ((value and 0x6b.inv()) or (value.inv() and 0x6b))) % 128
            if (!holder::binding.isInitialized) {
                val low = value and 0x45
                step = (low + ((value xor 0x45) or low)) % 128
            }
            val prompt: AppCompatTextView = holder.binding.promptTextView
            val current = step
            val mixed = current xor 3
            val shifted = (current and 3) shl 1
            val next = (mixed and shifted) + (shifted or mixed)
            cursor = next % 128
            if (next % 2 == 0) {
                throw ArithmeticException()
            }
            return prompt
        }

        /**
         * Case 44: returns the histogram image view. next = step + 0xb, and an even next throws
         * NullPointerException before binding is read. After the read, step = cursor + 0x29, and
         * an odd step throws NullPointerException.
         */
        private fun readHistogramView(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdActivity
            val value = step
            val next = (value xor 0xb) - ((value and 0xb) shl 1).inv() - 1
            cursor = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            val histogram: ImageView = holder.binding.imageHistogramPreView
            val current = cursor
            val sum = ((current or 0x29) shl 1) - ((current and 0x29.inv()) or (current.inv() and 0x29))
            step = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
            return histogram
        }

        /**
         * Case 61: returns the debug text view. cursor = step + 57, and an even value throws
         * ArithmeticException before binding is read. step then becomes cursor + 0x75.
         */
        private fun readDebugTextView(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdActivity
            val next = -2 - (step + 58).inv()
            cursor = next % 128
            if (next % 2 == 0) {
                throw ArithmeticException()
            }
            val debugText: AppCompatTextView = holder.binding.textViewDebug
            val current = cursor
            step = (-2 - (((current or 0x76) shl 1) - (current xor 0x76)).inv()) % 128
            return debugText
        }

        /**
         * Case 52: returns the debug overlay view (a RectOverlay) on which case 64 and
         * updateOverlays draw. Its counter expressions reduce to cursor + 0x5d and then cursor +
         * 0x29. An odd final value throws NullPointerException.
         */
        private fun readDebugOverlay(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdActivity
            val value = cursor
            val high = value or 0x5d
            val shifted = high shl 1
            val negated = -((value and 0x5d).inv() and high)
            val mixed = (((shifted or negated) shl 1) - (negated xor shifted)) % 128
            step = mixed
            if (!holder::binding.isInitialized) {
                cursor = ((((mixed xor 0x6f) or (mixed and 0x6f)) shl 1) - (-((mixed and 0x6f.inv()) or (mixed.inv() and 0x6f))).inv() - 1) % 128
            }
            val overlay: RectOverlay = holder.binding.livenessDebugOverlay
            val current = cursor
            val currentHigh = current or 0x29
            val currentShifted = currentHigh shl 1
            val currentNegated = -((current and 0x29).inv() and currentHigh)
            val next = ((currentShifted or currentNegated) shl 1) - (currentNegated xor currentShifted)
            step = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return overlay
        }

        /**
         * Case 22: returns the header container. sum = step + 0x4b, and an even sum throws
         * NullPointerException before binding is read. cursor then becomes step + 43.
         * getOverlayFrame reaches this case.
         */
        private fun readHeaderContainer(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdActivity
            val value = step
            val low = value and 0x4b
            val sum = low - ((value xor 0x4b) or low).inv() - 1
            val mixed = sum % 128
            cursor = mixed
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
            if (!holder::binding.isInitialized) {
                val next = (mixed xor 0x2a) + ((mixed and 0x2a) shl 1) - 1
                step = next % 128
            }
            val header: FrameLayout = holder.binding.headerContainer
            cursor = (step + 43) % 128
            return header
        }

        /**
         * Case 67: returns the logo image view. step = cursor + 0x2f, then next = step + 7, and an
         * even next throws NullPointerException.
         */
        private fun readLogoImageView(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdActivity
            val value = cursor
            val mixed = ((value xor 0x2f) + ((value and 0x2f) shl 1)) % 128
            step = mixed
            if (!holder::binding.isInitialized) {
                cursor = ((((mixed xor 0x71) or (mixed and 0x71)) shl 1) - (-((mixed and 0x71.inv()) or (mixed.inv() and 0x71))).inv() - 1) % 128
            }
            val logo: ImageView = holder.binding.logoImageView
            val next = step + 7
            cursor = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return logo
        }

        /**
         * Case 55: returns the renderer view typed as ImportDispatcher, the object that receives
         * onPause, onResume, stop, blur progress and filter style. next = step + 0x2f, and an even
         * value throws ArithmeticException.
         */
        private fun readRendererView(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdActivity
            val value = step
            cursor = ((value and 0x44) + (value or 0x44) - 1) % 128
            if (!holder::binding.isInitialized) {
                val low = value and 9
                val mixed = (value xor 9) or low
                cursor = ((low xor mixed) + ((low and mixed) shl 1)) % 128
            }
            val renderer: ImportDispatcher = holder.binding.rendererView
            val current = step
            val next = (current and 0x2f) + (current or 0x2f)
            cursor = next % 128
            if (next % 2 == 0) {
                throw ArithmeticException()
            }
            return renderer
        }

        /**
         * Case 68: returns the close button image view. sum = step + 0x21, and an even sum throws
         * NullPointerException before binding is read. result works out to step + 0x4d, and an
         * even result throws ArithmeticException.
         */
        private fun readCloseButton(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdActivity
            val value = step
            val low = value and 0x21
            val mixed = (value or 0x21) and low.inv()
            val shifted = low shl 1
            val sum = (mixed xor shifted) + ((mixed and shifted) shl 1)
            val next = sum % 128
            cursor = next
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
            if (!holder::binding.isInitialized) {
                step = (next + 55) % 128
            }
            val closeButton: ImageView = holder.binding.closeButtonImageView
            val current = step
            val currentLow = current and 0x4d
            val result = ((current or 0x4d) and currentLow.inv()) - (currentLow shl 1).inv() - 1
            cursor = result % 128
            if (result % 2 == 0) {
                throw ArithmeticException()
            }
            return closeButton
        }

        /**
         * Case 26: the RegionEvent version of case 64. When the event yields GpaDebugOverlayRects,
         * the overlay is made visible and two Rects read from them go to RectOverlay.dispatch
         * under the key pairs that case 64 uses for its third and second rects. The overlay-only
         * call follows. With no rects, the overlay is hidden. next = stateIndex + 0x75, and an odd
         * value reads the rects and throws NullPointerException.
         */
        @JvmStatic
        private fun updateOverlays(args: Array<Any?>): Any? {
            val session = args[0] as ReadIdActivity
            val regionEvent = args[1] as LaEffect.LaStateEvent.RegionEvent
            val current = stateIndex
            val common = current and 0x75
            val rest = (current or 0x75) and common.inv()
            val carry = common shl 1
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
                    val shownArgs = arrayOf<Any?>(session)
                    val filler3 = TotalSentBytesReporter.reporterFiller()
                    val filler4 = TotalSentBytesReporter.reporterFiller()
                    val filler5 = TotalSentBytesReporter.reporterFiller()
                    (dispatch(
                        -1206215542, filler3, 1206215594, filler4, shownArgs,
                        TotalSentBytesReporter.reporterFiller(), filler5
                    ) as RectOverlay).setVisibility(0)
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
                    // flowIndex = stateIndex + 51. unit records that the overlay was drawn, so the
                    // hiding step below is skipped.
                    flowIndex = (stateIndex + 51) % 128
                } else {
                    stateIndex = (-2 - (flowIndex + 44).inv()) % 128
                    unit = null
                }
                // No rects: sum = flowIndex + 0x27, and an odd sum sets GONE (8).
                if (unit == null) {
                    val state = flowIndex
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
                        visibility = 8
                    }
                    view.setVisibility(visibility)
                    val later = flowIndex
                    stateIndex = ((later xor 0x1e) + ((later and 0x1e) shl 1) - 1) % 128
                }
                val last = stateIndex
                val end = (last xor 0x71) + ((last and 0x71) shl 1)
                flowIndex = end % 128
                // end = stateIndex + 0x71. An odd value throws NullPointerException after the
                // overlay work.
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
         * Case 37: applies a NullableSettings to the prompt one optional field at a time, each
         * skipped when null. In order: accessibility importance, visibility, a DualValue of string
         * resource ids (case 45, queued as a message), a string resource to announce, the text
         * colour, the background paint colour (case 33), and a Long given with charBuffer to
         * ConsumerThread. next = stateIndex + 0x11, and an odd value reads the first field and
         * throws NullPointerException.
         */
        @JvmStatic
        private fun applyAccessibilityState(args: Array<Any?>): Any? {
            var importance = 0
            val session = args[0] as ReadIdActivity
            val settings = args[1] as LaEffect.LaSettings.NullableSettings
            val current = stateIndex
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
                    // true asks for YES (1) only when flowIndex + 95 is odd; otherwise importance
                    // stays 0 (AUTO). false gives NO (2). Example: flowIndex 2 gives 97, so the
                    // prompt becomes YES.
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
                    // The Int is written unchanged as the prompt's visibility, using View's values
                    // VISIBLE 0, INVISIBLE 4 and GONE 8.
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
                    // The DualValue supplies a non-null Int and a nullable Int. Case 45 reads them
                    // as a string resource id and an optional second id and queues the resulting
                    // text on charBuffer.
                    val state = flowIndex
                    val diff = (state and 0x3b.inv()) or (state.inv() and 0x3b)
                    val carry = (state and 0x3b) shl 1
                    stateIndex = ((diff xor carry) + ((carry and diff) shl 1)) % 128
                    val applyArgs = arrayOfNulls<Any>(3)
                    applyArgs[0] = session
                    val firstArgs = arrayOf<Any?>(dualValue)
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
                    // The Int is a string resource id. Its text is announced from the prompt view,
                    // and getString throws Resources.NotFoundException for an id that does not
                    // exist.
                    stateIndex = (flowIndex + 109) % 128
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
                    // sum = stateIndex + 0x6d. The odd path sets the text colour and then throws
                    // ArithmeticException.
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
                    // The style Int goes to case 33 as the colour of the prompt's PaintDrawable
                    // background. mixed = flowIndex + 0x5c − 1 = flowIndex + 91, and an even value
                    // sets the colour and throws ArithmeticException.
                    val state = flowIndex
                    val sum = (state xor 0x5c) + ((state and 0x5c) shl 1)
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
                    // The Long is passed with charBuffer to ConsumerThread.dispatch_stateMachine,
                    // the same entry that onDestroy uses for the buffer with another key pair. A
                    // present duration is the only field that makes the function return from
                    // inside its block.
                    val state = flowIndex
                    stateIndex = (((state or 0x43) shl 1) - (state xor 0x43)) % 128
                    val bufferArgs = arrayOfNulls<Any>(2)
                    val longValue: Long = durationValue
                    bufferArgs[0] = session.charBuffer
                    bufferArgs[1] = longValue
                    val filler40 = ClientMotion.VectorSeries.Filler.seriesFiller()
                    val filler41 = ClientMotion.VectorSeries.Filler.seriesFiller()
                    val filler42 = ClientMotion.VectorSeries.Filler.seriesFiller()
                    ConsumerThread.dispatch_stateMachine(
                        ClientMotion.VectorSeries.Filler.seriesFiller(), filler40, -1656228743, bufferArgs,
                        filler41, 1656228744, filler42
                    )
                    // end = stateIndex + 0xf. An odd value throws NullPointerException after the
                    // buffer call.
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
                // No duration: stateIndex = flowIndex + 0x63, and the function returns.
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

        /**
         * Case 50: shows the debug text label (case 61) and the histogram image (case 44) when
         * infoPage reports a result, and hides them otherwise; both views get the same value. With
         * no result they become INVISIBLE (4). With a result and an odd flowIndex + 0x15,
         * visibility stays 0 (VISIBLE). A null infoPage makes
         * throwUninitializedPropertyAccessException throw at once. refreshLayout reaches this
         * case.
         */
        @JvmStatic
        private fun refreshVisibility(args: Array<Any?>): Any? {
            var visibility = 0
            val session = args[0] as ReadIdActivity
            var current = stateIndex
            flowIndex = ((current xor 0x6f) + ((current and 0x6f) shl 1)) % 128
            var resultHolder = session.infoPage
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
                val next = ((((state and 0x15) or diff) shl 1) - (-diff).inv()) - 1
                stateIndex = next % 128
                if (next % 2 == 0) {
                    visibility = 1
                }
            } else {
                flowIndex = (stateIndex + 123) % 128
                visibility = 4
            }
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
            // end = stateIndex + 9. An odd value throws ArithmeticException after both views are
            // updated.
            val later = stateIndex
            val common = later and 9
            val end = (((later xor 9) or common) shl 1) - ((later or 9) and common.inv())
            flowIndex = end % 128
            if (end % 2 != 0) {
                throw ArithmeticException()
            }
            return null
        }
        // Control-flow counters updated on every call below
        private var flowCounter = 1

        /**
         * Partner of flowCounter for addAll, entry, applyTypefaces, publicKey, hideSystemBars and
         * build.
         */
        private var statementInfo = 0

        /** Runs a dispatched action once the activity is finishing */
        @JvmStatic
        private fun addAll(args: Array<Any?>): Any? {
            val that = args[0] as ReadIdActivity
            val state = statementInfo
            val low = state and 0x15
            val high = state or 0x15
            // step = statementInfo + 0x15, and an even value reads isFinishing and throws
            // NullPointerException. When the activity is finishing, the dispatch below has no
            // branch of its own and so runs entry, which stops the renderer and emits Pending.
            // onStop and showError reach this case (19).
            val step = (low xor high) + ((high and low) shl 1)
            flowCounter = step % 128
            if (step % 2 == 0) {
                that.isFinishing
                throw NullPointerException()
            }
            if (that.isFinishing) {
                val firstSalt = SessionSalt.sessionSalt()
                val secondSalt = SessionSalt.sessionSalt()
                val thirdSalt = SessionSalt.sessionSalt()
                dispatch(-743075125, firstSalt, 743075125, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(), thirdSalt)
                val current = statementInfo
                flowCounter = ((current and 0x4e) + (current or 0x4e) - 1) % 128
            }
            val next = statementInfo + 46
            // parity = statementInfo + 45, since x.inv() + (x shl 1) is x − 1. An even value
            // throws NullPointerException.
            val parity = next.inv() + (next shl 1)
            flowCounter = parity % 128
            if (parity % 2 == 0) {
                throw NullPointerException()
            }
            return null
        }

        /** Stops the import dispatcher and marks the face result as pending */
        @JvmStatic
        private fun entry(args: Array<Any?>): Any? {
            val that = args[0] as ReadIdActivity
            // step = statementInfo + 115. On an odd step the renderer is stopped and faceResult
            // gets Pending through tryEmit, which never suspends. On an even step the renderer is
            // stopped and ArithmeticException is thrown before Pending is emitted.
            val step = statementInfo + 115
            flowCounter = step % 128
            if (step % 2 != 0) {
                val firstSalt = SessionSalt.sessionSalt()
                val secondSalt = SessionSalt.sessionSalt()
                val thirdSalt = SessionSalt.sessionSalt()
                (dispatch(-1617534804, firstSalt, 1617534859, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(), thirdSalt) as ImportDispatcher)
                    .stop()
                if (!that::viewModel.isInitialized) {
                    val current = statementInfo
                    flowCounter = ((current xor 0x23) + ((current and 0x23) shl 1)) % 128
                }
                that.viewModel.faceResult.tryEmit(Outcome3.Pending)
                val state = flowCounter
                val low = state and 0x73
                val high = ((state xor 0x73) or low) shl 1
                val neg = -((state or 0x73) and low.inv())
                // statementInfo = flowCounter + 0x73.
                statementInfo = ((high xor neg) + ((neg and high) shl 1)) % 128
                return null
            }
            val firstSalt = SessionSalt.sessionSalt()
            val secondSalt = SessionSalt.sessionSalt()
            val thirdSalt = SessionSalt.sessionSalt()
            (dispatch(-1617534804, firstSalt, 1617534859, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(), thirdSalt) as ImportDispatcher).stop()
            throw ArithmeticException()
        }

        /** Loads the configured typeface and applies it to two text views */
        @JvmStatic
        private fun applyTypefaces(args: Array<Any?>): Any? {
            val fontArgs = arrayOfNulls<Any>(1)
            val sessionArgs = arrayOfNulls<Any>(1)
            val that = args[0] as ReadIdActivity
            sessionArgs[0] = that
            run {
                val state = flowCounter
                val low = state and 0x25
                val high = ((state xor 0x25) or low) shl 1
                val neg = -((state or 0x25) and low.inv())
                // statementInfo = flowCounter + 0x25.
                statementInfo = ((high and neg) + (neg or high)) % 128
            }
            run {
                val firstSalt = SessionSalt.sessionSalt()
                val secondSalt = SessionSalt.sessionSalt()
                val thirdSalt = SessionSalt.sessionSalt()
                fontArgs[0] = dispatch(-1398631051, firstSalt, 1398631063, secondSalt, sessionArgs, SessionSalt.sessionSalt(), thirdSalt) as CaptureConfig.Options?
            }
            val vectorSalt = ClientMotion.VectorSeries.Salt.vectorSalt()
            val font = CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Salt.vectorSalt(),
                ClientMotion.VectorSeries.Salt.vectorSalt(), fontArgs, ClientMotion.VectorSeries.Salt.vectorSalt(), -713532256, vectorSalt, 713532260) as JalleLor.Options.Font?
            val typeface: Typeface?
            if (font is JalleLor.Options.Font.ResourceFont) {
                // ResourceFont: flowCounter = statementInfo + 11. The options are read again and
                // the font is cast to ResourceFont; its resource id is taken, and
                // FontLoader.dispatch turns [activity, id] into a Typeface, or null.
                flowCounter = (-2 - (statementInfo + 12).inv()) % 128
                val loadArgs = arrayOfNulls<Any>(2)
                loadArgs[0] = that
                val resourceArgs = arrayOfNulls<Any>(1)
                val uiArgs = arrayOfNulls<Any>(1)
                run {
                    val firstSalt = SessionSalt.sessionSalt()
                    val secondSalt = SessionSalt.sessionSalt()
                    val thirdSalt = SessionSalt.sessionSalt()
                    uiArgs[0] = dispatch(-1398631051, firstSalt, 1398631063, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(), thirdSalt) as CaptureConfig.Options?
                }
                val uiSalt = ClientMotion.VectorSeries.Salt.vectorSalt()
                val currentFont = CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Salt.vectorSalt(),
                    ClientMotion.VectorSeries.Salt.vectorSalt(), uiArgs, ClientMotion.VectorSeries.Salt.vectorSalt(), -713532256, uiSalt,
                    713532260) as JalleLor.Options.Font?
                resourceArgs[0] = currentFont as JalleLor.Options.Font.ResourceFont
                run {
                    val firstSalt = Salts.Frame.frameSalt()
                    val secondSalt = Salts.Frame.frameSalt()
                    val thirdSalt = Salts.Frame.frameSalt()
                    loadArgs[1] = JalleLor.Options.Font.ResourceFont.resourceFontDispatch(firstSalt, Salts.Frame.frameSalt(), secondSalt, -1075430327,
                        resourceArgs, thirdSalt, 1075430327) as Int
                }
                typeface = run {
                    val firstSalt = LoaderSalt.loaderSalt()
                    val secondSalt = LoaderSalt.loaderSalt()
                    val thirdSalt = LoaderSalt.loaderSalt()
                    FontLoader.dispatch(loadArgs, LoaderSalt.loaderSalt(), thirdSalt, firstSalt, secondSalt, -1727922583, 1727922584) as Typeface?
                }
                run {
                    val state = flowCounter
                    val mixed = (state and 0x5b.inv()) or (state.inv() and 0x5b)
                    val carry = (state and 0x5b) shl 1
                    statementInfo = ((mixed xor carry) + ((carry and mixed) shl 1)) % 128
                }
            } else if (font is JalleLor.Options.Font.PathFont) {
                // PathFont: the same pattern with a path String instead of an id. FontLoader is
                // called with a different key pair, one for loading from a path.
                run {
                    val state = statementInfo
                    flowCounter = ((state and 0x7d) + (state or 0x7d)) % 128
                }
                val loadArgs = arrayOfNulls<Any>(2)
                loadArgs[0] = that
                val pathArgs = arrayOfNulls<Any>(1)
                val uiArgs = arrayOfNulls<Any>(1)
                run {
                    val firstSalt = SessionSalt.sessionSalt()
                    val secondSalt = SessionSalt.sessionSalt()
                    val thirdSalt = SessionSalt.sessionSalt()
                    uiArgs[0] = dispatch(-1398631051, firstSalt, 1398631063, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(), thirdSalt) as CaptureConfig.Options?
                }
                val uiSalt = ClientMotion.VectorSeries.Salt.vectorSalt()
                val currentFont = CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Salt.vectorSalt(),
                    ClientMotion.VectorSeries.Salt.vectorSalt(), uiArgs, ClientMotion.VectorSeries.Salt.vectorSalt(), -713532256, uiSalt,
                    713532260) as JalleLor.Options.Font?
                pathArgs[0] = currentFont as JalleLor.Options.Font.PathFont
                run {
                    val firstSalt = PathSalt.pathSalt()
                    val secondSalt = PathSalt.pathSalt()
                    loadArgs[1] = JalleLor.Options.Font.PathFont.pathFontDispatch(pathArgs, 163459576, PathSalt.pathSalt(), -163459576, firstSalt, secondSalt,
                        PathSalt.pathSalt()) as String?
                }
                typeface = run {
                    val firstSalt = LoaderSalt.loaderSalt()
                    val secondSalt = LoaderSalt.loaderSalt()
                    val thirdSalt = LoaderSalt.loaderSalt()
                    FontLoader.dispatch(loadArgs, LoaderSalt.loaderSalt(), thirdSalt, firstSalt, secondSalt, -1287829886, 1287829888) as Typeface?
                }
                run {
                    val state = statementInfo
                    flowCounter = (((state or 0x51) shl 1) - (state xor 0x51)) % 128
                }
            } else {
                // Any other font kind, or no font at all, leaves typeface null, and no view is
                // changed.
                flowCounter = (statementInfo + 121) % 128
                typeface = null
            }
            // A loaded typeface goes first to the prompt view and then to the title view, each
            // through FontLoader.dispatch with the same key pair and [view, typeface] as
            // arguments.
            if (typeface != null) {
                run {
                    val state = flowCounter
                    val low = state and 0x15
                    val mixed = (state xor 0x15) or low
                    statementInfo = ((low xor mixed) + ((mixed and low) shl 1)) % 128
                }
                val firstLabelArgs = arrayOfNulls<Any>(2)
                run {
                    val firstSalt = SessionSalt.sessionSalt()
                    val secondSalt = SessionSalt.sessionSalt()
                    val thirdSalt = SessionSalt.sessionSalt()
                    firstLabelArgs[0] = dispatch(-1818804477, firstSalt, 1818804519, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(),
                        thirdSalt) as AppCompatTextView?
                }
                firstLabelArgs[1] = typeface
                run {
                    val firstSalt = LoaderSalt.loaderSalt()
                    val secondSalt = LoaderSalt.loaderSalt()
                    val thirdSalt = LoaderSalt.loaderSalt()
                    FontLoader.dispatch(firstLabelArgs, LoaderSalt.loaderSalt(), thirdSalt, firstSalt, secondSalt, 2007009333, -2007009333)
                }
                val secondLabelArgs = arrayOfNulls<Any>(2)
                run {
                    val firstSalt = SessionSalt.sessionSalt()
                    val secondSalt = SessionSalt.sessionSalt()
                    val thirdSalt = SessionSalt.sessionSalt()
                    secondLabelArgs[0] = dispatch(538620086, firstSalt, -538620048, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(),
                        thirdSalt) as AppCompatTextView?
                }
                secondLabelArgs[1] = typeface
                run {
                    val firstSalt = LoaderSalt.loaderSalt()
                    val secondSalt = LoaderSalt.loaderSalt()
                    val thirdSalt = LoaderSalt.loaderSalt()
                    FontLoader.dispatch(secondLabelArgs, LoaderSalt.loaderSalt(), thirdSalt, firstSalt, secondSalt, 2007009333, -2007009333)
                }
                run {
                    val state = statementInfo
                    val mixed = (state and 0x6f.inv()) or (state.inv() and 0x6f)
                    val carry = (state and 0x6f) shl 1
                    flowCounter = ((mixed xor carry) + ((carry and mixed) shl 1)) % 128
                }
            }
            val state = flowCounter
            // step = flowCounter + 0x27. An odd value throws NullPointerException after any
            // typeface has been applied.
            val step = (state and 0x27) - (state or 0x27).inv() - 1
            statementInfo = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }

        /** Marks the window secure when the UI option is off and creates the window brightness controller */
        @JvmStatic
        private fun publicKey(args: Array<Any?>): Any? {
            val that = args[0] as ReadIdActivity
            val start = flowCounter
            // step = flowCounter + 111. Both paths first run hideSystemBars (case 7) and read a
            // Boolean option. Only an even step goes on to the window work; an odd one throws
            // ArithmeticException after reading the option. onCreate reaches this case first,
            // through the stopAnimation pair.
            val step = (start and 0x70) + (start or 0x70) - 1
            statementInfo = step % 128
            if (step % 2 == 0) {
                run {
                    val firstSalt = SessionSalt.sessionSalt()
                    val secondSalt = SessionSalt.sessionSalt()
                    val thirdSalt = SessionSalt.sessionSalt()
                    dispatch(1833561094, firstSalt, -1833561087, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(), thirdSalt)
                }
                val uiArgs = arrayOfNulls<Any>(1)
                run {
                    val firstSalt = SessionSalt.sessionSalt()
                    val secondSalt = SessionSalt.sessionSalt()
                    val thirdSalt = SessionSalt.sessionSalt()
                    uiArgs[0] = dispatch(-1398631051, firstSalt, 1398631063, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(), thirdSalt) as CaptureConfig.Options?
                }
                val vectorSalt = ClientMotion.VectorSeries.Salt.vectorSalt()
                // When the option is false, FLAG_SECURE is set: the window's content is kept out
                // of screenshots and screen recordings and is not shown on non-secure displays. A
                // true option leaves the flag as it was.
                if (!(CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Salt.vectorSalt(), ClientMotion.VectorSeries.Salt.vectorSalt(),
                        uiArgs, ClientMotion.VectorSeries.Salt.vectorSalt(), -1271131491, vectorSalt, 1271131505) as Boolean)) {
                    that.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
                    val state = flowCounter
                    val low = state and 0x11
                    val mixed = (state xor 0x11) or low
                    statementInfo = ((low xor mixed) + ((mixed and low) shl 1)) % 128
                }
                val brightnessArgs = arrayOfNulls<Any>(1)
                val setupArgs = arrayOfNulls<Any>(1)
                // One WindowBrightness bound to the window goes to two setup calls and is then
                // kept in sessionConfig. onStop and case 70 work on the same window through a
                // different class, geometry2.WindowBrightness.
                val brightness = WindowBrightness(that.window)
                setupArgs[0] = brightness
                brightnessArgs[0] = brightness
                run {
                    val firstSalt = WindowSalt.windowSalt()
                    val secondSalt = WindowSalt.windowSalt()
                    val thirdSalt = WindowSalt.windowSalt()
                    WindowBrightness.dispatch(-1364984812, 1364984812, secondSalt, setupArgs, WindowSalt.windowSalt(), thirdSalt, firstSalt)
                }
                run {
                    val firstSalt = WindowSalt.windowSalt()
                    val secondSalt = WindowSalt.windowSalt()
                    val thirdSalt = WindowSalt.windowSalt()
                    WindowBrightness.dispatch(1433156345, -1433156344, secondSalt, brightnessArgs, WindowSalt.windowSalt(), thirdSalt, firstSalt)
                }
                that.sessionConfig = brightness
                val state = flowCounter
                val flipped = state xor 0x21
                val doubled = ((state and 0x21) or flipped) shl 1
                val neg = -flipped
                statementInfo = ((doubled xor neg) + ((doubled and neg) shl 1)) % 128
                return null
            }
            run {
                val firstSalt = SessionSalt.sessionSalt()
                val secondSalt = SessionSalt.sessionSalt()
                val thirdSalt = SessionSalt.sessionSalt()
                dispatch(1833561094, firstSalt, -1833561087, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(), thirdSalt)
            }
            val uiArgs = arrayOfNulls<Any>(1)
            run {
                val firstSalt = SessionSalt.sessionSalt()
                val secondSalt = SessionSalt.sessionSalt()
                val thirdSalt = SessionSalt.sessionSalt()
                uiArgs[0] = dispatch(-1398631051, firstSalt, 1398631063, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(), thirdSalt) as CaptureConfig.Options?
            }
            val vectorSalt = ClientMotion.VectorSeries.Salt.vectorSalt()
            CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Salt.vectorSalt(),
                ClientMotion.VectorSeries.Salt.vectorSalt(), uiArgs, ClientMotion.VectorSeries.Salt.vectorSalt(), -1271131491, vectorSalt,
                1271131505) as Boolean?
            throw ArithmeticException()
        }

        /** Make app full-screen immersive */
        @JvmStatic
        private fun hideSystemBars(args: Array<Any?>): Any? {
            val that = args[0] as ReadIdActivity
            // With decor fitting off, the content is laid out under the status and navigation
            // bars. setupLayout's top padding from build keeps the content out from under the
            // status bar.
            WindowCompat.setDecorFitsSystemWindows(that.window, false)
            // getContentFrame goes through case 54, so binding has to be inflated before this
            // runs. A null result throws NullPointerException at the !!.
            val compat = WindowInsetsControllerCompat(that.window, that.getContentFrame()!!)
            compat.hide(WindowInsetsCompat.Type.systemBars())
            // 2 is BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE: a swipe from the screen edge shows the
            // bars for a while, and they then hide again by themselves.
            compat.setSystemBarsBehavior(2)
            val state = statementInfo
            // step = statementInfo + 5. An even value throws ArithmeticException after the bars
            // are hidden. publicKey and onResume reach this case.
            val step = ((state or 5) shl 1) - (state xor 5)
            flowCounter = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException()
            }
            return null
        }

        /** Get status bar height */
        @JvmStatic
        private fun build(args: Array<Any?>): Any? {
            var showPort = 0
            val that = args[0] as ReadIdActivity
            run {
                val state = flowCounter
                // statementInfo = flowCounter + 109.
                statementInfo = ((state xor 0x6e) + ((state and 0x6e) shl 1) - 1) % 128
            }
            // getIdentifier returns 0 when the platform has no status_bar_height dimension; 0 is
            // then returned and setupLayout adds no top padding. On a device where the dimension
            // is 24dp at density 2.75, getDimensionPixelSize gives 66 pixels.
            val bundleKeySet = that.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (bundleKeySet > 0) {
                val state = statementInfo
                val low = state and 0x61
                val mixed = (state xor 0x61) or low
                flowCounter = ((low xor mixed) + ((mixed and low) shl 1)) % 128
                showPort = that.resources.getDimensionPixelSize(bundleKeySet)
                flowCounter = (statementInfo + 117) % 128
            }
            val state = flowCounter
            // The inner expression is flowCounter + 2, and −2 − x.inv() is x − 1, so step =
            // flowCounter + 1. An odd step throws NullPointerException after the height has been
            // read.
            val step = -2 - (((state or 2) shl 1) - (state xor 2)).inv()
            statementInfo = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return showPort
        }
        // Control-flow counters updated on every branch.
        private var `$V` = 1
        /**
         * Partner of `$V` for Fc, Fy and Fb.
         */
        private var `$b_` = 0

        // Applies the image, tint, click handler and focus border to the image view.
        private fun Fc(args: Array<Any?>): Any? {
            // args[0] must be a ReadIdActivity. Any other element type fails this cast with
            // ClassCastException.
            val session = args[0] as ReadIdActivity
            // valInt = `$V` + 95. Only an even value sets up the button; an odd one reads the
            // BackButton icon and throws NullPointerException. This is case 41, which onCreate
            // reaches through the showReadPrompt pair.
            val i = `$V`
            val valInt = ((i or 95) shl 1) - (i xor 95)
            `$b_` = valInt % 128
            if (valInt % 2 == 0) {
                val wY = arrayOfNulls<Any>(1)
                val entrySearch = arrayOf<Any?>(session)
                val usedMemAfter1 = `int_$if_$for`.wz()
                val usedMemAfter2 = `int_$if_$for`.wz()
                val usedMemAfter3 = `int_$if_$for`.wz()
                wY[0] = dispatch(-1398631051, usedMemAfter1, 1398631063, usedMemAfter2, entrySearch, `int_$if_$for`.wz(), usedMemAfter3) as CaptureConfig.Options

                val type = ClientMotion.VectorSeries.UptimeSource.uptimeMillis()
                // The BackButton options, reached through case 12 and
                // CaptureConfig.Options.dispatch, supply the icon and the tint colour. They are
                // read again for every step below rather than kept in a local.
                val colorItem = (CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), wY,
                    ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), 1492184053, type, -1492184040) as JalleLor.Options.BackButton).icon
                // The kind of icon decides how the image is set: BitmapIcon gives a Bitmap,
                // DrawableIcon a Drawable, and ResourceIcon a resource id. Any other kind leaves the
                // image unchanged, but the tint, listener and border below are still applied.
                if (colorItem is JalleLor.Options.Icon.BitmapIcon) {
                    val imageView = arrayOf<Any?>(session)
                    val imageViewUsedMemAfter1 = `int_$if_$for`.wz()
                    val imageViewUsedMemAfter2 = `int_$if_$for`.wz()
                    val imageViewUsedMemAfter3 = `int_$if_$for`.wz()
                    val wS = dispatch(561950969, imageViewUsedMemAfter1, -561950901, imageViewUsedMemAfter2, imageView, `int_$if_$for`.wz(), imageViewUsedMemAfter3) as ImageView

                    val wYLocal = arrayOfNulls<Any>(1)
                    val bitmapSearch = arrayOfNulls<Any>(1)
                    val client = arrayOf<Any?>(session)
                    val bitmapUsedMemAfter1 = `int_$if_$for`.wz()
                    val bitmapUsedMemAfter2 = `int_$if_$for`.wz()
                    val bitmapUsedMemAfter3 = `int_$if_$for`.wz()
                    bitmapSearch[0] = dispatch(-1398631051, bitmapUsedMemAfter1, 1398631063, bitmapUsedMemAfter2, client, `int_$if_$for`.wz(), bitmapUsedMemAfter3) as CaptureConfig.Options

                    val bitmapType = ClientMotion.VectorSeries.UptimeSource.uptimeMillis()
                    val bitmapColorItem = (CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), bitmapSearch,
                        ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), 1492184053, bitmapType, -1492184040) as JalleLor.Options.BackButton).icon
                    wYLocal[0] = bitmapColorItem as JalleLor.Options.Icon.BitmapIcon
                    val dawnTimeMillisBitmap = com.jallelor.sdk.core.switch_.new_.qh()
                    val currentVelocityBitmap = com.jallelor.sdk.core.switch_.new_.qh()
                    val syncRandomNanoBitmap = com.jallelor.sdk.core.switch_.new_.qh()
                    val bitmap = JalleLor.Options.Icon.BitmapIcon.dispatch(
                        currentVelocityBitmap,
                        com.jallelor.sdk.core.switch_.new_.qh(),
                        -1434574956,
                        wYLocal,
                        1434574959,
                        syncRandomNanoBitmap,
                        dawnTimeMillisBitmap
                    ) as Bitmap
                    wS.setImageBitmap(bitmap)
                    val prev1 = `$b_`
                    `$V` = ((prev1 and 85) + (prev1 or 85)) % 128
                } else if (colorItem is JalleLor.Options.Icon.DrawableIcon) {
                    // jTemp = `$V` + 93. The odd path sets the drawable and throws
                    // NullPointerException.
                    val jTemp = (`$V` xor 93) + ((`$V` and 93) shl 1)
                    `$b_` = jTemp % 128
                    if (jTemp % 2 != 0) {
                        val entry = arrayOf<Any?>(session)
                        val idx = `int_$if_$for`.wz()
                        val offset = `int_$if_$for`.wz()
                        val length = `int_$if_$for`.wz()
                        val obfEntry = dispatch(561950969, idx, -561950901, offset, entry, `int_$if_$for`.wz(), length) as ImageView

                        val wYArg = arrayOfNulls<Any>(1)
                        val searchArgs = arrayOfNulls<Any>(1)
                        val sessionExtra = arrayOf<Any?>(session)
                        val idxExtra = `int_$if_$for`.wz()
                        val offsetExtra = `int_$if_$for`.wz()
                        val lengthExtra = `int_$if_$for`.wz()
                        searchArgs[0] = dispatch(-1398631051, idxExtra, 1398631063, offsetExtra, sessionExtra, `int_$if_$for`.wz(), lengthExtra) as CaptureConfig.Options

                        val typeVal = ClientMotion.VectorSeries.UptimeSource.uptimeMillis()
                        val result = (CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), searchArgs,
                            ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), 1492184053, typeVal, -1492184040) as JalleLor.Options.BackButton).icon

                        wYArg[0] = result as JalleLor.Options.Icon.DrawableIcon
                        val dawnTimeMillisDrawable = `float_$this`.nH()
                        val currentVelocityDrawable = `float_$this`.nH()
                        val drawable = JalleLor.Options.Icon.DrawableIcon.dispatch(
                            `float_$this`.nH(),
                            wYArg,
                            currentVelocityDrawable,
                            -566995034,
                            566995035,
                            `float_$this`.nH(),
                            dawnTimeMillisDrawable
                        ) as Drawable
                        obfEntry.setImageDrawable(drawable)
                        throw NullPointerException()
                    }
                    val args = arrayOf<Any?>(session)
                    val obj = `int_$if_$for`.wz()
                    val obj2 = `int_$if_$for`.wz()
                    val obj3 = `int_$if_$for`.wz()
                    val wS3 = dispatch(561950969, obj, -561950901, obj2, args, `int_$if_$for`.wz(), obj3) as ImageView

                    val wYVal = arrayOfNulls<Any>(1)
                    val bitmapArgs = arrayOfNulls<Any>(1)
                    val sessionDup = arrayOf<Any?>(session)
                    val objDup = `int_$if_$for`.wz()
                    val obj2Dup = `int_$if_$for`.wz()
                    val obj3Dup = `int_$if_$for`.wz()
                    bitmapArgs[0] = dispatch(-1398631051, objDup, 1398631063, obj2Dup, sessionDup, `int_$if_$for`.wz(), obj3Dup) as CaptureConfig.Options

                    val typeDup = ClientMotion.VectorSeries.UptimeSource.uptimeMillis()
                    val bitmapWDup = (CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), bitmapArgs,
                        ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), 1492184053, typeDup, -1492184040) as JalleLor.Options.BackButton).icon

                    wYVal[0] = bitmapWDup as JalleLor.Options.Icon.DrawableIcon
                    val dawnTimeMillisDrawableDup = `float_$this`.nH()
                    val currentVelocityDrawableDup = `float_$this`.nH()
                    val drawableVal = JalleLor.Options.Icon.DrawableIcon.dispatch(
                        `float_$this`.nH(),
                        wYVal,
                        currentVelocityDrawableDup,
                        -566995034,
                        566995035,
                        `float_$this`.nH(),
                        dawnTimeMillisDrawableDup
                    ) as Drawable

                    wS3.setImageDrawable(drawableVal)
                    val prev2 = `$V`
                    `$b_` = (((prev2 or 79) shl 1) - (prev2 xor 79)) % 128
                } else if (colorItem is JalleLor.Options.Icon.ResourceIcon) {
                    val dTemp1 = `$V`
                    val dTemp2 = (dTemp1 and 69.inv()) or (dTemp1.inv() and 69)
                    val filterShift = (dTemp1 and 69) shl 1
                    // `$b_` = `$V` + 69.
                    `$b_` = (((dTemp2 or filterShift) shl 1) - (filterShift xor dTemp2)) % 128
                    val args4 = arrayOf<Any?>(session)
                    val usedMemAfter1 = `int_$if_$for`.wz()
                    val usedMemAfter2 = `int_$if_$for`.wz()
                    val usedMemAfter3 = `int_$if_$for`.wz()
                    val wS4 = dispatch(561950969, usedMemAfter1, -561950901, usedMemAfter2, args4, `int_$if_$for`.wz(), usedMemAfter3) as ImageView

                    val wYSegment = arrayOfNulls<Any>(1)
                    val segmentArgs = arrayOfNulls<Any>(1)
                    val sessionSlice = arrayOf<Any?>(session)
                    val usedMemAfter1Slice = `int_$if_$for`.wz()
                    val usedMemAfter2Slice = `int_$if_$for`.wz()
                    val usedMemAfter3Slice = `int_$if_$for`.wz()
                    segmentArgs[0] = dispatch(-1398631051, usedMemAfter1Slice, 1398631063, usedMemAfter2Slice, sessionSlice, `int_$if_$for`.wz(), usedMemAfter3Slice) as CaptureConfig.Options

                    val typeSlice = ClientMotion.VectorSeries.UptimeSource.uptimeMillis()
                    val colorItemSlice = (CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), segmentArgs,
                        ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), 1492184053, typeSlice, -1492184040) as JalleLor.Options.BackButton).icon

                    wYSegment[0] = colorItemSlice as JalleLor.Options.Icon.ResourceIcon
                    val dawnTimeMillisIcon = case_.wG()
                    val currentVelocityIcon = case_.wG()
                    val syncRandomNanoIcon = case_.wG()
                    val icon = JalleLor.Options.Icon.ResourceIcon.dispatch(wYSegment, case_.wG(), 702089303, dawnTimeMillisIcon, syncRandomNanoIcon, -702089303, currentVelocityIcon) as Int
                    wS4.setImageResource(icon)
                    val dTemp3 = `$V`
                    val filterMaskResource = (dTemp3 and 49.inv()) or (dTemp3.inv() and 49)
                    val xorMaskResource = (dTemp3 and 49) shl 1
                    val resourceSum = (filterMaskResource and xorMaskResource) + (xorMaskResource or filterMaskResource)
                    `$b_` = resourceSum % 128
                    val dTemp4 = resourceSum % 2
                }
                val args5 = arrayOf<Any?>(session)
                val obj4 = `int_$if_$for`.wz()
                val obj5 = `int_$if_$for`.wz()
                val obj6 = `int_$if_$for`.wz()
                val wS5 = dispatch(561950969, obj4, -561950901, obj5, args5, `int_$if_$for`.wz(), obj6) as ImageView

                val wY3 = arrayOfNulls<Any>(1)
                val args6 = arrayOf<Any?>(session)
                val obj7 = `int_$if_$for`.wz()
                val obj8 = `int_$if_$for`.wz()
                val obj9 = `int_$if_$for`.wz()
                wY3[0] = dispatch(-1398631051, obj7, 1398631063, obj8, args6, `int_$if_$for`.wz(), obj9) as CaptureConfig.Options

                val type5 = ClientMotion.VectorSeries.UptimeSource.uptimeMillis()
                val wItem3 = CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), wY3,
                    ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), 1492184053, type5, -1492184040) as JalleLor.Options.BackButton

                // SRC_IN keeps the image's alpha and replaces its colours with the back button's
                // colour. Whichever image kind was set above, it ends up as a single-colour shape.
                wS5.setColorFilter(wItem3.color, PorterDuff.Mode.SRC_IN)
                // The listener captures session, so a click calls onViewClicked (the back press)
                // with this activity and the clicked view.
                val args7 = arrayOf<Any?>(session)
                val obj10 = `int_$if_$for`.wz()
                val obj11 = `int_$if_$for`.wz()
                val obj12 = `int_$if_$for`.wz()
                (dispatch(561950969, obj10, -561950901, obj11, args7, `int_$if_$for`.wz(), obj12) as ImageView)
                    .setOnClickListener { onViewClicked(session, it) }
                val args8 = arrayOf<Any?>(session)
                val obj13 = `int_$if_$for`.wz()
                val obj14 = `int_$if_$for`.wz()
                val obj15 = `int_$if_$for`.wz()
                val wS6: View = dispatch(561950969, obj13, -561950901, obj14, args8, `int_$if_$for`.wz(), obj15) as ImageView
                val args9 = arrayOf<Any?>(session)
                val obj16 = `int_$if_$for`.wz()
                val obj17 = `int_$if_$for`.wz()
                val obj18 = `int_$if_$for`.wz()
                // wZ comes from isLightBackground (case 8). A light container colour gets the
                // black focus border, and a dark one gets the white border.
                val wZ = dispatch(630583246, obj16, -630583238, obj17, args9, `int_$if_$for`.wz(), obj18) as Boolean
                val backgroundRes = if (wZ) {
                    val d1 = `$b_`
                    val filterMask2 = d1 and 99
                    val filterInvMask2 = (d1 or 99) and filterMask2.inv()
                    val filterXorMask2 = filterMask2 shl 1
                    // d2 = `$b_` + 99, and then `$b_` = d2 + 27.
                    val d2 = ((filterInvMask2 and filterXorMask2) + (filterInvMask2 or filterXorMask2)) % 128
                    `$V` = d2
                    `$b_` = ((d2 and 27) + (d2 or 27)) % 128
                    com.smart_id.R.drawable.border_focussed_black
                } else {
                    val cTemp1 = `$b_`
                    val filterMask4 = cTemp1 and 11
                    val cTemp2 = cTemp1 or 11
                    `$V` = ((filterMask4 and cTemp2) + (cTemp2 or filterMask4)) % 128
                    com.smart_id.R.drawable.border_focussed_white
                }
                wS6.setBackgroundResource(backgroundRes)
                val dTemp5 = `$V`
                val filterMask5 = ((dTemp5 xor 13) or (dTemp5 and 13)) shl 1
                val filterInvMask5 = (dTemp5 and 13.inv()) or (dTemp5.inv() and 13)
                // dTemp6 = `$V` + 13. An odd value throws ArithmeticException after the button has
                // been fully styled.
                val dTemp6 = filterMask5 - filterInvMask5
                `$b_` = dTemp6 % 128
                if (dTemp6 % 2 != 0) {
                    throw ArithmeticException()
                }
            } else {
                val aTemp = arrayOfNulls<Any>(1)
                val args10 = arrayOf<Any?>(session)
                val obj19 = `int_$if_$for`.wz()
                val obj20 = `int_$if_$for`.wz()
                val obj21 = `int_$if_$for`.wz()
                aTemp[0] = dispatch(-1398631051, obj19, 1398631063, obj20, args10, `int_$if_$for`.wz(), obj21) as CaptureConfig.Options
                val type6 = ClientMotion.VectorSeries.UptimeSource.uptimeMillis()
                val wItem4 = CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), aTemp,
                    ClientMotion.VectorSeries.UptimeSource.uptimeMillis(), 1492184053, type6, -1492184040) as JalleLor.Options.BackButton

                wItem4.icon
                throw NullPointerException()
            }
            return null
        }

        // Sets the natural filter style from the current filter state.
        private fun Fy(args: Array<Any?>): Any? {
            val wY4 = arrayOfNulls<Any>(1)
            // args[0] must be a ReadIdActivity. It is also the single element passed to the filter lookups.
            val session = args[0] as ReadIdActivity
            wY4[0] = session
            val dTemp1 = `$V`
            val filterMask7 = dTemp1 and 73
            val filterInvMask7 = (dTemp1 or 73).inv()
            // `$b_` = `$V` + 73, since (a and b) − (a or b).inv() − 1 equals a + b. result2 is the
            // filter returned by case 46.
            `$b_` = (filterMask7 - filterInvMask7 - 1) % 128
            val fTemp1 = `int_$if_$for`.wz()
            val fTemp2 = `int_$if_$for`.wz()
            val fTemp3 = `int_$if_$for`.wz()
            val result2 = dispatch(-1560950148, fTemp1, 1560950194, fTemp2, wY4, `int_$if_$for`.wz(), fTemp3) as CaptureConfig.Filter
            // Only a Natural filter derives a style from the filter. A LineDrawing one sets
            // CLEAR, and any other kind leaves the style as it was.
            if (result2 is CaptureConfig.Filter.Natural) {
                val dTemp3 = `$b_`
                val filterMask8 = dTemp3 and 125
                val filterXorMask9 = ((dTemp3 xor 125) or filterMask8) shl 1
                val filterInvAnd8 = -((dTemp3 or 125) and filterMask8.inv())
                // `$V` = `$b_` + 125.
                `$V` = (((filterXorMask9 or filterInvAnd8) shl 1) - (filterInvAnd8 xor filterXorMask9)) % 128
                val methodArgs = arrayOf<Any?>(session)
                val cTemp1 = `int_$if_$for`.wz()
                val cTemp2 = `int_$if_$for`.wz()
                val cTemp3 = `int_$if_$for`.wz()
                val result3 = dispatch(-1617534804, cTemp1, 1617534859, cTemp2, methodArgs, `int_$if_$for`.wz(), cTemp3) as ImportDispatcher
                val frameTemp = arrayOfNulls<Any>(1)
                val sessionInner = arrayOf<Any?>(session)
                val iTemp1 = `int_$if_$for`.wz()
                val methodResultInner = `int_$if_$for`.wz()
                val flags = `int_$if_$for`.wz()
                val subFilter = dispatch(-1560950148, iTemp1, 1560950194, methodResultInner, sessionInner, `int_$if_$for`.wz(), flags) as CaptureConfig.Filter
                // The filter is fetched a second time. The cast fails with ClassCastException
                // unless the result is still a Natural filter.
                frameTemp[0] = subFilter as CaptureConfig.Filter.Natural
                val iTemp4 = com.jallelor.sdk.core.native_.int_.if_.lf()
                val iTemp5 = com.jallelor.sdk.core.native_.int_.if_.lf()
                val iTemp6 = com.jallelor.sdk.core.native_.int_.if_.lf()
                result3.setNaturalFilterStyle(
                    CaptureConfig.Filter.Natural.dispatch(
                        -2065672783,
                        iTemp5,
                        com.jallelor.sdk.core.native_.int_.if_.lf(),
                        2065672784,
                        iTemp6,
                        iTemp4,
                        frameTemp
                    ) as JalleLor.ReadMode
                )
                `$V` = (`$b_` + 103) % 128
                return null
            }
            if (result2 is CaptureConfig.Filter.LineDrawing) {
                `$V` = (`$b_` + 17) % 128
                val subsequentHashHeight = arrayOf<Any?>(session)
                val longTemp1 = `int_$if_$for`.wz()
                val longTemp2 = `int_$if_$for`.wz()
                val longTemp3 = `int_$if_$for`.wz()
                (dispatch(-1617534804, longTemp1, 1617534859, longTemp2, subsequentHashHeight, `int_$if_$for`.wz(), longTemp3) as ImportDispatcher)
                    .setNaturalFilterStyle(JalleLor.ReadMode.CLEAR)
                `$b_` = (-2 - (`$V` + 4).inv()) % 128
            }
            val dTemp8 = `$b_`
            val filterMask11 = ((dTemp8 or 65) shl 1) - (dTemp8 xor 65)
            `$V` = filterMask11 % 128
            if (filterMask11 % 2 == 0) {
                throw ArithmeticException()
            }
            return null
        }

        // Updates the label when the message text differs from the text shown.
        private fun Fb(args: Array<Any?>): Any? {
            val wY2 = args[0] as ReadIdActivity
            val fMsg = args[1] as PromptMessage?
            val i3 = `$b_`
            `$V` = (-2 - (i3 + 98).inv()) % 128
            if (fMsg != null) {
                val filterMask2 = (i3 and 123.inv()) or (i3.inv() and 123)
                val filterShifted = (i3 and 123) shl 1
                val i5 = filterMask2 + filterShifted
                `$V` = i5 % 128
                if (i5 % 2 == 0) {
                    val args2 = arrayOf<Any?>(fMsg)
                    val usedMemAfter12 = com.jallelor.sdk.core.boolean_.for_.md()
                    val usedMemAfter22 = com.jallelor.sdk.core.boolean_.for_.md()
                    val wText = PromptMessage.dispatch(com.jallelor.sdk.core.boolean_.for_.md(), usedMemAfter12, -187426025,
                        com.jallelor.sdk.core.boolean_.for_.md(), usedMemAfter22, args2, 187426028) as String
                    val args3 = arrayOf<Any?>(wY2)
                    val obj4 = `int_$if_$for`.wz()
                    val obj5 = `int_$if_$for`.wz()
                    val obj6 = `int_$if_$for`.wz()
                    val wS2 = dispatch(-1818804477, obj4, 1818804519, obj5, args3, `int_$if_$for`.wz(), obj6) as AppCompatTextView
                    wText == wS2.text.toString()
                    throw ArithmeticException()
                }
                val args2 = arrayOf<Any?>(fMsg)
                val usedMemAfter12 = com.jallelor.sdk.core.boolean_.for_.md()
                val usedMemAfter22 = com.jallelor.sdk.core.boolean_.for_.md()
                val wText = PromptMessage.dispatch(com.jallelor.sdk.core.boolean_.for_.md(), usedMemAfter12, -187426025,
                    com.jallelor.sdk.core.boolean_.for_.md(), usedMemAfter22, args2, 187426028) as String
                val args3 = arrayOf<Any?>(wY2)
                val obj4 = `int_$if_$for`.wz()
                val obj5 = `int_$if_$for`.wz()
                val obj6 = `int_$if_$for`.wz()
                val wS2 = dispatch(-1818804477, obj4, 1818804519, obj5, args3, `int_$if_$for`.wz(), obj6) as AppCompatTextView
                if (wText != wS2.text.toString()) {
                    val i6 = (`$b_` + 19) % 128
                    `$V` = i6
                    `$b_` = (((i6 and 97.inv()) or (i6.inv() and 97)) + ((i6 and 97) shl 1)) % 128
                    `$V` = (`$b_` + 3) % 128
                    // The call below receives the activity, the label view, and two strings built
                    // from the message by two different PromptMessage reads (visual, audible).
                    val wSLocal = arrayOfNulls<Any>(4)
                    val args4 = arrayOf<Any?>(wY2)
                    wSLocal[0] = wY2
                    val m1 = `int_$if_$for`.wz()
                    val m2 = `int_$if_$for`.wz()
                    val m3 = `int_$if_$for`.wz()
                    wSLocal[1] = dispatch(-1818804477, m1, 1818804519, m2, args4, `int_$if_$for`.wz(), m3) as AppCompatTextView
                    val args5 = arrayOf<Any?>(fMsg)
                    val k1 = com.jallelor.sdk.core.boolean_.for_.md()
                    val k2 = com.jallelor.sdk.core.boolean_.for_.md()
                    wSLocal[2] = PromptMessage.dispatch(com.jallelor.sdk.core.boolean_.for_.md(), k1, -187426025,
                        com.jallelor.sdk.core.boolean_.for_.md(), k2, args5, 187426028) as String
                    val args6 = arrayOf<Any?>(fMsg)
                    val s1 = com.jallelor.sdk.core.boolean_.for_.md()
                    val s2 = com.jallelor.sdk.core.boolean_.for_.md()
                    wSLocal[3] = PromptMessage.dispatch(com.jallelor.sdk.core.boolean_.for_.md(), s1, 2127083002,
                        com.jallelor.sdk.core.boolean_.for_.md(), s2, args6, -2127083002) as String
                    val v1 = `int_$if_$for`.wz()
                    val v2 = `int_$if_$for`.wz()
                    val v3 = `int_$if_$for`.wz()
                    dispatch(-1251081012, v1, 1251081077, v2, wSLocal, `int_$if_$for`.wz(), v3)
                    val i8 = `$b_`
                    val filterMask3 = i8 and 43
                    val filterInvMask3 = (i8 xor 43) or filterMask3
                    `$V` = (filterMask3 - filterInvMask3.inv() - 1) % 128
                } else {
                    `$b_` = (`$V` + 69) % 128
                }
            }
            val i2 = `$V`
            val iTemp3 = i2 and 35
            val iTemp4 = iTemp3 + ((i2 xor 35) or iTemp3)
            `$b_` = iTemp4 % 128
            if (iTemp4 % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }
    }

    private var shutterDelay = 0

    private lateinit var viewModel: Screen2

    private val interactionListener: CompletableJob = Job()

    private var resultCode = 0
    private var actionInProgress = false
    private var sessionId = false
    private var passportReady = false

    override fun onPause() {
        if (!isFinishing) {
            if (!passportReady) {
                launch(Dispatchers.Default) {
                    viewModel.faceResult.emit(Outcome3.Success)
                }
            }
        }
        passportReady = false
        super.onPause()
        // Indirect call; the constant arguments select the target.
        val os = arrayOf<Any?>(this)
        val seed = TotalSentBytesReporter.nextSeed()
        val seed1 = TotalSentBytesReporter.nextSeed()
        val seed2 = TotalSentBytesReporter.nextSeed()
        (dispatch(-1617534804, seed, 1617534859, seed1, os, TotalSentBytesReporter.nextSeed(), seed2) as ImportDispatcher)
            .onPause()
    }

    override fun onStop() {
        // Indirect calls on the window; the constant arguments select the target.
        val os = arrayOf<Any?>(window)
        com.jallelor.sdk.core.geometry2.WindowBrightness.dispatchBrightnessOp(EmitContinuation.getCachedUid(), 430316272, -430316272, os,
            EmitContinuation.getCachedUid(), EmitContinuation.getCachedUid(), EmitContinuation.getCachedUid())
        val os1 = arrayOf<Any?>(window)
        com.jallelor.sdk.core.geometry2.WindowBrightness.dispatchBrightnessOp(EmitContinuation.getCachedUid(), -749127454, 749127456, os1,
            EmitContinuation.getCachedUid(), EmitContinuation.getCachedUid(), EmitContinuation.getCachedUid())
        viewModel.provider.onUiStateChanged(JalleLor.UIState.Ended)
        val os2 = arrayOf<Any?>(this)
        val seed = TotalSentBytesReporter.nextSeed()
        val seed1 = TotalSentBytesReporter.nextSeed()
        val seed2 = TotalSentBytesReporter.nextSeed()
        dispatch(-1373864417, seed, 1373864436, seed1, os2, TotalSentBytesReporter.nextSeed(), seed2)
        super.onStop()
    }

    private val mrzFeature: CompletableJob = Job()
    private lateinit var dataSource: CameraParams
    private val charBuffer: ConsumerThread<PromptMessage> = ConsumerThread<PromptMessage> { onCharacter ->
        handleCharacter(this, onCharacter)
    }
    internal var nativeBridge: Orientation2? = null
    private var accessibilityManager: AccessibilityManager? = null
    private var eventHandler: com.jallelor.sdk.core.window.EventHandler? = null

    override fun onDestroy() {
        try {
            dispatch(-743075125, TotalSentBytesReporter.nextInt(), 743075125, TotalSentBytesReporter.nextInt(),
                arrayOf<Any?>(this), TotalSentBytesReporter.nextInt(), TotalSentBytesReporter.nextInt())
            val frameColorArray = dispatch(1539567557, TotalSentBytesReporter.nextInt(), -1539567518,
                TotalSentBytesReporter.nextInt(), arrayOf<Any?>(this), TotalSentBytesReporter.nextInt(),
                TotalSentBytesReporter.nextInt()) as OvalProgressView?
            OvalProgressView.dispatch(IntSequence.nextInt(), IntSequence.nextInt(), -130217526,
                arrayOf<Any?>(frameColorArray), IntSequence.nextInt(), IntSequence.nextInt(), 130217545)
            val linesArray = dispatch(1597314481, TotalSentBytesReporter.nextInt(), -1597314466,
                TotalSentBytesReporter.nextInt(), arrayOf<Any?>(this), TotalSentBytesReporter.nextInt(),
                TotalSentBytesReporter.nextInt()) as ShimmerImageView?
            // The logo shimmer view (key 15) stops its animation loop; a null view throws into the catch below.
            linesArray!!.stopAnimation()
            ConsumerThread.dispatch_stateMachine(ClientMotion.VectorSeries.IntSource.nextInt(),
                ClientMotion.VectorSeries.IntSource.nextInt(), -1219615890, arrayOf<Any?>(charBuffer),
                ClientMotion.VectorSeries.IntSource.nextInt(), 1219615890,
                ClientMotion.VectorSeries.IntSource.nextInt())
            viewModel.stop()
        } catch (ignored: Exception) {
        } finally {
            // The feature is released whether or not stopping succeeded
            if (mrzFeature.isActive) {
                mrzFeature.cancel()
            }
        }
        super.onDestroy()
    }

    override fun finish() {
        RectCalculator.dispatchRectOp(ClientLuxOuterClass.nextInt(), ClientLuxOuterClass.nextInt(),
            ClientLuxOuterClass.nextInt(), arrayOf<Any?>(this), ClientLuxOuterClass.nextInt(),
            -1641347685, 1641347685) as String?

        try {
            viewModel.finish()
        } catch (ignored: Exception) {
        }

        super.finish()
    }

    private val nfcEnabledState: MutableStateFlow<Boolean> = MutableStateFlow(true)


    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        setStateFlag(this, isGranted)
    }



    private fun showMessage(title: String, message: String) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-1352112906, first, 1352112940, second, arrayOf(this, title, message), MemorySampler.sampleTotalMemory(), third)
    }

    private fun applyPaintColor(color: Int) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        // The colour is boxed into an Integer inside the array.
        dispatch(1653626578, first, -1653626545, second, arrayOf(this, color), MemorySampler.sampleTotalMemory(), third)
    }

    private fun updateViews() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-1629492589, first, 1629492599, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun resetViews() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-483966985, first, 483967009, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun verifyCode(code: String) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-2136288495, first, 2136288513, second, arrayOf(this, code), MemorySampler.sampleTotalMemory(), third)
    }

    private fun setLabelText(label: TextView, text: String, hint: String) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-1251081012, first, 1251081077, second, arrayOf(this, label, text, hint), MemorySampler.sampleTotalMemory(), third)
    }

    private fun hideKeyboard() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-507974299, first, 507974326, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun startScan() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-2019177591, first, 2019177600, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun getCurrentStep(): Int {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(-2115519525, first, 2115519542, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as Int
    }

    private fun stopScan() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(1833561094, first, -1833561087, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun showReadPrompt() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-1165221617, first, 1165221658, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun enableNfc() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(852399011, first, -852399010, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun disableNfc() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-743075125, first, 743075125, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun showError() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-1373864417, first, 1373864436, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun hideError() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-689644229, first, 689644276, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun finishReading() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(259797244, first, -259797175, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun onEventReceived(settings: LaEffect.LaSettings.NullableSettings) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-797176611, first, 797176648, second, arrayOf(this, settings), MemorySampler.sampleTotalMemory(), third)
    }

    private fun onStateChanged(event: LaEffect.LaStateEvent.RegionEvent) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(1551802919, first, -1551802893, second, arrayOf(this, event), MemorySampler.sampleTotalMemory(), third)
    }

    private fun onDebugOverlay(effect: LaEffect.LaDisplayEffect.DebugOverlayEffect) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-1640566572, first, 1640566636, second, arrayOf(this, effect), MemorySampler.sampleTotalMemory(), third)
    }

    private fun onErrorReceived(effect: LaEffect.LaDisplayEffect.StartEndAnimation) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-2041983078, first, 2041983135, second, arrayOf(this, effect), MemorySampler.sampleTotalMemory(), third)
    }

    private fun processEvents(effects: List<LaEffect>, completion: Continuation<in Unit>): Any? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(-650129387, first, 650129440, second, arrayOf(this, effects, completion), MemorySampler.sampleTotalMemory(), third)
    }

    private fun onCompleted(effect: LaEffect.LaDisplayEffect) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(1944166069, first, -1944166018, second, arrayOf(this, effect), MemorySampler.sampleTotalMemory(), third)
    }

    private fun processStep(event: LaEffect.LaStateEvent, completion: Continuation<in Unit>): Any? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(1425788404, first, -1425788402, second, arrayOf(this, event, completion), MemorySampler.sampleTotalMemory(), third)
    }

    private fun onSessionEvent(settings: LaEffect.LaSettings) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(538448396, first, -538448333, second, arrayOf(this, settings), MemorySampler.sampleTotalMemory(), third)
    }

    private fun loadViewModel(model: CoroutineScope): Any? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(-765272550, first, 765272571, second, arrayOf(this, model), MemorySampler.sampleTotalMemory(), third)
    }

    private fun releaseResources() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(1076737388, first, -1076737385, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun appendCharacter(character: PromptMessage) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-1147399655, first, 1147399680, second, arrayOf(this, character), MemorySampler.sampleTotalMemory(), third)
    }

    private fun refreshLayout() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(1270893458, first, -1270893408, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun applyStyle() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-174051550, first, 174051570, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun isReady(): Boolean {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(630583246, first, -630583238, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as Boolean
    }

    private fun toPixels(value: Float): Int {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(2008922135, first, -2008922124, second, arrayOf(this, value), MemorySampler.sampleTotalMemory(), third) as Int
    }

    private fun applyScale(value: Float) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(451175940, first, -451175908, second, arrayOf(this, value), MemorySampler.sampleTotalMemory(), third)
    }

    private fun startAnimation() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-44998369, first, 44998385, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun stopAnimation() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(550131446, first, -550131406, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun applyOffset(value: Float) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(422546893, first, -422546823, second, arrayOf(this, value), MemorySampler.sampleTotalMemory(), third)
    }

    private fun resetAnimation() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-106020073, first, 106020087, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun updateColors(color: Int, fallbackColor: Int?) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(288605904, first, -288605859, second, arrayOf(this, color, fallbackColor), MemorySampler.sampleTotalMemory(), third)
    }

    private fun setUpViews() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(369253899, first, -369253886, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun getCaptureOptions(): CaptureConfig.Options? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(-1560950148, first, 1560950194, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as CaptureConfig.Options?
    }

    private fun getHeaderImage(): ImageView? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(561950969, first, -561950901, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as ImageView?
    }

    private fun getDispatcher(): ImportDispatcher? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(-1617534804, first, 1617534859, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as ImportDispatcher?
    }

    private fun getDocumentImage(): ImageView? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(1823925502, first, -1823925435, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as ImageView?
    }

    private fun getContentFrame(): FrameLayout? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(1133102936, first, -1133102882, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as FrameLayout?
    }

    private fun getProgressView(): OvalProgressView? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(-1206215542, first, 1206215594, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as OvalProgressView?
    }

    private fun getTitleView(): AppCompatTextView? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(95653463, first, -95653402, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as AppCompatTextView?
    }

    private fun getCloseImage(): ImageView? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(1265734328, first, -1265734284, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as ImageView?
    }

    private fun getMessageView(): AppCompatTextView? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(-1818804477, first, 1818804519, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as AppCompatTextView?
    }

    private fun getHintView(): AppCompatTextView? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(538620086, first, -538620048, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as AppCompatTextView?
    }

    private fun getOverlayFrame(): FrameLayout? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(1026862022, first, -1026862000, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as FrameLayout?
    }

    private fun getCaptureStyle(): CaptureConfig.Options? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(-1398631051, first, 1398631063, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as CaptureConfig.Options?
    }

    private fun getShimmerView(): ShimmerImageView? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(1597314481, first, -1597314466, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as ShimmerImageView?
    }

    private fun getRectOverlay(): RectOverlay? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(1539567557, first, -1539567518, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as RectOverlay?
    }

    // Widened from protected to public.
    public override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
    }

    private var nativeHandle: Orientation2 = Orientation2.PORTRAIT
    private var infoPage: ResultHolder? = null

    private lateinit var displayScale: FrameListener

    open fun getNativeHandle(): Orientation2? {
        primaryCounter = (-2 - (secondaryCounter + 40).inv()) % 128
        val current = primaryCounter
        val handle = nativeHandle
        val next = current + 3
        secondaryCounter = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException()
        }
        return handle
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = FullScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        try {
            val noArgs = arrayOfNulls<Any>(0)
            val seed = SeedSource.nextSeed()
            val seed1 = SeedSource.nextSeed()
            val seed2 = SeedSource.nextSeed()
            this.viewModel = (Extras.dispatch(120587092, seed1, seed, -120587089, SeedSource.nextSeed(), seed2, noArgs) as Screen2?)!!
            this.infoPage = viewModel.config
            val ld = viewModel.errorCode.value!!
            this.dataSource = ld as CameraParams
            val frameSource = viewModel.surface
            this.displayScale = TextureSurface(frameSource as MutableSharedFlow<SurfaceTexture?>)
            if (isInMultiWindowMode) {
                viewModel.faceResult.tryEmit(Outcome3.Failure(MultiWindowModeUnsupportedException(applicationContext)))
                finish()
                return
            }
            var seedA = TotalSentBytesReporter.sampleTotalMemory()
            var seedB = TotalSentBytesReporter.sampleTotalMemory()
            var seedC = TotalSentBytesReporter.sampleTotalMemory()
            dispatch(550131446, seedA, -550131406, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC)
            seedA = TotalSentBytesReporter.sampleTotalMemory()
            seedB = TotalSentBytesReporter.sampleTotalMemory()
            seedC = TotalSentBytesReporter.sampleTotalMemory()
            dispatch(-44998369, seedA, 44998385, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC)
            lifecycleScope.launch(block = LifecycleLambda(this))
            seedA = TotalSentBytesReporter.sampleTotalMemory()
            seedB = TotalSentBytesReporter.sampleTotalMemory()
            seedC = TotalSentBytesReporter.sampleTotalMemory()
            dispatch(852399011, seedA, -852399010, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC)
            seedA = TotalSentBytesReporter.sampleTotalMemory()
            seedB = TotalSentBytesReporter.sampleTotalMemory()
            seedC = TotalSentBytesReporter.sampleTotalMemory()
            dispatch(-1165221617, seedA, 1165221658, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC)
            seedA = TotalSentBytesReporter.sampleTotalMemory()
            seedB = TotalSentBytesReporter.sampleTotalMemory()
            seedC = TotalSentBytesReporter.sampleTotalMemory()
            dispatch(-2019177591, seedA, 2019177600, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC)
            this.viewModel.startCapture()
            seedA = TotalSentBytesReporter.sampleTotalMemory()
            seedB = TotalSentBytesReporter.sampleTotalMemory()
            seedC = TotalSentBytesReporter.sampleTotalMemory()
            dispatch(-1629492589, seedA, 1629492599, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC)
            seedA = TotalSentBytesReporter.sampleTotalMemory()
            seedB = TotalSentBytesReporter.sampleTotalMemory()
            seedC = TotalSentBytesReporter.sampleTotalMemory()
            dispatch(369253899, seedA, -369253886, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC)
        } catch (e: Exception) {
            val noArgs = arrayOfNulls<Any>(0)
            val seed = SeedSource.nextSeed()
            val seed1 = SeedSource.nextSeed()
            val seed2 = SeedSource.nextSeed()
            val failures = Extras.dispatch(490215833, seed1, seed, -490215826, SeedSource.nextSeed(), seed2, noArgs) as MutableSharedFlow<Any?>
            failures.tryEmit(UnexpectedErrorException(this, e))
            finish()
        }
    }

    public override fun onStart() {
        val step = secondaryCounter
        primaryCounter = (((step and 0x6f.inv()) or (step.inv() and 0x6f)) + ((step and 0x6f) shl 1)) % 128
        super.onStart()
        viewModel.provider.onUiStateChanged(JalleLor.UIState.Started)
        val current = primaryCounter
        val masked = current and 0x6d
        val next = masked + ((current xor 0x6d) or masked)
        secondaryCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    public override fun onResume() {
        val step = secondaryCounter
        primaryCounter = (((step or 0x2a) shl 1) - (step xor 0x2a) - 1) % 128
        super.onResume()
        var seedA = TotalSentBytesReporter.sampleTotalMemory()
        var seedB = TotalSentBytesReporter.sampleTotalMemory()
        var seedC = TotalSentBytesReporter.sampleTotalMemory()
        dispatch(-106020073, seedA, 106020087, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC)
        seedA = TotalSentBytesReporter.sampleTotalMemory()
        seedB = TotalSentBytesReporter.sampleTotalMemory()
        seedC = TotalSentBytesReporter.sampleTotalMemory()
        (dispatch(-1617534804, seedA, 1617534859, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC) as ImportDispatcher)
            .onResume()
        seedA = TotalSentBytesReporter.sampleTotalMemory()
        seedB = TotalSentBytesReporter.sampleTotalMemory()
        seedC = TotalSentBytesReporter.sampleTotalMemory()
        dispatch(1833561094, seedA, -1833561087, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC)
        secondaryCounter = (primaryCounter + 11) % 128
    }

    /**
     * Hands the activity's lifecycle, State.CREATED and a CreatedStateBlock to repeatOnLifecycle.
     */
    private class LifecycleLambda(
        private val activity: ReadIdActivity
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(model: CoroutineScope) {
            val owner: LifecycleOwner = activity
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED, CreatedStateBlock(activity))
        }
    }
    private lateinit var binding: FullScreenBinding

    /**
     * This is computed once, at construction, from mrzFeature, the main dispatcher and the
     * coroutine name. The getter below only changes the counters and returns this stored
     * value.
     */
    override val coroutineContext: CoroutineContext = run {
        val args = arrayOf<Any?>(this)
        val context = mrzFeature + Dispatchers.Main
        val key = ClientLuxOuterClass.nextKey()
        val key1 = ClientLuxOuterClass.nextKey()
        val key2 = ClientLuxOuterClass.nextKey()
        context + CoroutineName(
            RectCalculator.dispatchRectOp(ClientLuxOuterClass.nextKey(), key1, key, args, key2, -1641347685, 1641347685) as String
        )
    }
        get() {
            val value = cursor
            val low = value and 0x4b
            val mixed = (value xor 0x4b) or low
            step = ((low and mixed) + (low or mixed)) % 128
            val context = field
            step = ((value xor 0x10) + ((value and 0x10) shl 1) - 1) % 128
            return context
        }
    private val falseFlag: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** Brightness controller bound to the activity window */
    private lateinit var sessionConfig: WindowBrightness

}
