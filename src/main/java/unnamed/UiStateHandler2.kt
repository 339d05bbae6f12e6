/*
 * Applies one ScreenUiState to a VizScanFragment. In a fixed order it sets the page label, shows
 * or hides progress, handles the camera permission, stops capture, shows the no-chip dialog and
 * starts VIZ capture. Each one-shot field it handles is cleared afterwards in the view model's
 * captureState. The clear copies the current state, or a default ScreenUiState when that is null,
 * so a state delivered later does not repeat the action.
 */
package unnamed

import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import com.pelmelin.core.utils.LogUtils
import com.smart_id.R

class UiStateHandler2(private val receiver: VizScanFragment) : Function1<ScreenUiState, Unit> {
    override fun invoke(state: ScreenUiState) {
        if (state.documentPageTextId != null) {
            val helper = receiver.layoutHelper!!
            // The landscape text view is used when the layout helper is expanded, otherwise the
            // portrait one. layoutHelper must be non-null here or the !! throws.
            val textView = if (helper.expanded) helper.copy.tvDocumentPageLandscape else helper.copy.tvDocumentPagePortrait
            textView.setText(state.documentPageTextId)
        }
        // Progress follows isLoading on every state, not only when a label or event is present.
        receiver.showProgress(state.isLoading)
        if (state.isCameraPermissionRequested) {
            val permissionModel = receiver.viewModel
            // The flag is cleared before anything else, so the request is consumed even when
            // context is null and nothing else happens.
            permissionModel.captureState.value = (permissionModel.captureState.value ?: ScreenUiState())
                .copy(isCameraPermissionRequested = false)
            val context = receiver.context
            if (context != null) {
                // Without the camera grant, the fragment shows its own dialog when a rationale
                // should be shown, and otherwise sets permissionRequested and launches the
                // permission request. With the grant, capture starts at once.
                if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    if (receiver.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                        receiver.showCameraPermissionDialog()
                    } else {
                        receiver.permissionRequested = true
                        receiver.permissionLauncher.launch("android.permission.CAMERA", null)
                        LogUtils.i("viz_scan", "Requesting camera permission...")
                    }
                } else {
                    receiver.viewModel.startCapture()
                }
            }
        }
        if (state.hasValidatedVizResult) {
            // A validated result stops capture, and then its flag is cleared so the stop is not
            // repeated.
            receiver.stopCapture()
            val validatedModel = receiver.viewModel
            validatedModel.captureState.value = (validatedModel.captureState.value ?: ScreenUiState())
                .copy(hasValidatedVizResult = false)
        }
        val chipResult = state.storedVizResult
        if (chipResult != null) {
            // OK waits 1000 ms on the fragment's handler before onCaptureDone. Every other
            // non-null value shows the no-chip dialog.
            if (chipResult == FallbackState.OK) {
                receiver.handler.postDelayed({ receiver.onCaptureDone() }, 1000L)
            } else {
                val showContinue = chipResult == FallbackState.NO_CHIP_WITH_CONTINUE
                val showSkip = chipResult == FallbackState.NO_CHIP_WITH_SKIP_READING
                LogUtils.w("viz_scan", "Show no NFC chip error")

                // The message always starts with the no-chip error. NO_CHIP_WITH_CONTINUE adds a
                // continue hint and button, NO_CHIP_WITH_SKIP_READING adds a skip hint and button,
                // and any other value adds a repeat hint and passes 0 as the button text id.
                val message: String
                val buttonTextId: Int
                if (showContinue) {
                    message = receiver.getString(R.string.readid_no_chip_error_message) +
                        " " + receiver.getString(R.string.readid_repeat_or_continue)
                    buttonTextId = R.string.readid_continue
                } else if (showSkip) {
                    message = receiver.getString(R.string.readid_no_chip_error_message) +
                        " " + receiver.getString(R.string.readid_repeat_or_skip)
                    buttonTextId = R.string.readid_skip_reading
                } else {
                    message = receiver.getString(R.string.readid_no_chip_error_message) +
                        " " + receiver.getString(R.string.readid_please_repeat_scan)
                    buttonTextId = 0
                }
                // The repeat-scan and cancel buttons are passed in every branch, and only the
                // middle button's text varies.
                receiver.showDialog(
                    receiver.getString(R.string.readid_no_chip_warning_title),
                    message,
                    R.string.readid_repeat_scan,
                    RepeatScanClickListener(receiver),
                    buttonTextId,
                    ContinueOrSkipClickListener(receiver),
                    R.string.readid_cancel,
                    CancelDialogClickListener(receiver),
                    false
                )
            }
            val chipModel = receiver.viewModel
            // storedVizResult is cleared for OK too, right after the delayed onCaptureDone is
            // scheduled.
            chipModel.captureState.value = (chipModel.captureState.value ?: ScreenUiState())
                .copy(storedVizResult = null)
        }
        val request = state.vizCaptureRequested
        if (request != null) {
            val flow = request.flow
            val session = request.session
            val pageConfiguration = request.pageConfiguration
            val pages = request.pages
            val requestConfiguration = request.requestConfiguration
            // The capture view is made visible before capturePage starts, and the fragment is
            // passed as the last argument. viewBinding must be non-null for both lines.
            receiver.viewBinding!!.vizCaptureView.visibility = View.VISIBLE
            receiver.viewBinding!!.vizCaptureView.capturePage(pageConfiguration, pages, requestConfiguration, session, receiver)
            LogUtils.i("viz_scan", "VIZ capture started")
            receiver.configureTorchButton(flow)
            val captureModel = receiver.viewModel
            // Clearing the request keeps a state delivered later from starting the capture again.
            captureModel.captureState.value = (captureModel.captureState.value ?: ScreenUiState())
                .copy(vizCaptureRequested = null)
        }
    }
}
