/*
 * Reports whether the given activity is currently shown in multi-window mode.
 */
package unnamed

import android.app.Activity

object MultiWindowCheck {
    fun isInMultiWindow(activity: Activity): Boolean {
        return activity.isInMultiWindowMode
    }
}
