/*
 * Runs the chip-reading screen, a ViewSwitcher with an animation child at index 0 and a reading
 * child at index 1, and renders it from NfcViewModel's view state. onCreateView inflates the
 * layout in a portrait configuration, builds the binding and restores the shown child, and
 * onViewCreated attaches the view-state, screen-event and navigation observers. onStart registers
 * an NFC adapter state receiver and starts reading, and onStop unregisters it and stops reading.
 * renderState maps each content state to the title, instruction, carousel, progress, error and
 * success views, using errorShowing and a 500 ms throttle to hold error and success states on
 * screen. After a chip read, onChipRead moves to a result screen or to Finish. The companion's
 * static callbacks send cancel, skip, retry and back actions either to the view model or to
 * skipReading, which starts a VIZ second capture or finishes the skipped read.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.Animatable
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.annotation.StringRes
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import com.pelmelin.core.animations.InstructionView
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.configuration.VIZFallbackMode
import com.pelmelin.core.events.NFCAnimationFinished
import com.pelmelin.core.events.NFCAnimationStarted
import com.pelmelin.core.events.NFCDisabled
import com.pelmelin.core.events.NFCEnabled
import com.pelmelin.core.events.NFCFinished
import com.pelmelin.core.events.NFCProcessFinished
import com.pelmelin.core.events.NFCReadProcessFinished
import com.pelmelin.core.events.NFCSkipClicked
import com.pelmelin.core.events.NFCStarted
import com.pelmelin.core.events.VIZProcessStarted
import com.pelmelin.core.events.VIZSecondCaptureReason
import com.pelmelin.core.flows.base.NFCFlowInterface
import com.pelmelin.core.flows.base.NFCWithVIZFallbackFlowInterface
import com.pelmelin.core.fragments.ConfigurableRotationFragment
import com.pelmelin.core.fragments.Finish
import com.pelmelin.core.fragments.ScreenFragment
import com.pelmelin.core.results.FailureReason
import com.pelmelin.core.results.Screen
import com.pelmelin.core.utils.LogUtils
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.core.utils.NfcUtils
import com.pelmelin.core.utils.ReadIDViewDecorator
import com.pelmelin.core.utils.ReflectionUtils
import com.pelmelin.nfc.flows.base.NFCFlow
import com.pelmelin.nfc.results.NFCResult
import com.pelmelin.nfc.utils.shouldSkipResultScreen
import com.smart_id.R

import kotlinx.coroutines.launch

import nl.galtatia.iddoc.connector.api.Committable

import views.NfcAnimationLayout

/**
 * Screen that shows the NFC animation and guides the user while the chip of the document is read.
 */
class NfcReadFragment : ScreenFragment(), ConfigurableRotationFragment {

    /* Composition */
    val viewModel: NfcViewModel by viewModels()

    /* NFC State */
    private var errorShowing = false
    /**
     * Set by the first call to trackFragmentCancelledEvent so the cancel events go out at most
     * once for this fragment instance; nothing here sets it back to false.
     */
    private var cancelEventTracked = false
    /**
     * True for THROTTLE_MILLIS after tryAcquireThrottle succeeds, then cleared by a delayed
     * handler callback.
     */
    private var throttled = false
    /**
     * Created and registered in onStart, then unregistered and set to null by
     * unregisterNfcStateReceiver in onStop or before the next registration.
     */
    private var nfcStateReceiver: NfcStateReceiver? = null

    /* UI Elements */
    var binding: ReadidLegacyFragmentNfcBinding? = null
    /**
     * Index of the switcher child this fragment treats as current, 0 for the animation and 1 for
     * reading. The screen name, the Screen value and the started, paused and cancelled events all
     * branch on it. setupScreen changes it briefly and then restores it, and onSaveInstanceState
     * stores it.
     */
    var displayedChild: Int = 0

    /**
     * The companion members are static entry points that take the fragment explicitly, so dialog
     * listeners and other callers can reach its view model and private skip logic.
     */
    companion object {
        private const val LOG_TAG = "nfc_read"

        /**
         * Bundle key under which onSaveInstanceState stores displayedChild and onCreateView reads
         * it back.
         */
        private const val INSTRCUTION_KEY = "instance_state_displayed_child"
        private const val ANIMATION_CHILD_INDEX = 0
        private const val READING_CHILD_INDEX = 1
        /**
         * Lock period of tryAcquireThrottle in milliseconds.
         */
        private const val THROTTLE_MILLIS = 500
        /**
         * Milliseconds a ReadErrorState stays on screen before the current content state is
         * rendered again.
         */
        private const val ERROR_TIMEOUT = 5000
        /**
         * Milliseconds the chip-read success state stays visible before onChipRead navigates on.
         */
        private const val RETRY_READING_TIMEOUT = 1000
        /**
         * Used instead of RETRY_READING_TIMEOUT when an accessibility service is enabled, which
         * doubles the success display time from 1000 to 2000 ms.
         */
        private const val RETRY_READING_TIMEOUT_WITH_ACCESSIBILITY = 2000

        @JvmStatic
        fun cancelWithUserFailure(fragment: NfcReadFragment) {
            // Reads the view model from the fragment, so the fragment must be attached for the
            // viewModels delegate to resolve.
            val model = fragment.viewModel
            model.navigateTo(
                NavigationRequest.CancelWithFailure(FailureReason.USER_CANCELLED, false, model.attemptNumber),
            )
        }

        /**
         * Performs the same USER_CANCELLED navigation as cancelWithUserFailure.
         */
        @JvmStatic
        fun onCancelChosen(fragment: NfcReadFragment) {
            val model = fragment.viewModel
            model.navigateTo(
                NavigationRequest.CancelWithFailure(FailureReason.USER_CANCELLED, false, model.attemptNumber),
            )
        }

        /**
         * Performs the same USER_CANCELLED navigation as cancelWithUserFailure.
         */
        @JvmStatic
        fun onCancelSelected(fragment: NfcReadFragment) {
            val model = fragment.viewModel
            model.navigateTo(
                NavigationRequest.CancelWithFailure(FailureReason.USER_CANCELLED, false, model.attemptNumber),
            )
        }

        /**
         * Performs the same USER_CANCELLED navigation as cancelWithUserFailure.
         */
        @JvmStatic
        fun onCancelRequested(fragment: NfcReadFragment) {
            val model = fragment.viewModel
            model.navigateTo(
                NavigationRequest.CancelWithFailure(FailureReason.USER_CANCELLED, false, model.attemptNumber),
            )
        }

        /**
         * Performs the same USER_CANCELLED navigation as cancelWithUserFailure. The boolean
         * argument is passed as false in each of these calls.
         */
        @JvmStatic
        fun onCancelConfirmed(fragment: NfcReadFragment) {
            val model = fragment.viewModel
            model.navigateTo(
                NavigationRequest.CancelWithFailure(FailureReason.USER_CANCELLED, false, model.attemptNumber),
            )
        }

        /**
         * Positive action of the dialog shown by showSkipConfirmation. It delegates to
         * skipReading, which stops reading and chooses between a VIZ fallback and a finished skip.
         */
        @JvmStatic
        fun onSkipConfirmed(fragment: NfcReadFragment) {
            fragment.skipReading()
        }

        /**
         * Delegates to skipReading, as onSkipConfirmed does.
         */
        @JvmStatic
        fun onSkipChosen(fragment: NfcReadFragment) {
            fragment.skipReading()
        }

        /**
         * Delegates to skipReading, as onSkipConfirmed does.
         */
        @JvmStatic
        fun onSkipSelected(fragment: NfcReadFragment) {
            fragment.skipReading()
        }

        /**
         * Delegates to skipReading, as onSkipConfirmed does.
         */
        @JvmStatic
        fun onSkipRequested(fragment: NfcReadFragment) {
            fragment.skipReading()
        }

        @JvmStatic
        fun retryReading(fragment: NfcReadFragment) {
            // Marks the model as retrying before the screen is rebuilt and reading restarts.
            // setupScreen dereferences binding, so it runs only while a view exists. startReading
            // runs either way and checks again whether NFC is enabled.
            fragment.viewModel.isRetry = true
            if (fragment.view != null) {
                fragment.setupScreen()
            }
            fragment.startReading()
        }

        @JvmStatic
        fun backToDocumentSelection(fragment: NfcReadFragment) {
            val model = fragment.viewModel
            // Tracks the read, NFC, process-finished and VIZ-started events in that order, and
            // only when a flow exists. It then resets the repository with (false, true). If
            // getFragmentClass returns null for DOCUMENT_SELECTION, no navigation happens.
            model.readIDDataRepository.flow?.let { flow ->
                NfcViewModel.trackEvent(flow, NFCReadProcessFinished("cancelled"))
                NfcViewModel.trackEvent(flow, NFCFinished("cancelled"))
                NfcViewModel.trackEvent(flow, NFCProcessFinished())
                NfcViewModel.trackEvent(flow, VIZProcessStarted())
            }
            model.readIDDataRepository.resetData(false, true)
            model.fragmentClassRepository.getFragmentClass(ReflectionUtils.VIZ.DOCUMENT_SELECTION)?.let { clz ->
                model.navigateTo(NavigationRequest.BackToFragment(clz, model.attemptNumber))
            }
        }

        /**
         * Same four events as backToDocumentSelection. The access-control error count is raised
         * before resetData(false, false), and the model then navigates back to the VIZ fragment
         * instead of document selection.
         */
        @JvmStatic
        fun onAccessControlError(fragment: NfcReadFragment) {
            val model = fragment.viewModel
            model.readIDDataRepository.flow?.let { flow ->
                NfcViewModel.trackEvent(flow, NFCReadProcessFinished("cancelled"))
                NfcViewModel.trackEvent(flow, NFCFinished("cancelled"))
                NfcViewModel.trackEvent(flow, NFCProcessFinished())
                NfcViewModel.trackEvent(flow, VIZProcessStarted())
            }
            model.readIDDataRepository.increaseAccessControlErrorCount()
            model.readIDDataRepository.resetData(false, false)
            model.fragmentClassRepository.getFragmentClass(ReflectionUtils.VIZ.VIZ)?.let { clz ->
                model.navigateTo(NavigationRequest.BackToFragment(clz, model.attemptNumber))
            }
        }

        @JvmStatic
        fun restartFromAnimation(fragment: NfcReadFragment) {
            // When instructions are enabled, puts the state back on the ANIMATION step with
            // freshly built instruction content. startReading runs whether or not that happens.
            if (fragment.viewModel.showNfcInstructions) {
                val model = fragment.viewModel
                val state = model.currentState().copy(
                    displayedChild = NfcReadStep.ANIMATION,
                    content = NfcViewModel.createInstructionState(model),
                )
                // The value is assigned only when it differs, so observers are not notified again
                // with an equal state.
                if (model.mutableViewState.value != state) {
                    model.mutableViewState.value = state
                }
            }
            fragment.startReading()
        }

        @JvmStatic
        fun restartReading(fragment: NfcReadFragment) {
            fragment.startReading()
        }

        @JvmStatic
        fun openNfcSettings(fragment: NfcReadFragment) {
            // The activity is null once the fragment is detached, and then nothing is opened.
            val activity = fragment.activity
            LogUtils.i(LOG_TAG, "Open NFC settings")
            if (activity == null) return
            try {
                // Tries the NFC settings screen first. Only ActivityNotFoundException leads to the
                // wireless settings action.
                activity.startActivity(Intent("android.settings.NFC_SETTINGS"))
            } catch (e: ActivityNotFoundException) {
                // Fall back to the general wireless settings
                activity.startActivity(Intent("android.settings.WIRELESS_SETTINGS"))
            }
        }

        @JvmStatic
        fun showSkipConfirmation(fragment: NfcReadFragment) {
            LogUtils.i(LOG_TAG, "Show skip reading confirmation")
            // The positive skip button calls onSkipConfirmed. The keep-trying button is passed no
            // listener, so it triggers no action from this code.
            fragment.showDialog(
                fragment.getString(R.string.readid_skip_reading),
                fragment.getString(R.string.readid_confirm_skip_message),
                R.string.readid_skip,
                { _, _ -> onSkipConfirmed(fragment) },
                0,
                null,
                R.string.readid_keep_trying,
                null,
                true,
                null,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View {
        // Builds the exception thrown when a required child view is missing. The message uses the
        // resource name of the id.
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val activity = requireActivity()
        // The layout is always inflated with a portrait configuration and the activity's theme
        val portraitConfiguration = Configuration(activity.resources.configuration)
        portraitConfiguration.orientation = Configuration.ORIENTATION_PORTRAIT
        val portraitContext = activity.createConfigurationContext(portraitConfiguration)
        val themeResource = activity.packageManager.getActivityInfo(activity.componentName, 0).themeResource
        val root = inflater.cloneInContext(ContextThemeWrapper(portraitContext, themeResource))
            .inflate(R.layout.readid_legacy_fragment_nfc, group, false)

        // Each lookup throws at once if its view is absent, so a layout without one of these ids
        // fails here and not later at a binding access.
        val animation = ViewLookup.findChildViewById(root, R.id.animation)
            ?: throw missingView(root, R.id.animation)
        val animationHeader = ViewLookup.findChildViewById(animation, R.id.header)
            ?: throw missingView(animation, R.id.header)
        HeaderBinding(animationHeader as FrameLayout)
        // The cast to InstructionView happens before the null check, so a view of another type
        // with this id throws a ClassCastException instead.
        val instructionView = ViewLookup.findChildViewById(animation, R.id.instructionView) as InstructionView<*>?
            ?: throw missingView(animation, R.id.instructionView)
        val animationBinding = NfcAnimationBinding(animation as NfcAnimationLayout, instructionView)

        val nfc = ViewLookup.findChildViewById(root, R.id.nfc)
            ?: throw missingView(root, R.id.nfc)
        val nfcHeader = ViewLookup.findChildViewById(nfc, R.id.header)
            ?: throw missingView(nfc, R.id.header)
        HeaderBinding(nfcHeader as FrameLayout)
        val instructionCarousel = ViewLookup.findChildViewById(nfc, R.id.instructionCarousel) as InstructionCarouselView?
            ?: throw missingView(nfc, R.id.instructionCarousel)
        val ivSuccess = ViewLookup.findChildViewById(nfc, R.id.ivSuccess) as ImageView?
            ?: throw missingView(nfc, R.id.ivSuccess)
        val pbReadProgress = ViewLookup.findChildViewById(nfc, R.id.pbReadProgress) as ProgressBar?
            ?: throw missingView(nfc, R.id.pbReadProgress)
        val progressBarView = ViewLookup.findChildViewById(nfc, R.id.progressBar)
            ?: throw missingView(nfc, R.id.progressBar)
        val progressBar = progressBarView as ProgressBar
        // The same ProgressBar instance is passed for both arguments.
        val progressBarBinding = ProgressBarBinding(progressBar, progressBar)
        // The scroll view must be present, but it is not kept in any binding.
        ViewLookup.findChildViewById(nfc, R.id.scrollView) as ScrollView?
            ?: throw missingView(nfc, R.id.scrollView)
        val tvError = ViewLookup.findChildViewById(nfc, R.id.tvError) as TextView?
            ?: throw missingView(nfc, R.id.tvError)
        val tvInstruction = ViewLookup.findChildViewById(nfc, R.id.tvInstruction) as TextView?
            ?: throw missingView(nfc, R.id.tvInstruction)
        val tvReadProgress = ViewLookup.findChildViewById(nfc, R.id.tvReadProgress) as TextView?
            ?: throw missingView(nfc, R.id.tvReadProgress)
        val tvReadProgressAccessibility =
            ViewLookup.findChildViewById(nfc, R.id.tvReadProgressAccessibility) as TextView?
                ?: throw missingView(nfc, R.id.tvReadProgressAccessibility)
        val tvSkipReading = ViewLookup.findChildViewById(nfc, R.id.tvSkipReading) as Button?
            ?: throw missingView(nfc, R.id.tvSkipReading)
        val tvTitle = ViewLookup.findChildViewById(nfc, R.id.tvTitle) as TextView?
            ?: throw missingView(nfc, R.id.tvTitle)
        val nfcBinding = NfcInfoBinding(
            nfc as RelativeLayout,
            instructionCarousel,
            ivSuccess,
            pbReadProgress,
            progressBarBinding,
            tvError,
            tvInstruction,
            tvReadProgress,
            tvReadProgressAccessibility,
            tvSkipReading,
            tvTitle,
        )

        // The inflated root must be the ViewSwitcher. It is passed both as the root view and as
        // the switcher.
        val switcher = root as ViewSwitcher
        binding = ReadidLegacyFragmentNfcBinding(switcher, animationBinding, nfcBinding, switcher)

        // A bundle is present only when the fragment is recreated. The saved child index then
        // overrides the step currently held in the view model.
        if (bundle != null) {
            val model = viewModel
            // getInt returns 0 when the key is absent. An index with no matching NfcReadStep
            // falls back to ANIMATION.
            val index = bundle.getInt(INSTRCUTION_KEY)
            // For example, a saved index that matches no entry's index yields null here and so
            // ANIMATION.
            val restored = NfcReadStep.entries.firstOrNull { it.index == index }
            val state = model.currentState().copy(displayedChild = restored ?: NfcReadStep.ANIMATION)
            if (model.mutableViewState.value != state) {
                model.mutableViewState.value = state
            }
        }

        // Takes the index from the view model, which after restoration holds the saved step; with
        // no state yet it uses the animation child, 0.
        displayedChild = viewModel.viewState.value?.displayedChild?.index ?: 0
        setupScreen()
        // binding was assigned a few lines above, so the non-null assertion holds here.
        return binding!!.rootView
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?,
    ) {
        super.onViewCreated(view, bundle)

        // Logs the orientation when the view is created. An undefined orientation is not logged.
        val orientation = resources.configuration.orientation
        if (orientation != Configuration.ORIENTATION_UNDEFINED) {
            val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
            viewModel.loggingRepository.logNFCDeviceOrientationPresented(isPortrait)
        }

        // Both observers are tied to the view lifecycle, so they stop receiving updates after
        // onDestroyView, when binding becomes null.
        viewModel.screenEvents.observe(viewLifecycleOwner, ScreenEventHandler(this))
        viewModel.viewState.observe(viewLifecycleOwner, ViewStateHandler(this))

        observeNavigation(viewModel)
    }

    /**
     * Orientation Change Handling
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // With view recreation on rotation disabled, this callback only logs the new orientation
        // and does not rebuild the layout.
        super.onConfigurationChanged(newConfig)

        val orientation = newConfig.orientation
        if (orientation != Configuration.ORIENTATION_UNDEFINED) {
            val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
            viewModel.loggingRepository.logNFCDeviceOrientationPresented(isPortrait)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The instruction animation is stopped while binding is still set. After this every
        // binding!! access throws, so code using it must run only while the view exists.
        binding!!.animation.instructionView.stop()
        binding = null
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Restored in onCreateView through the same key.
        bundle.putInt(INSTRCUTION_KEY, displayedChild)
    }

    override fun onStart() {
        super.onStart()

        val model = viewModel
        val requestedOrientation = activity?.requestedOrientation
        // The flag is turned on each time the screen starts. Nothing in this code turns it off.
        model.readIDDataRepository.setShouldPreventRemoveDocumentDialog(true)
        // Logs the orientation the activity requests, which may be null when the fragment has no
        // activity.
        model.loggingRepository.logNFCDeviceOrientationConfiguration(
            requestedOrientation,
        )

        LogUtils.i(LOG_TAG, "Register NFC state receiver")
        // Unregistering first means a receiver left from an earlier start is never registered
        // twice.
        unregisterNfcStateReceiver()
        nfcStateReceiver = NfcStateReceiver(this)
        activity?.registerReceiver(
            nfcStateReceiver,
            IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED),
        )

        // setupScreen needs the view. startReading runs regardless and itself checks whether NFC
        // is enabled.
        if (view != null) {
            setupScreen()
        }
        startReading()
    }

    override fun onStop() {
        super.onStop()
        val model = viewModel
        val readIDSession = model.readIDDataRepository.readIDSession
        // The exit orientation is logged unless the session is Committable and its status is
        // something other than UNCOMMITTED.
        if (readIDSession !is Committable ||
            readIDSession.commitStatus == Committable.CommitStatus.UNCOMMITTED
        ) {
            model.loggingRepository.logNFCDeviceOrientationOnScreenExit(model.exitOrientation, model.exitOrientationChanged)
        }

        // The receiver is removed before reading stops, so adapter state changes after this point
        // are not delivered.
        unregisterNfcStateReceiver()
        LogUtils.i(LOG_TAG, "Stop reading")
        val stopModel = viewModel
        // stopReading is launched in the view model's scope, so it can finish after the fragment
        // has stopped.
        stopModel.viewModelScope.launch { stopModel.stopReading() }
        // Hiding both children stops the instruction animation and detaches the carousel adapter.
        // Clearing errorShowing lets the next start render instruction states at once.
        setAnimationVisible(false)
        setReadingVisible(false)
        errorShowing = false
    }

    private fun unregisterNfcStateReceiver() {
        LogUtils.i(LOG_TAG, "Unregister NFC state receiver")
        // Without an activity the method returns early and the receiver reference is kept for a
        // later call.
        val currentActivity = activity ?: return
        nfcStateReceiver?.let {
            currentActivity.unregisterReceiver(it)
            nfcStateReceiver = null
        }
    }

    /**
     * User Actions
     */
    override val canRotateWithViewRecreation: Boolean = false

    override fun primaryButtonPressed() {
        // Passes false, while the animation's completion listener in setupScreen passes true, so
        // the model can tell a button press from a finished animation.
        viewModel.onAnimationFinished(false)
    }

    override fun backButtonPressed() {
        val model = viewModel
        // handleBackPressed is launched in the view model's scope; the fragment does not wait for
        // it.
        model.viewModelScope.launch { model.handleBackPressed() }
    }

    override fun showProgress(shown: Boolean) {
        super.showProgress(shown)

        binding?.also {
            // Uses a safe call because progress may be shown after the view, and with it binding,
            // is gone.
            it.nfc.progressBar.progressBar.visibility = if (shown) View.VISIBLE else View.GONE
        }
    }

    override fun trackFragmentCancelledEvent() {
        // This is false only when the reading child is current and instructions are shown. For
        // example, displayedChild 1 with showNfcInstructions true gives false, so
        // NFCProcessFinished is not tracked.
        val isFinalState = !(displayedChild != ANIMATION_CHILD_INDEX && viewModel.showNfcInstructions)

        if (!cancelEventTracked) {
            // Keep track that we fired the 'cancelled' event, so we don't fire it again.
            cancelEventTracked = true

            // The read-process event is sent only while a capture is active. Then either the
            // animation event or the NFC event follows, depending on the current child.
            if (viewModel.captureActive) {
                trackEvent(NFCReadProcessFinished("cancelled"))
            }
            if (displayedChild == ANIMATION_CHILD_INDEX) {
                trackEvent(NFCAnimationFinished("cancelled"))
            } else {
                trackEvent(NFCFinished("cancelled"))
            }
            if (isFinalState) {
                trackEvent(NFCProcessFinished())
            }
            // The base cancel tracking runs only inside the once-only guard.
            super.trackFragmentCancelledEvent()
        }
    }

    override fun trackFragmentPausedEvent() {
        // Sends the paused event that matches the current child before the base paused event.
        if (displayedChild == ANIMATION_CHILD_INDEX) {
            trackEvent(NFCAnimationFinished("paused"))
        } else {
            trackEvent(NFCFinished("paused"))
        }
        super.trackFragmentPausedEvent()
    }

    override fun trackFragmentStartedEvent() {
        // Sends the started event that matches the current child before the base started event.
        if (displayedChild == ANIMATION_CHILD_INDEX) {
            trackEvent(NFCAnimationStarted())
        } else {
            trackEvent(NFCStarted())
        }
        super.trackFragmentStartedEvent()
    }

    /**
     * The branches are checked in order. On the animation child the result is always
     * nfc_animation; otherwise an active capture wins over a shown carousel.
     */
    override fun getScreenName(): String =
        if (displayedChild == ANIMATION_CHILD_INDEX) {
            "nfc_animation"
        } else if (viewModel.captureActive) {
            "nfc_read"
        } else if (viewModel.showInstructionCarousel) {
            "nfc_help"
        } else {
            "nfc_start"
        }

    /**
     * Any child other than the animation child counts as NFC_READ.
     */
    override fun getScreen(): Screen =
        if (displayedChild == ANIMATION_CHILD_INDEX) {
            Screen.NFC_ANIMATION
        } else {
            Screen.NFC_READ
        }

    /**
     * The first call locks and returns false, and calls within the next 500 ms return true. For
     * example, calls at 0 ms and 200 ms give false then true, and a call at 600 ms gives false
     * again.
     */
    private fun tryAcquireThrottle(): Boolean {
        // Throttle messages, resets every 500ms, returns true if locked
        if (throttled) {
            return true
        }

        throttled = true
        // Relies on the fragment's handler to run the unlock; a pending unlock still runs after
        // the view is gone.
        handler.postDelayed({ throttled = false }, THROTTLE_MILLIS.toLong())
        return false
    }

    /**
     * Every parameter defaults to hidden or zero, so each call sets the whole reading child. A
     * view that a caller does not mention is hidden, and an instruction of 0 clears the text.
     */
    private fun updateScreenViews(
        showTitle: Boolean = false,
        @StringRes instruction: Int = 0,
        showInstructionCarousel: Boolean = false,
        showSkipButton: Boolean = false,
        showSuccess: Boolean = false,
        showError: Boolean = false,
        @StringRes statusText: Int = 0,
        showProgress: Boolean = false,
        progress: Int = 0,
    ) {
        binding!!.nfc.tvTitle.visibility = if (showTitle) View.VISIBLE else View.GONE

        if (instruction == 0) {
            binding!!.nfc.tvInstruction.text = null
        } else {
            binding!!.nfc.tvInstruction.setText(instruction)
        }

        // Asking for the carousel is not enough: setReadingVisible also requires the reading child
        // and carousel-enabled instruction content.
        setReadingVisible(showInstructionCarousel)

        binding!!.nfc.tvSkipReading.visibility = if (showSkipButton) View.VISIBLE else View.GONE
        binding!!.nfc.tvError.visibility = if (showError) View.VISIBLE else View.GONE

        val successIcon = binding!!.nfc.ivSuccess
        successIcon.visibility = if (showSuccess) View.VISIBLE else View.GONE
        // The success icon is animated only when its drawable is Animatable.
        if (showSuccess) {
            (successIcon.drawable as? Animatable)?.start()
        }

        val statusView = binding!!.nfc.tvReadProgress
        statusView.visibility = if (statusText != 0) View.VISIBLE else View.GONE
        // The text is set only when it differs from what is shown.
        if (statusText != 0 && statusView.text != getString(statusText)) {
            statusView.setText(statusText)
        }

        // A progress of -1 means the progress is unknown
        val progressView = binding!!.nfc.pbReadProgress
        // A progress of -1 switches the bar to indeterminate.
        progressView.isIndeterminate = progress == -1
        progressView.progress = progress
        // INVISIBLE, not GONE, keeps the bar's space in the layout when progress is hidden.
        progressView.visibility = if (showProgress) View.VISIBLE else View.INVISIBLE

        // The percentage is rounded down to steps of 5 and only shown to accessibility services
        val percentText = binding!!.nfc.tvReadProgressAccessibility
        // For example, progress 47 gives 47 / 5 * 5 = 45, shown as 45%. With -1 the earlier text
        // is kept.
        percentText.text = if (progress == -1) percentText.text else "${progress / 5 * 5}%"
        percentText.visibility =
            if (showProgress && isAccessibilityServiceEnabled()) View.VISIBLE else View.GONE
    }

    /**
     * Draws one content state into the reading child. The state classes handled below are the only
     * accepted ones; any other type throws.
     */
    fun renderState(state: NfcContentState) {
        when (state) {
            is ReadInstructionState -> {
                // While an error or a success state is being held, instruction states are ignored.
                // The delayed callback in the error branch renders the current state again later.
                if (!errorShowing) {
                    updateScreenViews(
                        showTitle = true,
                        instruction = state.instruction,
                        showInstructionCarousel = state.showInstructionCarousel,
                        showSkipButton = state.showSkipButton,
                    )
                }
            }

            is ReadProgressState -> {
                // Progress 0 marks the start of a read, so spoken feedback from accessibility
                // services is interrupted.
                if (state.progress == 0) {
                    interruptAccessibilityServices()
                }

                // A visible skip button means its confirmation dialog may be open, so the dialog
                // is closed once reading shows progress.
                if (binding!!.nfc.tvSkipReading.visibility == View.VISIBLE) {
                    // Hide any dialog opened from the skip button
                    hideDialog()
                }
                updateScreenViews(
                    showTitle = true,
                    instruction = state.instruction,
                    statusText = state.statusText,
                    showProgress = true,
                    progress = state.progress,
                )
            }

            is ReadErrorState -> {
                // The interruption and the log happen even when the check below drops a repeated
                // error.
                interruptAccessibilityServices()
                LogUtils.w(LOG_TAG, "Show NFC error")

                // While an error is already visible, further error states change nothing, and the
                // reading restart below is skipped as well.
                if (binding!!.nfc.tvError.visibility == View.VISIBLE) return
                updateScreenViews(
                    showSkipButton = state.showSkipButton,
                    showError = true,
                )
                // Keep the error visible for a while before rendering the current state again
                errorShowing = true
                // After ERROR_TIMEOUT the latest content from the view model is rendered, not the
                // state that was current when the error arrived.
                handler.postDelayed({
                    errorShowing = false
                    viewModel.viewState.value?.content?.let { renderState(it) }
                }, ERROR_TIMEOUT.toLong())

                // The state decides whether reading restarts while the error is still on screen.
                if (state.restartReading) {
                    startReading()
                }
            }

            is ChipReadState -> {
                // Success is shown once. A visible success icon or an active throttle ignores
                // repeated chip-read states within 500 ms.
                if (binding!!.nfc.ivSuccess.visibility != View.VISIBLE && !tryAcquireThrottle()) {
                    interruptAccessibilityServices()
                    updateScreenViews(
                        showSuccess = true,
                        statusText = R.string.readid_chip_read,
                    )
                    // Show the success state for a while before moving on
                    errorShowing = true
                    // For example, with an accessibility service enabled onChipRead runs after
                    // 2000 ms, otherwise after 1000 ms.
                    val delay = if (isAccessibilityServiceEnabled()) {
                        RETRY_READING_TIMEOUT_WITH_ACCESSIBILITY
                    } else {
                        RETRY_READING_TIMEOUT
                    }
                    handler.postDelayed({ onChipRead() }, delay.toLong())
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Without a flow it returns without navigating. The result screen is chosen when the flow
     * supports NFC results, wants them shown, and either the result screen is to be skipped or an
     * NFCFlow's configuration shows the verification result. Every other case tracks
     * NFCProcessFinished and goes to Finish.
     */
    private fun onChipRead() {
        val model = viewModel
        val flow = model.readIDDataRepository.flow ?: return
        val readIDSession = model.readIDDataRepository.readIDSession
        val result = model.readIDDataRepository.getResult(NFCResult::class.java)
        if (flow is NFCFlowInterface &&
            flow.shouldShowNFCResult() &&
            (
                flow.shouldSkipResultScreen(readIDSession, result) ||
                    flow is NFCFlow && flow.getNFCResultScreenConfiguration().shouldShowVerificationResult()
                )
        ) {
            model.navigateTo(NavigationRequest.NextToFragment(NfcResultFragment::class.java))
            return
        }
        NfcViewModel.trackEvent(flow, NFCProcessFinished())
        model.navigateTo(NavigationRequest.NextToFragment(Finish::class.java))
    }

    /**
     * The carousel shows only when asked for, when the reading child is current and when the
     * content is a ReadInstructionState that enables it. Its adapter is attached while shown and
     * removed when hidden.
     */
    fun setReadingVisible(isVisible: Boolean) {
        val carousel = binding!!.nfc.instructionCarousel

        if (isVisible && displayedChild == READING_CHILD_INDEX) {
            val instructionState = viewModel.viewState.value?.content as? ReadInstructionState
            if (instructionState != null && instructionState.showInstructionCarousel) {
                carousel.visibility = View.VISIBLE
                carousel.binding.vpCarousel.adapter = carousel.adapter
                return
            }
        }

        carousel.binding.vpCarousel.adapter = null
        carousel.visibility = View.GONE
    }

    /**
     * The instruction animation runs only when asked for and the animation child is current.
     * Otherwise it is stopped and hidden.
     */
    fun setAnimationVisible(isVisible: Boolean) {
        val documentView = binding!!.animation.instructionView

        if (isVisible && displayedChild == ANIMATION_CHILD_INDEX) {
            documentView.visibility = View.VISIBLE
            documentView.start()
            return
        }

        documentView.stop()
        documentView.visibility = View.GONE
    }

    /**
     * NFC Reading
     */
    fun startReading() {
        // When NFC is off, the not-enabled dialog is shown and reading is not started. Otherwise
        // the model's startReading is launched in its scope.
        LogUtils.i(LOG_TAG, "Start reading")
        if (!isNfcEnabled(context)) {
            showNfcNotEnabledDialog()
            return
        }
        val model = viewModel
        model.viewModelScope.launch { model.startReading() }
    }

    /**
     * Checks if NFC is enabled and available on this device.
     */
    fun isNfcEnabled(context: Context?): Boolean {
        // A null context returns false without tracking. Otherwise each call tracks NFCEnabled or
        // NFCDisabled, so every startReading sends one of them.
        if (context == null) return false

        val nfcAdapter = NfcUtils.getNfcAdapter(context)

        // A device without an NFC adapter counts as disabled.
        if (nfcAdapter != null && nfcAdapter.isEnabled) {
            trackEvent(NFCEnabled())
            return true
        }

        trackEvent(NFCDisabled())
        return false
    }

    fun showNfcNotEnabledDialog() {
        LogUtils.i(LOG_TAG, "Show NFC not enabled error")

        // When a dialog is already showing, no second one is opened. Clearing the instruction and
        // hiding both children leaves the dialog over an empty screen.
        if (context != null && !isDialogShowing()) {
            binding!!.nfc.tvInstruction.text = null
            setAnimationVisible(false)
            setReadingVisible(false)
            showDialog(
                getString(R.string.readid_nfc_not_enabled_title),
                getString(R.string.readid_nfc_not_enabled_message),
                R.string.readid_settings,
                { _, _ -> openNfcSettings(this) },
                0,
                null,
                R.string.readid_cancel,
                { _, _ -> cancelWithUserFailure(this) },
                false,
                null,
            )
        }
    }

    /* Animation */
    fun setupScreen() {
        // Returns without doing anything when detached. It is called again on each start, retry
        // and view creation, so everything it sets must be safe to set more than once.
        val context = context ?: return

        val documentView = binding!!.animation.instructionView
        documentView.setTitle(R.string.readid_read_chip)
        // When the instruction animation completes, the model is told with true; see
        // primaryButtonPressed for the false case.
        documentView.setOnCompletionListener(object : InstructionView.OnCompletionListener {
            override fun onCompletion() {
                viewModel.onAnimationFinished(true)
            }
        })

        // slide to reading child to initialize buttons etc. as they are not glued to the screen
        val animationReloadIndex = displayedChild
        displayedChild = READING_CHILD_INDEX
        // initScreenViews receives the reading child with no primary or secondary text, because
        // displayedChild was just set to READING_CHILD_INDEX.
        initScreenViews(
            binding!!.switcher.getChildAt(displayedChild),
            0,
            0,
        )

        // Set the title
        setTitle(R.string.readid_nfc_read_title)

        // slide back to animation so we can have primary action button set
        displayedChild = ANIMATION_CHILD_INDEX
        // The animation child gets the primary button text here.
        initScreenViews(
            binding!!.switcher.getChildAt(displayedChild),
            R.string.readid_nfc_animation_primary_button,
            0,
        )

        // restore the displayed child
        displayedChild = animationReloadIndex

        // Colors for text, loading, success and error states come from the configured UI
        // resources.
        val uiResources = viewModel.uiResources

        binding!!.nfc.also {
            it.tvInstruction.setTextColor(uiResources.get(context, UIResources.ReadIDColor.TEXT_COLOR))

            with(ReadIDViewDecorator) { it.progressBar.progressBar.styleProgressBar(uiResources) }

            it.pbReadProgress
                .indeterminateDrawable
                .colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    uiResources.get(context, UIResources.ReadIDColor.LOADING_COLOR),
                    BlendModeCompat.SRC_IN,
                )

            it.pbReadProgress
                .progressDrawable
                .colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    uiResources.get(context, UIResources.ReadIDColor.LOADING_COLOR),
                    BlendModeCompat.SRC_IN,
                )

            it.tvReadProgress.setTextColor(uiResources.get(context, UIResources.ReadIDColor.TEXT_COLOR))

            it.ivSuccess
                .drawable
                .colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    uiResources.get(context, UIResources.ReadIDColor.SUCCESS_COLOR),
                    BlendModeCompat.SRC_IN,
                )

            it.tvError.setTextColor(uiResources.get(context, UIResources.ReadIDColor.TEXT_COLOR))
            // Index 1 of compoundDrawablesRelative is the top drawable, so the error text view
            // must define one.
            it.tvError
                .compoundDrawablesRelative[1]
                .colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    uiResources.get(context, UIResources.ReadIDColor.ERROR_COLOR),
                    BlendModeCompat.SRC_IN,
                )

            // The skip button is styled as a secondary button
            with(ReadIDViewDecorator) { it.tvSkipReading.styleSecondaryButton(uiResources) }
            // The skip button asks for confirmation before skipReading runs.
            it.tvSkipReading.setOnClickListener { showSkipConfirmation(this) }
        }

        // Shows the restored child with no slide animation, so no started or presented events are
        // tracked here.
        showChild(displayedChild, false)
    }

    /**
     * Switches to whichChild. Moving to the animation child slides in from the left, and moving to
     * reading slides in from the right; without animation, any earlier animations are cleared.
     */
    fun showChild(whichChild: Int, shouldAnimate: Boolean) {
        val switcher = binding!!.switcher
        if (shouldAnimate) {
            if (whichChild == ANIMATION_CHILD_INDEX) {
                switcher.setInAnimation(context, R.anim.readid_slide_in_left)
                switcher.setOutAnimation(context, R.anim.readid_slide_out_right)
            } else {
                switcher.setInAnimation(context, R.anim.readid_slide_in_right)
                switcher.setOutAnimation(context, R.anim.readid_slide_out_left)
            }
        } else {
            switcher.inAnimation = null
            switcher.outAnimation = null
        }

        // Only when changing slides also track started/presented events
        if (switcher.displayedChild != whichChild) {
            displayedChild = whichChild
            switcher.setDisplayedChild(displayedChild)

            // Started and presented events are tracked only for animated switches, and an
            // unanimated switch tracks neither.
            if (shouldAnimate) {
                trackScreenPresentedEvent()
                trackFragmentStartedEvent()
            }
            interruptAccessibilityServices()
        } else if (viewModel.captureActive) {
            // Otherwise, track the screen presented event while the chip is being read
            trackScreenPresentedEvent()
        }

        // On the animation child the carousel is hidden and the animation starts. On the reading
        // child the animation stops, and the carousel is left to later renders.
        if (whichChild == ANIMATION_CHILD_INDEX) {
            setReadingVisible(false)
            setAnimationVisible(true)
            return
        }
        setAnimationVisible(false)
    }

    /**
     * Stops reading in the view model's scope, hides the skip button, and then decides what
     * follows based on the flow. Without a flow, only the stop and the hiding happen.
     */
    private fun skipReading() {
        LogUtils.i(LOG_TAG, "Skip reading")
        trackEvent(NFCSkipClicked())

        LogUtils.i(LOG_TAG, "Stop reading")
        val stopModel = viewModel
        stopModel.viewModelScope.launch { stopModel.stopReading() }
        binding!!.nfc.tvSkipReading.visibility = View.GONE

        // Initiate the VIZ second capture flow when a fallback is allowed
        val vm = viewModel
        vm.readIDDataRepository.flow?.let { flow ->
            val internalDocumentType = vm.readIDDataRepository.internalDocumentType

            // A VIZ fallback is chosen for a flow with a VIZ fallback, when both VIZ pages are not
            // yet captured, and when either the mode always scans both sides or the document is
            // not a passport. For example, a passport in another mode goes to finishSkippedReading
            // instead.
            when {
                flow is NFCWithVIZFallbackFlowInterface &&
                    (flow.vizFallbackMode == VIZFallbackMode.ALWAYS_SCAN_BOTH_SIDES || internalDocumentType != InternalDocumentType.PASSPORT) &&
                    !vm.readIDDataRepository.hasBothVizPages() -> {
                    vm.readIDDataRepository.isFallbackRequired = true
                    // Records the skip as USER_CANCELLED, but the tracked reason comes from the
                    // failure the repository returns, which may name an earlier cause.
                    val reason =
                        vm.failureRepository
                            .updateFailure(
                                FailureReason.USER_CANCELLED,
                                Screen.NFC_READ,
                                vm.attemptNumber,
                                true,
                            ).failureReason
                    // Only these three reasons get their own cause string; any other reason is
                    // tracked as skip_reading.
                    val cause = when (reason) {
                        FailureReason.NO_CHIP -> "no_nfc_chip"
                        FailureReason.UNSUPPORTED_DOCUMENT -> "unsupported_document"
                        FailureReason.NFC_ACCESS_CONTROL_ERROR -> "nfc_access_control_error"
                        else -> "skip_reading"
                    }
                    NfcViewModel.trackEvent(flow, VIZSecondCaptureReason(cause))
                    NfcViewModel.trackEvent(flow, NFCFinished("cancelled"))
                    NfcViewModel.trackEvent(flow, NFCProcessFinished())
                    NfcViewModel.trackEvent(flow, VIZProcessStarted())

                    // Show additional instructions for VIZ second capture
                    val key =
                        if (vm.instructionsRepository.shouldShowVizInstructions(flow, vm.readIDDataRepository.internalDocumentType)) {
                            ReflectionUtils.VIZ.VIZ_ANIMATION
                        } else {
                            ReflectionUtils.VIZ.VIZ
                        }
                    // If the fragment class cannot be resolved, the events above are still tracked
                    // but no navigation happens.
                    vm.fragmentClassRepository.getFragmentClass(key)?.let { clz -> vm.navigateTo(NavigationRequest.NextToFragment(clz)) }
                }
                else -> vm.viewModelScope.launch { vm.finishSkippedReading(flow) }
            }
        }
    }
}
