/*
 * Runs the VIZ camera capture screen: it binds a layout with parallel landscape and portrait
 * controls, styles them with the flow's colours, and hands overlay views and itself as progress
 * indicator to a VIZCaptureView. The capture view reports back through captureStatusUpdated,
 * updateCaptureProgress and result. The first two turn camera feedback into navigation states on
 * the shared CaptureViewModel, which handleCaptureState renders in the status bar. On success,
 * result maps the capture, parses any MRZ into NFC access data, may ask for another capture of a
 * Dutch document, and then starts processNfcInfo. onCreateView must run before onViewCreated,
 * whose applyThemeColors dereferences the bindings; onStart resets the view model's capture fields
 * and starts capture after a delay, and onStop cancels it.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.configuration.EDLNFCAccessKey
import com.pelmelin.core.configuration.ICAONFCAccessKey
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.ManualInputMode
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.events.ScreenPresented
import com.pelmelin.core.events.VIZCameraPermissionDeclined
import com.pelmelin.core.events.VIZCameraPermissionGranted
import com.pelmelin.core.events.VIZManualCaptureClicked
import com.pelmelin.core.events.VIZManualInputClicked
import com.pelmelin.core.events.VIZProcessFinished
import com.pelmelin.core.events.VIZScanFinished
import com.pelmelin.core.events.VIZScanStarted
import com.pelmelin.core.events.VIZSecondCaptureReason
import com.pelmelin.core.events.VIZTorchClicked
import com.pelmelin.core.flows.base.DocumentTypeFlowInterface
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.flows.base.NFCWithAccessControlFlowInterface
import com.pelmelin.core.flows.base.NFCWithVIZBothSidesFlowInterface
import com.pelmelin.core.flows.base.NFCWithVIZFallbackFlowInterface
import com.pelmelin.core.flows.base.VIZFlowInterface
import com.pelmelin.core.flows.base.VIZOnlyBothSidesFlowInterface
import com.pelmelin.core.fragments.ConfigurableRotationFragment
import com.pelmelin.core.fragments.ScreenFragment
import com.pelmelin.core.results.FailureReason
import com.pelmelin.core.results.Screen
import com.pelmelin.core.utils.LogUtils
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.mrz.results.CaptureMode
import com.pelmelin.mrz.results.QRCodeResult
import com.pelmelin.mrz.utils.vizResult
import com.pelmelin.mrz.utils.isMrzPage
import com.pelmelin.mrz.utils.resolveAllowedPageType
import com.pelmelin.mrz.utils.toFeature
import com.pelmelin.mrz.utils.toPageType
import com.pelmelin.mrz.utils.toQualityCriterion
import com.pelmelin.mrz.utils.trackEvent
import com.smart_id.R

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

import nl.galtatia.ocr.engine.mrz.AllDataFactory
import nl.galtatia.ocr.engine.mrz.MRZData
import nl.galtatia.ocr.engine.mrz.cnis.CNISData
import nl.galtatia.ocr.engine.mrz.edl.EDLData
import nl.galtatia.ocr.engine.mrz.edl.EDLFraData
import nl.galtatia.ocr.engine.mrz.icao.TD1Data
import nl.galtatia.ocr.engine.mrz.icao.TD3Data
import nl.galtatia.ocr.engine.mrz.icao.TDData
import nl.galtatia.ocr.vizcapture.api.CaptureCompletion
import nl.galtatia.ocr.vizcapture.api.CaptureRequestConfiguration
import nl.galtatia.ocr.vizcapture.api.CaptureResult
import nl.galtatia.ocr.vizcapture.api.PageCaptureConfiguration
import nl.galtatia.ocr.vizcapture.api.QRCodeValidation
import nl.galtatia.ocr.vizcapture.api.QualityAssessment
import nl.galtatia.ocr.vizcapture.api.VIZCaptureView
import nl.galtatia.ocr.vizcapture.api.VIZProgressIndicator
import nl.galtatia.ocr.vizcapture.api.VisualDocumentCaptureCallback

import views.ProgressTextView
import widget.LabelTextView
import widget.VizRootLayout

import unnamed.FlowPageTypes.resolvePageTypes

/**
 * Acts as the capture view's callback and progress indicator. Per-capture state (counter, timeout
 * and auto-capture jobs, captureState, the data repository) lives in the view model, so it
 * outlives view recreation. The view fields here are valid only between onCreateView and
 * onDestroyView.
 */
class VizScanFragment : ScreenFragment(), ConfigurableRotationFragment, VisualDocumentCaptureCallback,
    VIZProgressIndicator {
    /**
     * Knows which orientation is active (expanded means landscape) and exposes the controls for it
     * through copy. onDestroyView nulls it, and every later use asserts non-null.
     */
    var layoutHelper: LayoutHelper? = null
    /**
     * Built in onCreateView only after every required child view is found; nulled in
     * onDestroyView.
     */
    var viewBinding: ScanViewBinding? = null
    /**
     * Set just before the permission request is launched and cleared on the next start, so that
     * one start does not report VIZScanStarted.
     */
    var permissionRequested = false
    /**
     * Holds the guidance indicator, face and MRZ placeholder views, which applyThemeColors tints
     * and passes to the capture view.
     */
    private var wireframeBinding: WireframeBinding? = null
    /**
     * A view made fresh on each applyThemeColors call, with the success-coloured wireframe stroke,
     * and passed to the capture view as document overlay.
     */
    private var wireframeOverlay: View? = null
    /**
     * The last torch state applied by setTorch; saved in the instance state and restored in
     * onCreateView, so configureTorchButton can reapply it.
     */
    private var torchOn = false

    internal val viewModel: CaptureViewModel by viewModels()

    /**
     * Registered as a field initialiser because AndroidX only accepts result registrations before
     * the fragment is created; the callback just forwards the grant flag.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onCameraPermissionResult(isGranted)
        }

    /**
     * Reports the screen with the current document type and the first page type that
     * resolvePageTypes yields for the stored flow, types and last page; nothing is sent when no
     * flow is stored.
     */
    override fun trackScreenPresentedEvent() {
        val flow = viewModel.readIDDataRepository.flow ?: return
        val internalDocumentType = viewModel.readIDDataRepository.internalDocumentType
        val pageType = resolvePageTypes(
            flow,
            viewModel.readIDDataRepository.internalDocumentTypes,
            viewModel.readIDDataRepository.lastPageType
        ).first()
        flow.trackEvent(ScreenPresented("viz_scan", internalDocumentType, pageType))
    }

    // Also reports a manual capture when the last captured side was taken manually
    override fun trackFragmentSucceededEvent() {
        val flow = viewModel.readIDDataRepository.flow
        if (flow != null) {
            val vizResult = viewModel.readIDDataRepository.vizResult
            if (vizResult != null) {
                val frontCaptureResult = vizResult.frontCaptureResult
                val backCaptureResult = vizResult.backCaptureResult
                // && binds tighter than ||, so this is true when only the front is captured and it
                // was manual, or when a back exists and was manual. Front manual plus back
                // automatic gives false.
                val isManualCapture =
                    frontCaptureResult != null && backCaptureResult == null
                            && frontCaptureResult.captureMode == CaptureMode.MANUAL
                            || backCaptureResult != null && backCaptureResult.captureMode == CaptureMode.MANUAL
                if (isManualCapture) {
                    flow.trackEvent(VIZManualCaptureClicked())
                }
            }

            // Sent after the optional manual-capture event, with the document type and the last
            // scanned page type.
            flow.trackEvent(
                VIZScanFinished("succeeded", viewModel.readIDDataRepository.internalDocumentType, viewModel.readIDDataRepository.lastPageType)
            )
        }
        super.trackFragmentSucceededEvent()
    }

    override fun trackFragmentCancelledEvent() {
        val flow = viewModel.readIDDataRepository.flow
        if (flow != null) {
            // Sent whenever a flow exists, before deciding whether the whole VIZ process also
            // counts as finished.
            flow.trackEvent(VIZScanFinished("cancelled"))

            val mrzVizResult = viewModel.readIDDataRepository.vizResult
            // VIZProcessFinished needs all three: no VIZ instructions for this flow and type, no
            // document selection, and no captured side at all. A null vizResult counts as nothing
            // captured.
            if (!viewModel.instructionsRepository.shouldShowVizInstructions(
                    flow,
                    viewModel.readIDDataRepository.internalDocumentType
                )
                && !(flow as VIZFlowInterface).shouldShowDocumentSelection()
                && mrzVizResult?.frontCaptureResult == null && mrzVizResult?.backCaptureResult == null
            ) {
                // Nothing was captured, so the VIZ process ends here
                flow.trackEvent(VIZProcessFinished())
            }
        }
        super.trackFragmentCancelledEvent()
    }

    override fun trackFragmentPausedEvent() {
        // Sent unconditionally, through the fragment-level trackEvent rather than the flow.
        trackEvent(VIZScanFinished("paused"))
        super.trackFragmentPausedEvent()
    }

    override fun trackFragmentStartedEvent() {
        // permissionRequested is true only for the start that follows requestCameraPermission, so
        // that start does not report a new scan. The flag is reset either way, so later starts
        // report again.
        if (!permissionRequested) {
            trackEvent(VIZScanStarted())
        }
        permissionRequested = false
        super.trackFragmentStartedEvent()
    }

    /**
     * Back navigation is left to the view model; the on-screen back icons call the same method.
     */
    override fun backButtonPressed() {
        viewModel.navigateBack()
    }

    /**
     * Called by the capture view with camera feedback. Besides logging, it may restart auto
     * capture and show a quality hint.
     */
    override fun captureStatusUpdated(
        pageCaptureConfiguration: PageCaptureConfiguration?,
        qualityAssessment: QualityAssessment?
    ) {
        LogUtils.d("viz_scan", "captureStatusUpdated")
        LogUtils.d("viz_scan", "- Page capture configuration: ${pageCaptureConfiguration?.description}")
        LogUtils.d("viz_scan", "- Quality assessment: $qualityAssessment")

        with(viewModel) {
            // Any non-null assessment restarts auto capture, even when the state check below then
            // drops the hint.
            if (qualityAssessment != null) {
                CaptureViewModel.restartAutoCapture(this)
            }
            // A null navigation state is treated as idle, so the first hint can always be shown.
            val currentState = navigationState.value ?: IdleState
            // Quality hints only replace an idle state or a previous hint
            if (currentState !is IdleState && currentState !is MessageState) {
                return
            }
            // Unknown and null assessments map to 0, which clears the status back to idle instead
            // of showing a message.
            val messageRes = when (qualityAssessment) {
                QualityAssessment.DOCUMENT_TOO_FAR -> R.string.readid_hold_document_closer
                QualityAssessment.FINGER_ON_DOCUMENT -> R.string.readid_no_finger_on_document
                QualityAssessment.GLARE_ON_DOCUMENT -> R.string.readid_no_glare_on_document
                QualityAssessment.DOCUMENT_OUT_OF_FOCUS -> R.string.readid_document_out_of_focus
                QualityAssessment.NO_MRZ_DETECTED -> R.string.readid_no_mrz_detected
                QualityAssessment.NO_FACE_IMAGE_DETECTED -> R.string.readid_no_face_image_detected
                QualityAssessment.NO_QR_CODE_DETECTED -> R.string.readid_no_qr_code_detected
                else -> 0
            }
            // Passes false as the second argument, unlike the reset paths in onStart and
            // retryCapture, which pass true.
            emitNavigation(if (messageRes == 0) IdleState else MessageState(messageRes), false)
        }
    }

    override fun getScreenName() = "viz_scan"

    override fun getScreen(): Screen {
        return Screen.VIZ_SCAN
    }

    /**
     * False: onConfigurationChanged only flips layoutHelper.expanded on rotation, and the view is
     * not rebuilt.
     */
    override val canRotateWithViewRecreation: Boolean
        get() = false

    /**
     * Inflates the root without attaching it and looks up each required child. The guidance
     * indicator is inflated as a separate tree for the capture view. Any missing required view
     * ends in a NullPointerException naming its resource.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Restores the torch flag written by onSaveInstanceState; on a fresh start it stays false.
        if (savedInstanceState != null) {
            torchOn = savedInstanceState.getBoolean(INSTANCE_STATE_TORCH_WAS_ON)
        }

        val view = inflater.inflate(R.layout.readid_fragment_viz, container, false)

        // missingId always holds the ID being looked up. When a lookup yields null, return@bind
        // leaves the block and the throw after it names exactly that ID.
        var missingId = R.id.btnManualCaptureLandscape
        run bind@{
            val btnManualCaptureLandscape =
                (ViewLookup.findChildViewById(view, missingId) as Button?) ?: return@bind
            missingId = R.id.btnManualCapturePortrait
            val btnManualCapturePortrait =
                (ViewLookup.findChildViewById(view, missingId) as Button?) ?: return@bind
            // The button containers are only checked for presence; they are not kept in the
            // binding.
            missingId = R.id.buttonContainerLandscape
            (ViewLookup.findChildViewById(view, missingId) as LinearLayout?) ?: return@bind
            missingId = R.id.buttonContainerPortrait
            (ViewLookup.findChildViewById(view, missingId) as LinearLayout?) ?: return@bind
            missingId = R.id.ivBackLandscape
            val ivBackLandscape = (ViewLookup.findChildViewById(view, missingId) as ImageView?) ?: return@bind
            missingId = R.id.ivBackPortrait
            val ivBackPortrait = (ViewLookup.findChildViewById(view, missingId) as ImageView?) ?: return@bind
            missingId = R.id.ivManualInputLandscape
            val ivManualInputLandscape =
                (ViewLookup.findChildViewById(view, missingId) as ImageView?) ?: return@bind
            missingId = R.id.ivManualInputPortrait
            val ivManualInputPortrait =
                (ViewLookup.findChildViewById(view, missingId) as ImageView?) ?: return@bind
            missingId = R.id.llManualInputLandscape
            val llManualInputLandscape =
                (ViewLookup.findChildViewById(view, missingId) as LinearLayout?) ?: return@bind
            missingId = R.id.llManualInputPortrait
            val llManualInputPortrait =
                (ViewLookup.findChildViewById(view, missingId) as LinearLayout?) ?: return@bind
            missingId = R.id.llTorchLandscape
            val llTorchLandscape = (ViewLookup.findChildViewById(view, missingId) as LinearLayout?) ?: return@bind
            missingId = R.id.llTorchPortrait
            val llTorchPortrait = (ViewLookup.findChildViewById(view, missingId) as LinearLayout?) ?: return@bind
            missingId = R.id.ptStatus
            val ptStatus = (ViewLookup.findChildViewById(view, missingId) as ProgressTextView?) ?: return@bind
            missingId = R.id.tbTorchLandscape
            val tbTorchLandscape = (ViewLookup.findChildViewById(view, missingId) as ToggleButton?) ?: return@bind
            missingId = R.id.tbTorchPortrait
            val tbTorchPortrait = (ViewLookup.findChildViewById(view, missingId) as ToggleButton?) ?: return@bind
            missingId = R.id.tvDocumentPageLandscape
            val tvDocumentPageLandscape =
                (ViewLookup.findChildViewById(view, missingId) as TextView?) ?: return@bind
            missingId = R.id.tvDocumentPagePortrait
            val tvDocumentPagePortrait =
                (ViewLookup.findChildViewById(view, missingId) as LabelTextView?) ?: return@bind
            // The manual input labels are also only checked for presence, so the binding leaves
            // them out.
            missingId = R.id.tvManualInputLandscape
            (ViewLookup.findChildViewById(view, missingId) as TextView?) ?: return@bind
            missingId = R.id.tvManualInputPortrait
            (ViewLookup.findChildViewById(view, missingId) as LabelTextView?) ?: return@bind
            missingId = R.id.tvTorchLandscape
            val tvTorchLandscape = (ViewLookup.findChildViewById(view, missingId) as TextView?) ?: return@bind
            missingId = R.id.tvTorchPortrait
            val tvTorchPortrait = (ViewLookup.findChildViewById(view, missingId) as LabelTextView?) ?: return@bind
            missingId = R.id.vizCaptureView
            val vizCaptureView = (ViewLookup.findChildViewById(view, missingId) as VIZCaptureView?) ?: return@bind

            // The cast to VizRootLayout assumes the inflated root is that type; a different root
            // throws ClassCastException rather than the NullPointerException above.
            val binding = ScanViewBinding(
                view as VizRootLayout,
                btnManualCaptureLandscape,
                btnManualCapturePortrait,
                ivBackLandscape,
                ivBackPortrait,
                ivManualInputLandscape,
                ivManualInputPortrait,
                llManualInputLandscape,
                llManualInputPortrait,
                llTorchLandscape,
                llTorchPortrait,
                ptStatus,
                tbTorchLandscape,
                tbTorchPortrait,
                tvDocumentPageLandscape,
                tvDocumentPagePortrait,
                tvTorchLandscape,
                tvTorchPortrait,
                vizCaptureView
            )
            viewBinding = binding
            // The starting orientation comes from the current configuration;
            // onConfigurationChanged keeps it up to date afterwards.
            layoutHelper = LayoutHelper(
                binding,
                resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            )

            // Inflated against container but not attached; the capture view receives these views
            // later through setGuidanceIndicator and the placeholder setters.
            val wireframeView = inflater.inflate(R.layout.readid_view_viz_guidance_indicator, container, false)
            val faceImage = (ViewLookup.findChildViewById(wireframeView, R.id.faceImage) as ImageView?)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + wireframeView.resources.getResourceName(R.id.faceImage)
                )
            // The root FrameLayout is passed twice to WireframeBinding, as its root and as
            // guidanceIndicator.
            val guidanceIndicator = wireframeView as FrameLayout
            val mrz = (ViewLookup.findChildViewById(wireframeView, R.id.mrz) as TextView?)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + wireframeView.resources.getResourceName(R.id.mrz)
                )
            wireframeBinding = WireframeBinding(guidanceIndicator, faceImage, guidanceIndicator, mrz)

            // Reached only when every lookup succeeded, so viewBinding is non-null here.
            return viewBinding!!.root
        }
        // Reached only through return@bind, after a lookup has failed.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Drops every reference to the destroyed view tree. Any later callback that uses a !! binding
     * would throw, so stopCapture and the observers must not run after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        layoutHelper = null
        wireframeBinding = null
        wireframeOverlay = null
    }

    /**
     * Only the torch flag is saved; the capture state lives in the view model.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(INSTANCE_STATE_TORCH_WAS_ON, torchOn)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val expanded = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        layoutHelper?.let {
            // Assigns only when the orientation really changed, so the helper's setter is not
            // re-run with the same value.
            if (expanded != it.expanded) {
                it.expanded = expanded
            }
        }
    }

    /**
     * Every start resets the personal-number attempt counter and the status display, so a
     * restarted screen begins its retries at zero.
     */
    override fun onStart() {
        super.onStart()
        with(viewModel) {
            // Reset the capture state to idle
            counter = 0
            emitNavigation(IdleState, true)
            lastEmitTime = null
        }
        // Capture starts 500 ms later through the handler. stopCapture removes all pending handler
        // callbacks, so a stop inside that window also drops this start.
        handler.postDelayed({ viewModel.startCapture() }, 500)
    }

    /**
     * Pairs with onStart: the capture started there is cancelled and the torch switched off here.
     */
    override fun onStop() {
        super.onStop()
        // stopCapture calls setTorch(false), which also resets torchOn.
        stopCapture()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The two zeros are passed straight to the base class's initScreenViews.
        initScreenViews(view, 0, 0)
        showProgress(true)

        // The capture view and the status bar start hidden; the UI state observers decide when
        // they appear.
        viewBinding!!.vizCaptureView.isGone = true
        viewBinding!!.ptStatus.isGone = true
        // Only the manual capture button of the current orientation is hidden here;
        // applyThemeColors hands the same button to the capture view.
        val layoutHelper = layoutHelper!!
        with(layoutHelper) {
            if (expanded) copy.btnManualCaptureLandscape else copy.btnManualCapturePortrait
        }.isGone = true

        // Must run before the observers are registered: it sets documentPageTextId in
        // captureState, which the UiStateHandler2 observer then receives with its first value.
        applyThemeColors()
        // Navigation states emitted by the capture callbacks reach the status bar through this
        // observer.
        viewModel.captureStateUpdates.observe(viewLifecycleOwner) {
            handleCaptureState(it)
        }
        // The UI state starts captures, asks for the camera and finishes the capture.
        viewModel.captureState.observe(viewLifecycleOwner, UiStateHandler2(this)::invoke)
        observeNavigation(viewModel)
    }

    /**
     * Final callback of a page capture. Only SUCCESS with a non-null result changes stored data;
     * failures and cancellations are only logged.
     */
    override fun result(
        captureCompletion: CaptureCompletion,
        captureResult: CaptureResult?,
        captureRequestConfiguration: CaptureRequestConfiguration,
        captureExecutionHints: List<*>,
        throwable: Throwable?
    ) {
        LogUtils.d("viz_scan", "result")
        LogUtils.d("viz_scan", "- Capture completion: $captureCompletion")

        // Any pending capture timeout and auto-capture job are dropped first, whatever the
        // completion, so no stale job outlives this result.
        with(viewModel) {
            captureTimeoutJob?.cancel()
            captureTimeoutJob = null
            autoCaptureJob?.cancel()
            autoCaptureJob = null

            // Each branch runs inside with(viewModel), so the bare names below refer to the view
            // model's members.
            when (captureCompletion) {
                CaptureCompletion.SUCCESS -> {
                    // A success without a result returns after the jobs above were cancelled, so
                    // nothing restarts capture here.
                    if (captureResult == null) {
                        return
                    }

                    val flow = readIDDataRepository.flow
                    LogUtils.d("viz_scan", "Store VIZ data")

                    val pageCaptureConfiguration = captureResult.pageCaptureConfiguration
                    // The page type comes from the captured configuration when it can be mapped;
                    // otherwise the first page type this flow expects is used.
                    val scannedPageType = pageCaptureConfiguration.toPageType() ?: resolvePageTypes(
                        readIDDataRepository.flow,
                        readIDDataRepository.internalDocumentTypes,
                        readIDDataRepository.lastPageType,
                    ).first()
                    LogUtils.d("viz_scan", "Scanned page type: $scannedPageType")

                    // Derived from the scanned page, not from what the flow expected; it selects
                    // the NFC access key type further down.
                    val internalDocumentType = InternalDocumentType.fromPageType(scannedPageType)
                    // The last page type is saved together with the session before any further
                    // processing, so a later retry can restore the page state from it.
                    readIDDataRepository.lastPageType = scannedPageType
                    readIDDataRepository.saveSessionState()

                    // Each feature image is extracted only when the capture reported features;
                    // otherwise all three images stay null.
                    val features = captureResult.features
                    val faceImage = features?.let { captureResult.extractFeature(it.faceImage) }
                    val mrzImage = features?.let { captureResult.extractFeature(it.mrz) }
                    val qrCodeImage = features?.let { captureResult.extractFeature(it.qRCode) }

                    // A one-to-one mapping of the engine's capture modes to the result type's
                    // modes; the when has no else branch.
                    val captureMode = when (captureResult.captureMode) {
                        nl.galtatia.mrtd.model.CaptureMode.AUTOMATIC -> CaptureMode.AUTOMATIC
                        nl.galtatia.mrtd.model.CaptureMode.AUTOMATIC_DEGRADED -> CaptureMode.AUTOMATIC_DEGRADED
                        nl.galtatia.mrtd.model.CaptureMode.MANUAL -> CaptureMode.MANUAL
                    }

                    // Mirrors the engine result into the core result type: image, mode, page type,
                    // three features, optional QR code and three quality criteria.
                    val mappedResult =
                        com.pelmelin.mrz.results.CaptureResult(
                            captureResult.documentImage,
                            captureMode,
                            captureResult.pageCaptureConfiguration.toPageType(),
                            captureResult.features?.faceImage.toFeature(faceImage),
                            captureResult.features?.mrz.toFeature(mrzImage),
                            captureResult.features?.qRCode.toFeature(qrCodeImage),
                            captureResult.qrCodeResult?.let { result ->
                                QRCodeResult(
                                    result.value,
                                    when (result.validation) {
                                        // The QR validation kind is mapped one to one as well; a
                                        // missing QR result stays null.
                                        QRCodeValidation.NO_VALIDATION -> QRCodeResult.QRCodeValidation.NO_VALIDATION
                                        QRCodeValidation.DUTCH_BSN -> QRCodeResult.QRCodeValidation.DUTCH_BSN
                                    }
                                )
                            },
                            captureResult.qualityCriteria?.sharpImage.toQualityCriterion(),
                            captureResult.qualityCriteria?.noGlare.toQualityCriterion(),
                            captureResult.qualityCriteria?.noFinger.toQualityCriterion()
                        )

                    // Asks the flow whether a further page type is allowed after this result; a
                    // null flow gives null.
                    val secondPageType = flow?.resolveAllowedPageType(mappedResult)
                    // Only an MRZ page with an allowed follow-up stores two document types, this
                    // page's first; otherwise a single type replaces the stored one.
                    if (mappedResult.pageType.isMrzPage() && secondPageType != null) {
                        val secondInternalDocType = InternalDocumentType.fromPageType(secondPageType)
                        readIDDataRepository.internalDocumentTypes = listOf(
                            internalDocumentType,
                            secondInternalDocType,
                        )
                    } else {
                        readIDDataRepository.internalDocumentType = internalDocumentType
                    }

                    // The MRZ text is parsed only when the factory accepts it; unparsable or
                    // missing text yields null, and null keeps the stored NFC data below.
                    val mrzData: MRZData? = captureResult.machineReadableZone?.let {
                        val allDataFactory = AllDataFactory()
                        if (allDataFactory.canCreate(it)) {
                            allDataFactory.create(it)
                        } else {
                            null
                        }
                    }

                    // Derives the NFC access key and the document info from the parsed MRZ.
                    // Unknown MRZ types give a pair of nulls.
                    val (nfcAccessKey, documentInfo) = when (mrzData) {
                        is TDData -> {
                            // TD data yields an ICAO key only for the identity card and passport
                            // types; other types keep document info but no key.
                            Pair(
                                when (internalDocumentType) {
                                    InternalDocumentType.IDENTITY_CARD,
                                    InternalDocumentType.IDENTITY_CARD_TD1,
                                    InternalDocumentType.IDENTITY_CARD_TD2,
                                    InternalDocumentType.PASSPORT -> ICAONFCAccessKey(
                                        mrzData.documentNumber,
                                        mrzData.dateOfBirth,
                                        mrzData.dateOfExpiry,
                                        internalDocumentType.toDocumentType()
                                    )
                                    else -> null
                                },
                                DocumentInfo(mrzData.documentCode, mrzData.issuingCountry, mrzData.dateOfBirth, mrzData.dateOfExpiry),
                            )
                        }
                        is CNISData -> {
                            // CNIS data never yields an access key, and its document info carries
                            // no expiry date.
                            Pair(
                                null,
                                DocumentInfo(mrzData.documentCode, mrzData.issuingCountry, mrzData.dateOfBirth, null)
                            )
                        }
                        is EDLData -> {
                            // French EDL data gets no key; other EDL data uses the first MRZ line
                            // as key. The document info takes the first three discretionary
                            // characters as the country and the fourth as EDLVersion: "ABC1" gives
                            // "ABC" and "1". This needs at least four discretionary characters,
                            // otherwise substring throws.
                            Pair(
                                if (mrzData is EDLFraData) {
                                    null
                                } else {
                                    EDLNFCAccessKey(mrzData.lines[0])
                                },
                                DocumentInfo(
                                    mrzData.documentCode,
                                    mrzData.discretionaryData.substring(0, 3),
                                    null,
                                    null
                                ).apply { EDLVersion = mrzData.discretionaryData.substring(3, 4) },
                            )
                        }
                        else -> Pair(null, null)
                    }

                    // Written only when an MRZ was parsed, so a side without an MRZ keeps the key
                    // from an earlier side.
                    if (mrzData != null) {
                        readIDDataRepository.setNfcAccessData(nfcAccessKey, documentInfo)
                    }

                    // In a fallback flow a second capture is needed when no key has been stored,
                    // from this side or an earlier one, or when the device has no NFC adapter; the
                    // reasons are tracked as "missing_mrz" and "no_nfc_support".
                    if (flow is NFCWithVIZFallbackFlowInterface) {
                        if (readIDDataRepository.nfcAccessKey == null) {
                            readIDDataRepository.isFallbackRequired = true
                            flow.trackEvent(VIZSecondCaptureReason("missing_mrz"))
                        } else if (!nfcInfoRepository.hasNfcAdapter()) {
                            readIDDataRepository.isFallbackRequired = true
                            flow.trackEvent(VIZSecondCaptureReason("no_nfc_support"))
                        }
                    }

                    // Dutch documents need the personal number (BSN), from the MRZ or from the QR code
                    run qrCodeCheck@{
                        // Any return@personalNumberCheck ends the inner block, and
                        // isQRCodeRequired is then reset to false. return@qrCodeCheck skips that
                        // reset, and the plain return at the retry leaves result entirely.
                        run personalNumberCheck@{
                            // Without a page configuration the check is skipped and no QR code is
                            // required.
                            if (pageCaptureConfiguration == null) {
                                return@personalNumberCheck
                            }
                            val qrCodeResult = captureResult.qrCodeResult
                            // When this side has no MRZ, for example a back without one, the MRZ
                            // stored from the earlier side is checked instead.
                            val documentMrzData = mrzData ?: readIDDataRepository.vizResult?.mrzData
                            // Only document-type flows that ask for a personal number take part.
                            if (flow !is DocumentTypeFlowInterface || !flow.shouldRequirePersonalNumber) {
                                return@personalNumberCheck
                            }
                            // Only TD1 and TD3 MRZ data carry the optional data checked below.
                            val isTd1 = documentMrzData is TD1Data
                            if (!isTd1 && documentMrzData !is TD3Data) {
                                return@personalNumberCheck
                            }
                            val tdData = documentMrzData as TDData
                            val documentCode = tdData.documentCode
                            val issuingCountry = tdData.issuingCountry
                            // For TD3 the check digit is appended, so the same pattern can match
                            // both formats.
                            val optionalData = if (isTd1) {
                                (documentMrzData as TD1Data).optionalData
                            } else {
                                val td3Data = documentMrzData as TD3Data
                                "${td3Data.optionalData}${td3Data.optionalDataCheckDigit}"
                            }
                            // Code "I<" always continues. Other codes continue only for TD3 data
                            // that matches none of the five listed codes; any other TD1 code ends
                            // the check.
                            if (documentCode != "I<") {
                                if (Regex("^(PD|PS|PO|PT|PR)$").matches(documentCode) || documentMrzData !is TD3Data) {
                                    return@personalNumberCheck
                                }
                            }
                            // Only documents whose issuing country is "NLD" need the number.
                            if (issuingCountry != "NLD") {
                                return@personalNumberCheck
                            }
                            // Nine digits, one or more '<' and a final digit count as a present
                            // number: "123456789<<<<<2" matches, "ABC<<<" does not.
                            if (Regex("^\\d{9}<+\\d$").matches(optionalData)) {
                                return@personalNumberCheck
                            }
                            // A QR code value of exactly nine digits also satisfies the
                            // requirement.
                            val qrCodeValue = qrCodeResult?.value
                            // Nine digits with nothing else: "123456789" passes, while "12345678"
                            // or "123456789X" do not.
                            if (qrCodeValue != null && Regex("^\\d{9}$").matches(qrCodeValue)) {
                                return@personalNumberCheck
                            }
                            // A passport front cannot carry the number, so the QR code is marked
                            // as required for a later side. The reason is tracked only when the
                            // flow does not capture both sides anyway.
                            if (pageCaptureConfiguration.description == PageCaptureConfiguration.PASSPORT_DATA_PAGE_FRONT.description) {
                                readIDDataRepository.isQRCodeRequired = true
                                // Both-sides flows capture the other side regardless, so this
                                // reason is not reported for them.
                                if (flow !is VIZOnlyBothSidesFlowInterface && flow !is NFCWithVIZBothSidesFlowInterface) {
                                    flow.trackEvent(VIZSecondCaptureReason("personal_number_required"))
                                }
                                return@qrCodeCheck
                            }
                            // Any page other than a TD1 back or passport back leaves
                            // isQRCodeRequired unchanged and does not count an attempt.
                            if (pageCaptureConfiguration.description != PageCaptureConfiguration.IDENTITY_CARD_TD1_BACK.description
                                && pageCaptureConfiguration.description != PageCaptureConfiguration.PASSPORT_DATA_PAGE_BACK.description
                            ) {
                                return@qrCodeCheck
                            }
                            // counter counts personal-number attempts; onStart and retryCapture
                            // reset it to 0. Attempts 1/3 and 2/3 clear
                            // the stored results, mark the QR code as required and restart
                            // capture. On 3/3 the check gives up and falls through to clearing
                            // isQRCodeRequired.
                            counter++
                            val attemptMessage = "No personal number in attempt $counter/3."
                            // Counter 1 and 2 retry: the last page state is restored and capture
                            // restarts. The return leaves result, so processNfcInfo does not run
                            // for this attempt. Counter 3 continues as if the number were present.
                            if (counter < 3) {
                                LogUtils.d("viz_scan", "$attemptMessage Retry VIZ capture.")
                                flowHandler.restoreLastPageState()
                                readIDDataRepository.isQRCodeRequired = true
                                startCapture()
                                return
                            }
                            // The third attempt gives up: isQRCodeRequired is cleared below and
                            // processing continues.
                            LogUtils.d("viz_scan", "$attemptMessage Ignoring missing personal number.")
                        }
                        // Reached by every early exit of the inner check and by the third attempt.
                        readIDDataRepository.isQRCodeRequired = false
                    }

                    // Update VIZ state
                    captureState.value = (captureState.value ?: ScreenUiState())
                        .copy(hasValidatedVizResult = true, isLoading = true)
                    // Started on the view model scope, so NFC processing keeps running even if the
                    // view is destroyed.
                    viewModelScope.launch {
                        processNfcInfo(
                            documentInfo,
                            mappedResult,
                            scannedPageType,
                            mrzData,
                            nfcAccessKey,
                            flow
                        )
                    }
                }
                // Failures and cancellations only log; capture is not restarted from here.
                CaptureCompletion.FAILURE -> LogUtils.e("viz_scan", "Failure: ${throwable?.message}")
                CaptureCompletion.CANCELLED -> LogUtils.i("viz_scan", "Cancelled")
            }
        }
    }

    /**
     * Called by the capture view because applyThemeColors registers this fragment as its progress
     * indicator.
     */
    override fun updateCaptureProgress(progress: Float) {
        with(viewModel) {
            val currentState = navigationState.value ?: IdleState
            // progress is a fraction, e.g. 0.456 becomes 46 and 0.004 becomes 0.
            val progressPercentage = (progress * 100.0f).roundToInt()
            // Zero clears the bar only while progress is shown; a zero in the idle, message or
            // receiving state does nothing.
            if (progressPercentage == 0 && currentState is ProgressState) {
                emitNavigation(IdleState, true)
                return
            }
            // Positive progress never replaces the receiving state. Otherwise it cancels the
            // capture timeout and restarts auto capture on every update.
            if (progressPercentage > 0 && currentState !is ReceivingState) {
                captureTimeoutJob?.cancel()
                captureTimeoutJob = null
                CaptureViewModel.restartAutoCapture(this)
                emitNavigation(ProgressState(progressPercentage), true)
            }
        }
    }

    /**
     * Used from onStop. It drops delayed capture starts, cancels the page capture and turns the
     * torch off; it needs the view binding.
     */
    fun stopCapture() {
        LogUtils.i("viz_scan", "Stop VIZ capture")

        // Passing null removes every pending callback and message on this handler, including the
        // delayed start from onStart.
        handler.removeCallbacksAndMessages(null)
        viewBinding!!.vizCaptureView.cancelPageCapture()

        // Also sets torchOn to false and updates the torch toggle and label.
        setTorch(false)
        LogUtils.i("viz_scan", "VIZ capture stopped")
    }

    /**
     * Styles the screen from the flow's UI resources and configures the capture view. It runs once
     * on view creation and again when retryCapture resets a both-sides flow. Without a flow
     * nothing is styled or configured.
     */
    private fun applyThemeColors() {
        // Button listeners are bound only when a flow exists, since this early return also skips
        // them.
        val flow = viewModel.flow ?: return
        bindButtonListeners()

        context?.let { context ->
            val uiResources = flow.uiResources
            // The status colours tint both orientation titles, so a rotation needs no restyling.
            val statusBackgroundColor = uiResources.get(context, UIResources.ReadIDColor.STATUS_BACKGROUND_COLOR)
            val statusTextColor = uiResources.get(context, UIResources.ReadIDColor.STATUS_TEXT_COLOR)
            // SRC_IN keeps the background's shape and replaces its colour with the status colour.
            viewBinding!!.tvDocumentPagePortrait.background.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    statusBackgroundColor,
                    BlendModeCompat.SRC_IN
                )
            viewBinding!!.tvDocumentPageLandscape.background.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    statusBackgroundColor,
                    BlendModeCompat.SRC_IN
                )
            viewBinding!!.tvDocumentPagePortrait.setTextColor(statusTextColor)
            viewBinding!!.tvDocumentPageLandscape.setTextColor(statusTextColor)

            // The title text is cleared here and published afterwards as a resource through
            // the UI state's documentPageTextId.
            viewBinding!!.tvDocumentPagePortrait.text = null
            // Both title views start empty; the text arrives later as documentPageTextId through
            // captureState.
            viewBinding!!.tvDocumentPageLandscape.text = null

            // Margin of the page title: button label width plus a small margin
            val labelWidth = resources.getDimension(R.dimen.readid_viz_button_label_width)
            // getDimension returns pixels as a float. A 64 px label width plus an 8 px small
            // margin gives a 72 px margin; any fraction is cut off by toInt.
            val margin = (resources.getDimension(R.dimen.readid_margin_small) + labelWidth).toInt()
            val landscapeTitle = viewBinding!!.tvDocumentPageLandscape
            // Landscape gets the margin on the left and right, portrait on the top and bottom; the
            // other two margins keep their layout values.
            val landscapeParams = landscapeTitle.layoutParams as ViewGroup.MarginLayoutParams
            landscapeParams.setMargins(margin, landscapeParams.topMargin, margin, landscapeParams.bottomMargin)
            landscapeTitle.layoutParams = landscapeParams
            val portraitTitle = viewBinding!!.tvDocumentPagePortrait
            val portraitParams = portraitTitle.layoutParams as ViewGroup.MarginLayoutParams
            portraitParams.setMargins(portraitParams.leftMargin, margin, portraitParams.rightMargin, margin)
            portraitTitle.layoutParams = portraitParams

            // Asks for the page configuration the next capture will use, so the title matches the
            // page being requested.
            val description = PageCaptureConfigurationFactory.buildPageCaptureConfigurations(
                viewModel.flow,
                viewModel.readIDDataRepository.internalDocumentTypes,
                viewModel.readIDDataRepository.lastPageType
            ).pageCaptureConfiguration.description

            // Pages are compared by description. Any page not listed falls back to the passport
            // front text.
            val textRes = when (description) {
                PageCaptureConfiguration.PASSPORT_DATA_PAGE_FRONT.description ->
                    R.string.readid_scan_viz_passport_front
                PageCaptureConfiguration.PASSPORT_DATA_PAGE_BACK.description ->
                    R.string.readid_scan_viz_passport_back
                PageCaptureConfiguration.IDENTITY_CARD_TD1_BACK.description,
                PageCaptureConfiguration.IDENTITY_CARD_TD2_BACK.description,
                PageCaptureConfiguration.IDENTITY_CARD_BACK.description,
                PageCaptureConfiguration.CNIS_BACK.description ->
                    R.string.readid_scan_viz_identity_card_back
                PageCaptureConfiguration.IDENTITY_CARD_TD1_FRONT.description,
                PageCaptureConfiguration.IDENTITY_CARD_TD2_FRONT.description,
                PageCaptureConfiguration.IDENTITY_CARD_FRONT.description,
                PageCaptureConfiguration.CNIS_FRONT.description ->
                    R.string.readid_scan_viz_identity_card_front
                PageCaptureConfiguration.DRIVING_LICENCE_FRONT.description,
                PageCaptureConfiguration.EU_DRIVING_LICENCE_FRONT.description ->
                    R.string.readid_scan_viz_driving_licence_front
                PageCaptureConfiguration.DRIVING_LICENCE_BACK.description ->
                    R.string.readid_scan_viz_driving_licence_back
                PageCaptureConfiguration.MACHINE_READABLE_VISA_TYPE_A.description,
                PageCaptureConfiguration.MACHINE_READABLE_VISA_TYPE_B.description ->
                    R.string.readid_scan_viz_visa_front
                else -> R.string.readid_scan_viz_passport_front
            }
            // Merges into the existing UI state, or a default one, so other fields are kept.
            viewModel.captureState.value = (viewModel.captureState.value ?: ScreenUiState())
                .copy(documentPageTextId = textRes)
        }

        context?.let { context ->
            // Send custom colors to VizCapture
            with(viewBinding!!.ptStatus) {
                // The progress bar's track gets the status background colour and its filled part
                // the success colour.
                val backgroundColor = flow.uiResources.get(context, UIResources.ReadIDColor.STATUS_BACKGROUND_COLOR)
                val backgroundFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    backgroundColor,
                    BlendModeCompat.SRC_IN
                )
                val successFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    flow.uiResources.get(context, UIResources.ReadIDColor.VIZ_SUCCESS_COLOR),
                    BlendModeCompat.SRC_IN
                )
                binding.pbScanProgress.background.colorFilter = backgroundFilter
                binding.pbScanProgress.progressDrawable.colorFilter = successFilter
            }
            // The status text colour matches the colour of the title text.
            viewBinding!!.ptStatus.setTextColor(flow.uiResources.get(context, UIResources.ReadIDColor.STATUS_TEXT_COLOR))
        }

        // Send custom wireframe color to VizCapture
        context?.let { context ->
            val wireframeColor = flow.uiResources.get(context, UIResources.ReadIDColor.VIZ_WIREFRAME_COLOR)
            (wireframeBinding!!.guidanceIndicator.background.mutate() as GradientDrawable).setStroke(
                resources.getDimensionPixelSize(R.dimen.readid_wireframe_stroke_width),
                wireframeColor
            )
            // The wireframe colour also tints the face placeholder and colours the MRZ
            // placeholder, which uses the OCR-B font resource.
            wireframeBinding!!.faceImage.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    wireframeColor,
                    BlendModeCompat.SRC_IN
                )
            wireframeBinding!!.mrz.typeface = ResourcesCompat.getFont(context, R.font.readid_ocr_b)
            wireframeBinding!!.mrz.setTextColor(wireframeColor)
        }

        // Send custom document overlay color to VizCapture
        context?.let { context ->
            val view = View(context)
            // mutate() gives this drawable its own state, so setting the stroke does not change
            // other users of the same resource.
            val background = context.getDrawable(R.drawable.readid_wireframe)?.mutate()
            (background as GradientDrawable).setStroke(
                view.resources.getDimensionPixelSize(R.dimen.readid_wireframe_stroke_width),
                flow.uiResources.get(context, UIResources.ReadIDColor.VIZ_SUCCESS_COLOR)
            )
            view.background = background
            // A new overlay view replaces the old one on each call and is handed to the capture
            // view below.
            wireframeOverlay = view
        }

        context?.let { context ->
            with(viewBinding!!.vizCaptureView) {
                val layoutHelper = layoutHelper!!
                // The capture view gets the manual capture button of the orientation active at
                // this moment.
                val manualCaptureButton = if (layoutHelper.expanded) {
                    layoutHelper.copy.btnManualCaptureLandscape
                } else {
                    layoutHelper.copy.btnManualCapturePortrait
                }
                setManualCaptureButton(manualCaptureButton)

                // Set the letter color of viz document
                setLetterColor(flow.uiResources.get(context, UIResources.ReadIDColor.VIZ_SUCCESS_COLOR))

                // Set the overlay views
                setGuidanceIndicator(wireframeBinding!!.guidanceIndicator)
                setGuidanceFaceImagePlaceholder(wireframeBinding!!.faceImage)
                setGuidanceMRZPlaceholder(wireframeBinding!!.mrz)
                setGuidanceIndicatorCornerRadius(
                    context.resources.getDimensionPixelSize(R.dimen.readid_wireframe_corner_radius)
                )
                setDocumentOverlay(wireframeOverlay)

                // From here the capture view reports progress to updateCaptureProgress.
                setProgressIndicator(this@VizScanFragment)

                // Touch-to-focus and the shutter sound are applied only for VIZ flows; others keep
                // the capture view's defaults.
                if (flow is VIZFlowInterface) {
                    setTouchToFocusEnabled(flow.isTouchToFocusEnabled)
                    setShutterSoundEnabled(flow.shouldPlayShutterSound())
                }
            }
        }

        // Both run after the capture view is set up; the torch check reads isTorchAvailable from
        // it.
        configureManualInput(flow)
        configureTorchButton(flow)
    }

    /**
     * Shown after a denied permission request. While the system would still show a rationale, OK
     * asks again; otherwise the text adds a hint and the button opens the app settings.
     */
    fun showCameraPermissionDialog() {
        val buttonRes: Int
        val message: String
        val listener: DialogInterface.OnClickListener
        // The rationale check decides whether asking again can still show the system prompt.
        if (shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
            message = getString(R.string.readid_camera_permission_error_message)
            listener = DialogInterface.OnClickListener { _, _ -> requestCameraPermission() }
            buttonRes = R.string.readid_ok
        } else {
            // A space joins the two strings into one message.
            message = getString(R.string.readid_camera_permission_error_message) + ' ' +
                    getString(R.string.readid_grant_permission_in_app_settings)
            listener = DialogInterface.OnClickListener { _, _ -> openAppSettings() }
            buttonRes = R.string.readid_settings
        }
        LogUtils.i("viz_scan", message)
        // The dialog cannot be dismissed; cancel ends the flow as CAMERA_PERMISSION_DENIED, so the
        // user must either retry or leave.
        showDialog(
            title = getString(R.string.readid_permission_required_error_title),
            message = message,
            positiveButton = buttonRes,
            positiveButtonListener = listener,
            secondaryButton = R.string.readid_cancel,
            secondaryButtonListener = { _, _ -> cancelWithPermissionDenied() },
            canBeCancelled = false
        )
    }

    /**
     * Both orientations' back icons get the same listener, so the hidden set is ready after a
     * rotation.
     */
    private fun bindButtonListeners() {
        viewBinding!!.ivBackLandscape.setOnClickListener { viewModel.navigateBack() }
        viewBinding!!.ivBackPortrait.setOnClickListener { viewModel.navigateBack() }
    }

    /**
     * Listeners go on both orientations, but only the current orientation's container gets its
     * visibility set; the other keeps its layout value.
     */
    private fun configureManualInput(flow: Flow) {
        val listener = View.OnClickListener { onManualInputClicked() }
        viewBinding!!.ivManualInputLandscape.setOnClickListener(listener)
        viewBinding!!.ivManualInputPortrait.setOnClickListener(listener)

        val manualInputView = if (layoutHelper!!.expanded) {
            layoutHelper!!.copy.llManualInputLandscape
        } else {
            layoutHelper!!.copy.llManualInputPortrait
        }
        // Shown only for access-control NFC flows whose manual input mode is not NONE.
        manualInputView.isVisible = flow is NFCWithAccessControlFlowInterface
                && flow.manualInputMode != ManualInputMode.NONE
    }

    /**
     * Listeners go on both torch toggles. Visibility is decided once, for the current orientation
     * only.
     */
    fun configureTorchButton(flow: Flow?) {
        val context = context
        val listener = View.OnClickListener { onTorchClicked() }
        viewBinding!!.tbTorchPortrait.setOnClickListener(listener)
        viewBinding!!.tbTorchLandscape.setOnClickListener(listener)

        // The button shows only when there is a context, the VIZ flow allows it and the camera
        // reports a torch.
        val shouldShowButton = context != null && flow is VIZFlowInterface && flow.shouldShowTorchButton()
                && viewBinding!!.vizCaptureView.isTorchAvailable
        // A shown button reapplies torchOn, such as a state restored after recreation; a hidden
        // button leaves the torch as it is.
        if (shouldShowButton) {
            setTorch(torchOn)
        }

        val torchButtonView = if (layoutHelper!!.expanded) {
            layoutHelper!!.copy.llTorchLandscape
        } else {
            layoutHelper!!.copy.llTorchPortrait
        }
        torchButtonView.isVisible = shouldShowButton
    }

    /**
     * Keeps the flag, the camera torch, and the toggle and label of the current orientation in
     * step. The other orientation's controls are not updated.
     */
    private fun setTorch(enabled: Boolean) {
        LogUtils.i("viz_scan", "Set torch ${if (enabled) "on" else "off"}")
        // Stored before the camera call, so onSaveInstanceState saves the requested state.
        torchOn = enabled
        viewBinding!!.vizCaptureView.setTorchOn(enabled)
        val toggleButton = if (layoutHelper!!.expanded) {
            layoutHelper!!.copy.tbTorchLandscape
        } else {
            layoutHelper!!.copy.tbTorchPortrait
        }
        toggleButton.isChecked = enabled
        val textView: TextView = if (layoutHelper!!.expanded) {
            layoutHelper!!.copy.tvTorchLandscape
        } else {
            layoutHelper!!.copy.tvTorchPortrait
        }
        textView.setText(if (enabled) R.string.readid_torch_on else R.string.readid_torch_off)
    }

    /**
     * Renders a navigation state in the status bar; does nothing without a context or a flow.
     */
    private fun handleCaptureState(state: CaptureStatus) {
        val context = context ?: return
        val flow = viewModel.flow ?: return
        when (state) {
            is ReceivingState -> {
                // Interrupts accessibility feedback so the "document scanned" text is read next.
                interruptAccessibilityServices()
                viewBinding!!.ptStatus.isVisible = true
                // The receiving state always shows a full bar with a tinted success checkmark.
                viewBinding!!.ptStatus.progressPercentage = 100
                viewBinding!!.ptStatus.setText(R.string.readid_document_scanned)
                val statusView = viewBinding!!.ptStatus
                val checkmarkFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    flow.uiResources.get(context, UIResources.ReadIDColor.STATUS_TEXT_COLOR),
                    BlendModeCompat.SRC_IN
                )
                statusView.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.readid_checkmark_success, 0, 0, 0
                )
                // Index 0 is the start drawable set on the line above.
                statusView.binding.tvStatus.compoundDrawables[0].colorFilter = checkmarkFilter
                // 16: confirm haptic feedback
                viewBinding!!.ptStatus.performHapticFeedback(16)
            }
            is ProgressState -> {
                // Accessibility feedback is interrupted only for the first progress after zero,
                // not on every update.
                if (viewBinding!!.ptStatus.progressPercentage == 0) {
                    interruptAccessibilityServices()
                }
                viewBinding!!.ptStatus.isVisible = true
                viewBinding!!.ptStatus.progressPercentage = state.progress
                viewBinding!!.ptStatus.setText(R.string.readid_viz_scan_in_progress)
                viewBinding!!.ptStatus.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            is IdleState -> {
                // Idle hides the bar and clears the text, so old text is not seen when it
                // reappears.
                viewBinding!!.ptStatus.isGone = true
                viewBinding!!.ptStatus.text = ""
            }
            is MessageState -> {
                // A message resets the bar to 0 and removes any checkmark left by an earlier
                // state.
                viewBinding!!.ptStatus.isVisible = true
                viewBinding!!.ptStatus.progressPercentage = 0
                viewBinding!!.ptStatus.setText(state.messageRes)
                viewBinding!!.ptStatus.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    /**
     * Flips the stored state, so the camera and the toggle follow torchOn rather than the toggle's
     * own checked state.
     */
    private fun onTorchClicked() {
        trackEvent(VIZTorchClicked())
        setTorch(!torchOn)
    }

    /**
     * Reported as a cancelled scan before moving to the manual input fragment.
     */
    private fun onManualInputClicked() {
        trackEvent(VIZManualInputClicked())
        LogUtils.i("viz_scan", "Show manual input")
        // Counts as a cancellation, so VIZProcessFinished may also be sent when nothing was
        // captured.
        trackFragmentCancelledEvent()
        navigateTo(NavigationRequest.NextToFragment(VizManualInputFragment::class.java))
    }

    /**
     * Leaves the flow as failed with USER_CANCELLED.
     */
    fun cancelByUser() {
        navigateTo(NavigationRequest.CancelWithFailure(FailureReason.USER_CANCELLED))
    }

    /**
     * Reports success before finishing; finishCapture runs on the view model scope, outside the
     * view lifecycle.
     */
    internal fun onCaptureDone() {
        trackFragmentSucceededEvent()
        viewModel.viewModelScope.launch {
            viewModel.finishCapture()
        }
    }

    /**
     * Starts a new attempt at once, without the 500 ms delay used in onStart.
     */
    fun retryCapture() {
        // Both-sides flows reset the stored data and restyle, since the title depends on the
        // stored page; other flows only restore the last page state.
        if (viewModel.flow is NFCWithVIZBothSidesFlowInterface) {
            viewModel.readIDDataRepository.resetData(false, false)
            applyThemeColors()
        } else {
            viewModel.flowHandler.restoreLastPageState()
        }
        // The same reset as in onStart, so the personal-number retries start again at zero.
        with(viewModel) {
            counter = 0
            emitNavigation(IdleState, true)
            lastEmitTime = null
        }
        viewModel.startCapture()
    }

    /**
     * Ends the flow as CAMERA_PERMISSION_DENIED; used by the permission dialog's cancel button.
     */
    private fun cancelWithPermissionDenied() {
        navigateTo(NavigationRequest.CancelWithFailure(FailureReason.CAMERA_PERMISSION_DENIED))
    }

    /**
     * Opens the system app-details screen for this package; does nothing when the fragment has no
     * activity.
     */
    private fun openAppSettings() {
        val activity = activity
        if (activity != null) {
            startActivity(
                Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:" + activity.packageName)
                )
            )
        }
    }

    /**
     * Called by the permission launcher. A grant hands control to the view model; a denial shows
     * the explanation dialog.
     */
    private fun onCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            LogUtils.i("viz_scan", "Camera permission granted")
            trackEvent(VIZCameraPermissionGranted())
            // Only the view model is told; capture is not started from here.
            viewModel.onCameraPermissionGranted()
            return
        }
        LogUtils.w("viz_scan", "Camera permission denied")
        trackEvent(VIZCameraPermissionDeclined())
        // This dialog may call requestCameraPermission again, which brings this method back with
        // the new result.
        showCameraPermissionDialog()
    }

    /**
     * Marks the request first, so the start after the system prompt does not report
     * VIZScanStarted.
     */
    private fun requestCameraPermission() {
        permissionRequested = true
        permissionLauncher.launch("android.permission.CAMERA")
    }

    companion object {
        /**
         * Bundle key for the torch state, written in onSaveInstanceState and read in onCreateView.
         */
        private const val INSTANCE_STATE_TORCH_WAS_ON = "instance_state_torch_was_on"
    }

}
