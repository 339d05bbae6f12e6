/*
 * Wraps a Context so that an Activity passed in is handed out at most once, with its application
 * context returned on every later call. The constructor splits an Activity into the one-shot
 * activity field and the stored context; getContext and releaseActivity both clear that field. A
 * companion counter caches a random int and only redraws it on a fixed call interval.
 */
package com.jallelor.sdk.core.defaults

import android.app.Activity
import android.content.Context
import com.jallelor.sdk.core.geometry2.CameraController
import java.util.Random

class ContextHolder(context: Context) : CameraController {
    /**
     * Non-null only when the constructor received an Activity, and only until the first getContext
     * or releaseActivity call.
     */
    private var activity: Activity?
    private val context: Context

    // Hands out the activity once and forgets it; afterwards the application context is returned
    override fun getContext(): Context {
        val current = activity
        if (current != null) {
            activity = null
            return current
        }
        return context
    }

    override fun releaseActivity() { activity = null }

    companion object {
        private var randomValue: Int = 0
        private var randomCounter: Int = 0

        @JvmStatic
        fun nextRandomValue(): Int {
            // Post-increment: counter 0 draws a new value, counter 1 returns the cached one, and a
            // redraw happens again only when the pre-increment count is a multiple of the modulus.
            if (randomCounter++ % 5053130 != 0) {
                return randomValue
            }
            randomValue = Random().nextInt(339580828)
            return randomValue
        }
    }

    init {
        if (context is Activity) {
            activity = context
            // The stored context is the application context, so this field never holds the
            // Activity itself.
            this.context = context.applicationContext
        } else {
            activity = null
            this.context = context
        }
    }
}
