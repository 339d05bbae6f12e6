package unnamed

import androidx.annotation.StringRes

/** What the scan screen's status view shows while a page is captured. */
sealed class CaptureStatus

/** Nothing to show: the status view is hidden. */
object IdleState : CaptureStatus()

/** A hint on how to hold the document. */
data class MessageState(@StringRes val messageRes: Int) : CaptureStatus()

/** An automatic capture under way, in percent. */
data class ProgressState(val progress: Int) : CaptureStatus()

/** The page is captured and its result is being received. */
object ReceivingState : CaptureStatus()
