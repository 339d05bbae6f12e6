package unnamed

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import com.pelmelin.core.configuration.DateFormat
import com.pelmelin.mrz.utils.a
import com.pelmelin.mrz.utils.b
import com.pelmelin.mrz.utils.e
import com.smart_id.R

class ManualInputAccessibilityDelegate(private val owner: ManualInputCanFragment) :
    View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(
        host: View, info: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // With no page state, no error description is added.
        val state = owner.viewModel.canPageLiveData.value

        // Only the input field and primary button carry the error text.
        if (state != null &&
            (host == owner.binding!!.inputField ||
                    host == owner.activity?.findViewById<Button>(R.id.btnPrimary))
        ) {
            val errorMessage = owner.context?.e(
                state.errorFieldNameId,
                state.canError,
                DateFormat.DDMMYY,
                if (owner.binding!!.inputField.text.isNullOrBlank()) R.string.readid_manual_input_required
                else 0,
            )

            info.a(errorMessage)
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        // Gaining accessibility focus submits input; the alternate input and primary button submit
        // as a retry.
        if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
            when {
                host == owner.binding!!.alternateInput || host.id == R.id.btnPrimary -> {
                    owner.submitInput(
                        fromRetry = true,
                        fromNfcTag = 0x02
                    )
                    b(host)
                }
                else -> owner.submitInput(
                    fromRetry = false,
                    fromNfcTag = 0x02
                )
            }
        }

        // The default action still runs so focus moves normally.
        return super.performAccessibilityAction(host, action, args)
    }
}
