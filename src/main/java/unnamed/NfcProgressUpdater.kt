/*
 * Drives the NFC reading progress text. While the progress state holds a status message, it swaps
 * between two message resources and keeps the title. Once the message is anything else, it cancels
 * the primary capture, clears it and returns.
 */
package unnamed

import com.smart_id.R

// Alternates the NFC status message every 3 seconds while a status message is shown
suspend fun AnimatableDrivingLicence.runNfcProgress() {
    while (true) {
        val point = progressState.value.message

        when (point) {

            is ProgressMessage.StatusMessage -> {
                // Any message other than reading-in-progress switches to reading-in-progress.
                val nextMsgRes =
                    if (point.messageRes == R.string.readid_nfc_reading_in_progress)
                        R.string.readid_accessing_nfc_chip_hold_still
                    else
                        R.string.readid_nfc_reading_in_progress


                uiState.value = uiState.value.copy(message = ProgressMessage.StatusMessage(point.titleRes, nextMsgRes))

                delay(3000)
            }
            else -> {
                primaryResult?.cancelCapture()
                primaryResult = null
                return
            }
        }
    }
}
