/*
 * Gives accessibility services error feedback for the manual CAN input screen and submits the
 * input when certain views get accessibility focus. Node setup reads the view model's current page
 * state and turns it into an error on the input field or primary button. Focus actions call the
 * fragment's submitInput, either showing errors or not, before the default handling runs.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import com.pelmelin.core.configuration.DateFormat
import com.pelmelin.mrz.utils.getErrorText
import com.pelmelin.mrz.utils.hideKeyboard
import com.pelmelin.mrz.utils.setErrorState
import com.smart_id.R

class ManualInputAccessibilityDelegate(private val owner: ManualInputCanFragment) :
    View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(
        host: View, info: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // Without a page state or a binding no error can be built, so the node keeps only what
        // super set.
        val state = owner.viewModel.canPageLiveData.value
        val binding = owner.binding

        // Only the CAN input and the activity's primary button get the error state; other hosts
        // are left as they are.
        if (state != null && binding != null &&
            (host == binding.canInput ||
                    host == owner.activity?.findViewById<Button>(R.id.btnPrimary))
        ) {
            // When the field is blank the required-input string is passed, otherwise 0; if the
            // fragment has no context errorMessage is null.
            val errorMessage = owner.context?.getErrorText(
                state.errorFieldNameId,
                state.canError,
                DateFormat.DDMMYY,
                if (binding.canInput.text.isNullOrBlank()) R.string.readid_manual_input_required
                else 0,
            )

            info.setErrorState(errorMessage)
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        // Only accessibility focus changes are handled here, and only while the binding exists.
        if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS && owner.binding != null) {
            when {
                // Focusing the about text or the primary button submits with errors shown and
                // hides the keyboard; focusing any other host submits with errors hidden.
                host == owner.binding?.aboutText || host.id == R.id.btnPrimary -> {
                    ManualInputCanFragment.submitInput(owner, showErrors = true, flags = 0x02)
                    host.hideKeyboard()
                }
                else -> ManualInputCanFragment.submitInput(owner, showErrors = false, flags = 0x02)
            }
        }

        // The action is always passed on to super, so the default focus behavior is kept.
        return super.performAccessibilityAction(host, action, args)
    }
}
