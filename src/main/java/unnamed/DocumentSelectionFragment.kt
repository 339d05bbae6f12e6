/*
 * Shows the document-type choice screen. It inflates and checks the layout, renders buttons from
 * the view model's uiState, and on a click stores the chosen types in the data repository. It then
 * navigates to either the VIZ animation screen or the VIZ scan screen. The view model is built by
 * ViewModelLazy from store, factory and extras lambdas that all share one lazily resolved owner.
 * The bindings field is set only between onCreateView and onDestroyView, and both the button
 * updater and the click handler depend on it.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import com.pelmelin.core.ReadIDUI
import com.pelmelin.core.events.DocumentSelectionClicked
import com.pelmelin.core.events.DocumentSelectionFinished
import com.pelmelin.core.events.DocumentSelectionStarted
import com.pelmelin.core.events.ScreenPresented
import com.pelmelin.core.events.VIZProcessFinished
import com.pelmelin.core.fragments.ScreenFragment
import com.pelmelin.core.results.FailureReason
import com.pelmelin.core.results.Screen
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.mrz.utils.trackEvent
import com.smart_id.R

class DocumentSelectionFragment : ScreenFragment() {
    var bindings: DocumentSelectionBindings? = null

    /**
     * Computed at most once, without synchronization; the store, factory and extras lambdas all
     * read this one owner.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE, DocumentSelectionValueLambda(this))
    private val viewModel: DocumentSelectionViewModel by ViewModelLazy(DocumentSelectionViewModel::class, OwnerStoreLambda(ownerLazy), DocumentSelectionFactoryLambda(this, ownerLazy), OwnerExtrasLambda(ownerLazy))

    override fun getScreen(): Screen = Screen.DOCUMENT_SELECTION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on a fresh creation, so the engine is not initialised again when the fragment is
        // restored from saved state.
        if (savedInstanceState == null) {
            ReadIDUI.initEngine(requireContext())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.readid_fragment_document_selection, container, false)
        // Binds the layout and fails with the id of the first required child view that is missing
        var missingId = R.id.buttonContainer
        // Each lookup sets missingId before its check, so if, for example, tvText is absent, the
        // chain falls through with missingId equal to R.id.tvText and the message names that view.
        val buttonContainer = (ViewLookup.findChildViewById(view, R.id.buttonContainer) as LinearLayout?)
        if (buttonContainer != null) {
            missingId = R.id.header
            val header = (ViewLookup.findChildViewById(view, R.id.header) as View?)
            if (header != null) {
                if (header == null) {
                    throw NullPointerException("rootView")
                }
                HeaderBinding(header as FrameLayout)
                missingId = R.id.scrollView
                if ((ViewLookup.findChildViewById(view, R.id.scrollView) as ScrollView?) != null) {
                    missingId = R.id.tvText
                    if ((ViewLookup.findChildViewById(view, R.id.tvText) as TextView?) != null) {
                        missingId = R.id.tvTitle
                        if ((ViewLookup.findChildViewById(view, R.id.tvTitle) as View?) != null) {
                            // The layout root must itself be a LinearLayout; only the root and
                            // buttonContainer are kept in the bindings.
                            val root = view as LinearLayout
                            bindings = DocumentSelectionBindings(root, buttonContainer)
                            initScreenViews(bindings!!.root, 0, 0)
                            return bindings!!.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer follows viewLifecycleOwner, so it stops when the view is destroyed; each
        // emission rebuilds every button.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            DocumentButtonsUpdater(this).invoke(state)
        }

        observeNavigation(viewModel)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, including a return to this screen from a later one, so the
        // repository is reset each time the screen is shown again.
        viewModel.dataRepository.resetData(
            false,
            true
        )
    }

    override fun backButtonPressed() {
        // Back ends the flow with USER_CANCELLED rather than moving within it.
        viewModel.navigateTo(NavigationRequest.CancelWithFailure(FailureReason.USER_CANCELLED))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view; code that reads bindings!! must not run after
        // this.
        bindings = null
    }

    override fun getScreenName(): String = "document_selection"

    override fun trackScreenPresentedEvent() {
        trackEvent(ScreenPresented("document_selection"))
    }

    override fun trackFragmentStartedEvent() {
        trackEvent(DocumentSelectionStarted())
        super.trackFragmentStartedEvent()
    }

    override fun trackFragmentPausedEvent() {
        trackEvent(DocumentSelectionFinished("paused"))
        super.trackFragmentPausedEvent()
    }

    override fun trackFragmentCancelledEvent() {
        trackEvent(DocumentSelectionFinished("cancelled"))
        trackEvent(VIZProcessFinished())
        super.trackFragmentCancelledEvent()
    }

    override fun trackFragmentSucceededEvent() {
        trackEvent(DocumentSelectionFinished("succeeded"))
        super.trackFragmentSucceededEvent()
    }

    /**
     * When dataRepository.flow is null, only the success event at the end is sent. Otherwise it
     * logs the first type, stores the types, and picks the next screen by whether VIZ instructions
     * should be shown.
     */
    fun onDocumentSelected(button: DocumentSelectionViewModel.Button) {
        with(viewModel) {
            val types = button.internalDocumentTypes
            dataRepository.flow?.run {
                // first() throws if the button carries no types, so each button needs at least
                // one.
                trackEvent(DocumentSelectionClicked(types.first()))

                // The same list goes both to the property and to the setter; the routing check
                // below then reads dataRepository.internalDocumentType.
                dataRepository.internalDocumentTypes = types

                dataRepository.setSelectedInternalDocumentTypes(types)

                // Here this is the repository's flow, and it is checked together with the current
                // document type.
                val destination = if (instructionsRepository.shouldShowVizInstructions(this, dataRepository.internalDocumentType)) {
                    NavigationRequest.NextToFragment(VizAnimationFragment::class.java)
                } else {
                    NavigationRequest.NextToFragment(VizScanFragment::class.java)
                }

                navigateTo(destination)
            }
        }
        // Sent after the block, so it runs whether or not flow was null.
        trackFragmentSucceededEvent()
    }
}
