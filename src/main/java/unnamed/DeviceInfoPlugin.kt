/*
 * A Flutter plugin. When attached to an engine, it opens a method channel and passes its calls to
 * a DeviceInfoCallHandler built from the app context's package manager, activity manager and
 * content resolver. When detached, it removes that handler.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

class DeviceInfoPlugin : FlutterPlugin {
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "dev.fluttercommunity.plus/device_info")
        val context = binding.applicationContext;
        val packageManager = context.packageManager;
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val contentResolver = context.contentResolver
        val handler = DeviceInfoCallHandler(packageManager, activityManager, contentResolver)
        channel.setMethodCallHandler(handler);
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Unsets the handler, so calls that arrive after detach are not sent to the old handler.
        channel.setMethodCallHandler(null)
    }
}
