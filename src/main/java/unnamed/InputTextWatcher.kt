/*
 * Re-runs the error announcement for the CAN input after each text edit.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

class InputTextWatcher(private val owner: ManualInputCanFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no impl
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no impl
    }

    override fun afterTextChanged(s: Editable?) {
        // The binding is forced non-null, so this watcher must only receive edits while the
        // fragment's binding is set.
        ManualInputCanFragment.announceErrorText(owner, owner.binding!!.canInput)
    }
}
