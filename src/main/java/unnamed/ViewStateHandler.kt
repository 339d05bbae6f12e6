package unnamed

import androidx.lifecycle.Observer

/**
 * Draws each view state of NfcViewModel on NfcReadFragment: the switcher's child (switched only when
 * it changes) and the reading child's content.
 */
class ViewStateHandler(private val fragment: NfcReadFragment) : Observer<NfcViewState> {
    override fun onChanged(value: NfcViewState) {
        val binding = fragment.binding ?: return
        if (binding.switcher.displayedChild != value.displayedChild.index) {
            fragment.showChild(value.displayedChild.index, true)
        }
        fragment.renderState(value.content)
    }
}
