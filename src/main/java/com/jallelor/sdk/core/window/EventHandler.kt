package com.jallelor.sdk.core.window

import android.app.Activity
import android.os.Handler

/**
 * The capture activity's window event handler, built once its display rotation is known, on a handler of the main
 * looper; the activity holds it and no line calls a member of it yet.
 */
class EventHandler(private val activity: Activity, private val handler: Handler)
