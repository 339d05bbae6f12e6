/*
 * Supplies accessibility error information for the fields of a manual MRZ entry screen. When a
 * node is built, the delegate reads the fragment's current MRZ page state and binding, matches the
 * view by identity to one of four inputs or the activity's primary button, and sets the node's
 * error state to the matching error text. For the primary button it joins the texts of all four
 * inputs. Accessibility focus on any view using this delegate is passed back to the fragment as a
 * refocus event.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import com.pelmelin.mrz.utils.getErrorText
import com.pelmelin.mrz.utils.hideKeyboard
import com.pelmelin.mrz.utils.setErrorState
import com.smart_id.R

/**
 * Holds the fragment rather than a binding, so each call reads the fragment's current binding and
 * view model state, and one instance can serve every view matched below.
 */
class ManualInputAccessibilityDelegate2(
    private val fragment: ManualInputMrzFragment,
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(view: View, node: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, node)

        val context = view.context
        // With no page state yet, the node keeps only what super filled in and no error state is
        // set.
        val mrzState = fragment.viewModel.mrzPageLiveData.value ?: return
        // Throws if a node is built after the fragment's binding has been cleared.
        val binding = fragment.binding!!

        val mrzInput = binding.mrzInput
        // Views are matched by reference, so only the exact bound instances take these branches; a
        // view matching none of the checks gets no error state at all.
        if (view === mrzInput) {
            val mrzErrorCode = mrzState.mrzError
            val dateFormat = mrzState.dateFormat
            val fieldName = R.string.readid_mrz
            // A blank field passes the required-field string id as the extra argument and a filled
            // one passes 0; e.g. an empty MRZ box gives readid_manual_input_required, while any
            // typed text gives 0 and only mrzErrorCode shapes the text.
            val emptyError = if (mrzInput.text.isNullOrBlank()) {
                R.string.readid_manual_input_required
            } else {
                0
            }
            val errorText = context.getErrorText(
                fieldName,
                mrzErrorCode,
                dateFormat,
                emptyError
            )
            node.setErrorState(errorText)
        } else {
            val documentNumberInput = binding.documentNumberInput
            // The document number, date of birth and date of expiry branches repeat the MRZ
            // pattern, each with its own error code, label id and blank check.
            if (view === documentNumberInput) {
                val errorCode = mrzState.documentNumberError
                val dateFormat = mrzState.dateFormat
                val fieldName = R.string.readid_document_number
                val emptyError = if (documentNumberInput.text.isNullOrBlank()) {
                    R.string.readid_manual_input_required
                } else {
                    0
                }
                val errorText = context.getErrorText(
                    fieldName,
                    errorCode,
                    dateFormat,
                    emptyError
                )
                node.setErrorState(errorText)
            } else {
                val dateOfBirthInput = binding.dateOfBirthInput
                if (view === dateOfBirthInput) {
                    val errorCode = mrzState.dateOfBirthError
                    val dateFormat = mrzState.dateFormat
                    val fieldName = R.string.readid_date_of_birth
                    val emptyError = if (dateOfBirthInput.text.isNullOrBlank()) {
                        R.string.readid_manual_input_required
                    } else {
                        0
                    }
                    val errorText = context.getErrorText(
                        fieldName,
                        errorCode,
                        dateFormat,
                        emptyError
                    )
                    node.setErrorState(errorText)
                } else {
                    val dateOfExpiryInput = binding.dateOfExpiryInput
                    if (view === dateOfExpiryInput) {
                        val errorCode = mrzState.dateOfExpiryError
                        val dateFormat = mrzState.dateFormat
                        val fieldName = R.string.readid_date_of_expiry
                        val emptyError = if (dateOfExpiryInput.text.isNullOrBlank()) {
                            R.string.readid_manual_input_required
                        } else {
                            0
                        }
                        val errorText = context.getErrorText(
                            fieldName,
                            errorCode,
                            dateFormat,
                            emptyError
                        )
                        node.setErrorState(errorText)
                    } else if (view === fragment.activity?.findViewById<Button>(R.id.btnPrimary)) {
                        val mrzErrorCode = mrzState.mrzError
                        // Unlike the field branches, these calls omit the required-field argument
                        // and use the fragment's context instead of the view's; when the fragment
                        // has no context each text is null.
                        val errorText = fragment.context?.let { normalContext ->
                            normalContext.getErrorText(
                                R.string.readid_mrz,
                                mrzErrorCode,
                                mrzState.dateFormat
                            )
                        }
                        val docNumberError = mrzState.documentNumberError
                        val docNumberText = fragment.context?.let { normalContext ->
                            normalContext.getErrorText(
                                R.string.readid_document_number,
                                docNumberError,
                                mrzState.dateFormat
                            )
                        }
                        val dateOfBirthErrorCode = mrzState.dateOfBirthError
                        val dateOfBirthText = fragment.context?.let { normalContext ->
                            normalContext.getErrorText(
                                R.string.readid_date_of_birth,
                                dateOfBirthErrorCode,
                                mrzState.dateFormat
                            )
                        }
                        val dateOfExpiryErrorCode = mrzState.dateOfExpiryError
                        val dateOfExpiryText = fragment.context?.let { normalContext ->
                            normalContext.getErrorText(
                                R.string.readid_date_of_expiry,
                                dateOfExpiryErrorCode,
                                mrzState.dateFormat
                            )
                        }
                        // Null texts are dropped and the rest joined with the default ", "
                        // separator; e.g. texts A and C with the other two null give "A, C", and
                        // four nulls give a null error state.
                        val combinedErrorText = listOf(
                            errorText,
                            docNumberText,
                            dateOfBirthText,
                            dateOfExpiryText
                        ).filterNotNull().let { list ->
                            if (list.isNotEmpty()) list.joinToString() else null
                        }
                        node.setErrorState(combinedErrorText)
                    }
                }
            }
        }
    }

    override fun performAccessibilityAction(view: View, action: Int, arguments: Bundle?): Boolean {
        if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
            // Accessibility focus counts as refocusing the field, as in onFocusChange. The primary
            // button also hides the keyboard.
            fragment.submitFieldEvent(view, isRefocused = true)
            if (view.id == R.id.btnPrimary) {
                view.hideKeyboard()
            }
        }
        // The super call runs for every action, including the focus action handled above, so
        // default handling and its result are kept.
        return super.performAccessibilityAction(view, action, arguments)
    }
}
