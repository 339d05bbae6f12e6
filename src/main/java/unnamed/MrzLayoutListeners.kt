package unnamed

import android.view.View
import android.widget.TextView
import com.pelmelin.core.utils.shrinkTextToFit

/**
 * Shrinks an MRZ row's text to one line once the row has been laid out (before that its width is
 * 0), then stops listening.
 */
class MrzRowLayoutListener(private val textView: TextView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        textView.shrinkTextToFit()
    }
}

/** The same for the value of an MRZ label/value row. */
class MrzValueLayoutListener(private val value: TextView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        value.shrinkTextToFit()
    }
}
