package unnamed

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.smart_id.R

/**
 * The tip that the NFC screen shows when no chip has been found a while after reading started.
 * It stays until its action or a read dismisses it.
 */
class TipSnackBar private constructor(private val snackbar: Snackbar) {

    fun setTextColor(color: Int): TipSnackBar = apply { snackbar.setTextColor(color) }

    /** The tip is longer than a usual snack bar text: it is shown in full. */
    fun applyTipStyle(): TipSnackBar = apply { snackbar.setTextMaxLines(TIP_MAX_LINES) }

    fun setBackgroundTint(color: Int): TipSnackBar = apply { snackbar.setBackgroundTint(color) }

    fun setActionTextColor(color: Int): TipSnackBar = apply { snackbar.setActionTextColor(color) }

    /** The action dismisses the tip, and then calls [onClick]. */
    fun setAction(onClick: () -> Unit): TipSnackBar = apply { snackbar.setAction(R.string.readid_ok) { onClick() } }

    fun setMaxInlineActionWidth(width: Int): TipSnackBar = apply { snackbar.setMaxInlineActionWidth(width) }

    fun setAnchorView(anchor: View?) {
        snackbar.anchorView = anchor
    }

    fun show() {
        snackbar.show()
    }

    fun dismiss() {
        snackbar.dismiss()
    }

    companion object {
        private const val TIP_MAX_LINES = 6

        @JvmStatic
        fun make(view: View): TipSnackBar =
            TipSnackBar(Snackbar.make(view, R.string.readid_nfc_tip, Snackbar.LENGTH_INDEFINITE))
    }
}
