/*
 * Wraps Display.getRealSize so that callers get a new Point holding the real display size.
 */
package unnamed

import android.graphics.Point
import android.view.Display

object DisplayHelper {

    @JvmStatic
    fun getRealDisplaySize(display: Display): Point {
        val result = Point()
        display.getRealSize(result)

        return result
    }
}
