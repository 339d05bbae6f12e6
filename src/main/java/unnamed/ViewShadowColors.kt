/*
 * Thin wrappers that set a view's ambient and spot shadow colors and reset its pivot.
 */
package unnamed

import android.view.View

internal object ViewShadowColors {
    fun setAmbientShadowColor(view: View, color: Int) {
        view.outlineAmbientShadowColor = color
    }

    fun setSpotShadowColor(view: View, color: Int) {
        view.outlineSpotShadowColor = color
    }

    fun resetViewPivot(view: View) {
        view.resetPivot()
    }
}
