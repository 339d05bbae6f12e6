/*
 * Shows a single CAN entry field with a label, an explanatory text and an error line, keeping its
 * state in a view model shared with the parent fragment. onCreateView checks that the layout's
 * required views exist and stores them in a binding that lives until onDestroyView. onViewCreated
 * wires text changes, focus, the Done action and taps on the root view to submitInput, which asks
 * the view model to validate the current text. Each CAN page state the view model publishes flows
 * through the observer into bindUiState, which sets colours, texts and the error line. The
 * activity's primary button carries this fragment's accessibility delegate only between onResume
 * and onPause.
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.pelmelin.core.configuration.DateFormat
import com.pelmelin.core.configuration.UIResources
import androidx.lifecycle.Observer
import com.pelmelin.core.fragments.ScreenFragment
import com.pelmelin.mrz.utils.enableAllCaps
import com.pelmelin.mrz.utils.hideKeyboard
import com.pelmelin.mrz.utils.setBorderColorForState
import com.pelmelin.mrz.utils.setErrorOrRequiredText
import com.pelmelin.mrz.utils.getErrorText
import com.smart_id.R

/**
 * Fragment that allows the user to enter their CAN (Card Access Number).
 */
class ManualInputCanFragment : ScreenFragment(), View.OnFocusChangeListener, TextView.OnEditorActionListener {

    override fun getScreenName(): String = "ManualInputCANPageFragment"

    // The view model is shared with the parent fragment.
    internal val viewModel: ManualInputViewModel by viewModels({ findParentFragment(this) })

    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! read elsewhere assumes
     * it runs inside that window.
     */
    internal var binding: CanInputViews? = null

    /**
     * Created in onViewCreated, which comes before onResume, so onResume can hand it to the
     * primary button without hitting an uninitialized property.
     */
    private lateinit var accessibilityDelegate: ManualInputAccessibilityDelegate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.readid_fragment_manual_input_can, container, false)
        val canIrid = R.id.etCAN
        // Each required view is looked up and a missing one fails fast with an exception naming
        // its resource; the nullable cast still throws ClassCastException if the ID belongs to a
        // view of another type.
        val canInput = view.findViewById(canIrid) as EditText?
        if (canInput == null) {
            val resourceName = view.resources.getResourceName(canIrid)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val aboutIrid = R.id.tvAbout
        val aboutText = view.findViewById(aboutIrid) as TextView?
        if (aboutText == null) {
            val resourceName = view.resources.getResourceName(aboutIrid)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val canLabelIrid = R.id.tvCAN
        val canLabel = view.findViewById(canLabelIrid) as TextView?
        if (canLabel == null) {
            val resourceName = view.resources.getResourceName(canLabelIrid)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val canErrorIrid = R.id.tvCANError
        val canErrorText = view.findViewById(canErrorIrid) as TextView?
        if (canErrorText == null) {
            val resourceName = view.resources.getResourceName(canErrorIrid)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        // The layout root must be a RelativeLayout, otherwise this cast throws.
        val relativeLayout = view as RelativeLayout
        binding = CanInputViews(
            rlCanInput = relativeLayout,
            canInput = canInput,
            aboutText = aboutText,
            canLabel = canLabel,
            canErrorText = canErrorText
        )
        initScreenViews(relativeLayout, 0, 0)
        return relativeLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the views here stops the fragment from holding them once the view is gone; any
        // later binding!! then throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accessibilityDelegate = ManualInputAccessibilityDelegate(this)

        val binding: CanInputViews = binding!!

        val canInput: EditText = binding.canInput
        // Every text change, focus gain, Done action and tap on the root view ends in a validation
        // request to the shared view model.
        canInput.addTextChangedListener(InputTextWatcher(this))
        canInput.onFocusChangeListener = this
        canInput.setOnEditorActionListener(this)
        canInput.accessibilityDelegate = accessibilityDelegate

        val aboutText = binding.aboutText
        aboutText.accessibilityDelegate = accessibilityDelegate

        canInput.enableAllCaps()

        view.setOnClickListener { onConfirmClick(it) }

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and a new
        // one is added for the next view.
        viewModel.canPageLiveData.observe(
            viewLifecycleOwner,
            Observer { canPageState -> bindUiState(this, canPageState) }
        )
    }

    /**
     * Returns false even after handling Done, so the event is not marked consumed and the editor's
     * default action still runs.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // flags 2 has bit 0 clear, so showErrors stays true and an empty CAN is reported as an
            // error.
            submitInput(this, showErrors = true, flags = 2)
        }
        return false
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // flags 3 has bit 0 set, so simply gaining focus never reports an empty field as an
            // error.
            submitInput(this, showErrors = false, flags = 3)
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
        val activity = activity
        if (activity != null) {
            val btnPrimary = activity.findViewById<Button>(R.id.btnPrimary)
            if (btnPrimary != null) {
                val delegate = accessibilityDelegate
                btnPrimary.accessibilityDelegate = delegate
            }
        }
    }

    /**
     * Runs for each emitted state: colours come from the state's UI resources, and a non-zero
     * canError switches the input border to its error state, while 0 means no error. The label
     * string id doubles as the input hint.
     */
    private fun bindUiState(fragment: ManualInputCanFragment, state: CanPageState) {
        val resources = fragment.requireContext()
        val uiResources = state.uiResources
        val textColor = uiResources.get(resources, UIResources.ReadIDColor.TEXT_COLOR)
        val placeholderColor = uiResources.get(resources, UIResources.ReadIDColor.PLACEHOLDER_TEXT_COLOR)
        val errorColor = uiResources.get(resources, UIResources.ReadIDColor.ERROR_COLOR)

        val binding = fragment.binding!!
        binding.canLabel.setTextColor(textColor)
        val canInputView = binding.canInput
        canInputView.setTextColor(textColor)
        canInputView.setHintTextColor(placeholderColor)
        canInputView.setBorderColorForState(uiResources, state.canError != 0)
        binding.canErrorText.setTextColor(errorColor)
        binding.aboutText.setTextColor(textColor)

        binding.canLabel.setText(state.canLabelTextId)
        canInputView.setHint(state.canLabelTextId)
        binding.aboutText.setText(state.aboutTextId)

        // The context lookup gives null when the fragment is detached, and setErrorOrRequiredText
        // then receives null; the date format passed is always DDMMYY.
        binding.canErrorText.setErrorOrRequiredText(
            uiResources,
            fragment.context?.let {
                it.getErrorText(
                    state.errorFieldNameId,
                    state.canError,
                    DateFormat.DDMMYY
                )
            }
        )
    }

    /**
     * Validates with errors shown, as the Done action does, then hides the keyboard from the
     * tapped view.
     */
    private fun onConfirmClick(v: View) {
        submitInput(this, showErrors = true, flags = 2)
        v.hideKeyboard()
    }

    companion object {
        /**
         * Validates the current CAN input in the view model.
         *
         * @param showErrors Whether an empty input is reported as an error.
         * @param flags When bit 0 is set, [showErrors] is treated as false.
         */
        fun submitInput(
            fragment: ManualInputCanFragment,
            showErrors: Boolean,
            flags: Int
        ) {
            // Bit 0 overrides the caller: flags 3 gives false whatever showErrors is, while flags
            // 2 keeps showErrors as passed.
            val actualShowErrors = if ((flags and 1) != 0) false else showErrors

            // keepCanError is false here; spoken announcements go through announceErrorText.
            fragment.viewModel.validateCanInput(
                canInput = fragment.binding!!.canInput.text.toString(),
                isCanRequired = actualShowErrors,
                keepCanError = false
            )
        }

        /**
         * requireParentFragment throws IllegalStateException when this fragment is not nested in
         * another, so it must be hosted as a child fragment.
         */
        private fun findParentFragment(fragment: ManualInputCanFragment): Fragment {
            return fragment.requireParentFragment()
        }

        /**
         * Validates the fragment's own CAN input, then announces through the given field, which
         * can be a different view from the one that was validated.
         */
        fun announceErrorText(fragment: ManualInputCanFragment, field: EditText) {
            // isCanRequired is true, so an empty CAN counts as an error before the state is
            // read back.
            fragment.viewModel.validateCanInput(
                canInput = fragment.binding!!.canInput.text.toString(),
                isCanRequired = true,
                keepCanError = true
            )

            // The announcement uses whatever state the LiveData holds right after validation; with
            // no state nothing is announced.
            val state = fragment.viewModel.canPageLiveData.value ?: return
            val context = field.context
            val fieldNameId = state.errorFieldNameId
            val error = state.canError
            field.announceForAccessibility(
                context.getErrorText(
                    fieldNameId,
                    error,
                    DateFormat.DDMMYY
                )
            )
        }
    }
}
