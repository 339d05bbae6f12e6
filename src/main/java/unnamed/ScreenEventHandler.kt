package unnamed

import androidx.lifecycle.Observer
import com.pelmelin.core.utils.LogUtils
import com.smart_id.R

/**
 * Handles NfcViewModel's one-shot screen events on NfcReadFragment: each is cleared in the view
 * model before it is acted on, so the same event is not handled twice (after a recreation, too).
 */
class ScreenEventHandler(private val fragment: NfcReadFragment) : Observer<NfcScreenEvent?> {
    override fun onChanged(value: NfcScreenEvent?) {
        val event = value ?: return
        val model = fragment.viewModel
        model.screenEvents.value = null
        when (event) {
            is ReadRequestEvent -> {
                // The read waits for the chip in reader mode, which needs the activity.
                val activity = fragment.activity ?: return
                model.readChip(activity, event.request)
            }

            is ChipWarningEvent -> {
                val noChip = event.warning is NoChipWarning
                LogUtils.w("nfc_read", if (noChip) "No chip warning" else "Unsupported chip warning")
                fragment.setAnimationVisible(false)
                fragment.setReadingVisible(false)
                fragment.showDialog(
                    fragment.getString(if (noChip) R.string.readid_no_chip_warning_title else R.string.readid_not_supported_chip_warning_title),
                    fragment.getString(if (noChip) R.string.readid_no_chip_warning_message else R.string.readid_not_supported_chip_warning_message),
                    R.string.readid_try_anyway,
                    { _, _ -> NfcReadFragment.retryReading(fragment) },
                    0,
                    null,
                    if (event.warning.skipAllowed) R.string.readid_skip_reading else R.string.readid_cancel,
                    { _, _ ->
                        if (event.warning.skipAllowed) NfcReadFragment.onSkipConfirmed(fragment)
                        else NfcReadFragment.cancelWithUserFailure(fragment)
                    },
                    false,
                    null
                )
            }

            is ReadErrorEvent -> when (event.error) {
                is AccessControlError -> {
                    LogUtils.w("nfc_read", "Show access control error")
                    fragment.showDialog(
                        fragment.getString(R.string.readid_access_control_error_title),
                        fragment.getString(R.string.readid_access_control_error_message),
                        R.string.readid_repeat_scan,
                        { _, _ -> NfcReadFragment.onAccessControlError(fragment) },
                        0,
                        null,
                        R.string.readid_cancel,
                        { _, _ -> NfcReadFragment.cancelWithUserFailure(fragment) },
                        false,
                        null
                    )
                }

                else -> {
                    LogUtils.w("nfc_read", "Show wrong document type error")
                    fragment.showDialog(
                        fragment.getString(R.string.readid_wrong_document_selected_error_title),
                        fragment.getString(R.string.readid_wrong_document_selected_error_message),
                        R.string.readid_ok,
                        { _, _ -> NfcReadFragment.backToDocumentSelection(fragment) },
                        0,
                        null,
                        R.string.readid_cancel,
                        { _, _ -> NfcReadFragment.cancelWithUserFailure(fragment) },
                        false,
                        null
                    )
                }
            }
        }
    }
}
