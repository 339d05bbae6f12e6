/*
 * Runs the screen that reads an identity document's NFC chip. A view switcher shows either an
 * instruction animation (child 0) or a read layout (child 1). The fragment collects the view
 * model's state flow and turns each emission into view updates, dialogs, or the start of a chip
 * read. A broadcast receiver for NFC adapter state is registered in onStart and removed in onStop,
 * and each onStart begins a new reading attempt. Handler timers run the tip snackbar, the retry
 * timeout after an error, a 500 ms retry debounce and the delay before leaving after success. The
 * companion's static functions serve as callbacks and take the fragment as an explicit argument.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.RelativeLayout

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope

import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.configuration.VIZFallbackMode
import com.pelmelin.core.events.NFCAnimationFinished
import com.pelmelin.core.events.NFCAnimationStarted
import com.pelmelin.core.events.NFCDisabled
import com.pelmelin.core.events.NFCEnabled
import com.pelmelin.core.events.NFCFinished
import com.pelmelin.core.events.NFCHelpFinished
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
import com.pelmelin.core.utils.ColorUtils
import com.pelmelin.core.utils.LogUtils
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.core.utils.NfcUtils
import com.pelmelin.core.utils.ReadIDViewDecorator
import com.pelmelin.core.utils.ReflectionUtils
import com.pelmelin.core.utils.initAsHelpButton
import com.pelmelin.nfc.flows.base.NFCFlow
import com.pelmelin.nfc.results.NFCResult
import com.pelmelin.nfc.utils.shouldSkipResultScreen
import com.pelmelin.nfc.utils.launchAndRepeatWithViewLifecycle
import com.smart_id.R

import kotlinx.coroutines.launch

import nl.galtatia.iddoc.connector.api.Committable

/**
 * Implements ConfigurableRotationFragment so the host can ask whether a rotation may recreate the
 * view. The binding is nullable: it is set in onCreateView or onConfigurationChanged and cleared
 * in onDestroyView. Most methods dereference it with !!, so they must only run while a view
 * exists.
 */
class NfcReadFragment2 : ScreenFragment(), ConfigurableRotationFragment {

    /**
     * Copied from every non-null animation data the view model publishes, both in the collector
     * and after a configuration change.
     */
    var reduceMotion = false

    /**
     * Replaced, not updated, on a configuration change. Code holding an older reference would
     * point at views that are no longer attached.
     */
    var binding: ReadidFragmentNfcReadBinding? = null
    /**
     * The help bottom sheet currently built by setBottomSheetVisible(true). It is set to null when
     * the sheet is hidden through setBottomSheetVisible(false).
     */
    private var bottomSheetDialog: ReadIdBottomSheetDialog? = null
    val viewModel: NfcReadViewModel by viewModels()
    /**
     * Index of the switcher child on screen, where ANIMATION_CHILD_INDEX (0) is the animation and
     * 1 is the read layout. onStateChanged compares it with state.displayedScreen.index to decide
     * whether to switch, and it is saved across process death under
     * INSTANCE_STATE_DISPLAYED_CHILD.
     */
    private var displayedChild = 0
    /**
     * Posted TIP_DELAY after the user taps start reading. It is removed as soon as a ReadingStatus
     * arrives or the help sheet opens, so the tip only appears while nothing is happening.
     */
    private var tipRunnable: Runnable = Runnable { showTipSnackBar() }
    /**
     * Guards trackFragmentCancelledEvent so the cancel events go out at most once for this
     * fragment instance.
     */
    private var cancelTracked: Boolean = false
    /**
     * Debounce flag: true for 500 ms after checkRetryDebounce returns false, and cleared by
     * clearRetryPending.
     */
    private var retryPending: Boolean = false
    /**
     * Set once a success or error has been shown. While it is true, a WaitingStatus without an
     * error does not overwrite the screen with instructions. onNfcRetryTimeout and onStop reset
     * it.
     */
    private var waitingForChip: Boolean = false

    /**
     * Kept so the same instance can be unregistered. onStart drops any earlier instance before
     * registering a new one, so at most one is registered by this fragment.
     */
    private var nfcStateReceiver: NfcAdapterStateReceiver? = null
    /**
     * True while a retry timeout is scheduled after an error or a restore. It is saved as the
     * back-to-animation flag, and when the timeout fires it tells onNfcRetryTimeout to disable the
     * animation buttons.
     */
    private var autoRetryPending: Boolean = false
    private var tipSnackBar: TipSnackBar? = null
    /**
     * Reference to the scheduled retry timeout, so it can be removed before a reschedule or when
     * reading begins.
     */
    private var pendingRetryRunnable: Runnable? = null

    /**
     * Rotation with view recreation is refused while a chip read is running or has just completed.
     * The read and its success handling are then not interrupted by a new view.
     */
    override val canRotateWithViewRecreation: Boolean
        get() {
            val state = viewModel.state.value
            return state.readStatus !is ReadingStatus && state.readStatus !is ReadCompletedStatus
        }

    /**
     * The back press is handed to the view model in its own scope. Any navigation that results
     * comes back through observeNavigation.
     */
    override fun backButtonPressed() {
        val model = viewModel
        model.viewModelScope.launch { model.onBackPressed() }
    }

    /**
     * Reports the animation screen only while child 0 is displayed; child 1 always reports
     * NFC_READ.
     */
    override fun getScreen(): Screen {
        return if (displayedChild == ANIMATION_CHILD_INDEX) Screen.NFC_ANIMATION else Screen.NFC_READ
    }

    /**
     * Checks in priority order. An open help sheet wins over the animation child, which wins over
     * the read layout. The read layout's name depends on whether the view model has marked reading
     * as started.
     */
    override fun getScreenName(): String {
        val dialog = bottomSheetDialog
        if (dialog != null && dialog.isShowing) {
            return "nfc_help"
        }
        if (displayedChild == ANIMATION_CHILD_INDEX) {
            return "nfc_animation"
        }
        return if (viewModel.readingStarted) "nfc_read" else "nfc_start"
    }

    /**
     * Handles configuration changes in place rather than recreating the fragment. It inflates a
     * fresh binding and swaps it into the root view, then reapplies colors (which also re-shows
     * the current child). Last, it replays the animation data and the current read status so the
     * new views match the old ones. An open help sheet is closed and rebuilt for the new
     * configuration.
     */
    @Suppress("DEPRECATION")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding = ReadidFragmentNfcReadBinding.inflate(
            layoutInflater,
            activity?.findViewById<ViewGroup>(R.id.fragmentContainer)
        )
        // The old layout is removed before the new root is added, so only the freshly inflated
        // views remain in the fragment's root.
        val rootView = view as? ViewGroup
        rootView?.removeAllViews()
        if (rootView != null) {
            rootView.addView(binding!!.root)
        }
        applyColors()

        // Same handling as the animationData collector in onViewCreated, replayed because the new
        // views have not received the data yet.
        viewModel.animationData.value?.let {
            reduceMotion = it.reduceMotion
            binding!!.animationLayout.animationView.setAnimationViewData(it)
            setAnimationRunning(true)
            setHelpButtonVisible(viewModel.showHelp)
        }

        // Re-renders the current status on the new views, for example the progress of a read in
        // progress or a shown error.
        renderState(viewModel.state.value.readStatus)

        // Only a sheet that is actually showing is rebuilt. A closed sheet stays closed.
        bottomSheetDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                bottomSheetDialog = null
                setBottomSheetVisible(true)
            }
        }
        // An undefined orientation is not logged. Any other value is logged as portrait or not
        // portrait.
        val orientation = newConfig.orientation
        if (orientation != Configuration.ORIENTATION_UNDEFINED) {
            viewModel.nfcReadLogger.logNFCDeviceOrientationPresented(orientation == Configuration.ORIENTATION_PORTRAIT)
        }
        // When the read layout (child 1) is shown, any earlier retry timeout is removed and a new
        // one is posted NFC_RETRY_DELAY (5000 ms) from now, so the layout falls back after the
        // change as it does after an error.
        if (displayedChild == 1) {
            autoRetryPending = true
            pendingRetryRunnable?.let { handler.removeCallbacks(it) }
            pendingRetryRunnable = Runnable { onNfcRetryTimeout(this) }
            handler.postDelayed(pendingRetryRunnable!!, NFC_RETRY_DELAY.toLong())
            autoRetryPending = true
        }
    }

    /**
     * Restores the displayed child and back-to-animation flag from a saved bundle into the view
     * model state via restoreState. It then reads both back from the state, so the state, not the
     * bundle, is the source used here. A restored back-to-animation flag schedules the retry
     * timeout again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReadidFragmentNfcReadBinding.inflate(inflater, container)
        savedInstanceState?.let { bundle ->
            val model = viewModel
            val child = bundle.getInt(INSTANCE_STATE_DISPLAYED_CHILD)
            val backToAnimation = bundle.getBoolean(INSTANCE_STATE_BACK_TO_ANIMATION)
            model.mutableState.value = NfcReadViewModel.restoreState(child, backToAnimation, model.mutableState.value)
        }
        displayedChild = viewModel.state.value.displayedScreen.index
        autoRetryPending = viewModel.state.value.backToAnimation
        if (autoRetryPending) {
            autoRetryPending = true
            pendingRetryRunnable = Runnable { onNfcRetryTimeout(this) }
            handler.postDelayed(pendingRetryRunnable!!, NFC_RETRY_DELAY.toLong())
        }
        applyColors()
        return binding!!.root
    }

    /**
     * The animation is stopped while the binding is still set, because the binding is released
     * right after.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.animationLayout.animationView.stop()
        binding = null
    }

    /**
     * Both values are read back in onCreateView. autoRetryPending is stored under the
     * back-to-animation key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(INSTANCE_STATE_DISPLAYED_CHILD, displayedChild)
        outState.putBoolean(INSTANCE_STATE_BACK_TO_ANIMATION, autoRetryPending)
    }

    /**
     * Each start marks the repository to prevent the remove-document dialog and logs the requested
     * orientation. It then registers the NFC state receiver and starts reading. Colors are
     * reapplied only when a view exists, because applyColors dereferences the binding.
     */
    override fun onStart() {
        super.onStart()
        val model = viewModel
        val requestedOrientation = activity?.requestedOrientation
        model.repository.setShouldPreventRemoveDocumentDialog(true)
        model.nfcReadLogger.logNFCDeviceOrientationConfiguration(requestedOrientation)

        LogUtils.i("nfc_read", "Register NFC state receiver")
        LogUtils.i("nfc_read", "Unregister NFC state receiver")
        activity?.let { currentActivity ->
            nfcStateReceiver?.let {
                currentActivity.unregisterReceiver(it)
                nfcStateReceiver = null
            }
        }
        nfcStateReceiver = NfcAdapterStateReceiver(this)
        // Listens for the platform's NFC adapter state broadcast, so the receiver can react when
        // the user turns NFC on or off.
        activity?.registerReceiver(nfcStateReceiver, IntentFilter("android.nfc.action.ADAPTER_STATE_CHANGED"))
        if (view != null) {
            applyColors()
        }
        startReading()
    }

    /**
     * Undoes onStart: the receiver is unregistered, reading is stopped in the view model scope,
     * and the animation and help sheet are hidden. The exit orientation is logged only when the
     * session is not Committable or is still uncommitted.
     */
    override fun onStop() {
        super.onStop()
        val model = viewModel
        val readIDSession = model.repository.readIDSession
        if (readIDSession !is Committable || readIDSession.commitStatus == Committable.CommitStatus.UNCOMMITTED) {
            model.nfcReadLogger.logNFCDeviceOrientationOnScreenExit(model.exitOrientation, model.exitOrientationChanged)
        }
        LogUtils.i("nfc_read", "Unregister NFC state receiver")
        activity?.let { currentActivity ->
            nfcStateReceiver?.let {
                currentActivity.unregisterReceiver(it)
                nfcStateReceiver = null
            }
        }
        LogUtils.i("nfc_read", "Stop reading")
        val stoppingModel = viewModel
        stoppingModel.viewModelScope.launch { stoppingModel.stopReading() }
        setAnimationRunning(false)
        setBottomSheetVisible(false)
        // Reset so the next WaitingStatus after returning can show instructions again.
        waitingForChip = false
    }

    /**
     * Starts two collectors tied to the view lifecycle: one for the screen state and one for
     * animation data. Both stop when the view is destroyed, which keeps them from touching a null
     * binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val orientation = resources.configuration.orientation
        if (orientation != Configuration.ORIENTATION_UNDEFINED) {
            viewModel.nfcReadLogger.logNFCDeviceOrientationPresented(orientation == Configuration.ORIENTATION_PORTRAIT)
        }
        launchAndRepeatWithViewLifecycle {
            // Every state emission goes through onStateChanged, which renders it and consumes its
            // one-shot fields.
            viewModel.state.collect { onStateChanged(this@NfcReadFragment2, it) }
        }
        launchAndRepeatWithViewLifecycle {
            // The animation is given its data once the view model has looked it up.
            viewModel.animationData.collect { data ->
                data?.let {
                    reduceMotion = it.reduceMotion
                    binding!!.animationLayout.animationView.setAnimationViewData(it)
                    setAnimationRunning(true)
                    setHelpButtonVisible(viewModel.showHelp)
                }
            }
        }
        observeNavigation(viewModel)
    }

    /**
     * Besides the base behavior, toggles the read layout's own progress container. It is skipped
     * when there is no binding.
     */
    override fun showProgress(show: Boolean) {
        super.showProgress(show)
        binding?.let {
            it.readLayout.progressContainer.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Reading starts only if the device has an enabled NFC adapter; otherwise the settings dialog
     * is shown. isNfcEnabled also tracks an enabled or disabled event, so every call here emits
     * one of the two.
     */
    fun startReading() {
        LogUtils.i("nfc_read", "Start reading")
        if (isNfcEnabled(context)) {
            val model = viewModel
            model.viewModelScope.launch { model.prepareReading() }
        } else {
            showNfcDisabledDialog()
        }
    }

    /**
     * Events sent on the first cancel only. A read-finished event goes out if reading had started;
     * then either the animation-finished or the NFC-finished event, depending on the visible
     * child. The process-finished event goes out when the animation child is shown or animation
     * buttons are disabled.
     */
    override fun trackFragmentCancelledEvent() {
        val isCancelledOnVisibleSubstate = displayedChild == ANIMATION_CHILD_INDEX || !viewModel.animationButtonsEnabled

        if (!cancelTracked) {
            cancelTracked = true
            if (viewModel.readingStarted) {
                trackEvent(NFCReadProcessFinished("cancelled"))
            }
            if (displayedChild == ANIMATION_CHILD_INDEX) {
                trackEvent(NFCAnimationFinished("cancelled"))
            } else {
                trackEvent(NFCFinished("cancelled"))
            }
            if (isCancelledOnVisibleSubstate) {
                trackEvent(NFCProcessFinished())
            }
            super.trackFragmentCancelledEvent()
        }
    }

    /**
     * Sends the pause event that matches the visible child before the base pause event.
     */
    override fun trackFragmentPausedEvent() {
        if (displayedChild == ANIMATION_CHILD_INDEX) {
            trackEvent(NFCAnimationFinished("paused"))
        } else {
            trackEvent(NFCFinished("paused"))
        }
        super.trackFragmentPausedEvent()
    }

    /**
     * Sends the start event that matches the visible child before the base start event.
     */
    override fun trackFragmentStartedEvent() {
        if (displayedChild == ANIMATION_CHILD_INDEX) {
            trackEvent(NFCAnimationStarted())
        } else {
            trackEvent(NFCStarted())
        }
        super.trackFragmentStartedEvent()
    }

    /**
     * Switches the view switcher to childIndex. With animated set, slide directions depend on the
     * target: the animation enters from the left and the read layout from the right. Screen and
     * start events are tracked only when the child actually changes and the switch is animated. If
     * the child is unchanged but reading has started, only the screen-presented event is repeated.
     * The animation always follows the target child, and showing it refreshes the help, skip and
     * start buttons.
     */
    private fun showChild(childIndex: Int, animated: Boolean) {
        binding!!.viewSwitcher.let {
            if (animated) {
                if (childIndex == ANIMATION_CHILD_INDEX) {
                    it.setInAnimation(context, R.anim.readid_slide_in_left)
                    it.setOutAnimation(context, R.anim.readid_slide_out_right)
                } else {
                    it.setInAnimation(context, R.anim.readid_slide_in_right)
                    it.setOutAnimation(context, R.anim.readid_slide_out_left)
                }
            } else {
                it.inAnimation = null
                it.outAnimation = null
            }
            // Compares with the switcher's own displayed child, not the field. applyColors changes
            // the field temporarily, so the two can differ.
            if (it.displayedChild != childIndex) {
                displayedChild = childIndex
                it.displayedChild = displayedChild
                if (animated) {
                    trackScreenPresentedEvent()
                    trackFragmentStartedEvent()
                }
                interruptAccessibilityServices()
            } else if (viewModel.readingStarted) {
                trackScreenPresentedEvent()
            }

            setAnimationRunning(childIndex == ANIMATION_CHILD_INDEX)
            if (childIndex == ANIMATION_CHILD_INDEX) {
                setHelpButtonVisible(viewModel.showHelp)
                val model = viewModel
                // Skip is offered on the animation only when the view model allows it for the
                // current number of read attempts.
                updateSkipReadingButton(model.canSkip(model.readAttempts))
                updateStartReadingButton(true)
            }
        }
    }

    /**
     * Stops reading and hides the skip and start buttons. It then either moves on to a visual
     * inspection (VIZ) capture or finishes without one. Nothing more happens when the repository
     * has no flow.
     */
    private fun onSkipClicked() {
        LogUtils.i("nfc_read", "Skip reading")
        trackEvent(NFCSkipClicked())
        LogUtils.i("nfc_read", "Stop reading")
        val stoppingModel = viewModel
        stoppingModel.viewModelScope.launch { stoppingModel.stopReading() }
        updateSkipReadingButton(false)
        updateStartReadingButton(false)

        val model = viewModel
        val flow = model.repository.flow ?: return
        val internalDocumentType = model.repository.internalDocumentType
        // VIZ fallback is taken only when three conditions hold. The flow supports it; its mode is
        // ALWAYS_SCAN_BOTH_SIDES or the document is not a passport; and the repository does not
        // already have both VIZ pages. For example, a passport in a flow with another mode
        // finishes without VIZ.
        if (flow is NFCWithVIZFallbackFlowInterface &&
            (flow.vizFallbackMode == VIZFallbackMode.ALWAYS_SCAN_BOTH_SIDES ||
                internalDocumentType != InternalDocumentType.PASSPORT) &&
            !model.repository.hasBothVizPages()
        ) {
            model.repository.isFallbackRequired = true
            // Records a user cancel on the NFC read screen with the current attempt count. The
            // failure reason it returns, not USER_CANCELLED itself, decides the capture reason
            // below.
            val failureReason = model.failureHandler.updateFailure(
                FailureReason.USER_CANCELLED,
                Screen.NFC_READ,
                model.readAttempts,
                true
            ).failureReason
            // Three reasons map to their own capture reason; any other failure reason is reported
            // as skip_reading.
            val captureReason = when (failureReason) {
                FailureReason.NFC_ACCESS_CONTROL_ERROR -> "nfc_access_control_error"
                FailureReason.NO_CHIP -> "no_nfc_chip"
                FailureReason.UNSUPPORTED_DOCUMENT -> "unsupported_document"
                else -> "skip_reading"
            }
            // The four events are sent in this order: why a second capture is needed, NFC
            // cancelled, NFC process finished, VIZ started.
            NfcReadViewModel.trackFlowEvent(flow, VIZSecondCaptureReason(captureReason))
            NfcReadViewModel.trackFlowEvent(flow, NFCFinished("cancelled"))
            NfcReadViewModel.trackFlowEvent(flow, NFCProcessFinished())
            NfcReadViewModel.trackFlowEvent(flow, VIZProcessStarted())
            // Goes to the VIZ instructions animation when the helper says instructions should be
            // shown for this flow and document type, otherwise straight to VIZ capture. No
            // navigation happens if the provider returns no class.
            val fragmentClass =
                if (model.vizInstructionsHelper.shouldShowVizInstructions(flow, model.repository.internalDocumentType)) {
                    model.fragmentProvider.getFragmentClass(ReflectionUtils.VIZ.VIZ_ANIMATION)
                } else {
                    model.fragmentProvider.getFragmentClass(ReflectionUtils.VIZ.VIZ)
                }
            if (fragmentClass != null) {
                model.navigateTo(NavigationRequest.NextToFragment(fragmentClass))
            }
        } else {
            model.viewModelScope.launch { model.finishWithoutViz(flow) }
        }
    }

    /**
     * At most one of the two help buttons is visible. The one on the animation is used when
     * animation buttons are enabled, and the read layout button otherwise.
     */
    fun setHelpButtonVisible(visible: Boolean) {
        val binding = binding!!
        binding.animationLayout.animationView.showHelpButton(visible && viewModel.animationButtonsEnabled)
        binding.readLayout.helpButton.visibility =
            if (visible && !viewModel.animationButtonsEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Shows a tip snackbar anchored to whichever start-reading button is in use. It does nothing
     * without a context or binding, or once skipping is already allowed for the current attempt
     * count.
     */
    private fun showTipSnackBar() {
        val context = context ?: return
        val colors = viewModel.uiResources
        val model = viewModel
        if (model.canSkip(model.readAttempts)) {
            return
        }
        val binding = binding ?: return
        val anchor: View? = if (viewModel.animationButtonsEnabled) {
            binding.animationLayout.animationView.findViewById<View>(R.id.animationStartReading)
        } else {
            binding.readLayout.startReadingContainer.startReadingButton
        }
        val snackBar = TipSnackBar.make(binding.root)
            .setTextColor(colors.get(context, UIResources.ReadIDColor.DIALOG_TEXT_COLOR))
            .applyTipStyle()
            .setBackgroundTint(colors.get(context, UIResources.ReadIDColor.DIALOG_BACKGROUND_COLOR))
            .setActionTextColor(colors.get(context, UIResources.ReadIDColor.DIALOG_BUTTON_TEXT_COLOR))
            .setAction { noOp() }
            .setMaxInlineActionWidth(
                context.resources.getDimension(R.dimen.readid_snack_bar_max_inline_action_width).toInt()
            )
        snackBar.setAnchorView(anchor)
        tipSnackBar = snackBar
        snackBar.show()
    }

    /**
     * Asks before skipping. Confirming goes through onSkipConfirmed to onSkipClicked, while the
     * keep-trying button has no listener and only closes the dialog.
     */
    fun showSkipConfirmation() {
        LogUtils.i("nfc_read", "Show skip reading confirmation")
        showDialog(
            getString(R.string.readid_skip_reading),
            getString(R.string.readid_confirm_skip_message),
            R.string.readid_skip,
            { _, _ ->
                onSkipConfirmed(this)
            },
            0,
            null,
            R.string.readid_keep_trying,
            null,
            true,
            null
        )
    }

    /**
     * Returns true if called within 500 ms of the last call that returned false. Example: a first
     * call returns false and posts the reset; a second call 200 ms later returns true; a call
     * after the reset has run returns false again.
     */
    private fun checkRetryDebounce(): Boolean {
        if (retryPending) {
            return true
        }
        retryPending = true
        handler.postDelayed({ clearRetryPending(this) }, 500L)
        return false
    }

    /**
     * Does nothing without a context or while another dialog is showing, so repeated calls from
     * onStart do not stack dialogs. Before the dialog appears, the animation is stopped and the
     * help sheet hidden.
     */
    fun showNfcDisabledDialog() {
        LogUtils.i("nfc_read", "Show NFC not enabled error")
        if (context == null || isDialogShowing()) {
            return
        }
        setAnimationRunning(false)
        setBottomSheetVisible(false)
        showDialog(
            getString(R.string.readid_nfc_not_enabled_title),
            getString(R.string.readid_nfc_not_enabled_message),
            R.string.readid_settings,
            { _, _ ->
                openNfcSettings(this)
            },
            0,
            null,
            R.string.readid_cancel,
            { _, _ ->
                onCancelFromDialog(this)
            },
            false,
            null
        )
    }

    /**
     * Every argument defaults to hidden, zero or false, so each call sets the whole read layout
     * and anything not passed is hidden. Example: updateScreenState(showError = true) shows only
     * the error text. The instruction, help, skip, start, success image and status are then
     * hidden, and the progress bar is invisible.
     */
    private fun updateScreenState(
        showInstruction: Boolean = false,
        instructionText: Int = 0,
        showHelp: Boolean = false,
        showSkip: Boolean = false,
        showStartReading: Boolean = false,
        showSuccess: Boolean = false,
        showError: Boolean = false,
        statusText: Int = 0,
        showProgress: Boolean = false,
        progress: Int = 0
    ) {
        val binding = binding!!
        binding.readLayout.instructionContainer.visibility = if (showInstruction) View.VISIBLE else View.GONE
        // A zero resource id clears the text instead of being passed to setText, which would fail
        // to resolve it.
        if (instructionText == 0) {
            binding.readLayout.instructionText.text = null
        } else {
            binding.readLayout.instructionText.setText(instructionText)
        }

        setHelpButtonVisible(showHelp)
        updateSkipReadingButton(showSkip)
        updateStartReadingButton(showStartReading)

        binding.readLayout.errorText.visibility = if (showError) View.VISIBLE else View.GONE

        val completion = binding.readLayout.successImage
        completion.visibility = if (showSuccess) View.VISIBLE else View.GONE
        // The success drawable animates only if it is Animatable; otherwise it is just shown.
        if (showSuccess) {
            (completion.drawable as? Animatable)?.start()
        }

        val statusView = binding.readLayout.statusText
        statusView.visibility = if (statusText != 0) View.VISIBLE else View.GONE
        // The status text is only set when it differs from what is shown, so an unchanged status
        // is not applied again on every progress update.
        if (statusText != 0 && statusView.text != getString(statusText)) {
            statusView.setText(statusText)
        }

        // -1 stands for a reading progress that is not known yet
        val progressBar = binding.readLayout.readProgressBar
        progressBar.isIndeterminate = progress == -1
        progressBar.progress = progress
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so hiding it does not
        // shift the views around it.
        progressBar.visibility = if (showProgress) View.VISIBLE else View.INVISIBLE

        val percentageView = binding.readLayout.percentageText
        // The percentage is rounded down to a multiple of 5: progress 47 gives 47 / 5 = 9, times 5
        // is 45%. With -1 the previous text is kept.
        percentageView.text = if (progress == -1) percentageView.text else "${progress / 5 * 5}%"
        // The percentage text is shown only when progress is shown and an accessibility service is
        // enabled.
        percentageView.visibility =
            if (!showProgress || !isAccessibilityServiceEnabled()) View.GONE else View.VISIBLE
    }

    /**
     * Turns a read status into view changes. It is called from every state emission, after a
     * configuration change and when the retry timeout fires, so each branch must handle being
     * called repeatedly with the same status.
     */
    private fun renderState(action: NfcReadStatus) {
        when (action) {
            is ReadingStatus -> {
                // Accessibility services are interrupted only at the start of a read, not on every
                // progress step.
                if (action.progress == 0) {
                    interruptAccessibilityServices()
                }
                // Once the chip is being read, the pending tip, help sheet and retry timeout are
                // all cancelled so none of them appear mid-read.
                handler.removeCallbacks(tipRunnable)
                tipSnackBar?.dismiss()
                tipSnackBar = null
                setBottomSheetVisible(false)
                autoRetryPending = false
                pendingRetryRunnable?.let { handler.removeCallbacks(it) }
                pendingRetryRunnable = null
                updateScreenState(
                    showInstruction = true,
                    instructionText = action.instructionText,
                    statusText = action.statusText,
                    showProgress = true,
                    progress = action.progress
                )
            }

            is ReadCompletedStatus -> {
                // Runs once per completion. The check on the success image skips re-renders of the
                // same status, and the debounce blocks a second trigger within 500 ms. Leaving
                // waits 2000 ms when an accessibility service is on and 1000 ms otherwise, so the
                // chip-read message can be noticed first.
                if (binding!!.readLayout.successImage.visibility != View.VISIBLE && !checkRetryDebounce()) {
                    interruptAccessibilityServices()
                    updateScreenState(showSuccess = true, statusText = R.string.readid_chip_read)
                    waitingForChip = true
                    val delay = if (isAccessibilityServiceEnabled()) 2000L else 1000L
                    handler.postDelayed({ onReadingFinished(this) }, delay)
                }
            }

            is ReadFailedStatus -> {
                interruptAccessibilityServices()
                LogUtils.w("nfc_read", "Show NFC error")
                // On the animation child a failure shows nothing and only restarts reading if the
                // status asks for it.
                if (displayedChild == ANIMATION_CHILD_INDEX) {
                    if (action.restartReading) {
                        startReading()
                    }
                } else {
                    val errorView = binding!!.readLayout.errorText
                    // The error is shown only while it is hidden. This keeps re-renders of the
                    // same failure from scheduling extra retry timeouts.
                    if (errorView.visibility != View.VISIBLE) {
                        updateScreenState(showError = true)
                        waitingForChip = true
                        autoRetryPending = true
                        pendingRetryRunnable = Runnable { onNfcRetryTimeout(this) }
                        // After NFC_RETRY_DELAY (5000 ms), onNfcRetryTimeout clears waitingForChip
                        // and the state is rendered again.
                        handler.postDelayed(pendingRetryRunnable!!, NFC_RETRY_DELAY.toLong())
                        if (action.restartReading) {
                            startReading()
                        }
                    }
                }
            }

            is WaitingStatus -> {
                // An error in the waiting status is always shown. Instructions are shown only when
                // no success or error is being held on screen.
                if (action.showError) {
                    updateScreenState(showError = true)
                } else if (!waitingForChip) {
                    updateScreenState(
                        showInstruction = true,
                        instructionText = action.instructionText,
                        showHelp = action.showHelp,
                        showSkip = action.showSkip,
                        showStartReading = true
                    )
                }
            }
        }
    }

    /**
     * Styles both switcher children and the read layout from the view model's UI resources. It
     * ends with showChild on the current child without animation, which also starts or stops the
     * animation and refreshes the buttons. It returns early without a context and needs a non-null
     * binding.
     */
    fun applyColors() {
        val context = getContext() ?: return
        // Both switcher children are initialised, each with its own index set as the displayed child
        val originalChild = displayedChild
        displayedChild = ANIMATION_CHILD_INDEX + 1
        initScreenViews(binding!!.viewSwitcher.getChildAt(displayedChild), 0, 0)
        displayedChild = ANIMATION_CHILD_INDEX
        initScreenViews(binding!!.viewSwitcher.getChildAt(displayedChild), 0, 0)
        // The field is restored so the final showChild call targets the child that was shown
        // before.
        displayedChild = originalChild

        val colors = viewModel.uiResources
        binding!!.readLayout.instructionText.setTextColor(colors.get(context, UIResources.ReadIDColor.TEXT_COLOR))
        with(ReadIDViewDecorator) { binding!!.readLayout.progressContainer.progressBar.styleProgressBar(colors) }

        // Both the indeterminate and determinate drawables are tinted, since the bar switches
        // between them when progress is -1.
        binding!!.readLayout.readProgressBar
            .indeterminateDrawable
            .setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    colors.get(context, UIResources.ReadIDColor.LOADING_COLOR),
                    BlendModeCompat.SRC_IN
                )
            )
        binding!!.readLayout.readProgressBar
            .progressDrawable
            .setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    colors.get(context, UIResources.ReadIDColor.LOADING_COLOR),
                    BlendModeCompat.SRC_IN
                )
            )
        binding!!.readLayout.statusText.setTextColor(colors.get(context, UIResources.ReadIDColor.TEXT_COLOR))
        binding!!.readLayout.successImage
            .drawable
            .setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    colors.get(context, UIResources.ReadIDColor.SUCCESS_COLOR),
                    BlendModeCompat.SRC_IN
                )
            )
        binding!!.readLayout.errorText.setTextColor(colors.get(context, UIResources.ReadIDColor.TEXT_COLOR))
        // Index 1 of the relative compound drawables is the top drawable, tinted with the error
        // color.
        binding!!.readLayout.errorText
            .compoundDrawablesRelative[1]
            .setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    colors.get(context, UIResources.ReadIDColor.ERROR_COLOR),
                    BlendModeCompat.SRC_IN
                )
            )

        setupHelpButton(colors)
        setupButtons(colors)
        showChild(displayedChild, false)
    }

    /**
     * Both help buttons share one click action that opens the help sheet.
     */
    private fun setupHelpButton(colors: UIResources) {
        val helpClick = {
            onHelpClicked(this)
        }
        binding!!.animationLayout.animationView.initHelpButton(colors, helpClick)
        binding!!.readLayout.helpButton.initAsHelpButton(colors, helpClick)
    }

    /**
     * The animation runs only when asked to and when the animation child is displayed; in every
     * other case it is stopped and hidden. Without a binding it does nothing, so it may be called
     * after the view is gone.
     */
    fun setAnimationRunning(running: Boolean) {
        val animationView = binding?.animationLayout?.animationView ?: return
        if (running && displayedChild == ANIMATION_CHILD_INDEX) {
            // The container is invalidated before starting so it redraws after having been hidden.
            animationView.binding.animationContainer.invalidate()
            animationView.visibility = View.VISIBLE
            animationView.start()
        } else {
            animationView.stop()
            animationView.visibility = View.GONE
        }
    }

    /**
     * Returns false for a null context or a missing or disabled adapter. It tracks NFCEnabled or
     * NFCDisabled on every call.
     */
    fun isNfcEnabled(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val adapter = NfcUtils.getNfcAdapter(context)
        if (adapter != null && adapter.isEnabled) {
            trackEvent(NFCEnabled())
            return true
        }
        trackEvent(NFCDisabled())
        return false
    }

    /**
     * Both skip buttons ask for confirmation instead of skipping directly.
     */
    private fun setupButtons(colors: UIResources) {
        binding!!.animationLayout.animationView.initSkipButton(colors) { showSkipConfirmation() }
        binding!!.readLayout.skipReadingButton.let {
            with(ReadIDViewDecorator) { it.styleSecondaryButton(colors) }
            it.setOnClickListener { showSkipConfirmation() }
        }
    }

    /**
     * The animation's start button follows animationButtonsEnabled. The read layout's button is
     * shown only when animation buttons are off and reading has not started.
     */
    private fun updateStartReadingButton(show: Boolean) {
        binding!!.animationLayout.animationView.showStartReadingButton(show && viewModel.animationButtonsEnabled)
        binding!!.readLayout.startReadingContainer.startReadingButton.visibility =
            if (show && !viewModel.animationButtonsEnabled && !viewModel.readingStarted) View.VISIBLE else View.GONE
    }

    /**
     * Same visibility rule as the start-reading button, applied to skip.
     */
    private fun updateSkipReadingButton(show: Boolean) {
        binding!!.animationLayout.animationView.showSkipReadingButton(show && viewModel.animationButtonsEnabled)
        binding!!.readLayout.skipReadingButton.visibility =
            if (show && !viewModel.animationButtonsEnabled && !viewModel.readingStarted) View.VISIBLE else View.GONE
    }

    /**
     * Hiding dismisses any open sheet. Showing cancels a pending or visible tip, stops the
     * animation and builds a new sheet. Showing needs a context and animation data; without them
     * it returns, and in that case the tip has already been cancelled.
     */
    private fun setBottomSheetVisible(visible: Boolean) {
        if (!visible) {
            bottomSheetDialog?.dismiss()
            bottomSheetDialog = null
            return
        }

        handler.removeCallbacks(tipRunnable)
        tipSnackBar?.dismiss()
        tipSnackBar = null

        val context = getContext() ?: return
        val data = viewModel.animationData.value ?: return
        setAnimationRunning(false)

        // The sheet's carousel gets its own copy of the animation data, with the second and sixth
        // values changed from the screen's data.
        val helpContent = InstructionCarouselView(context).apply {
            setData(
                NfcAnimationData(
                    data.uiResources,
                    1,
                    data.documentType,
                    data.deviceNfcLocation,
                    data.readInstruction,
                    false,
                    data.compactLayout,
                    data.reduceMotion
                )
            )
            this.binding.vpCarousel.adapter = this.adapter
        }

        val dialog = ReadIdBottomSheetDialog(context, R.style.readid_bottomsheet_style)
        val colors = viewModel.uiResources
        // When screenshots are not allowed, FLAG_SECURE keeps the sheet's content out of
        // screenshots and recent-app previews, as for the screen itself.
        if (!viewModel.screenshotsAllowed) {
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        dialog.setContentView(R.layout.readid_bottomsheet_layout)
        dialog.findViewById<RelativeLayout>(R.id.bottomSheet)?.background
            ?.setTint(colors.get(context, UIResources.ReadIDColor.BACKGROUND_COLOR))
        dialog.findViewById<ImageButton>(R.id.ibClose)?.setOnClickListener {
            onDismissDialog(dialog)
        }
        dialog.findViewById<ImageButton>(R.id.ibClose)?.imageTintList = ColorUtils.getColorStateList(
            context,
            colors,
            UIResources.ReadIDColor.CLOSE_BUTTON_COLOR,
            UIResources.ReadIDColor.CLOSE_BUTTON_PRESSED_COLOR,
            null
        )
        (dialog.findViewById<ViewGroup>(R.id.svContent))?.addView(helpContent)
        dialog.findViewById<View>(R.id.dragHandle)
            ?.setBackgroundColor(colors.get(context, UIResources.ReadIDColor.ANIMATION_BACKGROUND_COLOR))
        // On dismissal the carousel adapter is released, the animation restarts and the
        // help-finished event is tracked.
        dialog.setOnDismissListener { onBottomSheetDismissed(helpContent, this) }
        // The behavior is created on demand, so it is ensured before each use.
        if (dialog.sheetBehavior == null) {
            dialog.ensureContainerAndBehavior()
        }
        // 3: fully expanded
        dialog.sheetBehavior!!.setState(3)
        if (dialog.sheetBehavior == null) {
            dialog.ensureContainerAndBehavior()
        }
        // With skipCollapsed, dragging the sheet down hides it instead of stopping at a collapsed
        // height.
        dialog.sheetBehavior!!.skipCollapsed = true
        dialog.show()
        bottomSheetDialog = dialog
        // The screen-presented event is tracked each time the sheet's lifecycle reaches RESUMED,
        // not only when it is first shown.
        dialog.lifecycleScope.launch {
            dialog.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                trackScreenPresentedEvent()
            }
        }
    }

    /**
     * Callbacks for dialogs, buttons and handler timers, written as static functions that take the
     * fragment explicitly.
     */
    companion object {
        /**
         * Switcher index of the animation child; the read layout is the child after it.
         */
        const val ANIMATION_CHILD_INDEX = 0

        @JvmStatic
        private fun onDismissDialog(dialog: ReadIdBottomSheetDialog) {
            dialog.dismiss()
        }

        /**
         * Runs when the help sheet closes by any means, including its close button.
         */
        @JvmStatic
        private fun onBottomSheetDismissed(helpContent: InstructionCarouselView, fragment: NfcReadFragment2) {
            helpContent.binding.vpCarousel.adapter = null
            fragment.setAnimationRunning(true)
            fragment.trackEvent(NFCHelpFinished)
        }

        /**
         * Used as the cancel choice of the chip warning when skipping is not allowed. It leaves
         * the flow with a user cancel and the current attempt count.
         */
        @JvmStatic
        private fun onCancelFromSheet(fragment: NfcReadFragment2) {
            val model = fragment.viewModel
            model.navigateTo(
                NavigationRequest.CancelWithFailure(FailureReason.USER_CANCELLED, false, model.readAttempts)
            )
        }

        @JvmStatic
        private fun onHelpClicked(fragment: NfcReadFragment2) {
            fragment.setBottomSheetVisible(true)
        }

        /**
         * Used by the tips button in the interrupted-read dialog. It opens the help sheet and
         * starts a new read.
         */
        @JvmStatic
        private fun onHelpDismissed(fragment: NfcReadFragment2) {
            fragment.setBottomSheetVisible(true)
            fragment.startReading()
        }

        @JvmStatic
        private fun onSkipConfirmed(fragment: NfcReadFragment2) {
            fragment.onSkipClicked()
        }

        @JvmStatic
        private fun onRetryFromDialog(fragment: NfcReadFragment2) {
            fragment.startReading()
        }

        @JvmStatic
        private fun clearRetryPending(fragment: NfcReadFragment2) {
            fragment.retryPending = false
        }

        @JvmStatic
        private fun onSkipFromDialog(fragment: NfcReadFragment2) {
            fragment.onSkipClicked()
        }

        @JvmStatic
        private fun onSkipDialogAccepted(fragment: NfcReadFragment2) {
            fragment.onSkipClicked()
        }

        /**
         * Opens the NFC settings screen, and falls back to the wireless settings screen when no
         * activity handles the NFC one.
         */
        @JvmStatic
        private fun openNfcSettings(fragment: NfcReadFragment2) {
            val context = fragment.activity
            LogUtils.i("nfc_read", "Open NFC settings")
            if (context == null) {
                return
            }
            try {
                context.startActivity(Intent("android.settings.NFC_SETTINGS"))
            } catch (_: ActivityNotFoundException) {
                context.startActivity(Intent("android.settings.WIRELESS_SETTINGS"))
            }
        }

        @JvmStatic
        private fun onCancelFromDialog(fragment: NfcReadFragment2) {
            val model = fragment.viewModel
            model.navigateTo(
                NavigationRequest.CancelWithFailure(FailureReason.USER_CANCELLED, false, model.readAttempts)
            )
        }

        @JvmStatic
        private fun onSkipClicked(fragment: NfcReadFragment2) {
            fragment.onSkipClicked()
        }

        /**
         * The warning's try-anyway action marks the chip warning as ignored in the view model
         * before reapplying colors and reading again.
         */
        @JvmStatic
        private fun onRetryClicked(fragment: NfcReadFragment2) {
            fragment.viewModel.chipWarningIgnored = true
            if (fragment.view != null) {
                fragment.applyColors()
            }
            fragment.startReading()
        }

        @JvmStatic
        private fun onCancelClicked(fragment: NfcReadFragment2) {
            val model = fragment.viewModel
            model.navigateTo(
                NavigationRequest.CancelWithFailure(FailureReason.USER_CANCELLED, false, model.readAttempts)
            )
        }

        /**
         * Ends the wait after a shown error. It clears waitingForChip and lets afterRetryTimeout
         * update the state, then renders the current status so a waiting status can show
         * instructions again. If animation buttons are on and an automatic retry was pending, the
         * flag is cleared and animation buttons are turned off.
         */
        @JvmStatic
        private fun onNfcRetryTimeout(fragment: NfcReadFragment2) {
            fragment.waitingForChip = false
            val model = fragment.viewModel
            model.mutableState.value = NfcReadViewModel.afterRetryTimeout(model, model.mutableState.value)
            fragment.renderState(fragment.viewModel.state.value.readStatus)
            if (fragment.viewModel.animationButtonsEnabled && fragment.autoRetryPending) {
                fragment.autoRetryPending = false
                fragment.viewModel.setAnimationButtonsEnabled(false)
            }
        }

        /**
         * Repeat-scan action of the access control error. After tracking the cancel and VIZ-start
         * events, it raises the access control error count and resets repository data, then goes
         * back to VIZ capture.
         */
        @JvmStatic
        private fun fallbackToVizFlow(fragment: NfcReadFragment2) {
            val model = fragment.viewModel
            val flow = model.repository.flow
            if (flow != null) {
                NfcReadViewModel.trackFlowEvent(flow, NFCReadProcessFinished("cancelled"))
                NfcReadViewModel.trackFlowEvent(flow, NFCFinished("cancelled"))
                NfcReadViewModel.trackFlowEvent(flow, NFCProcessFinished())
                NfcReadViewModel.trackFlowEvent(flow, VIZProcessStarted())
            }
            model.repository.increaseAccessControlErrorCount()
            model.repository.resetData(false, false)
            val fragmentClass = model.fragmentProvider.getFragmentClass(ReflectionUtils.VIZ.VIZ)
            if (fragmentClass != null) {
                model.navigateTo(NavigationRequest.BackToFragment(fragmentClass, model.readAttempts))
            }
        }

        @JvmStatic
        private fun onCancelFromFlow(fragment: NfcReadFragment2) {
            val model = fragment.viewModel
            model.navigateTo(
                NavigationRequest.CancelWithFailure(FailureReason.USER_CANCELLED, false, model.readAttempts)
            )
        }

        /**
         * OK action of the wrong-document error. It resets repository data with a different second
         * flag than the access control path and goes back to document selection.
         */
        @JvmStatic
        private fun cancelWithVizFallback(fragment: NfcReadFragment2) {
            val model = fragment.viewModel
            val flow = model.repository.flow
            if (flow != null) {
                NfcReadViewModel.trackFlowEvent(flow, NFCReadProcessFinished("cancelled"))
                NfcReadViewModel.trackFlowEvent(flow, NFCFinished("cancelled"))
                NfcReadViewModel.trackFlowEvent(flow, NFCProcessFinished())
                NfcReadViewModel.trackFlowEvent(flow, VIZProcessStarted())
            }
            model.repository.resetData(false, true)
            val fragmentClass = model.fragmentProvider.getFragmentClass(ReflectionUtils.VIZ.DOCUMENT_SELECTION)
            if (fragmentClass != null) {
                model.navigateTo(NavigationRequest.BackToFragment(fragmentClass, model.readAttempts))
            }
        }

        /**
         * Runs after the success delay. It goes to the NFC result screen only for an
         * NFCFlowInterface flow that shows NFC results and meets one of two checks:
         * shouldSkipResultScreen is true, or the flow is an NFCFlow whose result screen shows the
         * verification result. Otherwise it tracks the process end and goes to Finish.
         */
        @JvmStatic
        private fun onReadingFinished(fragment: NfcReadFragment2) {
            val model = fragment.viewModel
            val flow = model.repository.flow ?: return
            val readIDSession = model.repository.readIDSession
            val repository = model.repository
            val result = repository.getResult(NFCResult::class.java)
            if (flow is NFCFlowInterface &&
                flow.shouldShowNFCResult() &&
                (flow.shouldSkipResultScreen(readIDSession, result) ||
                    flow is NFCFlow && flow.getNFCResultScreenConfiguration().shouldShowVerificationResult())
            ) {
                model.navigateTo(NavigationRequest.NextToFragment(NfcResultFragment::class.java))
                return
            }
            NfcReadViewModel.trackFlowEvent(flow, NFCProcessFinished())
            model.navigateTo(NavigationRequest.NextToFragment(Finish::class.java))
        }

        /**
         * Records the start request in the state and schedules the tip, which showTipSnackBar may
         * still decline to show.
         */
        @JvmStatic
        private fun onStartReadingClicked(fragment: NfcReadFragment2) {
            val model = fragment.viewModel
            model.mutableState.value = NfcReadViewModel.startRequested(model.mutableState.value)
            fragment.handler.postDelayed(fragment.tipRunnable, TIP_DELAY)
        }

        /**
         * Applies one state emission. It sets the help text, progress and displayed child, renders
         * the read status and rebinds both start buttons. Three one-shot fields follow: a chip
         * warning, a read request and a read error. Each is cleared in the state through the view
         * model before it is acted on, so a later emission of the same state does not repeat it.
         * The values used come from the state argument, not the updated state.
         */
        @JvmStatic
        private fun onStateChanged(fragment: NfcReadFragment2, state: NfcReadScreenState) {
            val helpText = state.helpButtonText
            fragment.binding!!.animationLayout.animationView.setHelpButtonText(helpText)
            // The help text resource may contain HTML markup. The plain string form serves as the
            // button's content description.
            val spanned = Html.fromHtml(fragment.requireContext().getString(helpText), Html.FROM_HTML_MODE_LEGACY)
            fragment.binding!!.readLayout.helpButton.text = spanned
            fragment.binding!!.readLayout.helpButton.contentDescription = spanned.toString()
            fragment.showProgress(state.showProgress)
            // The switcher is animated only when the state asks for a different child.
            if (state.displayedScreen.index != fragment.displayedChild) {
                fragment.showChild(state.displayedScreen.index, true)
            }
            fragment.renderState(state.readStatus)

            val colors = fragment.viewModel.uiResources
            val startEnabled = state.startReadingEnabled
            val startClick = { onStartReadingClicked(fragment) }
            fragment.binding!!.animationLayout.animationView.initStartReadingButton(colors, startEnabled, startClick)
            with(ReadIDViewDecorator) {
                fragment.binding!!.readLayout.startReadingContainer.startReadingButton.initStartReadingButton(
                    colors,
                    startEnabled,
                    startClick
                )
            }

            if (state.chipWarning != null) {
                val model = fragment.viewModel
                model.mutableState.value = NfcReadViewModel.warningShown(model.mutableState.value)
                val warning = state.chipWarning
                fragment.setAnimationRunning(false)
                val title: Int
                val message: Int
                // Any warning other than NoChipWarning is shown as an unsupported-chip warning.
                if (warning is NoChipWarning) {
                    LogUtils.w("nfc_read", "No chip warning")
                    title = R.string.readid_no_chip_warning_title
                    message = R.string.readid_no_chip_warning_message
                } else {
                    LogUtils.w("nfc_read", "Not supported document warning")
                    title = R.string.readid_not_supported_chip_warning_title
                    message = R.string.readid_not_supported_chip_warning_message
                }
                val negativeListener: DialogInterface.OnClickListener
                val negativeText: Int
                // The dialog's second button skips reading when the warning allows it and cancels
                // the flow otherwise.
                if (warning.skipAllowed) {
                    negativeListener = DialogInterface.OnClickListener { _, _ -> onSkipDialogAccepted(fragment) }
                    negativeText = R.string.readid_skip_reading
                } else {
                    negativeListener = DialogInterface.OnClickListener { _, _ -> onCancelFromSheet(fragment) }
                    negativeText = R.string.readid_cancel
                }
                fragment.showDialog(
                    fragment.getString(title),
                    fragment.getString(message),
                    R.string.readid_try_anyway,
                    { _, _ -> onRetryClicked(fragment) },
                    0,
                    null,
                    negativeText,
                    negativeListener,
                    false,
                    null
                )
            }

            if (state.readRequest != null) {
                val model = fragment.viewModel
                model.mutableState.value = NfcReadViewModel.readRequestHandled(model.mutableState.value)
                val readRequest = state.readRequest
                val activity = fragment.activity
                // Nothing happens without an activity. With one, readAttempts is counted before
                // the flow and session checks.
                if (activity != null) {
                    val readModel = fragment.viewModel
                    readModel.readAttempts++
                    val flow = readModel.repository.flow
                    if (flow != null) {
                        val readIDSession = readModel.repository.readIDSession
                        if (readIDSession != null) {
                            readModel.readingStarted = false
                            // The timeout watcher is launched only when none is running. Later
                            // read requests reuse it, and the timeouts are logged once per
                            // watcher.
                            if (readModel.timeoutJob == null) {
                                readModel.nfcReadLogger.logNFCTimeouts(readModel.nfcTimeouts, false)
                                readModel.timeoutJob = readModel.viewModelScope.launch(readModel.timeoutDispatcher) {
                                    readModel.watchTimeouts()
                                }
                            }
                            readModel.mutableState.value =
                                NfcReadViewModel.startReadingState(readModel, readModel.mutableState.value)
                            // The chip read runs on the view model's read dispatcher with the
                            // activity, request, flow and session. The job is kept in readJob.
                            readModel.readJob = readModel.viewModelScope.launch(readModel.readDispatcher) {
                                readModel.readDocument(activity, readRequest, flow, readIDSession)
                            }
                        }
                    }
                }
            }

            if (state.readError != null) {
                val model = fragment.viewModel
                model.mutableState.value = NfcReadViewModel.errorShown(model.mutableState.value)
                // Animation buttons are turned off before any read error dialog.
                if (fragment.viewModel.animationButtonsEnabled) {
                    fragment.viewModel.setAnimationButtonsEnabled(false)
                }
                when (val error = state.readError) {
                    is WrongDocumentTypeError -> {
                        LogUtils.w("nfc_read", "Show wrong document type error")
                        fragment.showDialog(
                            fragment.getString(R.string.readid_wrong_document_selected_error_title),
                            fragment.getString(R.string.readid_wrong_document_selected_error_message),
                            R.string.readid_ok,
                            { _, _ -> cancelWithVizFallback(fragment) },
                            0,
                            null,
                            R.string.readid_cancel,
                            { _, _ -> onCancelClicked(fragment) },
                            false,
                            null
                        )
                    }

                    is AccessControlError -> {
                        LogUtils.w("nfc_read", "Show access control error")
                        // A zero text is passed when skipping is not allowed, the same value the
                        // other dialogs here give for a button slot they leave empty.
                        val skipText = if (error.skipAllowed) R.string.readid_skip_reading else 0
                        fragment.showDialog(
                            fragment.getString(R.string.readid_access_control_error_title),
                            fragment.getString(R.string.readid_access_control_error_message),
                            R.string.readid_repeat_scan,
                            { _, _ -> fallbackToVizFlow(fragment) },
                            skipText,
                            { _, _ -> onSkipClicked(fragment) },
                            R.string.readid_cancel,
                            { _, _ -> onCancelClicked(fragment) },
                            false,
                            null
                        )
                    }

                    is ReadInterruptedError -> {
                        LogUtils.w("nfc_read", "Show NFC interrupted error")
                        val message: Int
                        val tipsText: Int
                        // With tips, the message changes and a view-tips button opens the help
                        // sheet.
                        if (error.showTips) {
                            message = R.string.readid_nfc_interrupt_error_message_with_tips
                            tipsText = R.string.readid_view_tips
                        } else {
                            tipsText = 0
                            message = R.string.readid_nfc_interrupt_error_message
                        }
                        val negativeListener: DialogInterface.OnClickListener
                        val negativeText: Int
                        if (error.skipAllowed) {
                            negativeListener = DialogInterface.OnClickListener { _, _ -> onSkipFromDialog(fragment) }
                            negativeText = R.string.readid_skip_reading
                        } else {
                            negativeListener = DialogInterface.OnClickListener { _, _ -> onCancelFromFlow(fragment) }
                            negativeText = R.string.readid_cancel
                        }
                        fragment.showDialog(
                            fragment.getString(R.string.readid_nfc_interrupt_error_title),
                            fragment.getString(message),
                            R.string.readid_try_again,
                            { _, _ -> onRetryFromDialog(fragment) },
                            tipsText,
                            { _, _ -> onHelpDismissed(fragment) },
                            negativeText,
                            negativeListener,
                            true,
                            DialogInterface.OnCancelListener { onRetryFromDialog(fragment) }
                        )
                    }

                    null -> {}
                }
            }
        }

        /**
         * Action for the tip snackbar.
         */
        @JvmStatic
        private fun noOp() {
        }

        /**
         * Delay in milliseconds before onNfcRetryTimeout runs after a shown error, a restore or a
         * configuration change.
         */
        private const val NFC_RETRY_DELAY = 5000
        /**
         * Delay in milliseconds between a start-reading tap and the tip snackbar.
         */
        private const val TIP_DELAY = 5000L
        /**
         * Bundle keys written in onSaveInstanceState and read in onCreateView.
         */
        private const val INSTANCE_STATE_DISPLAYED_CHILD = "instance_state_displayed_child"
        private const val INSTANCE_STATE_BACK_TO_ANIMATION = "instance_state_back_to_animation"
    }
}
