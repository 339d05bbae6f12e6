/*
 * Shows a manual-entry form with either one MRZ field or separate document number, birth date and
 * expiry date fields. Every edit, focus gain, Done action or page click reads all four inputs and
 * passes them to validateAllFields on a view model shared with the parent fragment. Per-field
 * flags for that call depend on which view fired. The resulting page state comes back through
 * LiveData into renderState, which recolours fields, fills labels and error texts and picks which
 * field group is visible. Views are gathered by hand into a ManualInputBinding that exists only
 * between onCreateView and onDestroyView. One accessibility delegate serves all four inputs and
 * sits on the activity's primary button only while resumed.
 */
package unnamed

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.fragments.ScreenFragment
import com.pelmelin.mrz.utils.enableAllCaps
import com.pelmelin.mrz.utils.hideKeyboard
import com.pelmelin.mrz.utils.setBorderColorForState
import com.pelmelin.mrz.utils.setErrorOrRequiredText
import com.pelmelin.mrz.utils.getErrorText
import com.smart_id.R

class ManualInputMrzFragment : ScreenFragment(), View.OnFocusChangeListener,
    TextView.OnEditorActionListener {

    override fun getScreenName(): String = "ManualInputMRZPageFragment"

    /**
     * Built in onViewCreated, before setupField reads it and before onResume attaches it; any
     * earlier read throws UninitializedPropertyAccessException.
     */
    private lateinit var accessibilityDelegate: ManualInputAccessibilityDelegate2

    /**
     * Non-null only from onCreateView until onDestroyView; each binding!! below throws
     * NullPointerException if it is reached outside that window.
     */
    var binding: ManualInputBinding? = null

    /**
     * Scoped to the parent fragment, so this fragment and its parent share one view model
     * instance; requireParentFragment throws if this fragment is not nested in another.
     */
    val viewModel by viewModels<ManualInputViewModel>(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.readid_fragment_manual_input_mrz, container, false)

        // a required child view that the layout lacks is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup casts to a nullable type, so a missing ID falls through to missingView,
        // while an ID bound to a view of another type still throws ClassCastException.
        val dateOfBirthInput = view.findViewById<View>(R.id.etDateOfBirth) as EditText?
            ?: missingView(R.id.etDateOfBirth)
        val dateOfExpiryInput = view.findViewById<View>(R.id.etDateOfExpiry) as EditText?
            ?: missingView(R.id.etDateOfExpiry)
        val documentNumberInput = view.findViewById<View>(R.id.etDocumentNumber) as EditText?
            ?: missingView(R.id.etDocumentNumber)
        val mrzInput = view.findViewById<View>(R.id.etMRZ) as EditText?
            ?: missingView(R.id.etMRZ)
        val bacFields = view.findViewById<View>(R.id.rlBACFields) as RelativeLayout?
            ?: missingView(R.id.rlBACFields)
        val mrzFields = view.findViewById<View>(R.id.rlMRZFields) as RelativeLayout?
            ?: missingView(R.id.rlMRZFields)
        val dateOfBirthLabel = view.findViewById<View>(R.id.tvDateOfBirth) as TextView?
            ?: missingView(R.id.tvDateOfBirth)
        val dateOfBirthError = view.findViewById<View>(R.id.tvDateOfBirthError) as TextView?
            ?: missingView(R.id.tvDateOfBirthError)
        val dateOfExpiryLabel = view.findViewById<View>(R.id.tvDateOfExpiry) as TextView?
            ?: missingView(R.id.tvDateOfExpiry)
        val dateOfExpiryError = view.findViewById<View>(R.id.tvDateOfExpiryError) as TextView?
            ?: missingView(R.id.tvDateOfExpiryError)
        val documentNumberLabel = view.findViewById<View>(R.id.tvDocumentNumber) as TextView?
            ?: missingView(R.id.tvDocumentNumber)
        val documentNumberError = view.findViewById<View>(R.id.tvDocumentNumberError) as TextView?
            ?: missingView(R.id.tvDocumentNumberError)
        val mrzLabel = view.findViewById<View>(R.id.tvMRZ) as TextView?
            ?: missingView(R.id.tvMRZ)
        val mrzError = view.findViewById<View>(R.id.tvMRZError) as TextView?
            ?: missingView(R.id.tvMRZError)

        // The layout's root must be a RelativeLayout or this cast throws; the same object is both
        // the binding's root and the returned view.
        val rootView = view as RelativeLayout
        binding = ManualInputBinding(
            rootView,
            dateOfBirthInput,
            dateOfExpiryInput,
            documentNumberInput,
            mrzInput,
            bacFields,
            mrzFields,
            dateOfBirthLabel,
            dateOfBirthError,
            dateOfExpiryLabel,
            dateOfExpiryError,
            documentNumberLabel,
            documentNumberError,
            mrzLabel,
            mrzError
        )

        initScreenViews(rootView, 0, 0)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // itself may live on.
        binding = null
    }

    /**
     * Only the Done action counts as a final, refocused entry; any other IME action submits
     * nothing here.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE && v != null) {
            submitFieldEvent(v, isFinal = true, isRefocused = true)
        }

        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the submit.
        return false
    }

    /**
     * Gaining focus submits the field as refocused but not final; losing focus submits nothing.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            submitFieldEvent(v, isRefocused = true)
        }
    }

    override fun onPause() {
        super.onPause()
        view?.hideKeyboard()
        // The primary button outlives this fragment, so its delegate is cleared here and set
        // again in onResume.
        activity?.findViewById<Button>(R.id.btnPrimary)?.accessibilityDelegate = null
    }

    override fun onResume() {
        super.onResume()
        // The delegate was created in onViewCreated, which precedes onResume, so the lateinit is
        // set by now.
        activity?.findViewById<Button>(R.id.btnPrimary)?.accessibilityDelegate = accessibilityDelegate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before the setupField calls below, which copy this reference onto each
        // input.
        accessibilityDelegate = ManualInputAccessibilityDelegate2(this)
        // Document number, birth date and MRZ inputs get all caps; the expiry date input keeps its
        // default casing.
        binding!!.let { binding ->
            binding.documentNumberInput.setupField()
            binding.dateOfBirthInput.setupField()
            binding.dateOfExpiryInput.setupField()
            binding.mrzInput.setupField()
            binding.documentNumberInput.enableAllCaps()
            binding.mrzInput.enableAllCaps()
            binding.dateOfBirthInput.enableAllCaps()
            // a click on the page submits the focused field
            view.setOnClickListener(::dismissKeyboard)
        }
        // Observing with viewLifecycleOwner stops renders once the view is destroyed, in step with
        // binding becoming null; each new state redraws the whole form.
        viewModel.mrzPageLiveData.observe(viewLifecycleOwner) { renderState(viewState = it) }
    }

    /**
     * As the root's click listener, v is the root view, so the field being edited is taken from
     * the activity's current focus instead.
     */
    private fun dismissKeyboard(v: View) {
        // submit data from the current EditText field
        activity?.currentFocus?.let { view ->
            submitFieldEvent(view, isFinal = true, isRefocused = true)
        }
        v.hideKeyboard()
    }

    /**
     * Redraws every field from the state: an error code of 0 means no error, and any other value
     * switches the border to its error look and is passed to getErrorText for the message.
     */
    private fun renderState(viewState: MrzPageState) {
        val context = requireContext()

        // Colours are resolved once per render against the current context; requireContext throws
        // IllegalStateException if the fragment is not attached.
        val textColor = viewState.uiResources.get(context, UIResources.ReadIDColor.TEXT_COLOR)
        val placeholderColor =
            viewState.uiResources.get(context, UIResources.ReadIDColor.PLACEHOLDER_TEXT_COLOR)
        val errorColor = viewState.uiResources.get(context, UIResources.ReadIDColor.ERROR_COLOR)

        binding!!.apply {
            mrzLabel.setTextColor(textColor)

            documentNumberInput.setTextColor(textColor)
            documentNumberInput.setHintTextColor(placeholderColor)
            documentNumberInput.setBorderColorForState(viewState.uiResources, viewState.documentNumberError != 0)
            documentNumberError.setTextColor(errorColor)

            dateOfBirthLabel.setTextColor(textColor)

            dateOfBirthInput.setTextColor(textColor)
            dateOfBirthInput.setHintTextColor(placeholderColor)
            dateOfBirthInput.setBorderColorForState(viewState.uiResources, viewState.dateOfBirthError != 0)
            dateOfBirthError.setTextColor(errorColor)

            dateOfExpiryLabel.setTextColor(textColor)

            dateOfExpiryInput.setTextColor(textColor)
            dateOfExpiryInput.setHintTextColor(placeholderColor)
            dateOfExpiryInput.setBorderColorForState(viewState.uiResources, viewState.dateOfExpiryError != 0)
            dateOfExpiryError.setTextColor(errorColor)

            documentNumberLabel.setTextColor(textColor)

            mrzInput.setTextColor(textColor)
            mrzInput.setHintTextColor(placeholderColor)
            mrzInput.setBorderColorForState(viewState.uiResources, viewState.mrzError != 0)
            mrzError.setTextColor(errorColor)

            // error texts are only resolved while the fragment still has a context
            mrzError.setErrorOrRequiredText(
                viewState.uiResources,
                this@ManualInputMrzFragment.context?.let {
                    it.getErrorText(
                        R.string.readid_mrz,
                        viewState.mrzError,
                        viewState.dateFormat
                    )
                }
            )
            documentNumberError.setErrorOrRequiredText(
                viewState.uiResources,
                this@ManualInputMrzFragment.context?.let {
                    it.getErrorText(
                        R.string.readid_document_number,
                        viewState.documentNumberError,
                        viewState.dateFormat
                    )
                }
            )
            // Label and hint use the same string filled with viewState.dateFormat.name, so the
            // expected format shows both above and inside the field; the expiry field below does
            // the same.
            dateOfBirthLabel.text = getString(
                R.string.readid_date_of_birth_input,
                viewState.dateFormat.name
            )
            dateOfBirthInput.hint = getString(
                R.string.readid_date_of_birth_input,
                viewState.dateFormat.name
            )
            dateOfBirthError.setErrorOrRequiredText(
                viewState.uiResources,
                this@ManualInputMrzFragment.context?.let {
                    it.getErrorText(
                        R.string.readid_date_of_birth,
                        viewState.dateOfBirthError,
                        viewState.dateFormat
                    )
                }
            )
            dateOfExpiryLabel.text = getString(
                R.string.readid_date_of_expiry_input,
                viewState.dateFormat.name
            )
            dateOfExpiryInput.hint = getString(
                R.string.readid_date_of_expiry_input,
                viewState.dateFormat.name
            )
            dateOfExpiryError.setErrorOrRequiredText(
                viewState.uiResources,
                this@ManualInputMrzFragment.context?.let {
                    it.getErrorText(
                        R.string.readid_date_of_expiry,
                        viewState.dateOfExpiryError,
                        viewState.dateFormat
                    )
                }
            )
            // Exactly one group is visible: showMrzFields true shows the MRZ group and hides the
            // three separate fields, false does the opposite.
            bacFields.visibility = if (!viewState.showMrzFields) View.VISIBLE else View.GONE
            mrzFields.visibility = if (!viewState.showMrzFields) View.GONE else View.VISIBLE
        }
    }

    /**
     * Acts only on the focused field: it first submits that field as final with its error flag,
     * then speaks the error text for whichever of the four inputs v is; an unfocused field does
     * nothing.
     */
    fun announceFieldError(v: EditText) {
        if (v.hasFocus()) {
            submitFieldEvent(v, isFinal = true, isError = true)
            // Uses whatever state the LiveData holds at this moment; with no state yet, the
            // announcement is skipped.
            val viewState = viewModel.mrzPageLiveData.value ?: return
            binding!!.apply {
                when (v) {
                    mrzInput -> {
                        v.announceForAccessibility(
                            v.context.getErrorText(
                                R.string.readid_mrz,
                                viewState.mrzError,
                                viewState.dateFormat
                            )
                        )
                    }
                    documentNumberInput -> {
                        v.announceForAccessibility(
                            v.context.getErrorText(
                                R.string.readid_document_number,
                                viewState.documentNumberError,
                                viewState.dateFormat
                            )
                        )
                    }
                    dateOfBirthInput -> {
                        v.announceForAccessibility(
                            v.context.getErrorText(
                                R.string.readid_date_of_birth,
                                viewState.dateOfBirthError,
                                viewState.dateFormat
                            )
                        )
                    }
                    dateOfExpiryInput -> {
                        v.announceForAccessibility(
                            v.context.getErrorText(
                                R.string.readid_date_of_expiry,
                                viewState.dateOfExpiryError,
                                viewState.dateFormat
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * All four inputs share this fragment as focus and editor-action listener, so the handlers
     * tell the fields apart only by comparing the view in submitFieldEvent.
     */
    private fun EditText.setupField() {
        addTextChangedListener(EditTextWatcher(this@ManualInputMrzFragment, this))
        setOnEditorActionListener(this@ManualInputMrzFragment)
        onFocusChangeListener = this@ManualInputMrzFragment
        // Copies the delegate created in onViewCreated, so this must run after that assignment.
        accessibilityDelegate = this@ManualInputMrzFragment.accessibilityDelegate
    }

    /**
     * Maps the view that fired to per-field flags; among the separate fields, each later field
     * also marks the earlier ones final, so they are validated as complete. A view matching none
     * of the branches submits nothing.
     */
    fun submitFieldEvent(
        v: View,
        isFinal: Boolean = false,
        isRefocused: Boolean = false,
        isError: Boolean = false
    ) {
        binding!!.apply {
            // Branches compare v against the bound views by equality, so v must be one of these
            // exact instances.
            when (v) {
                mrzInput -> {
                    submitFieldValues(
                        isMrzFinal = isFinal,
                        isMrzRefocused = isRefocused,
                        isMrzError = isError
                    )
                }
                // This branch has no refocused flag, so isRefocused is dropped for the document
                // number.
                documentNumberInput -> {
                    submitFieldValues(
                        isDocNumberFinal = isFinal,
                        isDocNumberError = isError
                    )
                }
                dateOfBirthInput -> {
                    submitFieldValues(
                        isDocNumberFinal = true,
                        isDobFinal = isFinal,
                        isDobRefocused = isRefocused,
                        isDobError = isError
                    )
                }
                // Example: focusing the expiry field passes isDocNumberFinal and isDobFinal true,
                // isDobRefocused and isDoeRefocused true and isDoeFinal false, so the earlier
                // fields are checked as complete while expiry stays in progress.
                dateOfExpiryInput -> {
                    submitFieldValues(
                        isDocNumberFinal = true,
                        isDobFinal = true,
                        isDobRefocused = isRefocused,
                        isDoeFinal = isFinal,
                        isDoeRefocused = isRefocused,
                        isDoeError = isError
                    )
                }
                // When the primary button is the view, every field is marked final and refocused
                // with no error flags; if there is no activity, this branch cannot match the
                // non-null v.
                activity?.findViewById<Button>(R.id.btnPrimary) -> {
                    submitFieldValues(
                        isMrzFinal = true,
                        isMrzRefocused = true,
                        isDocNumberFinal = true,
                        isDobFinal = true,
                        isDobRefocused = true,
                        isDoeFinal = true,
                        isDoeRefocused = true
                    )
                }
            }
        }
    }

    /**
     * Reads the text of all four inputs, the hidden group included, and sends it with the flags in
     * one validateAllFields call; any flag not passed stays false.
     */
    private fun submitFieldValues(
        isMrzFinal: Boolean = false,
        isMrzRefocused: Boolean = false,
        isMrzError: Boolean = false,
        isDocNumberFinal: Boolean = false,
        isDocNumberError: Boolean = false,
        isDobFinal: Boolean = false,
        isDobRefocused: Boolean = false,
        isDobError: Boolean = false,
        isDoeFinal: Boolean = false,
        isDoeRefocused: Boolean = false,
        isDoeError: Boolean = false
    ) {
        binding!!.apply {
            viewModel.validateAllFields(
                mrzInput.text.toString(),
                isMrzFinal,
                isMrzRefocused,
                isMrzError,
                documentNumberInput.text.toString(),
                isDocNumberFinal,
                isDocNumberError,
                dateOfBirthInput.text.toString(),
                isDobFinal,
                isDobRefocused,
                isDobError,
                dateOfExpiryInput.text.toString(),
                isDoeFinal,
                isDoeRefocused,
                isDoeError
            )
        }
    }
}
