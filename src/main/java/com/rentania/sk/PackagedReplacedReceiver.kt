/*
 * Handles the app-updated broadcast by starting a fresh Flutter engine that runs the Dart
 * entrypoint "packageReplacedReceiver", then waits for Dart to call "end" on a shared method
 * channel before destroying that engine.
 */
package com.rentania.sk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class PackagedReplacedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            // A new engine is created for each broadcast, and only the "end" call destroys it.
            val engine = FlutterEngine(context)
            val channel =
                MethodChannel(
                    engine.dartExecutor.binaryMessenger,
                    "com.rentania.sk/packageReplacedReceiver"
                )
            // The handler is registered before the entrypoint runs, so calls that Dart makes at
            // startup are already answered.
            channel.setMethodCallHandler { call, result ->
                when (call.method) {
                    "end" -> {
                        result.success(null)
                        engine.destroy()
                    }
                    else -> {
                        result.notImplemented()
                    }
                }
            }
            engine.dartExecutor.executeDartEntrypoint(
                DartExecutor.DartEntrypoint(
                    FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                    "packageReplacedReceiver"
                )
            )
        }
    }
}
