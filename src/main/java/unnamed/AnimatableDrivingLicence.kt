/*
 * Drives the NFC chip-reading screen of a document scan. It keeps one ScreenState in a state flow
 * and changes it only through the companion helpers, each of which takes a state and returns an
 * updated copy. Settings for instructions, skipping and screenshots are read from the repository's
 * current flow when the object is built. readDocumentSession builds the read request, onNfcPort
 * checks chip support, commitSession sends the finished session and records the outcome as tracker
 * events, and stopReading cancels the running read. attemptCount and the read state decide the
 * status texts and skip rules used by the helpers.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.events.NFCFinished
import com.pelmelin.core.events.NFCVerificationProcessFinished
import com.pelmelin.core.events.NFCVerificationProcessStarted
import com.pelmelin.core.events.ReadIDEvent
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.flows.base.NFCFlowInterface
import com.pelmelin.core.flows.base.NFCOnlyFlowInterface
import com.pelmelin.core.flows.base.VIZFlowInterface
import com.pelmelin.core.repositories.FailureRepository
import com.pelmelin.core.repositories.FragmentClassRepository
import com.pelmelin.core.repositories.InstructionsRepository
import com.pelmelin.core.repositories.LoggingRepository
import com.pelmelin.core.repositories.NFCInfoRepository
import com.pelmelin.core.repositories.ReadIDDataRepository
import com.pelmelin.core.repositories.SessionRepository
import com.pelmelin.core.results.FailureReason
import com.pelmelin.core.results.NFCChipSupport
import com.pelmelin.core.results.Screen
import com.pelmelin.core.utils.LogUtils
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.core.utils.SessionError
import com.smart_id.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nl.galtatia.iddoc.connector.api.Committable
import nl.galtatia.logging.data.Orientation
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.nfcjmrtd.MRTDReadRequest
import nl.galtatia.nfclocation.DocNFCLocation
import com.pelmelin.core.viewmodels.NavigableViewModel

/**
 * All collaborators come in through the private constructor, so the no-argument constructor below
 * is the only way other code can create one.
 */
class AnimatableDrivingLicence private constructor(
    val readIdDataRepository: ReadIDDataRepository,
    val failureRepository: FailureRepository,
    val fragmentClassRepository: FragmentClassRepository,
    val instructionsRepository: InstructionsRepository,
    val loggingRepository: LoggingRepository,
    val nfcInfoRepository: NFCInfoRepository,
    private var sessionRepository: SessionRepository,
    val resetData: DataResetter,
    private var documentTypes: ReadRequestFactory,
    val flowState: FlowState,
    val animationData: AnimationViewData,
    val secondaryAnimationData: AnimationViewData
) : NavigableViewModel() {

    /**
     * Takes each repository from ServiceLocator and creates fresh helper objects, one set for each
     * instance.
     */
    constructor() : this(
        ServiceLocator.getReadIDDataRepository(),
        ServiceLocator.getFailureRepository(),
        ServiceLocator.getFragmentClassRepository(),
        ServiceLocator.getInstructionsRepository(),
        ServiceLocator.getLoggingRepository(),
        ServiceLocator.getNFCInfoRepository(),
        ServiceLocator.getSessionRepository(),
        DataResetter(),
        ReadRequestFactory(ServiceLocator.getApplicationContext()),
        FlowState(),
        AnimationViewDataProvider.animationData(),
        AnimationViewDataProvider.secondaryAnimationData()
    )

    /**
     * The helpers here never change the instance. Callers assign their result back to
     * uiState.value, so each change is a single write to the flow.
     */
    companion object {
        // Starting value for attemptCount. It counts as a first attempt for the help-button text,
        // since that check uses attemptCount <= 1.
        const val INITIAL_ATTEMPT = 0

        @JvmStatic
        fun Flow?.trackEvent(event: ReadIDEvent) {
            // A null flow or a null tracker makes this do nothing, so callers can pass the
            // nullable flow straight through.
            this?.readIDTracker?.trackEvent(event)
        }

        @JvmStatic
        fun showGenericFailure(state: ScreenState): ScreenState =
            state.copy(status = ReadFinished(false), dialog = GenericErrorDialog)

        @JvmStatic
        fun clearDialog(state: ScreenState): ScreenState =
            state.copy(dialog = null)

        @JvmStatic
        fun markReadInterrupted(state: ScreenState): ScreenState =
            state.copy(readInterrupted = true)

        // Also clears readInterrupted so that a new read does not inherit the flag set by
        // markReadInterrupted.
        @JvmStatic
        fun startNfcRead(state: ScreenState): ScreenState =
            state.copy(
                content = ScreenContent.NFC_READ,
                status = ReadingProgress(0, R.string.readid_accessing_nfc_chip),
                readInterrupted = false
            )

        // The waiting text depends on where the chip sits. PASSPORT_INNER_BACK_MIDDLE gets the
        // last-page text, while any other location, or none when readStateBox is still null, gets
        // the generic text.
        @JvmStatic
        fun showWaitingForChip(licence: AnimatableDrivingLicence, state: ScreenState): ScreenState =
            state.copy(
                status = WaitingResource(
                    if (licence.getDocNFCLocation() == DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE) R.string.readid_waiting_for_chip_passport_last_page else R.string.readid_waiting_for_chip,
                    showInstructionCarousel = licence.showInstructionCarousel,
                    skipAllowed = licence.isSkipAllowed(licence.attemptCount),
                    false
                )
            )

        @JvmStatic
        fun resetReadingProgress(licence: AnimatableDrivingLicence, state: ScreenState): ScreenState {
            // Takes the text from the currently published status, not from the state passed in, so
            // it keeps the text of any read in progress and falls back to the generic reading text
            // otherwise.
            val progress = licence.screenState.value.status as? ReadingProgress
            val textRes = progress?.textRes ?: R.string.readid_nfc_reading_in_progress
            // Keeps that text and sets the progress value to -1.
            return state.copy(status = ReadingProgress(-1, textRes))
        }

        // The help button shows its first-attempt text while attemptCount is 0 or 1, and the other
        // text from 2 onward.
        @JvmStatic
        fun refreshWaitingStatus(licence: AnimatableDrivingLicence, state: ScreenState): ScreenState =
            state.copy(
                status = licence.newWaitingState(),
                nfcHelpButtonTextRes = if (licence.attemptCount <= 1) R.string.readid_nfc_help_button_first_attempt else R.string.readid_nfc_help_button
            )

        @JvmStatic
        fun showReadSucceeded(state: ScreenState): ScreenState =
            state.copy(status = ReadFinished(true))

        // Combines switching to the animation content, a newly built waiting status and the
        // help-button rule in one copy, so a single write to uiState covers all three.
        @JvmStatic
        fun showAnimationScreen(licence: AnimatableDrivingLicence, state: ScreenState): ScreenState =
            state.copy(
                content = ScreenContent.ANIMATION,
                status = WaitingResource(
                    if (licence.getDocNFCLocation() == DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE) R.string.readid_waiting_for_chip_passport_last_page else R.string.readid_waiting_for_chip,
                    showInstructionCarousel = licence.showInstructionCarousel,
                    skipAllowed = licence.isSkipAllowed(licence.attemptCount),
                    false
                ),
                nfcHelpButtonTextRes = if (licence.attemptCount <= 1) R.string.readid_nfc_help_button_first_attempt else R.string.readid_nfc_help_button
            )

        @JvmStatic
        fun clearChipFailure(state: ScreenState): ScreenState =
            state.copy(chipFailure = null)

        @JvmStatic
        fun clearReadRequest(state: ScreenState): ScreenState =
            state.copy(nfcRequest = null)

        // Clears the stopping flag that markStopping set, closing the span in which stopReading
        // runs.
        @JvmStatic
        fun markStopped(state: ScreenState): ScreenState =
            state.copy(stopping = false)

        @JvmStatic
        fun showInitialScreen(licence: AnimatableDrivingLicence, state: ScreenState): ScreenState {
            // Flows that want NFC instructions open on the animation, and all others go straight
            // to the read content.
            val content = if (licence.showNfcInstructions) ScreenContent.ANIMATION else ScreenContent.NFC_READ
            return state.copy(
                content = content,
                status = WaitingResource(
                    if (licence.getDocNFCLocation() == DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE) R.string.readid_waiting_for_chip_passport_last_page else R.string.readid_waiting_for_chip,
                    showInstructionCarousel = licence.showInstructionCarousel,
                    skipAllowed = licence.isSkipAllowed(licence.attemptCount),
                    false
                )
            )
        }

        // Falls back to the animation content when no content has the given index.
        @JvmStatic
        fun restoreContent(index: Int, preventScreenshots: Boolean, state: ScreenState): ScreenState {
            // For example, an index that no entry has, such as one restored after the enum
            // changed, gives ANIMATION.
            val content = ScreenContent.entries.firstOrNull { it.index == index }
            return state.copy(
                content = content ?: ScreenContent.ANIMATION,
                preventScreenshots = preventScreenshots
            )
        }

        // Recomputes skipAllowed through newWaitingState while showing the failure, because the
        // attempt count may have changed.
        @JvmStatic
        fun showChipFailure(licence: AnimatableDrivingLicence, chipFailure: ChipFailure, state: ScreenState): ScreenState =
            state.copy(status = licence.newWaitingState(), chipFailure = chipFailure)

        // Storing the request in the state is how it reaches whoever collects screenState. It
        // stays there until clearReadRequest removes it.
        @JvmStatic
        fun applyReadRequest(licence: AnimatableDrivingLicence, request: MRTDReadRequest, state: ScreenState): ScreenState =
            state.copy(status = licence.newWaitingState(), nfcRequest = request)

        @JvmStatic
        fun updateReadingProgress(event: NfcReadEvent, licence: AnimatableDrivingLicence, state: ScreenState): ScreenState {
            // The caller must pass an NfcReadProgressEvent. Any other event type fails this cast
            // with a ClassCastException.
            val progress = (event as NfcReadProgressEvent).progress
            val readingProgress = licence.screenState.value.status as? ReadingProgress
            val textRes = readingProgress?.textRes ?: R.string.readid_nfc_reading_in_progress
            return state.copy(status = ReadingProgress(progress, textRes))
        }

        @JvmStatic
        fun showReadErrorDialog(canSkip: Boolean, state: ScreenState): ScreenState =
            state.copy(status = ReadFinished(false), dialog = ReadErrorDialog(canSkip))

        // The carousel flag is passed along so the retry dialog can offer the instructions again.
        @JvmStatic
        fun showRetryDialog(canSkip: Boolean, licence: AnimatableDrivingLicence, state: ScreenState): ScreenState =
            state.copy(status = ReadFinished(false), dialog = RetryDialog(canSkip, licence.showInstructionCarousel))

        @JvmStatic
        fun markStopping(state: ScreenState): ScreenState =
            state.copy(stopping = true)
    }

    /**
     * True while a read is running. stopReading sets it back to false once the read job has
     * finished.
     */
    var reading = false
    /**
     * Counts read attempts. isSkipAllowed, the help-button text and every failure or navigation
     * report use it.
     */
    var attemptCount = INITIAL_ATTEMPT
    var previousDeviceRotation = 0
    /**
     * The running read. stopReading cancels it and waits for it to finish.
     */
    var readJob: Job? = null
    var animationJob: Job? = null
    /**
     * Cancelled by stopReading, but not waited for.
     */
    var timeoutJob: Job? = null
    var isStopping = false
    var progressJob: Job? = null
    /**
     * Both values are logged together in commitSession when the screen exits.
     */
    var initialOrientation: Orientation? = null
    var exitOrientation: Orientation? = null
    var deviceRotation = 0

    /**
     * Null until a read state is published. While it is null, getDocNFCLocation returns null and
     * the generic waiting text is shown.
     */
    val readStateBox = MutableStateFlow<DocNfcState?>(null)

    val readState: StateFlow<DocNfcState?> = readStateBox.asStateFlow()

    /**
     * Holds the only copy of the screen state that can be changed. Other code should observe
     * screenState, the read-only view below.
     */
    val uiState = MutableStateFlow(
        ScreenState(
            ScreenContent.ANIMATION,
            WaitingResource(
                if (getDocNFCLocation() == DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE) R.string.readid_waiting_for_chip_passport_last_page else R.string.readid_waiting_for_chip,
                showInstructionCarousel = this.showInstructionCarousel,
                skipAllowed = isSkipAllowed(attemptCount),
                false
            ),
            false,
            false,
            false,
            false,
            false,
            null,
            null,
            null,
            nfcHelpButtonTextRes = R.string.readid_nfc_help_button_first_attempt,
            preventScreenshots = false
        )
    )

    val screenState: StateFlow<ScreenState> = uiState.asStateFlow()

    /**
     * Uses default resources when there is no current flow.
     */
    val uiResources: UIResources = readIdDataRepository.flow?.getUIResources() ?: UIResources()

    /**
     * Evaluated once at construction, so a later change of flow in the repository does not affect
     * this screen. It is false when there is no flow.
     */
    val showNfcInstructions: Boolean =
        readIdDataRepository.flow?.let {
            instructionsRepository.shouldShowNfcInstructions(
                it,
                readIdDataRepository.internalDocumentType
            )
        } ?: false

    /**
     * Only flows that implement NFCOnlyFlowInterface can turn this on. For every other flow it
     * starts as false.
     */
    var preventChipDialog: Boolean =
        (readIdDataRepository.flow as? NFCOnlyFlowInterface)?.preventChipSupportDialog ?: false

    /**
     * Only flows that implement NFCFlowInterface can turn the instruction carousel on.
     */
    val showInstructionCarousel: Boolean =
        (readIdDataRepository.flow as? NFCFlowInterface)?.shouldShowInstructionCarousel() ?: false

    /**
     * Screenshots stay disallowed when there is no flow.
     */
    val allowScreenshots: Boolean =
        readIdDataRepository.flow?.shouldAllowScreenshots() ?: false


    private var orientationListener: DeviceOrientationListener? = null

    /**
     * Runs after every property above has been initialized, so showInitialScreen sees the final
     * showNfcInstructions and carousel values.
     */
    init {
        // Show the initial content for this flow.
        uiState.value = showInitialScreen(this, uiState.value)

        // Records that the NFC UX redesign screen is being used.
        loggingRepository.logNFCUXRedesign(true)

        // Track the device orientation while this screen is shown.
        orientationListener = DeviceOrientationListener(ServiceLocator.getApplicationContext(), this)
            .apply { enable() }
    }

    override fun onCleared() {
        super.onCleared()

        // Disables the listener so it stops receiving orientation updates once this object is
        // cleared.
        orientationListener?.disable()
    }

    /**
     * Keeps the current waiting status, with its text and flags, when there is one, and always
     * recomputes skipAllowed from the current attemptCount. Otherwise it builds a new status.
     */
    fun newWaitingState(): WaitingResource {
        val waitingResource = uiState.value.status as? WaitingResource
            ?: WaitingResource(
                if (getDocNFCLocation() == DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE) R.string.readid_waiting_for_chip_passport_last_page else R.string.readid_waiting_for_chip,
                showInstructionCarousel = showInstructionCarousel,
                skipAllowed = isSkipAllowed(attemptCount),
                false
            )
        return waitingResource.copy(skipAllowed = isSkipAllowed(attemptCount))
    }

    // Skipping is allowed right away for 0, after the given number of attempts otherwise, never for -1.
    fun isSkipAllowed(attemptCount: Int): Boolean {
        // Flows without NFCFlowInterface count as -1. For example, a setting of 2 gives false for
        // 0, 1 and 2 attempts and true from 3 onward.
        val allowSkipReadingAfterAttempts =
            (readIdDataRepository.flow as? NFCFlowInterface)?.allowSkipReadingAfterAttempts() ?: -1
        return allowSkipReadingAfterAttempts != -1 &&
            (allowSkipReadingAfterAttempts == 0 || attemptCount > allowSkipReadingAfterAttempts)
    }

    private fun getDocNFCLocation(): DocNFCLocation? =
        readStateBox.value?.readInstruction?.getLocation()

    /**
     * With restart set, stopReading runs in a separate coroutine. The animation state below is
     * therefore written right away, without waiting for the read to stop, and stopReading(false)
     * leaves the UI state alone.
     */
    fun refreshAnimation(restart: Boolean) {
        if (restart) {
            viewModelScope.launch {
                stopReading(false)
            }
        }

        uiState.value = showAnimationScreen(this, uiState.value)
    }

    /**
     * Needs both a flow and an NFC access key from the repository. Without either one, the session
     * fails as expired instead of building a request.
     */
    suspend fun readDocumentSession(session: ReadIDSession) {
        val flow = readIdDataRepository.flow
        val accessKey = readIdDataRepository.nfcAccessKey

        if (flow == null || accessKey == null) {

            LogUtils.w(
                "NFCViewModel", "Unable to create MRTDReadRequest, because of ${
                    if (flow == null) "flow" else "nfcAccessKey"
                } is null!"
            )
            navigateTo(
                NavigationRequest.CancelWithFailure(
                    failureReason = FailureReason.SESSION_EXPIRED,
                    attemptCount = attemptCount
                )
            )


            // A null flow also passes this check, so analytics restart when the flow is missing,
            // and when only the key is missing they restart unless the flow is a VIZ flow.
            if (flow !is VIZFlowInterface) {
                loggingRepository.restartAnalytics(session)
            }
            return
        }

        // The document info is passed along with the session, flow and key to build the request.
        val mrtdReadRequest = documentTypes.readDocument(
            session,
            flow,
            accessKey,
            readIdDataRepository.documentInfo
        )

        uiState.value = applyReadRequest(this, mrtdReadRequest, uiState.value)
    }

    // Returns false when the chip can't be read and a failure is shown instead.
    suspend fun onNfcPort(session: ReadIDSession): Boolean {
        // Unlike isSkipAllowed, this ignores attemptCount. Any non-negative setting, including 0,
        // makes the chip failure skippable.
        val canSkip = (readIdDataRepository.flow as? NFCFlowInterface)
            ?.let { it.allowSkipReadingAfterAttempts() >= 0 } ?: false

        val chipFailure: ChipFailure = when (nfcInfoRepository.getChipSupport(session, readIdDataRepository.documentInfo)) {
            NFCChipSupport.NO_NFC_CHIP -> NoChipFailure(canSkip)
            NFCChipSupport.UNSUPPORTED -> UnsupportedDocumentFailure(canSkip)
            else -> return true
        }

        val failureReason =
            if (chipFailure is NoChipFailure) FailureReason.NO_CHIP else FailureReason.UNSUPPORTED_DOCUMENT
        // The failure is filed under the screen that is showing at that moment, either the
        // animation or the read content.
        val screen =
            if (screenState.value.content == ScreenContent.ANIMATION) Screen.NFC_ANIMATION else Screen.NFC_READ
        failureRepository.updateFailure(failureReason, screen, attemptCount)

        uiState.value = showChipFailure(this, chipFailure, uiState.value)
        return false
    }

    /**
     * Returns true only when the commit succeeds. On failure it navigates to the session error
     * screen and returns false.
     */
    suspend fun commitSession(flow: Flow?, onRetry: () -> Unit): Boolean {
        val session = readIdDataRepository.readIDSession
        if (session is Committable) {
            // The remote verification started and finished events are sent only for Committable
            // sessions. NFCFinished is sent in every case.
            flow.trackEvent(NFCVerificationProcessStarted("remote"))
        }
        // The orientation is logged before the commit, so it is recorded whether the commit
        // succeeds or fails.
        loggingRepository.logNFCDeviceOrientationOnScreenExit(initialOrientation, exitOrientation)

        try {
            sessionRepository.commitSession(session, flow)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine really stops, instead of being reported as
            // a commit error by the handler below.
            throw e
        } catch (e: Exception) {
            // On failure the failed events are tracked before navigating, the verification one
            // only for a Committable session. onRetry is passed on for the error screen to call.
            if (session is Committable) {
                flow.trackEvent(NFCVerificationProcessFinished("failed", "remote"))
            }
            flow.trackEvent(NFCFinished("failed"))
            navigateTo(NavigationRequest.ErrorOnSession(SessionError.COMMIT, e, onRetry, attemptCount))
            return false
        }

        if (session is Committable) {
            flow.trackEvent(NFCVerificationProcessFinished("succeeded", "remote"))
        }
        flow.trackEvent(NFCFinished("succeeded"))
        return true
    }

    /**
     * Must be called from a coroutine, because it suspends until the read job has finished.
     */
    suspend fun stopReading(updateUi: Boolean) {
        if (updateUi) {
            uiState.value = markStopping(uiState.value)
        }
        // isStopping stays true for the whole cancel-and-wait, so other code can tell a stop is in
        // progress.
        isStopping = true
        // Waits for the job to finish before clearing it, so no read work is left running once
        // reading becomes false.
        readJob?.cancelAndJoin()
        readJob = null
        timeoutJob?.cancel()
        timeoutJob = null
        reading = false
        isStopping = false
        if (updateUi) {
            uiState.value = markStopped(uiState.value)
        }
    }
}
