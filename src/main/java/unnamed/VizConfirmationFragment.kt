/*
 * Lets the user confirm scanned VIZ data. onCreateView verifies the layout's required children and
 * builds the binding, onViewCreated connects the result list and progress indicator to
 * VizConfirmationViewModel, and onDestroyView releases them. Confirming records the data as
 * correct and passes the session's next action to the session controller; back or cancel clears
 * the session and returns to VizScanFragment. Tracking hooks log start and finish events by
 * outcome.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.pelmelin.core.events.ScreenPresented
import com.pelmelin.core.events.VIZConfirmationFinished
import com.pelmelin.core.events.VIZConfirmationStarted
import com.pelmelin.core.fragments.ScreenFragment
import com.pelmelin.core.resultpage.ResultPageAdapter
import com.pelmelin.core.resultpage.model.ResultPageTitle
import com.pelmelin.core.results.Screen
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.mrz.utils.trackEvent
import com.smart_id.R
import kotlinx.coroutines.launch

class VizConfirmationFragment: ScreenFragment() {
    /**
     * Non-null only between a successful onCreateView and onDestroyView; read through binding,
     * which throws outside that window.
     */
    private var _binding: VizConfirmationBinding? = null

    private val viewModel by viewModels<VizConfirmationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.readid_fragment_viz_confirmation, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.header
        // Lookups are nested so that failure at any level falls through to the throw below.
        val header = (ViewLookup.findChildViewById(view, R.id.header) as View?)
        if (header != null) {
            HeaderBinding(header as FrameLayout)
            missingId = R.id.recycler_view
            val recyclerView = (ViewLookup.findChildViewById(view, R.id.recycler_view) as RecyclerView?)
            if (recyclerView != null) {
                missingId = R.id.scrollView
                if ((ViewLookup.findChildViewById(view, R.id.scrollView) as View?) != null) {
                    _binding = VizConfirmationBinding(view as RelativeLayout, recyclerView)
                    // initScreenViews receives the primary and secondary button labels before the
                    // root is returned.
                    initScreenViews(binding.root, R.string.readid_viz_confirmation_primary_button, R.string.readid_viz_confirmation_secondary_button)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val runTransition = view.parent
        if (runTransition is ViewGroup) {
            // The enter transition waits until the parent's next pre-draw pass, so the layout is
            // measured before animating.
            postponeEnterTransition()
            OneShotPreDrawListener.add(runTransition) { startPostponedEnterTransition() }
        }

        val resultPageAdapter = ResultPageAdapter(this)
        binding.recyclerView.adapter = resultPageAdapter
        viewModel.resultItems.observe(
            viewLifecycleOwner,
            CallbackObserver {
                // Title items whose string resolves to blank text are dropped and all other items
                // pass through; a null list throws here.
                resultPageAdapter.data = it!!.filter { item ->
                    (item as? ResultPageTitle)?.let { title ->
                        getString(title.valueResId).isNotBlank()
                    } ?: true
                }
            }
        )
        // The progress indicator follows the isLoading flag of each UI state.
        viewModel.uiState.observe(viewLifecycleOwner, CallbackObserver {
            this@VizConfirmationFragment.showProgress(it.isLoading)
        })
        observeNavigation(viewModel)
    }

    override fun onDestroyView() {
        // Detaching the adapter here, while binding is still set, must come before _binding is
        // cleared below.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun backButtonPressed() {
        // Back discards the current session and returns to the scan screen.
        viewModel.sessionController.clear()
        viewModel.navigateTo(
            NavigationRequest.BackToFragment(
                VizScanFragment::class.java
            )
        )
    }

    override fun primaryButtonPressed() {
        val viewModel = viewModel
        viewModel.viewModelScope.launch {
            // A missing session makes the press a no-op; a null next action leaves the
            // confirmation recorded without further handling.
            viewModel.sessionController.getSession()?.let { session ->
                session.confirmDataAndDocument(isDataCorrect = true)

                session.nextAction()?.run {
                    viewModel.sessionController.handleAction(this)
                }
            }
        }
    }

    override fun secondaryButtonPressed() {
        super.secondaryButtonPressed()
        // Cancel reports the cancelled outcome, then clears the session and goes back to the scan
        // screen like the back button.
        trackFragmentCancelledEvent()
        val viewModel = viewModel
        viewModel.sessionController.clear()
        viewModel.navigateTo(NavigationRequest.BackToFragment(VizScanFragment::class.java))
    }

    /**
     * Throws if read before onCreateView completes or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun getScreen(): Screen {
        return Screen.VIZ_CONFIRMATION
    }

    override fun getScreenName(): String {
        return "viz_confirmation"
    }

    override fun trackScreenPresentedEvent() {
        val viewModel = viewModel
        // The presented event carries the document type and last page type from the data
        // repository.
        viewModel.dataRepository.flow.trackEvent(
            ScreenPresented(getScreenName(), viewModel.dataRepository.internalDocumentType, viewModel.dataRepository.lastPageType)
        )
    }

    override fun trackFragmentStartedEvent() {
        // Each hook logs its own VIZ confirmation event before delegating to the base tracking.
        trackEvent(VIZConfirmationStarted())
        super.trackFragmentStartedEvent()
    }

    override fun trackFragmentCancelledEvent() {
        trackEvent(VIZConfirmationFinished("cancelled"))
        super.trackFragmentCancelledEvent()
    }

    override fun trackFragmentButtonSucceededEvent() {
        trackEvent(VIZConfirmationFinished("succeeded"))
        super.trackFragmentButtonSucceededEvent()
    }

    override fun trackFragmentPausedEvent() {
        trackEvent(VIZConfirmationFinished("paused"))
        super.trackFragmentPausedEvent()
    }

    override fun trackFragmentSucceededEvent() {
        trackEvent(VIZConfirmationFinished("succeeded"))
        super.trackFragmentSucceededEvent()
    }
}
