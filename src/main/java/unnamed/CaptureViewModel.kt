/*
 * Drives one document capture screen. It writes feature flags into the session, turns the active
 * flow into a capture request with options chosen per flow type, and publishes that request and
 * the capture status through LiveData. startCapture builds the request, then restarts the optional
 * capture timeout and the two-second return-to-idle timer, and emitNavigation throttles status
 * changes with that same interval. finishCapture cancels the timeout before asking
 * NavigationResolver where to go, while navigateBack picks a back target from instructions, the
 * last captured page and document selection. All jobs run in viewModelScope on the main
 * dispatcher, so they end when the view model is cleared.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.FeatureRequirement
import com.pelmelin.core.configuration.MRZValidation
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.flows.base.NFCWithAccessControlFlowInterface
import com.pelmelin.core.flows.base.NFCWithVIZBothSidesFlowInterface
import com.pelmelin.core.flows.base.NFCWithVIZFallbackFlowInterface
import com.pelmelin.core.flows.base.VIZFlowInterface
import com.pelmelin.core.flows.base.VIZOnlyBothSidesFlowInterface
import com.pelmelin.core.flows.base.VIZOnlyOnePageFlowInterface
import com.pelmelin.core.results.FailureReason
import com.pelmelin.core.results.Screen
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.core.viewmodels.NavigableViewModel
import com.pelmelin.mrz.utils.vizResult
import com.pelmelin.mrz.utils.shouldShowVIZConfirmationImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.galtatia.mrtd.model.ReadIDSessionInternalStateProxy
import nl.galtatia.ocr.vizcapture.api.CaptureRequestConfiguration
import nl.galtatia.ocr.vizcapture.api.CaptureRequestOption
import nl.galtatia.ocr.vizcapture.api.MRZValidation as VizCaptureMRZValidation

internal class CaptureViewModel : NavigableViewModel() {

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Cancels any pending idle timer before launching a new one, so only one runs and each
         * call moves the return to idle a full 2000 ms later.
         */
        @JvmStatic
        fun restartAutoCapture(viewModel: CaptureViewModel) {
            viewModel.autoCaptureJob?.cancel()
            viewModel.autoCaptureJob = null

            viewModel.autoCaptureJob = viewModel.viewModelScope.launch(viewModel.dispatcher) {
                runAutoCapture(viewModel)
            }
        }

        // Without quality or progress news for a throttle interval, the status returns to idle.
        private suspend fun runAutoCapture(viewModel: CaptureViewModel) {
            delay(viewModel.minEmitIntervalMillis)
            // Bypassing matters when another status was emitted during the delay: that emission's
            // newer timestamp would otherwise make the throttle drop this idle update.
            viewModel.emitNavigation(IdleState, true)
        }
    }

    var counter = INITIAL_VALUE

    val readIDDataRepository = ServiceLocator.getReadIDDataRepository()
    val failureRepository = ServiceLocator.getFailureRepository()
    val instructionsRepository = ServiceLocator.getInstructionsRepository()
    private val loggingRepository = ServiceLocator.getLoggingRepository()
    val nfcInfoRepository = ServiceLocator.getNFCInfoRepository()

    val pageCaptureFactory = PageCaptureConfigurationFactory

    val sessionHelper =
        NavigationResolver(
            ServiceLocator.getReadIDDataRepository(),
            ServiceLocator.getFragmentClassRepository(),
            ServiceLocator.getInstructionsRepository(),
            ServiceLocator.getSessionRepository(),
        )

    val flowHandler = LastPageStateRestorer(ServiceLocator.getReadIDDataRepository())

    /**
     * Time in milliseconds of the last accepted status, null until the first one; the throttle
     * reads null as 0, so the first change is never held back.
     */
    var lastEmitTime: Long? = null
    /**
     * Serves both as the throttle window in emitNavigation and as the delay before the status
     * returns to idle.
     */
    val minEmitIntervalMillis = 2000L

    /**
     * Pending VIZ capture timeout; finishCapture cancels it so the timeout failure cannot follow a
     * finished capture.
     */
    var captureTimeoutJob: Job? = null
    var autoCaptureJob: Job? = null

    private val dispatcher = Dispatchers.Main

    /**
     * Each update copies the current value, or a fresh ScreenUiState if it is null, so fields set
     * by earlier steps such as isLoading stay in place.
     */
    val captureState = MutableLiveData(ScreenUiState())
    val screenUiState: LiveData<ScreenUiState> = captureState
    /**
     * Starts idle; within this class only emitNavigation writes it.
     */
    val navigationState = MutableLiveData<CaptureStatus>(IdleState)
    val captureStateUpdates: LiveData<CaptureStatus> = navigationState

    /**
     * Read once when the view model is created; startCapture and navigateBack read the
     * repository's flow afresh, while the timeout check uses this value.
     */
    val flow: Flow? = readIDDataRepository.flow

    fun applyFeatureFlags() {
        val session = readIDDataRepository.readIDSession
        // Without a session the screen is cancelled as expired, and no flag or loading state is
        // written.
        if (session == null) {
            navigateTo(
                NavigationRequest.CancelWithFailure(FailureReason.SESSION_EXPIRED),
            )
            return
        }
        // The Vulkan flag is written only when the repository returns a value; null writes
        // nothing.
        readIDDataRepository.useVulkan()?.let { useVulkan ->
            ReadIDSessionInternalStateProxy.setInternalState(
                session,
                "FeatureUseVulkan",
                useVulkan,
            )
        }
        ReadIDSessionInternalStateProxy.setInternalState(
            session,
            "FeatureUseNewMRZOCRModel",
            readIDDataRepository.useNewMRZOCRModel(),
        )
        // Loading is marked only after both flags are set.
        captureState.value = (captureState.value ?: ScreenUiState()).copy(isLoading = true)
    }

    fun startCapture() {
        val session = readIDDataRepository.readIDSession
        // Unlike applyFeatureFlags, a missing session or flow ends here without navigating, so
        // nothing is requested and no timer starts.
        if (session == null) return

        val flow = readIDDataRepository.flow
        if (flow == null) return

        val pageCapture =
            pageCaptureFactory.buildPageCaptureConfigurations(
                flow,
                readIDDataRepository.internalDocumentTypes,
                readIDDataRepository.lastPageType,
            )

        val isQRCodeRequired = readIDDataRepository.isQRCodeRequired

        // The first matching branch wins, so a flow implementing several of these interfaces gets
        // the configuration of the earliest one.
        val requestConfiguration =
            when (flow) {
                is VIZOnlyOnePageFlowInterface -> {
                    buildList {
                        if (flow.shouldRequireNoFingerOnDocument()) {
                            add(CaptureRequestOption.REQUIRE_NO_FINGER_ON_DOCUMENT)
                        }
                        if (flow.shouldRequireNoGlareOnDocument()) {
                            add(CaptureRequestOption.REQUIRE_NO_GLARE_ON_DOCUMENT)
                        }
                        if (flow.shouldRequireSharpImage()) {
                            add(CaptureRequestOption.REQUIRE_SHARP_IMAGE)
                        }
                        // Each feature requirement maps to up to two options: REQUIRED adds only
                        // the REQUIRE_ option, NOT_REQUIRED adds only the ALLOW_DISREGARDING_
                        // option, and any other value adds both.
                        if (flow.mrzFeatureRequirement != FeatureRequirement.NOT_REQUIRED) {
                            add(CaptureRequestOption.REQUIRE_MRZ)
                        }
                        if (flow.faceImageFeatureRequirement != FeatureRequirement.NOT_REQUIRED) {
                            add(CaptureRequestOption.REQUIRE_FACE_IMAGE)
                        }
                        if (flow.qrCodeFeatureRequirement != FeatureRequirement.NOT_REQUIRED) {
                            add(CaptureRequestOption.REQUIRE_QR_CODE)
                        }
                        if (flow.shouldAllowLoweringQualityRequirements()) {
                            add(CaptureRequestOption.ALLOW_LOWERING_QUALITY_REQUIREMENTS)
                        }
                        if (flow.mrzFeatureRequirement != FeatureRequirement.REQUIRED) {
                            add(CaptureRequestOption.ALLOW_DISREGARDING_MRZ_REQUIREMENT)
                        }
                        if (flow.faceImageFeatureRequirement != FeatureRequirement.REQUIRED) {
                            add(CaptureRequestOption.ALLOW_DISREGARDING_FACE_IMAGE_REQUIREMENT)
                        }
                        if (flow.qrCodeFeatureRequirement != FeatureRequirement.REQUIRED) {
                            add(CaptureRequestOption.ALLOW_DISREGARDING_QR_CODE_REQUIREMENT)
                        }
                        // Fast capture is requested only when the flow asks for it and both QR
                        // code and face image are NOT_REQUIRED; the MRZ requirement does not
                        // affect it.
                        if (flow.fastCaptureMode &&
                            flow.qrCodeFeatureRequirement == FeatureRequirement.NOT_REQUIRED &&
                            flow.faceImageFeatureRequirement == FeatureRequirement.NOT_REQUIRED
                        ) {
                            add(CaptureRequestOption.FAST_CAPTURE_MODE)
                        }
                    }.let { requestOptions ->
                        val allowManualCaptureAfter =
                            if (flow.allowManualCaptureAfterTimeout() >= 0L) {
                                flow.allowManualCaptureAfterTimeout()
                            } else {
                                null
                            }
                        // A negative manual-capture timeout becomes null while 0 or more passes
                        // through, so -1 gives null and 5000 gives 5000.
                        CaptureRequestConfiguration(
                            "VIZOnlyOnePageFlow",
                            requestOptions.toTypedArray(),
                            when (flow.mrzValidation) {
                                // The when has no else branch, so each of the three validation
                                // values maps one to one onto the capture library's counterpart.
                                MRZValidation.NONE -> VizCaptureMRZValidation.NO_VALIDATION
                                MRZValidation.FULL -> VizCaptureMRZValidation.FULL
                                MRZValidation.ACCESS_CONTROL -> VizCaptureMRZValidation.ACCESS_CONTROL
                            },
                            allowManualCaptureAfter,
                        )
                    }
                }
                is VIZOnlyBothSidesFlowInterface -> {
                    // Starts from the DEFAULT_AUTO options and keeps their MRZ validation and
                    // manual-capture timeout; only the two QR options are appended when a QR code
                    // is required.
                    CaptureRequestConfiguration.DEFAULT_AUTO.let { defaultOptions ->
                        val requestOptions = defaultOptions.captureOptions.toMutableList()
                        if (isQRCodeRequired) {
                            requestOptions.add(CaptureRequestOption.REQUIRE_QR_CODE)
                            requestOptions.add(CaptureRequestOption.ALLOW_DISREGARDING_QR_CODE_REQUIREMENT)
                        }
                        CaptureRequestConfiguration(
                            "VIZOnlyBothSidesFlow",
                            requestOptions.toTypedArray(),
                            defaultOptions.mrzValidation,
                            defaultOptions.allowManualCaptureAfter,
                        )
                    }
                }
                is NFCWithAccessControlFlowInterface -> {
                    CaptureRequestConfiguration.ACCESS_CONTROL.let { defaultOptions ->
                        val requestOptions = defaultOptions.captureOptions.toMutableList()
                        // A required QR code or a required personal number drops FAST_CAPTURE_MODE
                        // from the ACCESS_CONTROL defaults, but only the QR case adds QR options;
                        // remove deletes the first match and does nothing if the option is absent.
                        if (isQRCodeRequired || flow.shouldRequirePersonalNumber) {
                            // remove the fast capture mode option
                            requestOptions.remove(CaptureRequestOption.FAST_CAPTURE_MODE)

                            if (isQRCodeRequired) {
                                // add the options for QR code
                                requestOptions.add(CaptureRequestOption.REQUIRE_QR_CODE)
                                requestOptions.add(CaptureRequestOption.ALLOW_DISREGARDING_QR_CODE_REQUIREMENT)
                            }
                        }
                        CaptureRequestConfiguration(
                            "NFCWithAccessControlFlow",
                            requestOptions.toTypedArray(),
                            defaultOptions.mrzValidation,
                            defaultOptions.allowManualCaptureAfter,
                        )
                    }
                }
                else -> {
                    // The tag only names the subtype, checked in order, with NFCWithVIZFlow as the
                    // name for every remaining flow.
                    val tag =
                        when (flow) {
                            is NFCWithVIZBothSidesFlowInterface -> "NFCWithVIZBothSidesFlow"
                            is NFCWithVIZFallbackFlowInterface -> "NFCWithVIZFallbackFlow"
                            else -> "NFCWithVIZFlow"
                        }
                    // Face image and quality may be relaxed here, but MRZ has no disregard option
                    // and is validated in full, and null is passed as the manual-capture timeout.
                    buildList {
                        add(CaptureRequestOption.REQUIRE_MRZ)
                        add(CaptureRequestOption.REQUIRE_FACE_IMAGE)
                        add(CaptureRequestOption.ALLOW_DISREGARDING_FACE_IMAGE_REQUIREMENT)
                        add(CaptureRequestOption.ALLOW_LOWERING_QUALITY_REQUIREMENTS)
                        add(CaptureRequestOption.REQUIRE_SHARP_IMAGE)
                        add(CaptureRequestOption.REQUIRE_NO_GLARE_ON_DOCUMENT)
                        add(CaptureRequestOption.REQUIRE_NO_FINGER_ON_DOCUMENT)
                        if (isQRCodeRequired) {
                            add(CaptureRequestOption.REQUIRE_QR_CODE)
                            add(CaptureRequestOption.ALLOW_DISREGARDING_QR_CODE_REQUIREMENT)
                        }
                    }.let { requestOptions ->
                        CaptureRequestConfiguration(
                            tag,
                            requestOptions.toTypedArray(),
                            VizCaptureMRZValidation.FULL,
                            null,
                        )
                    }
                }
            }

        // Bundles flow, session, page configuration, pages already captured and the options into
        // the request published below.
        val captureRequested =
            PendingCaptureRequest(
                flow,
                session,
                pageCapture.pageCaptureConfiguration,
                pageCapture.capturedPages,
                requestConfiguration,
            )

        loggingRepository.restartAnalytics(session)

        captureState.value = (captureState.value ?: ScreenUiState()).copy(vizCaptureRequested = captureRequested)

        // The timeout runs only for VIZ flows with a positive vizCaptureTimeout; cancelling the
        // previous job first makes a restart reset the countdown instead of stacking a second one.
        if (this.flow is VIZFlowInterface) {
            val vizFlow = this.flow as VIZFlowInterface
            if (vizFlow.vizCaptureTimeout > 0L) {
                captureTimeoutJob?.cancel()
                captureTimeoutJob = null

                captureTimeoutJob = viewModelScope.launch(dispatcher) {
                    delay(vizFlow.vizCaptureTimeout)
                    navigateTo(
                        NavigationRequest.CancelWithFailure(FailureReason.VIZ_CAPTURE_TIMEOUT),
                    )
                }
            }
        }

        // Every start also restarts the return-to-idle timer.
        restartAutoCapture(this)
    }

    // Drops repeated states and throttles changes away from a non-idle state, unless bypassed
    fun emitNavigation(state: CaptureStatus, bypassThrottle: Boolean = false) {
        val now = System.currentTimeMillis()
        if (!bypassThrottle) {
            when {
                state == navigationState.value -> return
                // Example with the 2000 ms interval: a non-idle status emitted at t=1000 blocks a
                // different status at t=2500 (1000 > 500) but lets one through at t=3001 (1000 >
                // 1001 is false); leaving idle is never throttled.
                navigationState.value !is IdleState && (lastEmitTime ?: 0L) > now - minEmitIntervalMillis -> return
            }
        }
        // A bypassed emission also updates the timestamp, so it starts a new throttle window.
        lastEmitTime = now
        navigationState.value = state
    }

    /**
     * The camera may be used now, so the capture starts.
     */
    fun onCameraPermissionGranted() {
        startCapture()
    }

    /**
     * Navigates to where the finished capture leads; when committing the session fails, its retry
     * starts the capture again.
     */
    suspend fun finishCapture() {
        // Cancelled before navigation is resolved, so the timeout cannot fire while or after the
        // screen is left.
        captureTimeoutJob?.cancel()
        captureTimeoutJob = null
        // No navigation happens when the resolver returns null.
        sessionHelper.resolveNavigation(Screen.VIZ_SCAN) { startCapture() }?.let { navigateTo(it) }
    }

    fun navigateBack() {
        val currentFlow = readIDDataRepository.flow ?: return
        val currentState = readIDDataRepository.lastPageType

        val navigation =
            when {
                // Checks run in order: VIZ instructions first, then a recorded last page type,
                // then document selection for VIZ flows, and cancelling as user-cancelled only
                // when none applies.
                instructionsRepository.shouldShowVizInstructions(
                    currentFlow,
                    readIDDataRepository.internalDocumentType,
                ) -> NavigationRequest.BackToFragment(VizAnimationFragment::class.java)
                currentState != null -> {
                    val result = readIDDataRepository.vizResult
                    if (currentFlow.shouldShowVIZConfirmationImage(result, currentState)) {
                        NavigationRequest.BackToFragment(VizConfirmationFragment::class.java)
                    } else {
                        // The last page state is restored only on this path; going back to
                        // confirmation leaves it unchanged.
                        flowHandler.restoreLastPageState()
                        NavigationRequest.BackToFragment(VizScanFragment::class.java)
                    }
                }
                currentFlow is VIZFlowInterface && currentFlow.shouldShowDocumentSelection() ->
                    NavigationRequest.BackToFragment(
                        DocumentSelectionFragment::class.java,
                    )
                else -> NavigationRequest.CancelWithFailure(FailureReason.USER_CANCELLED)
            }

        navigateTo(navigation)
    }
}
