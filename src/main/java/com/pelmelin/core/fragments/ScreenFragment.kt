package com.pelmelin.core.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelmelin.core.ReadIDData
import com.pelmelin.core.activities.BaseActivity
import com.pelmelin.core.composables.ButtonState
import com.pelmelin.core.composables.ScreenFragmentState
import com.pelmelin.core.events.ReadIDEvent
import com.pelmelin.core.events.ScreenPresented
import com.pelmelin.core.results.Failure
import com.pelmelin.core.results.Screen
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.core.viewmodels.NavigableViewModel
import com.smart_id.R
import kotlinx.coroutines.launch

/**
 * Base of the screens that the flow activities navigate between.
 */
abstract class ScreenFragment : Fragment() {

    private var shownAt = 0L

    /** Runs the screen's timers on the main thread. */
    val handler = Handler(Looper.getMainLooper())

    private var dialog: AlertDialog? = null

    /** Set by the primary button; the next screen opened after it tracks the button-succeeded event. */
    private var primaryButtonUsed = false

    /** The screen reported with a failure; null for screens that are not one of [Screen]. */
    open fun getScreen(): Screen? = null

    /** The name under which the screen is tracked; null for screens that are not tracked. */
    open fun getScreenName(): String? = null

    /** Hands [event] to the tracker of the running flow, if it has one. */
    fun trackEvent(event: ReadIDEvent) {
        ReadIDData.flow?.readIDTracker?.trackEvent(event)
    }

    open fun trackScreenPresentedEvent() {
        getScreenName()?.let { trackEvent(ScreenPresented(it)) }
    }

    /** Hooks where each screen tracks its own started, paused and cancelled events. */
    open fun trackFragmentStartedEvent() {
    }

    open fun trackFragmentPausedEvent() {
    }

    open fun trackFragmentCancelledEvent() {
    }

    open fun trackFragmentSucceededEvent() {
    }

    /** The screen was left forward (NextToFragment) after its primary button was pressed. */
    open fun trackFragmentButtonSucceededEvent() {
    }

    /** The primary button of the screen's view (see initScreenViews) was pressed. */
    open fun primaryButtonPressed() {
    }

    /** The secondary button of the screen's view (see initScreenViews) was pressed. */
    open fun secondaryButtonPressed() {
    }

    /** Shows [titleId] in the screen's title view (R.id.tvTitle), where its layout has one. */
    fun setTitle(titleId: Int) {
        view?.findViewById<TextView>(R.id.tvTitle)?.setText(titleId)
    }

    open fun backButtonPressed() {
        navigateTo(NavigationRequest.CancelWithFailure(com.pelmelin.core.results.FailureReason.USER_CANCELLED))
    }

    /** Shows or hides the screen's progress view (R.id.progress), where its layout has one. */
    open fun showProgress(show: Boolean) {
        view?.findViewById<View?>(R.id.progress)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Enables or disables the screen's primary button (R.id.primaryButton), where its layout has one. */
    fun setPrimaryButtonEnabled(enabled: Boolean) {
        view?.findViewById<View?>(R.id.primaryButton)?.isEnabled = enabled
    }

    /**
     * Shows a dialog with up to three buttons; a text of 0 leaves its button out. A dialog shown
     * before is dismissed first.
     */
    fun showDialog(
        title: String,
        message: String,
        positiveButton: Int,
        positiveButtonListener: DialogInterface.OnClickListener?,
        neutralButton: Int = 0,
        neutralButtonListener: DialogInterface.OnClickListener? = null,
        secondaryButton: Int,
        secondaryButtonListener: DialogInterface.OnClickListener?,
        canBeCancelled: Boolean,
        cancelListener: DialogInterface.OnCancelListener? = null
    ) {
        val context = context ?: return
        hideDialog()
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(canBeCancelled)
            .setOnCancelListener(cancelListener)
        if (positiveButton != 0) builder.setPositiveButton(positiveButton, positiveButtonListener)
        if (neutralButton != 0) builder.setNeutralButton(neutralButton, neutralButtonListener)
        if (secondaryButton != 0) builder.setNegativeButton(secondaryButton, secondaryButtonListener)
        dialog = builder.show()
    }

    fun isDialogShowing(): Boolean = dialog?.isShowing == true

    fun hideDialog() {
        dialog?.dismiss()
        dialog = null
    }

    fun isAccessibilityServiceEnabled(): Boolean =
        (context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.isEnabled == true

    /** Stops what an accessibility service is reading out, so that the screen's change is read next. */
    fun interruptAccessibilityServices() {
        val manager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return
        if (manager.isEnabled) {
            manager.interrupt()
        }
    }

    /**
     * Styles a screen's view: the flow's background colour, and the primary and secondary button
     * texts where they are not 0 and the view has these buttons; the primary one calls
     * primaryButtonPressed, the secondary one secondaryButtonPressed.
     */
    fun initScreenViews(view: View?, primaryButtonText: Int, secondaryButtonText: Int) {
        val context = context ?: return
        view ?: return
        val uiResources = ReadIDData.flow?.uiResources ?: return
        view.setBackgroundColor(uiResources.get(context, com.pelmelin.core.configuration.UIResources.ReadIDColor.BACKGROUND_COLOR))
        if (primaryButtonText != 0) view.findViewById<TextView>(R.id.primaryButton)?.apply {
            setText(primaryButtonText)
            setOnClickListener {
                primaryButtonUsed = true
                primaryButtonPressed()
            }
        }
        if (secondaryButtonText != 0) view.findViewById<TextView>(R.id.secondaryButton)?.apply {
            setText(secondaryButtonText)
            setOnClickListener { secondaryButtonPressed() }
        }
    }

    /**
     * The state a Compose screen shows around its content: the header's back action and the
     * primary and secondary buttons (a text of 0 leaves its button out), calling the same hooks as
     * initScreenViews.
     */
    fun initComposeScreenState(primaryButtonText: Int, secondaryButtonText: Int): State<ScreenFragmentState> =
        mutableStateOf(
            ScreenFragmentState(
                headerBackClickListener = { backButtonPressed() },
                primaryButtonState = if (primaryButtonText == 0) ButtonState.Hidden else ButtonState.Visible(primaryButtonText, {
                    primaryButtonUsed = true
                    primaryButtonPressed()
                }),
                secondaryButtonState = if (secondaryButtonText == 0) ButtonState.Hidden else ButtonState.Visible(secondaryButtonText, { secondaryButtonPressed() })
            )
        )

    /** A screen left in the background (its activity not finishing) tracks its paused event. */
    override fun onPause() {
        super.onPause()
        if (activity?.isFinishing == false && !isRemoving) {
            trackFragmentPausedEvent()
        }
    }

    override fun onResume() {
        super.onResume()
        shownAt = SystemClock.elapsedRealtime()
    }

    /** Carries out each navigation request of the view model while this screen's view is started. */
    internal fun observeNavigation(viewModel: NavigableViewModel) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.asFlow().collect { navigateTo(it) }
            }
        }
    }

    internal fun navigateTo(request: NavigationRequest) {
        val activity = activity as? BaseActivity ?: return
        when (request) {
            is NavigationRequest.NextToFragment -> {
                if (primaryButtonUsed) {
                    primaryButtonUsed = false
                    trackFragmentButtonSucceededEvent()
                }
                activity.nextTo(request.fragmentClass, null)
            }
            is NavigationRequest.BackToFragment -> activity.backTo(request.fragmentClass)
            is NavigationRequest.CancelWithFailure -> {
                trackFragmentCancelledEvent()
                ReadIDData.setFailure(
                    Failure(
                        request.reason,
                        ReadIDData.readIDSession,
                        getScreen(),
                        false,
                        SystemClock.elapsedRealtime() - shownAt,
                        request.nfcAttempts
                    )
                )
                activity.cancel()
            }
            is NavigationRequest.ErrorOnSession -> {
                android.app.AlertDialog.Builder(activity)
                    .setMessage(R.string.readid_session_error)
                    .setPositiveButton(R.string.readid_retry) { _, _ -> request.retryCallback() }
                    .setNegativeButton(R.string.readid_cancel) { _, _ ->
                        navigateTo(NavigationRequest.CancelWithFailure(com.pelmelin.core.results.FailureReason.CONNECTION_ERROR, nfcAttempts = request.nfcAttempts))
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }
}
