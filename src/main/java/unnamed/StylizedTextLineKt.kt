/*
 * A Flutter plugin that registers itself as the MessageApi handler when attached to an engine and
 * unregisters when detached. The Messenger and a pending Disposable live in the companion, so they
 * are shared by all plugin instances. cancel disposes whatever callback is pending and then
 * finishes the request.
 */
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

public class StylizedTextLineKt : FlutterPlugin, Messages.MessageApi {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Messages.MessageApi.setUp(binding.binaryMessenger, this)
        // messenger is lateinit, so reading it before any engine attaches throws.
        messenger = Messages.Messenger(binding.binaryMessenger)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null clears the handler on this messenger.
        Messages.MessageApi.setUp(binding.binaryMessenger, null)
    }

    override fun cancel(request: Messages.Request) {
        pendingCallback?.dispose()
        request.finish()
    }

    interface Disposable {
        fun dispose()
    }

    companion object RemoteActionCompatParcelizer {
        lateinit var messenger: Messages.Messenger

        private var pendingCallback: Disposable? = null

        fun registerCallback(callback: Disposable) {
            // Replaces any earlier callback without disposing it.
            pendingCallback = callback
        }
    }
}
