package unnamed

import androidx.annotation.StringRes
import nl.galtatia.nfcjmrtd.MRTDReadRequest

/**
 * What the NFC read screen (NfcReadFragment) shows: the switcher's child and the reading child's
 * content.
 */
data class NfcViewState(
    val displayedChild: NfcReadStep,
    val content: NfcContentState
)

/** The reading child's content. */
sealed class NfcContentState

/** Waiting for the chip. */
data class ReadInstructionState(
    @StringRes val instruction: Int,
    val showSkipButton: Boolean,
    val showInstructionCarousel: Boolean
) : NfcContentState()

/** A chip is being read; progress -1 is a progress not known yet. */
data class ReadProgressState(
    @StringRes val instruction: Int,
    @StringRes val statusText: Int,
    val progress: Int
) : NfcContentState()

/** A read that failed; restartReading asks the screen to wait for the chip again. */
data class ReadErrorState(
    val showSkipButton: Boolean,
    val restartReading: Boolean
) : NfcContentState()

/** The chip is read and the session committed. */
object ChipReadState : NfcContentState()

/** The one-shot requests of NfcViewModel to its screen. */
sealed class NfcScreenEvent

/** The read request is made: the screen starts the read, which needs its activity. */
class ReadRequestEvent(val request: MRTDReadRequest) : NfcScreenEvent()

/** The chip support lookup warns before reading: the screen asks whether to try anyway. */
class ChipWarningEvent(val warning: ChipWarning) : NfcScreenEvent()

/** A read error that the screen shows as a dialog (access control, wrong document type). */
class ReadErrorEvent(val error: NfcReadError) : NfcScreenEvent()
