/*
 * Shows the VIZ instruction animation before the scan screen. The view model's screen config
 * chooses either a Compose view or an inflated layout. In the layout case, each header instruction
 * emission is fed into the instruction view. The primary button goes forward to VizScanFragment.
 * Back goes to confirmation, scanning, document selection or a user-cancelled failure, depending
 * on the repository's flow and last page type. The tracking overrides record animation events
 * first and then delegate to ScreenFragment.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.pelmelin.core.ReadIDUI
import com.pelmelin.core.composables.ReadIDTheme
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.events.ScreenPresented
import com.pelmelin.core.events.VIZAnimationFinished
import com.pelmelin.core.events.VIZAnimationStarted
import com.pelmelin.core.events.VIZProcessFinished
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.flows.base.VIZFlowInterface
import com.pelmelin.core.fragments.ScreenFragment
import com.pelmelin.core.results.FailureReason
import com.pelmelin.core.results.Screen
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.core.utils.launchAndRepeatWithViewLifecycle
import com.pelmelin.core.viewmodels.AnimationViewData
import com.pelmelin.mrz.composables.screens.ScreenContentWrapper
import com.pelmelin.mrz.utils.shouldShowVIZConfirmationImage
import com.pelmelin.mrz.utils.trackEvent
import com.pelmelin.mrz.utils.vizResult
import com.smart_id.R
import com.pelmelin.core.animations.InstructionView
import widget.VizRootLayout

class VizAnimationFragment : ScreenFragment() {
    /**
     * Fragment-scoped view model. screenConfig, dataRepository, captureController and navigation
     * all come from it.
     */
    val viewModel: VizAnimationViewModel by viewModels()

    override fun getScreen() = Screen.VIZ_ANIMATION

    override fun getScreenName() = "viz_animation"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The engine is initialised only on first creation, not when the fragment is recreated
        // from saved state.
        if (savedInstanceState == null) {
            ReadIDUI.initEngine(requireContext())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        if (viewModel.screenConfig.value.useCompose) {
            ComposeView(requireContext()).also { composeView ->
                composeView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // The composition is disposed with the view's lifecycle rather than the
                // fragment's.
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }
        } else {
            inflater.inflate(R.layout.readid_fragment_viz_animation, container, false)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel.screenConfig.value.useCompose) {
            val state = initComposeScreenState(R.string.readid_viz_animation_primary_button, 0)
            (view as ComposeView).setContent {
                ReadIDTheme {
                    ScreenContentWrapper(state)
                }
            }
        } else {
            // Binds the layout by hand; a missing child view fails with its resource name.
            val header = (ViewLookup.findChildViewById(view, R.id.header) as View?)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.header)
                )
            HeaderBinding(header as FrameLayout)
            val instructionView = (ViewLookup.findChildViewById(view, R.id.instruction_view) as InstructionView<AnimationViewData>?)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.instruction_view)
                )
            // The cast requires the layout's root to be a VizRootLayout.
            val rootView = view as VizRootLayout
            val viewBinding = FragmentVizAnimationBinding(rootView, instructionView)
            initScreenViews(rootView, R.string.readid_viz_animation_primary_button, 0)
            // Each emitted instruction set replaces the animation data and restarts the animation.
            launchAndRepeatWithViewLifecycle {
                viewModel.headerInstructions.collect { headerInstructions ->
                    viewBinding.instructionView.setAnimationViewData(headerInstructions)
                    viewBinding.instructionView.start()
                }
            }
            viewLifecycleOwner.lifecycle.addObserver(LifecycleStartStopObserver(viewBinding))
        }
        // Both view branches observe navigation.
        observeNavigation(viewModel)
    }

    override fun primaryButtonPressed() {
        viewModel.navigateTo(NavigationRequest.NextToFragment(VizScanFragment::class.java))
    }

    override fun backButtonPressed() {
        with(viewModel) {
            // Without a flow, back does nothing.
            val flow: Flow = dataRepository.flow ?: return
            val pageType: PageType? = dataRepository.lastPageType

            // Once a page has been captured, back goes to confirmation when the VIZ result should
            // be shown. Otherwise continuous capture restarts before going back to scanning.
            if (pageType != null) {
                if (flow.shouldShowVIZConfirmationImage(dataRepository.vizResult, pageType)) {
                    navigateTo(NavigationRequest.BackToFragment(VizConfirmationFragment::class.java))
                    return
                } else {
                    captureController.startVIZContinuousCapturing()
                    navigateTo(NavigationRequest.BackToFragment(VizScanFragment::class.java))
                    return
                }
            }

            // Reached only when no page has been captured. The cast throws ClassCastException for
            // a non-VIZ flow.
            val shouldNavigateToDocumentSelection =
                (flow as (VIZFlowInterface)).shouldShowDocumentSelection()
            if (shouldNavigateToDocumentSelection) navigateTo(NavigationRequest.BackToFragment(DocumentSelectionFragment::class.java))
            else navigateTo(
                NavigationRequest.CancelWithFailure(FailureReason.USER_CANCELLED)
            )
        }
    }

    override fun trackScreenPresentedEvent() {
        with(viewModel) {
            // Without a flow, no event is tracked.
            val flow: Flow = dataRepository.flow ?: return
            val internalDocumentType = dataRepository.internalDocumentType
            val internalDocumentTypes = dataRepository.internalDocumentTypes
            val lastPageType = dataRepository.lastPageType

            // resolvePageTypes throws on an empty result, so first() always has an element. For
            // example, no last page and [PASSPORT] report PASSPORT_DATA_PAGE_FRONT.
            val firstAvailablePageType = FlowPageTypes.resolvePageTypes(
                flow,
                internalDocumentTypes,
                lastPageType
            ).first()

            flow.trackEvent(
                ScreenPresented(
                    getScreenName(),
                    internalDocumentType,
                    firstAvailablePageType
                )
            )
        }
    }

    override fun trackFragmentButtonSucceededEvent() {
        // The animation event is recorded before the base class's own tracking.
        trackEvent(VIZAnimationFinished("succeeded", "button"))
        super.trackFragmentButtonSucceededEvent()
    }

    override fun trackFragmentCancelledEvent() {
        with(viewModel) {
            val flow: Flow? = dataRepository.flow
            if (flow != null) {
                flow.trackEvent(VIZAnimationFinished("cancelled"))
                // Cancelling also ends the VIZ process when document selection will not be shown.
                if (!(flow as (VIZFlowInterface)).shouldShowDocumentSelection()) {
                    flow.trackEvent(VIZProcessFinished())
                }
            }
        }
        super.trackFragmentCancelledEvent()
    }

    override fun trackFragmentPausedEvent() {
        trackEvent(VIZAnimationFinished("paused"))
        super.trackFragmentPausedEvent()
    }

    override fun trackFragmentStartedEvent() {
        trackEvent(VIZAnimationStarted())
        super.trackFragmentStartedEvent()
    }
}
