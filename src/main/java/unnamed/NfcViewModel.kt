package unnamed

import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.configuration.NFCAccessKey
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.events.NFCAnimationFinished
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
import com.pelmelin.core.viewmodels.NavigableViewModel
import com.smart_id.R
import nl.galtatia.iddoc.connector.api.Committable
import nl.galtatia.logging.data.Orientation
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.nfcjmrtd.MRTDReadRequest
import nl.galtatia.nfclocation.DocNFCLocation

/**
 * Drives the NFC read screen: the state shown to the view, chip support checks, read request setup
 * and committing the session.
 */
class NfcViewModel : NavigableViewModel() {

    val readIDDataRepository: ReadIDDataRepository
    private val failureRepository: FailureRepository
    private val fragmentClassRepository: FragmentClassRepository
    private val instructionsRepository: InstructionsRepository
    private val loggingRepository: LoggingRepository
    private val nfcInfoRepository: NFCInfoRepository
    private var sessionRepository: SessionRepository
    private val resetData: ResetData
    private var internalDocumentTypes: InternalDocumentTypes


    private val flowHolder: FlowHolder
    val uiResources: UIResources
    private var preventChipSupportDialog: Boolean
    private val showInstructionCarousel: Boolean
    private val showNfcInstructions: Boolean
    val animationViewData: AnimationViewData
    val secondaryAnimationData: AnimationViewData


    private val carouselLiveData: ObservableValue<CarouselItem>
    val carouselState: ObservableValue<CarouselItem>
        get() = carouselLiveData

    private val viewStateLiveData : ObservableValue<UiState>
    val viewState: ObservableValue<UiState> get() = viewStateLiveData

    var entryOrientation: Orientation? = null
    var exitOrientation : Orientation? = null

    private var orientationListener: NfcOrientationListener? = null

    init {
        val serviceLocator: ServiceLocator = ServiceLocator
        this.readIDDataRepository = serviceLocator.readIDDataRepository
        this.failureRepository = serviceLocator.failureRepository
        this.fragmentClassRepository = serviceLocator.fragmentClassRepository
        this.instructionsRepository = serviceLocator.instructionsRepository
        this.loggingRepository = serviceLocator.loggingRepository
        this.nfcInfoRepository = serviceLocator.nfcInfoRepository
        this.sessionRepository = serviceLocator.sessionRepository

        this.resetData = ResetData()

        this.internalDocumentTypes = InternalDocumentTypes(serviceLocator.applicationContext)


        this.flowHolder = FlowHolder()
        this.animationViewData = NfcAnimations.primaryAnimation()
        this.secondaryAnimationData = NfcAnimations.secondaryAnimation()
        this.carouselLiveData = ObservableValue<CarouselItem>()

        this.viewStateLiveData = ObservableValue()

        val flow: Flow? = readIDDataRepository.flow
        this.uiResources = flow?.uiResources ?: UIResources()
        // Instructions need a flow, so with no flow the screen starts straight at NFC_READ.
        this.showNfcInstructions = flow != null && instructionsRepository.shouldShowNfcInstructions(
                flow,
                readIDDataRepository.internalDocumentType
            )

        if (flow != null) {
            flow.instructionsPlayCount
        }
        // Only an NFC-only flow can set this; every other flow leaves the chip support dialog
        // allowed.
        this.preventChipSupportDialog =
            flow is NFCOnlyFlowInterface && (flow as NFCOnlyFlowInterface?)!!.preventChipSupportDialog
        this.showInstructionCarousel =
            flow is NFCFlowInterface && (flow as NFCFlowInterface?)!!.shouldShowInstructionCarousel()

        val nfcScreen = if (showNfcInstructions) NfcReadStep.ANIMATION else NfcReadStep.NFC_READ

        updateState(
            UiState(
                nfcScreen = nfcScreen,
                readInstruction = createReadInstruction(),
            )
        )

        loggingRepository.logNFCUXRedesign(false)

        // The listener is enabled here and disabled in onCleared, so it lives exactly as long as
        // this ViewModel.
        orientationListener = NfcOrientationListener(serviceLocator.applicationContext, this).apply { enable() }

    }

    private var attemptNumber: Int = DEFAULT_INT

    private fun createReadInstruction(): ReadInstructionState {

        // With no carousel item yet the location is null and the general waiting text is used.
        val currentDocNFCLocation = carouselLiveData.value?.nfcReadInstruction?.location

        var nfcText = R.string.readid_waiting_for_chip
        if (DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE == currentDocNFCLocation) {
            nfcText = R.string.readid_waiting_for_chip_passport_last_page
        }

        return ReadInstructionState(
            nfcText,
            allowSkipReadingAfterAttempt(attemptNumber),
            showInstructionCarousel,
        )
    }

    fun onAnimationFinished(isAutomatic: Boolean) {
        val s = if (isAutomatic) "auto" else "button"


        val flow: Flow? = readIDDataRepository.flow
        if (flow != null) {
            val nfcAnimationFinishedEvent = NFCAnimationFinished("succeeded", s)
            trackEvent(flow, nfcAnimationFinishedEvent)
        }
        updateState(
            currentState().copy(
                nfcScreen = NfcReadStep.NFC_READ
            )
        )
    }


    /**
     * Falls back to a fresh state when none has been published yet, so copy() always has a base.
     */
    fun currentState() : UiState =
        viewStateLiveData.value ?: UiState(
            readInstruction = createReadInstruction()
        )


    private fun updateState(state: UiState) {
        // Equal states are not assigned, so observers get no update for a no-op change.
        if (viewState.value != state) viewStateLiveData.value = state
    }

    private fun trackEvent(flow: Flow?, event: ReadIDEvent) {
        if (flow != null) {
            // Events are dropped when there is no flow or the flow has no tracker.
            val readIDTracker = flow.readIDTracker ?: return
            readIDTracker.trackEvent(event)
        }
    }


    private var pendingCapture: CaptureResult? = null
    private var cachedCapture: CaptureResult? = null
    private var captureActive = false
    private var processing : Boolean = false

    private var captureResult: CaptureResult? = null

    private var retryCount: Int = DEFAULT_INT
    private var sessionCount: Int = DEFAULT_INT

    private suspend fun runCapture(showLoader: Boolean) {

        if (showLoader) {
            updateState(state = currentState().copy(isReadRequestLoading = true))
        }

        // Marks the teardown below as in progress; it is cleared once the old capture is gone.
        processing = true

        pendingCapture?.cancel()
        // Joining after cancel waits until the previous capture has stopped before it is dropped.
        pendingCapture?.join()
        pendingCapture = null

        cachedCapture?.cancelCapture()
        cachedCapture = null

        captureActive = false

        processing = false

        if (showLoader) {
            updateState(state = currentState().copy(isReadRequestLoading = false))
        }

    }


    private suspend fun checkChipSupport(
        readIDSession: ReadIDSession?,
    ): Boolean {
        val flow: Flow? = readIDDataRepository.flow
        val nfcFlow = flow as? NFCFlowInterface
        // Skipping is offered for any limit of 0 or more; a flow that is not NFC never offers it.
        val canSkip = nfcFlow != null && nfcFlow.allowSkipReadingAfterAttempts() >= 0
        val documentInfo = readIDDataRepository.documentInfo
        val support = nfcInfoRepository.getChipSupport(readIDSession, documentInfo)
        val error: BooleanHolder = when (support) {
            NFCChipSupport.NO_NFC_CHIP -> NoChipError(canSkip)
            NFCChipSupport.UNSUPPORTED -> BooleanFlag(canSkip)
            else -> return true
        }
        val failureReason =
            if (error is NoChipError) FailureReason.NO_CHIP else FailureReason.UNSUPPORTED_DOCUMENT
        // The failure is recorded against the step the user is currently on.
        val screen = if (currentState().nfcScreen == NfcReadStep.ANIMATION) Screen.NFC_ANIMATION else Screen.NFC_READ

        failureRepository.updateFailure(failureReason, screen, attemptNumber)

        updateState(
            currentState().copy(
                chipSupportError = error,
                readInstruction = ReadInstructionState(
                    0,
                    allowSkipReadingAfterAttempt(attemptNumber),
                    showInstructionCarousel,
                ),
            )
        )

        return false
    }

    private suspend fun prepareReadRequest(readIDSession: ReadIDSession?) {
        val flow: Flow? = readIDDataRepository.flow
        val nfcAccessKey: NFCAccessKey? = readIDDataRepository.nfcAccessKey
        if (flow == null || nfcAccessKey == null) {
            // Flow is checked first, so when both are null the log names "flow".
            val missing = if (flow == null) "flow" else "nfcAccessKey"
            LogUtils.w(
                "NFCViewModel",
                "Unable to create MRTDReadRequest, because of $missing is null!"
            )
            navigateTo(NavigationRequest.CancelWithFailure(FailureReason.SESSION_EXPIRED, attemptNumber = attemptNumber))
            // A null flow is not a VIZFlowInterface, so analytics are also restarted when the flow
            // is missing.
            if (flow !is VIZFlowInterface) {
                loggingRepository.restartAnalytics(readIDSession)
            }
        } else {
            val documentInfo: DocumentInfo = readIDDataRepository.documentInfo
            val request: MRTDReadRequest = internalDocumentTypes.readDocument(readIDSession, flow, nfcAccessKey, documentInfo)
            updateState(currentState().copy(
                readRequest = request,
                readInstruction = createReadInstruction(),
            ))
        }
    }

    private fun allowSkipReadingAfterAttempt(attemptNumber: Int): Boolean {
        val nFCFlowInterface = readIDDataRepository.flow as? NFCFlowInterface
        val maxAttempts = nFCFlowInterface?.allowSkipReadingAfterAttempts() ?: -1
        // -1 never allows skipping and 0 always does; otherwise skipping opens only after the
        // limit is passed, e.g. a limit of 2 allows it from attempt 3.
        return maxAttempts != -1 && (maxAttempts == 0 || attemptNumber > maxAttempts)
    }

    private suspend fun commitSession(flow: Flow?, function0: () -> Unit) : Boolean {
        val readIDSession: ReadIDSession? = readIDDataRepository.readIDSession
        val event  = "remote"
        // Verification events are only sent for sessions that can be committed; NFCFinished is
        // sent either way.
        if (readIDSession is Committable) {
            trackEvent(flow, NFCVerificationProcessStarted(event))
        }
        // Logged before the commit, so the orientation is recorded even when the commit throws.
        loggingRepository.logNFCDeviceOrientationOnScreenExit(entryOrientation, exitOrientation)
        try {
            sessionRepository.commitSession(readIDSession, flow)
        } catch (exception: Exception) {
            trackEvent(flow, NFCVerificationProcessFinished("failed", event))
            trackEvent(flow, NFCFinished("failed"))
            navigateTo(
                NavigationRequest.ErrorOnSession(
                    SessionError.COMMIT,
                    exception, function0,
                    attemptNumber
                )
            )
            return false
        }
        if (readIDSession is Committable) {
            trackEvent(flow, NFCVerificationProcessFinished("succeeded", event))
        }
        trackEvent(flow, NFCFinished("succeeded"))
        return true
    }

    override fun onCleared() {
        super.onCleared()
        orientationListener?.disable()
    }

    companion object {
        const val DEFAULT_INT = 0

    }


}
