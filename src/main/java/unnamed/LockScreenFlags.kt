/*
 * Lets an activity show over the lock screen, turns the screen on and keeps it on, then tells
 * MainActivity through a callback. clearSecureFlags reverses each setting that applySecureFlags
 * makes.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.view.WindowManager

import com.rentania.sk.MainActivity

/**
 * Make sure user can see the activity even if the screen is locked.
 */
fun applySecureFlags(activity: Activity) {
    // From API 27 the Activity methods are called; the window flags below are still added on every
    // version.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        activity.setShowWhenLocked(true)
        activity.setTurnScreenOn(true)
    }

    activity.window.addFlags(
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
    )

    if (activity is MainActivity) {
        activity.onLockScreenFlagsApplied()
    }

}

fun clearSecureFlags(activity: Activity) {
    activity.window.clearFlags(
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
    )

    // The window flags are cleared before the API 27 settings, the reverse of the order used when
    // applying them.
    activity.apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(false)
            setTurnScreenOn(false)
        }
    }
    if (activity is MainActivity) {
        activity.onLockScreenFlagsCleared()
    }

}
