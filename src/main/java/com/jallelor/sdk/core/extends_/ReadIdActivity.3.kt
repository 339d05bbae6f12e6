package com.jallelor.sdk.core.extends_

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.app.AppCompatActivity
import com.jallelor.sdk.core.camera.CameraParams
import com.jallelor.sdk.core.camera.Orientation2
import com.jallelor.sdk.core.component.FrameColorComponent
import com.jallelor.sdk.core.component.LinesComponent
import com.jallelor.sdk.core.defaults.TickSource
import com.jallelor.sdk.core.frame.Screen2
import com.jallelor.sdk.core.telemetry.TotalSentBytesReporter
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.network.model.proto.ClientMotion
import com.jallelor.sdk.core.geometry2.ConsumerThread
import com.jallelor.sdk.core.geometry2.NameResolver
import com.jallelor.sdk.core.geometry2.OrientationFactory
import com.jallelor.sdk.core.sequence.IntSequence
import unnamed.CaptureResult
import unnamed.ReadIDViewModel
import unnamed.ReflectionUtilsVIZ
import unnamed.getMRZFeature

class ReadIdActivity : AppCompatActivity(), ReadIDViewModel {

    private val mrzFeature: ReflectionUtilsVIZ = getMRZFeature.create()
    private lateinit var viewModel: Screen2
    private lateinit var dataSource: CameraParams

    private val charBuffer: ConsumerThread<PromptMessage>
    private var resultCode = 0
    private lateinit var nativeBridge: Orientation2
    private var accessibilityManager: AccessibilityManager? = null
    private var eventHandler: com.jallelor.sdk.core.window.EventHandler? = null

    override fun onDestroy() {
        try {
            dispatch(-743075125, TotalSentBytesReporter.nextInt(), 743075125, TotalSentBytesReporter.nextInt(),
                arrayOf<Any?>(this), TotalSentBytesReporter.nextInt(), TotalSentBytesReporter.nextInt())
            val frameColorArray = dispatch(1539567557, TotalSentBytesReporter.nextInt(), -1539567518,
                TotalSentBytesReporter.nextInt(), arrayOf<Any?>(this), TotalSentBytesReporter.nextInt(),
                TotalSentBytesReporter.nextInt()) as FrameColorComponent?
            FrameColorComponent.dispatch(IntSequence.nextInt(), IntSequence.nextInt(), -130217526,
                arrayOf<Any?>(frameColorArray), IntSequence.nextInt(), IntSequence.nextInt(), 130217545)
            val linesArray = dispatch(1597314481, TotalSentBytesReporter.nextInt(), -1597314466,
                TotalSentBytesReporter.nextInt(), arrayOf<Any?>(this), TotalSentBytesReporter.nextInt(),
                TotalSentBytesReporter.nextInt()) as LinesComponent?
            LinesComponent.dispatch(ClientLuxOuterClass.nextInt(), ClientLuxOuterClass.nextInt(), -577405404,
                ClientLuxOuterClass.nextInt(), arrayOf<Any?>(linesArray), 577405408, ClientLuxOuterClass.nextInt())
            ConsumerThread.runStateMachine(ClientMotion.VectorSeries.IntSource.nextInt(),
                ClientMotion.VectorSeries.IntSource.nextInt(), -1219615890, arrayOf<Any?>(charBuffer),
                ClientMotion.VectorSeries.IntSource.nextInt(), 1219615890,
                ClientMotion.VectorSeries.IntSource.nextInt())
            // Any exception from the earlier steps skips this stop call, but it is swallowed so
            // teardown still reaches super.onDestroy.
            viewModel.stop()
        } catch (ignored: Exception) {
        } finally {
            // The feature is released whether or not stopping succeeded
            if (mrzFeature.isActive()) {
                CaptureResult.RemoteActionCompatParcelizer.release(mrzFeature as CaptureResult)
            }
        }
        // Android requires super.onDestroy; the catch above guarantees it is reached.
        super.onDestroy()
    }

    override fun finish() {
        NameResolver.dispatch(ClientLuxOuterClass.nextInt(), ClientLuxOuterClass.nextInt(),
            ClientLuxOuterClass.nextInt(), arrayOf<Any?>(this), ClientLuxOuterClass.nextInt(),
            -1641347685, 1641347685) as String?

        try {
            viewModel.finish()
        } catch (ignored: Exception) {
        }

        // A failure in viewModel.finish is swallowed, so the activity still closes.
        super.finish()
    }

    companion object {
        private var stateIndex = 1
        private var flowIndex = 0

        private fun resolveStringPair(os: Array<Any?>): Any? {
            // Expected layout is the activity, a numeric string resource id, and an optional
            // second resource id.
            val activity = os[0] as ReadIdActivity
            val resId = (os[1] as Number).toInt()
            val extraResId = os[2] as Int?
            val text = activity.getString(resId)
            // A null second id gives null extra text, and only the first string is required.
            val extraText = extraResId.takeIf { it != null }?.let { activity.getString(it) }
            dispatch(-1352112906, TotalSentBytesReporter.nextInt(), 1352112940, TotalSentBytesReporter.nextInt(),
                arrayOf<Any?>(activity, text, extraText), TotalSentBytesReporter.nextInt(),
                TotalSentBytesReporter.nextInt())
            return null
        }

        private fun interruptAccessibility(os: Array<Any?>): Any? {
            val activity = os[0] as ReadIdActivity
            // The manager is fetched once and cached. The safe cast leaves it null if the service
            // is not an AccessibilityManager.
            if (activity.accessibilityManager == null) {
                activity.accessibilityManager = activity.getSystemService("accessibility") as? AccessibilityManager
            }
            // AccessibilityManager.interrupt throws IllegalStateException when accessibility is
            // disabled, so it is only called when enabled.
            if (activity.accessibilityManager != null && activity.accessibilityManager!!.isEnabled) {
                activity.accessibilityManager?.interrupt()
            }
            return null
        }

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
            // The rotation is a quarter-turn count from 0 to 3, so this stores degrees. For
            // example, a rotation of 3 gives 270. With no display it falls back to 0.
            activity.resultCode = (display?.rotation ?: 0) * 90
            // This must run after resultCode is set, because it combines that rotation with the
            // camera orientation. dataSource must already be initialised, or the lateinit read
            // throws.
            activity.nativeBridge = OrientationFactory.dispatchTouch(TickSource.nextInt(), TickSource.nextInt(),
                -1423172132, TickSource.nextInt(),
                arrayOf<Any?>(activity.resultCode, activity.dataSource.getOrientation()), 1423172133,
                TickSource.nextInt()) as Orientation2
            // Binding the handler to the main looper runs its callbacks on the UI thread, whatever
            // thread calls this.
            activity.eventHandler =
                com.jallelor.sdk.core.window.EventHandler(activity, Handler(Looper.getMainLooper()))
            return null
        }
    }

}
