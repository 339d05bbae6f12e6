/*
 * Drives the NFC chip-reading screen from its first instruction step to a committed session. It
 * starts on the instruction animation or the read step, then startReading looks up where the chip
 * lies, checks chip support and sends the screen a read request through screenEvents. The screen
 * hands that request back to readChip, which runs the read and maps each reader state onto the
 * view state. A completed read commits the session once, tracks the outcome and only then shows
 * ChipReadState. A failed commit navigates to a session error whose retry starts reading again.
 * Every view-state change goes through updateState, which skips values equal to the current one.
 */
package unnamed

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.configuration.NFCAccessKey
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.events.NFCAnimationFinished
import com.pelmelin.core.events.NFCFinished
import com.pelmelin.core.events.NFCProcessFinished
import com.pelmelin.core.events.NFCVerificationProcessFinished
import com.pelmelin.core.events.NFCVerificationProcessStarted
import com.pelmelin.core.events.ReadIDEvent
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.flows.base.NFCFlowInterface
import com.pelmelin.core.flows.base.NFCOnlyFlowInterface
import com.pelmelin.core.fragments.Finish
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
import com.pelmelin.core.viewmodels.NavigableViewModel
import com.smart_id.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import nl.galtatia.iddoc.connector.api.Committable
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.nfcjmrtd.MRTDReadRequest
import nl.galtatia.nfclocation.DocNFCLocation
import nl.galtatia.nfclocation.DocNfcReadInstruction

class NfcViewModel : NavigableViewModel() {

    val readIDDataRepository: ReadIDDataRepository
    val failureRepository: FailureRepository
    val fragmentClassRepository: FragmentClassRepository
    val instructionsRepository: InstructionsRepository
    val loggingRepository: LoggingRepository
    private val nfcInfoRepository: NFCInfoRepository
    private var sessionRepository: SessionRepository
    /**
     * Builds the MRTDReadRequest in prepareReadRequest from the session, flow, access key and
     * document info.
     */
    private var internalDocumentTypes: NFCDocumentReader


    val uiResources: UIResources
    /**
     * Fixed from the flow in init; when true, checkChipSupport passes at once and no chip warning
     * is ever raised.
     */
    private var preventChipSupportDialog: Boolean
    val showInstructionCarousel: Boolean
    /**
     * Decides whether the screen opens on the animation step or directly on the read step.
     */
    val showNfcInstructions: Boolean

    /** Where the document's chip lies, once startReading has looked it up. */
    private var readInstruction: DocNfcReadInstruction? = null

    /**
     * Public, but writes should go through updateState so that equal states do not notify
     * observers again.
     */
    val mutableViewState = MutableLiveData<NfcViewState>()
    val viewState: LiveData<NfcViewState> get() = mutableViewState

    /**
     * One-shot requests to the screen (a read request, a dialog); the screen clears each as it
     * handles it.
     */
    val screenEvents = MutableLiveData<NfcScreenEvent?>()

    /** Whether the screen was left in portrait (null if it was never shown), and whether it turned. */
    val exitOrientation: Boolean?
        get() = loggingRepository.lastPresentedPortrait
    /**
     * Also true when only one of the two orientations is null, since a Boolean? compares null as
     * unequal to true or false.
     */
    val exitOrientationChanged: Boolean
        get() = loggingRepository.firstPresentedPortrait != loggingRepository.lastPresentedPortrait

    /**
     * Properties run in declaration order, so the repositories must be assigned before the
     * flow-derived fields that read them.
     */
    init {
        val serviceLocator: ServiceLocator = ServiceLocator
        this.readIDDataRepository = serviceLocator.getReadIDDataRepository()
        this.failureRepository = serviceLocator.getFailureRepository()
        this.fragmentClassRepository = serviceLocator.getFragmentClassRepository()
        this.instructionsRepository = serviceLocator.getInstructionsRepository()
        this.loggingRepository = serviceLocator.getLoggingRepository()
        this.nfcInfoRepository = serviceLocator.getNFCInfoRepository()
        this.sessionRepository = serviceLocator.getSessionRepository()

        this.internalDocumentTypes = NFCDocumentReader(serviceLocator.getApplicationContext())

        // With no flow, default UIResources are used, and the instruction, carousel and
        // dialog-prevention flags are all false.
        val flow: Flow? = readIDDataRepository.flow
        this.uiResources = flow?.uiResources ?: UIResources()
        this.showNfcInstructions = flow != null && instructionsRepository.shouldShowNfcInstructions(
                flow,
                readIDDataRepository.internalDocumentType
            )

        if (flow != null) {
            flow.instructionsPlayCount
        }
        // Each cast follows an is check on the same value, so the !! cannot throw here.
        this.preventChipSupportDialog =
            flow is NFCOnlyFlowInterface && (flow as NFCOnlyFlowInterface?)!!.preventChipSupportDialog
        this.showInstructionCarousel =
            flow is NFCFlowInterface && (flow as NFCFlowInterface?)!!.shouldShowInstructionCarousel()

        // For example, when the flow asks for NFC instructions the screen opens on ANIMATION, and
        // onAnimationFinished later switches it to NFC_READ.
        val displayedChild = if (showNfcInstructions) NfcReadStep.ANIMATION else NfcReadStep.NFC_READ

        updateState(
            NfcViewState(
                displayedChild = displayedChild,
                content = createInstructionState(this),
            )
        )

    }

    /**
     * Incremented by readChip before each read, so the first read is attempt 1; failure reports,
     * navigation and the skip rule all use this count.
     */
    var attemptNumber: Int = DEFAULT_INT

    /** Set when the user chose to read again after a chip warning: startReading then skips the check. */
    var isRetry: Boolean = false

    /**
     * The label "auto" or "button" records how the animation ended. The step switches to NFC_READ
     * even when there is no flow to track the event.
     */
    fun onAnimationFinished(isAutomatic: Boolean) {
        val s = if (isAutomatic) "auto" else "button"


        val flow: Flow? = readIDDataRepository.flow
        if (flow != null) {
            val nfcAnimationFinishedEvent = NFCAnimationFinished("succeeded", s)
            trackEvent(flow, nfcAnimationFinishedEvent)
        }
        updateState(
            currentState().copy(
                displayedChild = NfcReadStep.NFC_READ
            )
        )
    }


    /**
     * Falls back to a read-step state when LiveData holds no value yet, so callers can always copy
     * from a state.
     */
    fun currentState() : NfcViewState =
        viewState.value ?: NfcViewState(
            displayedChild = NfcReadStep.NFC_READ,
            content = createInstructionState(this)
        )


    /**
     * Uses setValue, which LiveData requires to be called on the main thread.
     */
    private fun updateState(state: NfcViewState) {
        if (viewState.value != state) mutableViewState.value = state
    }


    /** The read in progress, started by the screen with the request of a ReadRequestEvent. */
    private var pendingCapture: Job? = null
    /**
     * True from the launch in readChip until that coroutine ends or stopReading cancels it.
     */
    var captureActive = false
        private set

    /**
     * Looks up where the chip lies, checks the chip support (unless the user chose to read anyway)
     * and hands the screen the read request to start.
     */
    suspend fun startReading() {
        // Cancels and waits for any earlier read before a new request is prepared, so two reads
        // never run at once.
        stopReading()
        val readIDSession = readIDDataRepository.readIDSession
        // Looked up before the support check so that createInstructionState in prepareReadRequest
        // can pick the location-specific text.
        readInstruction = nfcInfoRepository.getDocNfcReadInstruction(readIDSession, readIDDataRepository.documentInfo)
        // A failed check has already sent a ChipWarningEvent, so no read request is sent.
        if (!isRetry && !checkChipSupport(readIDSession)) return
        prepareReadRequest(readIDSession)
    }

    /**
     * Reads the chip with [request] in reader mode: the read of NfcReadViewModel (primary access
     * control, then DG1 into the session), its states shown as this screen's content.
     */
    fun readChip(activity: Activity, request: MRTDReadRequest) {
        // If the flow, session or key is missing, nothing starts and attemptNumber stays
        // unchanged.
        val flow = readIDDataRepository.flow ?: return
        val readIDSession = request.readIDSession ?: return
        val accessKey = request.accessKey ?: return
        // The protocols that the request's builder chose for the key and the chip.
        val configuration = request.mrtdConfiguration
        // Comparing with true turns a null PACE or BAC setting into false.
        val config = AccessControlConfig(
            configuration.paceEnabled == true,
            configuration.bacByDefaultEnabled == true,
            true,
            true,
            ChipReadSettings.MappingOrder.PREFER_GM_OVER_CAM_OVER_IM,
            ChipReadSettings.AgreementOrder.PREFER_ECDH_OVER_DH
        )
        // The reader receives the same attempt number that is later reported for this read.
        attemptNumber++
        captureActive = true
        val reader = NfcReadViewModel()
        reader.readAttempts = attemptNumber
        // A child coroutine forwards each reader state while readDocument runs. Afterwards the
        // final state is passed once more, in case the collector has not delivered it before being
        // cancelled. This can repeat a completion, which the committing flag and the ChipReadState
        // check absorb.
        pendingCapture = viewModelScope.launch {
            val states = launch { reader.state.collect { onReadState(flow, it) } }
            try {
                reader.readDocument(activity, NfcReadRequest(accessKey, config), flow, readIDSession)
                onReadState(flow, reader.state.value)
            } finally {
                states.cancel()
                captureActive = false
            }
        }
    }

    /** Set while a completed read is being committed, so the same completion commits once. */
    private var committing = false

    /**
     * Maps reader states onto this screen: progress updates the content, completion commits, and
     * failure shows an error. Other statuses change nothing.
     */
    private suspend fun onReadState(flow: Flow, state: NfcReadScreenState) {
        val error = state.readError
        when (val status = state.readStatus) {
            is ReadingStatus -> updateState(
                currentState().copy(content = ReadProgressState(status.instructionText, status.statusText, status.progress))
            )
            is ReadCompletedStatus -> if (currentState().content !is ChipReadState && !committing) {
                committing = true
                try {
                    // The retry lambda restarts reading from the session error screen. On false,
                    // commitSession has already navigated away, so the content stays as it is.
                    if (commitSession(flow) { startReadingAgain() }) {
                        updateState(currentState().copy(content = ChipReadState))
                    }
                } finally {
                    // Reset even when the commit is cancelled, so a later completion can commit
                    // again.
                    committing = false
                }
            }
            is ReadFailedStatus -> when (error) {
                is AccessControlError, is WrongDocumentTypeError -> screenEvents.value = ReadErrorEvent(error)
                else -> updateState(
                    currentState().copy(content = ReadErrorState(allowSkipReadingAfterAttempt(attemptNumber), true))
                )
            }
            else -> {}
        }
    }

    /**
     * The commit error's retry callback is not suspending, so the restart is launched in the view
     * model's scope.
     */
    private fun startReadingAgain() {
        viewModelScope.launch { startReading() }
    }

    /** Stops a read in progress and waits until it has stopped. */
    suspend fun stopReading() {

        processing = true

        // Waits until the read's finally block has run; with no read pending, this does nothing.
        pendingCapture?.cancelAndJoin()
        pendingCapture = null

        captureActive = false

        processing = false

    }

    private var processing : Boolean = false

    suspend fun handleBackPressed() {
        // Stops the read before navigating, so no read outlives the cancelled screen.
        stopReading()
        navigateTo(NavigationRequest.CancelWithFailure(FailureReason.USER_CANCELLED, false, attemptNumber))
    }

    /** A skipped read in a flow without VIZ fallback: the flow finishes with what it has. */
    suspend fun finishSkippedReading(flow: Flow) {
        stopReading()
        // Records the user's cancellation with the attempt count before the flow is told the NFC
        // process finished.
        failureRepository.updateFailure(FailureReason.USER_CANCELLED, Screen.NFC_READ, attemptNumber, true)
        trackEvent(flow, NFCProcessFinished())
        navigateTo(NavigationRequest.NextToFragment(Finish::class.java))
    }


    private suspend fun checkChipSupport(
        readIDSession: ReadIDSession?,
    ): Boolean {
        if (preventChipSupportDialog) return true
        val flow: Flow? = readIDDataRepository.flow
        val nfcFlow = flow as? NFCFlowInterface
        // Skipping is offered whenever the flow allows skipping after any number of attempts,
        // including 0.
        val canSkip = nfcFlow != null && nfcFlow.allowSkipReadingAfterAttempts() >= 0
        val documentInfo = readIDDataRepository.documentInfo
        val support = nfcInfoRepository.getChipSupport(readIDSession, documentInfo)
        // Only NO_NFC_CHIP and UNSUPPORTED produce a warning; any other support value lets reading
        // go ahead.
        val warning: ChipWarning = when (support) {
            NFCChipSupport.NO_NFC_CHIP -> NoChipWarning(canSkip)
            NFCChipSupport.UNSUPPORTED -> UnsupportedDocumentWarning(canSkip)
            else -> return true
        }
        val failureReason =
            if (warning is NoChipWarning) FailureReason.NO_CHIP else FailureReason.UNSUPPORTED_DOCUMENT
        // The failure is reported against whichever step is on screen, the animation or the read.
        val screen = if (currentState().displayedChild == NfcReadStep.ANIMATION) Screen.NFC_ANIMATION else Screen.NFC_READ

        failureRepository.updateFailure(failureReason, screen, attemptNumber, false)

        screenEvents.value = ChipWarningEvent(warning)

        return false
    }

    private suspend fun prepareReadRequest(readIDSession: ReadIDSession?) {
        val flow: Flow? = readIDDataRepository.flow
        val nfcAccessKey: NFCAccessKey? = readIDDataRepository.nfcAccessKey
        // The first missing piece is named in the log; for example, with a flow present but no
        // access key, it logs "nfcAccessKey". The session is then cancelled as expired.
        if (flow == null || nfcAccessKey == null || readIDSession == null) {
            val missing = if (flow == null) "flow" else if (nfcAccessKey == null) "nfcAccessKey" else "readIDSession"
            LogUtils.w(
                "NFCViewModel",
                "Unable to create MRTDReadRequest, because of $missing is null!"
            )
            navigateTo(NavigationRequest.CancelWithFailure(FailureReason.SESSION_EXPIRED, nfcAttempts = attemptNumber))
        } else {
            val documentInfo: DocumentInfo? = readIDDataRepository.documentInfo
            // The result is cast, so readDocument must return an MRTDReadRequest here or a
            // ClassCastException is thrown.
            val request = internalDocumentTypes.readDocument(readIDSession, flow, nfcAccessKey, documentInfo) as MRTDReadRequest
            // Refreshes the instructions so their text reflects the read instruction that
            // startReading has just looked up.
            updateState(currentState().copy(
                content = createInstructionState(this),
            ))
            screenEvents.value = ReadRequestEvent(request)
        }
    }

    private fun allowSkipReadingAfterAttempt(attemptNumber: Int): Boolean {
        val nFCFlowInterface = readIDDataRepository.flow as? NFCFlowInterface
        val maxAttempts = nFCFlowInterface?.allowSkipReadingAfterAttempts() ?: -1
        // With -1 or a flow that is not an NFC flow, skipping is never allowed, and with 0 it is
        // always allowed. With 3, it is allowed from attempt 4 onward.
        return maxAttempts != -1 && (maxAttempts == 0 || attemptNumber > maxAttempts)
    }

    private suspend fun commitSession(flow: Flow?, function0: () -> Unit) : Boolean {
        val readIDSession: ReadIDSession? = readIDDataRepository.readIDSession
        val event  = "remote"
        // Only Committable sessions get verification start and finish events, all labelled
        // "remote".
        if (readIDSession is Committable) {
            trackEvent(flow, NFCVerificationProcessStarted(event))
        }
        // The screen's orientation is logged before the commit, whatever its outcome.
        loggingRepository.logNFCDeviceOrientationOnScreenExit(exitOrientation, exitOrientationChanged)
        try {
            // A null flow throws at the !! inside the try, so it takes the failure path like any
            // commit error.
            sessionRepository.commitSession(readIDSession, flow!!)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            if (readIDSession is Committable) {
                trackEvent(flow, NFCVerificationProcessFinished("failed", event))
            }
            trackEvent(flow, NFCFinished("failed"))
            navigateTo(
                NavigationRequest.ErrorOnSession(
                    SessionError.COMMIT,
                    exception, function0,
                    attemptNumber
                )
            )
            // The caller sees false and leaves the content unchanged, because navigation has
            // already been requested.
            return false
        }
        if (readIDSession is Committable) {
            trackEvent(flow, NFCVerificationProcessFinished("succeeded", event))
        }
        trackEvent(flow, NFCFinished("succeeded"))
        return true
    }

    companion object {
        const val DEFAULT_INT = 0

        @JvmStatic
        fun trackEvent(flow: Flow?, event: ReadIDEvent) {
            if (flow != null) {
                val readIDTracker = flow.readIDTracker ?: return
                readIDTracker.trackEvent(event)
            }
        }

        /** The reading child's instructions while waiting for the chip. */
        @JvmStatic
        fun createInstructionState(model: NfcViewModel): ReadInstructionState {

            // Before startReading has looked it up the location is null and the general waiting
            // text is used.
            val currentDocNFCLocation = model.readInstruction?.location

            // Only the PASSPORT_INNER_BACK_MIDDLE location gets the last-page text; every other
            // location keeps the general text.
            var nfcText = R.string.readid_waiting_for_chip
            if (DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE == currentDocNFCLocation) {
                nfcText = R.string.readid_waiting_for_chip_passport_last_page
            }

            return ReadInstructionState(
                nfcText,
                model.allowSkipReadingAfterAttempt(model.attemptNumber),
                model.showInstructionCarousel,
            )
        }
    }


}
