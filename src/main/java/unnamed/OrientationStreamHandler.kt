/*
 * Streams the display's orientation to a Flutter EventChannel. onListen stores the sink and
 * registers a display listener on the main looper. Each display change calls the optional
 * orientationListener with the raw rotation and then notifyOrientationChanged, which maps the
 * rotation to a DeviceOrientation and posts it to the sink only when it differs from the last
 * value sent. onCancel unregisters the listener, clears orientationListener and drops the sink.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.Surface
import android.view.WindowManager
import io.flutter.embedding.engine.systemchannels.PlatformChannel
import io.flutter.plugin.common.EventChannel

class OrientationStreamHandler(private val activity: Activity) : EventChannel.StreamHandler {
    /**
     * Last orientation emitted; null means none has been sent yet, so the next check always emits.
     */
    var orientation: PlatformChannel.DeviceOrientation? = null
    private var eventSink: EventChannel.EventSink? = null
    /**
     * Receives the raw Surface rotation constant on every display change, before the orientation
     * check; stopListening sets it to null.
     */
    var orientationListener: ((Int) -> Unit)? = null

    /**
     * Retrieves the display.
     *
     * From API level 30 the activity's own display is used when available,
     * otherwise the default display of the window manager.
     */
    private val display: Display
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val display: Display? = DisplayLookup.getDisplay(activity)
                if (display != null) {
                    return display
                }
            }
            val windowService = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            return windowService.defaultDisplay
        }

    override fun onListen(o: Any?, eventSink: EventChannel.EventSink?) {
        this.eventSink = eventSink
        startListening()
    }

    override fun onCancel(o: Any?) {
        stopListening()
        eventSink = null
    }

    fun startListening() {
        val displayManager =
                activity.getSystemService(
                        Context.DISPLAY_SERVICE
                ) as DisplayManager
        // DisplayManager delivers its callbacks on the main thread through this handler.
        displayManager.registerDisplayListener(displayListener, Handler(Looper.getMainLooper()))
        // The first call always emits, so a new listener learns the present orientation.
        orientation = null
        notifyOrientationChanged()
    }

    fun stopListening() {
        val displayManager =
                activity.getSystemService(
                        Context.DISPLAY_SERVICE
                ) as DisplayManager
        displayManager.unregisterDisplayListener(displayListener)
        orientationListener = null
    }

    internal fun currentOrientation(): PlatformChannel.DeviceOrientation {
        // Any value outside the four Surface constants falls back to PORTRAIT_UP, the same as
        // ROTATION_0.
        return when (display.rotation) {
            Surface.ROTATION_90 -> PlatformChannel.DeviceOrientation.LANDSCAPE_LEFT
            Surface.ROTATION_180 -> PlatformChannel.DeviceOrientation.PORTRAIT_DOWN
            Surface.ROTATION_270 -> PlatformChannel.DeviceOrientation.LANDSCAPE_RIGHT
            Surface.ROTATION_0 -> PlatformChannel.DeviceOrientation.PORTRAIT_UP
            else -> PlatformChannel.DeviceOrientation.PORTRAIT_UP
        }
    }

    private val displayListener: DisplayManager.DisplayListener =
            object : DisplayManager.DisplayListener {
                override fun onDisplayAdded(i: Int) {}
                override fun onDisplayRemoved(i: Int) {}
                // Fires on any display change, not only a rotation; notifyOrientationChanged
                // filters out repeats.
                override fun onDisplayChanged(i: Int) {
                    orientationListener?.invoke(display.rotation)
                    notifyOrientationChanged()
                }
            }

    private fun notifyOrientationChanged() {
        val currentOrientation = currentOrientation()
        if (currentOrientation != orientation) {
            orientation = currentOrientation
            // orientation is updated before the post, so a second change arriving before the
            // posted task runs is compared with the new value. The sink is read when the task
            // runs, so once onCancel has cleared it, nothing is sent.
            Handler(Looper.getMainLooper())
                    .post(Runnable { eventSink?.success(OrientationCodec.serialize(currentOrientation)) })
        }
    }
}
