/*
 * Connects an NFC handler to a Flutter engine and its host activity. The engine binding is stored
 * when the engine attaches and must be present before an activity attaches, because the handler is
 * built from its messenger and texture registry. Detaching from the activity, including for
 * configuration changes, clears the channel handlers, stops any active stream and removes the
 * permission listener. Reattaching builds a fresh handler.
 */
package unnamed

import android.app.Activity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger

class NfcPlugin : FlutterPlugin, ActivityAware {
    private var nfcHandler: NfcHandler? = null
    private var flutterBinding: FlutterPlugin.FlutterPluginBinding? = null
    private var activityBinding: ActivityPluginBinding? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        flutterBinding = binding
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        flutterBinding = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // This throws if called before onAttachedToEngine or after onDetachedFromEngine.
        val fb = flutterBinding!!
        val messenger: BinaryMessenger = fb.binaryMessenger
        val textureRegistry = fb.getTextureRegistry()
        val activity: Activity = binding.activity

        val nfcChannels = NfcChannels(messenger)
        val permissions = PermissionState()

        nfcHandler = NfcHandler(
            activity = activity,
            channels = nfcChannels,
            messenger = messenger,
            permissions = permissions,
            addRequestPermissionsResultListener = binding::addRequestPermissionsResultListener,
            textureRegistry = textureRegistry,
        )

        // Kept so that onDetachedFromActivity can remove the permission listener registered
        // through this binding.
        activityBinding = binding
    }

    override fun onDetachedFromActivity() {
        val handler = nfcHandler
        if (handler != null) {
            val binding = activityBinding!!

            handler.methodChannel?.setMethodCallHandler(null)
            handler.methodChannel = null

            handler.eventChannel?.setStreamHandler(null)
            handler.eventChannel = null

            handler.channels.statusChannel.setStreamHandler(null)

            // A controller with neither a sink nor pending work is dropped without calling stop.
            handler.streamController?.let { sc ->
                if (sc.sink != null || sc.pending != null) {
                    sc.stop(cancelled = false)
                }
            }
            handler.streamController = null

            // Only a listener that was actually set is removed.
            handler.permissions.listener?.let { listener ->
                binding.removeRequestPermissionsResultListener(listener)
            }
        }

        nfcHandler = null
        activityBinding = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }
}
