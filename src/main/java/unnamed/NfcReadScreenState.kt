package unnamed

import androidx.annotation.StringRes
import org.jmrtd.AccessKeySpec

/**
 * The two children of the NFC read screen's switcher, by their index.
 */
enum class NfcReadScreen(val index: Int) {
    ANIMATION(0),
    NFC_READ(1);

    companion object {
        /** An index that names no child gives the animation. */
        fun of(index: Int): NfcReadScreen = entries.firstOrNull { it.index == index } ?: ANIMATION
    }
}

/**
 * What the NFC read screen draws. chipWarning, readRequest and readError are one-shot fields: the
 * screen clears each (warningShown, readRequestHandled, errorShown) as it handles it.
 */
data class NfcReadScreenState(
    val displayedScreen: NfcReadScreen,
    val readStatus: NfcReadStatus,
    val backToAnimation: Boolean = false,
    @StringRes val helpButtonText: Int,
    val showProgress: Boolean = false,
    val startReadingEnabled: Boolean = true,
    val chipWarning: ChipWarning? = null,
    val readRequest: NfcReadRequest? = null,
    val readError: NfcReadError? = null
)

/** The state of the chip read, drawn on the read layout. */
sealed class NfcReadStatus

/** Waiting for a chip; showError keeps a failed read's error on screen. */
data class WaitingStatus(
    @StringRes val instructionText: Int,
    val showHelp: Boolean,
    val showSkip: Boolean,
    val showError: Boolean = false
) : NfcReadStatus()

/** A chip is being read; progress -1 is a progress not known yet. */
data class ReadingStatus(
    val progress: Int,
    @StringRes val instructionText: Int,
    @StringRes val statusText: Int
) : NfcReadStatus()

object ReadCompletedStatus : NfcReadStatus()

/** A read that failed; restartReading asks the screen to start waiting for the chip again. */
data class ReadFailedStatus(val restartReading: Boolean) : NfcReadStatus()

/** What the chip support lookup says before reading: the screen asks whether to try anyway. */
sealed class ChipWarning(val skipAllowed: Boolean)

class NoChipWarning(skipAllowed: Boolean) : ChipWarning(skipAllowed)

class UnsupportedDocumentWarning(skipAllowed: Boolean) : ChipWarning(skipAllowed)

/** The errors of a read that the screen shows as a dialog. */
sealed class NfcReadError

object WrongDocumentTypeError : NfcReadError()

class AccessControlError(val skipAllowed: Boolean) : NfcReadError()

class ReadInterruptedError(val showTips: Boolean, val skipAllowed: Boolean) : NfcReadError()

/** The key and access-control settings of one chip read, made by prepareReading. */
class NfcReadRequest(val accessKey: AccessKeySpec, val config: AccessControlConfig)
