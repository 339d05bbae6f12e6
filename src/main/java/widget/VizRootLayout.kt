package widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.smart_id.R

/**
 * Root of the VIZ scan screen, which holds both the portrait and the landscape controls: it shows
 * the container of the current orientation and hides the other.
 */
class VizRootLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        showControls(resources.configuration.orientation)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        showControls(newConfig.orientation)
    }

    private fun showControls(orientation: Int) {
        val landscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        findViewById<View>(R.id.buttonContainerLandscape)?.visibility = if (landscape) View.VISIBLE else View.GONE
        findViewById<View>(R.id.buttonContainerPortrait)?.visibility = if (landscape) View.GONE else View.VISIBLE
    }
}
