/*
 * A compound view that inflates a progress bar and a status text into itself and exposes them
 * through a binding; its properties read and write the bar's progress and the text.
 */
package views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.smart_id.R
import unnamed.ProgressTextBinding
import unnamed.ViewLookup

class ProgressTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayout(context, attrs, defStyleAttr) {

    val binding: ProgressTextBinding

    /**
     * The layout is inflated into this view, and then both children are required. missingId names
     * the first one absent: with no pbScanProgress the message names it, and with the bar present
     * but no tvStatus it names tvStatus.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.readid_view_progress_text, this)
        // id of the first required child that could not be found
        var missingId = R.id.pbScanProgress
        val progressBar = ViewLookup.findChildViewById(this, R.id.pbScanProgress) as ProgressBar?
        val statusView = if (progressBar != null) {
            missingId = R.id.tvStatus
            ViewLookup.findChildViewById(this, R.id.tvStatus) as TextView?
        } else {
            null
        }
        if (progressBar == null || statusView == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = ProgressTextBinding(this, progressBar, statusView)
    }

    /**
     * Passes straight through to ProgressBar.progress, so the bar's own range and clamping apply.
     */
    var progressPercentage: Int
        get() = binding.pbScanProgress.progress
        set(value) { binding.pbScanProgress.progress = value }

    var text: CharSequence
        get() = binding.tvStatus.text
        set(text) { binding.tvStatus.text = text }

    fun setText(@StringRes text: Int) {
        binding.tvStatus.setText(text)
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.tvStatus.setTextColor(color)
    }
}
