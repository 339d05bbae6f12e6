package unnamed

import android.content.DialogInterface

/** The no-chip dialog's repeat button: the page is captured again. */
class RepeatScanClickListener(private val fragment: VizScanFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.retryCapture()
    }
}

/** The no-chip dialog's continue or skip button: the flow goes on without the chip. */
class ContinueOrSkipClickListener(private val fragment: VizScanFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.onCaptureDone()
    }
}

/** The no-chip dialog's cancel button: the user ends the flow. */
class CancelDialogClickListener(private val fragment: VizScanFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.cancelByUser()
    }
}
