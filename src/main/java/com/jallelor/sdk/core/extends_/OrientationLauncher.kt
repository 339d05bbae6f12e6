/*
 * Starts the activity that matches a requested screen orientation, using a context taken from the
 * injected controller. navigate first passes the launch target to Extras.dispatch, then maps the
 * orientation to one of four activity classes and starts it. An Activity context starts the
 * activity directly; any other context gets FLAG_ACTIVITY_NEW_TASK first.
 */
package com.jallelor.sdk.core.extends_

import android.app.Activity
import android.content.Intent
import com.jallelor.sdk.core.camera.Orientation2
import com.jallelor.sdk.core.crypto2.Extras
import com.jallelor.sdk.core.frame.Launcher
import com.jallelor.sdk.core.frame.Screen2
import com.jallelor.sdk.core.geometry2.CameraController
import com.jallelor.sdk.core.overlay.PathInvalidator

internal class OrientationLauncher(
    private val contextProvider: CameraController,
    private val orientation: Orientation2,
    private val launchTarget: Screen2
) : Launcher {
    override fun navigate() {
        // This runs before the activity class is chosen, and launchTarget is the only element
        // passed in args.
        Extras.dispatch(237977290, PathInvalidator.processId, PathInvalidator.processId, -237977282, PathInvalidator.processId, PathInvalidator.processId, arrayOf<Any>(launchTarget))
        // Each orientation is served by its own activity
        val targetActivity = when (orientation) {
            Orientation2.PORTRAIT -> PortraitActivity::class.java
            Orientation2.LANDSCAPE -> LandscapeActivity::class.java
            Orientation2.REVERSE_PORTRAIT -> ReversePortraitActivity::class.java
            Orientation2.REVERSE_LANDSCAPE -> ReverseLandscapeActivity::class.java
        }
        // context() is read once, and that one context both builds the Intent and starts it.
        contextProvider.context().let { provider ->
            Intent(provider, targetActivity).let { initIntent ->
                if (provider is Activity) {
                    provider.startActivity(initIntent)
                } else {
                    // Starting from a non-activity context needs a new task
                    initIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    provider.startActivity(initIntent)
                }
            }
        }
    }
}
