package unnamed

import android.app.Activity
import android.graphics.BitmapFactory
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import android.provider.Settings
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.CANNFCAccessKey
import com.pelmelin.core.configuration.ICAONFCAccessKey
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.events.NFCProcessFinished
import com.pelmelin.core.events.NFCReadProcessFinished
import com.pelmelin.core.events.NFCReadProcessStarted
import com.pelmelin.core.events.NFCTagFound
import com.pelmelin.core.events.ReadIDEvent
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.flows.base.NFCFlowInterface
import com.pelmelin.core.fragments.Finish
import com.pelmelin.core.results.FailureReason
import com.pelmelin.core.results.NFCChipSupport
import com.pelmelin.core.results.Screen
import com.pelmelin.core.utils.LogUtils
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.core.utils.ReflectionUtils
import com.pelmelin.core.viewmodels.NavigableViewModel
import com.pelmelin.nfc.results.NFCResult
import com.smart_id.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException
import net.sf.scuba.smartcards.IsoDepCardService
import nl.galtatia.cert.TrustedCertStore
import nl.galtatia.mrtd.model.ConsolidatedDocumentContentContributor
import nl.galtatia.mrtd.model.ConsolidatedIdentityData
import nl.galtatia.mrtd.model.DocumentType
import nl.galtatia.mrtd.model.FaceImage
import nl.galtatia.mrtd.model.ICAODocumentContentBuilder
import nl.galtatia.mrtd.model.Image
import nl.galtatia.mrtd.model.ReadIDSession
import org.jmrtd.BACKey
import org.jmrtd.PACEKeySpec
import org.jmrtd.PassportService
import org.jmrtd.lds.CardSecurityFile
import org.jmrtd.lds.LDSFileUtil
import org.jmrtd.lds.SODFile
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.protocol.PACECAMResult
import org.jmrtd.protocol.SecureMessagingWrapper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.security.SecureRandom
import kotlin.coroutines.resume

/**
 * View model of the NFC read screen (NfcReadFragment2): prepares a read (the chip support check
 * and the read request from the flow's access key), reads the chip once the phone finds it (primary
 * access control, chip authentication when the chip offers it, then DG1 into the session's document
 * content) and stops reading.
 */
class NfcReadViewModel : NavigableViewModel() {

    val repository = ServiceLocator.getReadIDDataRepository()
    val failureHandler = ServiceLocator.getFailureRepository()
    val fragmentProvider = ServiceLocator.getFragmentClassRepository()
    val vizInstructionsHelper = ServiceLocator.getInstructionsRepository()
    val nfcReadLogger = ServiceLocator.getLoggingRepository()
    private val nfcInfoRepository = ServiceLocator.getNFCInfoRepository()

    val uiResources: UIResources = repository.flow?.uiResources ?: UIResources()
    val screenshotsAllowed: Boolean = repository.flow?.shouldAllowScreenshots() ?: false
    private val showInstructionCarousel: Boolean =
        (repository.flow as? NFCFlowInterface)?.shouldShowInstructionCarousel() ?: false

    val mutableState = MutableStateFlow(
        NfcReadScreenState(
            displayedScreen = if (showNfcInstructions()) NfcReadScreen.ANIMATION else NfcReadScreen.NFC_READ,
            readStatus = WaitingStatus(R.string.readid_waiting_for_chip, false, canSkip(0)),
            helpButtonText = R.string.readid_nfc_help_button_first_attempt
        )
    )
    val state: StateFlow<NfcReadScreenState> = mutableState.asStateFlow()

    /**
     * The instruction animations' data, once prepareReading has looked up where the chip and the
     * phone's antenna lie.
     */
    val animationData = MutableStateFlow<NfcAnimationData?>(null)

    var readAttempts = 0
    /** Set once the phone has found the chip of the read in progress. */
    var readingStarted = false
    /** Set when the user chose to read after a chip warning: prepareReading then skips the check. */
    var chipWarningIgnored = false
    /** The help button is shown once the first of nfcTimeouts has passed without a chip. */
    var showHelp = false
    /** While true, the start, skip and help buttons are those of the animation child. */
    private var buttonsOnAnimation = true
    val animationButtonsEnabled: Boolean
        get() = buttonsOnAnimation

    var readJob: Job? = null
    var timeoutJob: Job? = null
    val readDispatcher: CoroutineDispatcher = Dispatchers.IO
    val timeoutDispatcher: CoroutineDispatcher = Dispatchers.Default
    /** Milliseconds without a chip after which the help is offered. */
    val nfcTimeouts = listOf(NFC_HELP_TIMEOUT)

    /** Whether the screen was left in portrait (null if it was never shown), and whether it turned. */
    val exitOrientation: Boolean?
        get() = nfcReadLogger.lastPresentedPortrait
    val exitOrientationChanged: Boolean
        get() = nfcReadLogger.firstPresentedPortrait != nfcReadLogger.lastPresentedPortrait

    fun setAnimationButtonsEnabled(enabled: Boolean) {
        buttonsOnAnimation = enabled
    }

    private fun showNfcInstructions(): Boolean {
        val flow = repository.flow ?: return false
        return vizInstructionsHelper.shouldShowNfcInstructions(flow, repository.internalDocumentType)
    }

    /**
     * Skipping is allowed right away for 0, after the given number of attempts otherwise, and never
     * for -1 or a flow that does not read NFC.
     */
    fun canSkip(attempts: Int): Boolean {
        val after = (repository.flow as? NFCFlowInterface)?.allowSkipReadingAfterAttempts() ?: -1
        return after != -1 && (after == 0 || attempts > after)
    }

    private fun waitingStatus(): WaitingStatus =
        WaitingStatus(R.string.readid_waiting_for_chip, showHelp, canSkip(readAttempts))

    /**
     * Checks the chip support of the document (unless the user chose to try anyway) and makes the
     * read request from the flow's access key; the screen starts the read when the request is in
     * the state.
     */
    suspend fun prepareReading() {
        val session = repository.readIDSession
        val key = repository.nfcAccessKey
        if (repository.flow == null || session == null || key == null) {
            LogUtils.w(LOG_TAG, "Unable to prepare reading: no flow, session or access key")
            navigateTo(NavigationRequest.CancelWithFailure(FailureReason.SESSION_EXPIRED, false, readAttempts))
            return
        }
        if (animationData.value == null) {
            animationData.value = NfcAnimationData(
                uiResources,
                ANIMATION_PLAY_COUNT,
                repository.internalDocumentType,
                nfcInfoRepository.getDeviceNFCLocation(session),
                nfcInfoRepository.getDocNfcReadInstruction(session, repository.documentInfo),
                repository.useVideoAnimations(),
                isCompactScreen(),
                isMotionReduced()
            )
        }
        if (!chipWarningIgnored) {
            val warning = when (nfcInfoRepository.getChipSupport(session, repository.documentInfo)) {
                NFCChipSupport.NO_NFC_CHIP -> NoChipWarning(canSkip(readAttempts))
                NFCChipSupport.UNSUPPORTED -> UnsupportedDocumentWarning(canSkip(readAttempts))
                else -> null
            }
            if (warning != null) {
                val reason = if (warning is NoChipWarning) FailureReason.NO_CHIP else FailureReason.UNSUPPORTED_DOCUMENT
                failureHandler.updateFailure(reason, currentScreen(), readAttempts, false)
                mutableState.value = mutableState.value.copy(chipWarning = warning)
                return
            }
        }
        val accessKey = when (key) {
            is CANNFCAccessKey -> PACEKeySpec.createCANKey(key.can)
            // 'X' in a date is the MRZ filler '<'.
            is ICAONFCAccessKey -> BACKey(key.documentNumber, key.dateOfBirth.replace("X", "<"), key.dateOfExpiry.replace("X", "<"))
            else -> {
                LogUtils.w(LOG_TAG, "Unable to prepare reading: unknown access key ${key::class.java.simpleName}")
                navigateTo(NavigationRequest.CancelWithFailure(FailureReason.NFC_ERROR, false, readAttempts))
                return
            }
        }
        val request = NfcReadRequest(
            accessKey,
            AccessControlConfig(key is CANNFCAccessKey, key is ICAONFCAccessKey, true, true,
                ChipReadSettings.MappingOrder.PREFER_GM_OVER_CAM_OVER_IM, ChipReadSettings.AgreementOrder.PREFER_ECDH_OVER_DH)
        )
        mutableState.value = mutableState.value.copy(readStatus = waitingStatus(), readRequest = request)
    }

    /** Screens less than COMPACT_HEIGHT_DP high show the compact layout. */
    private fun isCompactScreen(): Boolean =
        ServiceLocator.getApplicationContext().resources.configuration.screenHeightDp < COMPACT_HEIGHT_DP

    /** The system's animator duration scale 0 asks for no motion. */
    private fun isMotionReduced(): Boolean =
        Settings.Global.getFloat(ServiceLocator.getApplicationContext().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f

    private fun currentScreen(): Screen =
        if (state.value.displayedScreen == NfcReadScreen.ANIMATION) Screen.NFC_ANIMATION else Screen.NFC_READ

    /** Offers the help after each of nfcTimeouts without a chip. */
    suspend fun watchTimeouts() {
        for (timeout in nfcTimeouts) {
            delay(timeout)
            if (!readingStarted) {
                showHelp = true
                val status = mutableState.value.readStatus
                if (status is WaitingStatus) {
                    mutableState.value = mutableState.value.copy(readStatus = status.copy(showHelp = true))
                }
            }
        }
    }

    /**
     * Waits in reader mode for the chip, then reads it; reader mode stays on until the read has
     * ended or is stopped. The read ends in ReadCompletedStatus, or in a read error or failed
     * status for the screen to show.
     */
    suspend fun readDocument(activity: Activity, request: NfcReadRequest, flow: Flow, session: ReadIDSession) {
        val adapter = NfcAdapter.getDefaultAdapter(activity) ?: return
        try {
            val isoDep = suspendCancellableCoroutine { continuation ->
                adapter.enableReaderMode(activity, { tag ->
                    if (continuation.isActive) continuation.resume(IsoDep.get(tag))
                }, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null)
            }
            if (isoDep == null) {
                // A tag that does not speak ISO-DEP is no travel document's chip.
                mutableState.value = mutableState.value.copy(readStatus = ReadFailedStatus(true))
                return
            }
            trackFlowEvent(flow, NFCTagFound())
            readChip(IsoDepCardService(isoDep), request, flow, session)
        } finally {
            adapter.disableReaderMode(activity)
        }
    }

    /**
     * Reads the chip behind [service]: primary access control, EF.COM, DG14 and chip authentication,
     * DG1, the security object with the groups it lists of DG2 and DG15, then the verification of
     * what was read.
     */
    suspend fun readChip(service: CardService, request: NfcReadRequest, flow: Flow, session: ReadIDSession) {
        readingStarted = true
        trackFlowEvent(flow, NFCReadProcessStarted())
        setProgress(0, R.string.readid_accessing_nfc_chip)
        var readContext: ReadingContext? = null
        val result = withContext(readDispatcher) {
            runCatching {
                val passport = PassportService(service, PassportService.NORMAL_MAX_TRANCEIVE_LENGTH,
                    PassportService.DEFAULT_MAX_BLOCKSIZE, false, true)
                passport.open()
                val context = ReadingContext(passport, session) { _, throwable ->
                    LogUtils.w(LOG_TAG, "Chip read", throwable)
                }
                readContext = context
                // PACE-CAM's chip authentication result is not used by this read.
                PrimaryAccessControlStep(request.config, request.accessKey, object : ChipAuthenticationHandler {
                    override fun applySecurity(cardSecurity: CardSecurityFile?, result: PACECAMResult, messaging: SecureMessagingWrapper?) {
                    }
                }).onResult(context)
                if (context.status == ChipReadStatus.FAILED_FATAL) {
                    // A denied access is the key's fault; any other stop (a lost chip) interrupts the read.
                    if (context.status.status != ChipReadStatus.Outcome.ACCESS_DENIED) {
                        throw CardServiceException("Chip read stopped: ${context.status.status}")
                    }
                    null
                } else {
                    // The document's data groups are its EF.COM's; DG14 among them starts chip authentication.
                    val com = UserChallengeVerifierCompanion.parseComFile(DocumentType.ICAO_MRTD,
                        readFile(passport, PassportService.EF_COM), context.events)
                    context.requestedTags = UserChallengeVerifierCompanion.getTagList(DocumentType.ICAO_MRTD, com.payload)
                    ReadSecurityInfoStep(DocumentType.ICAO_MRTD, SECONDARY_ACCESS_CONFIG, null).onResult(context)
                    SecondaryAccessControlStep(DocumentType.ICAO_MRTD, SECONDARY_ACCESS_CONFIG, request.accessKey, null,
                        ProtocolFeatureDetector()).onResult(context)
                    val dg1 = readFile(passport, PassportService.EF_DG1)
                    context.results[1] = DataGroupResult(dg1, DG1File(ByteArrayInputStream(dg1)))
                    readAndVerify(passport, context, flow, session)
                    dg1
                }
            }
        }
        readingStarted = false
        val dg1 = result.getOrElse {
            LogUtils.w(LOG_TAG, "Reading interrupted", it)
            failureHandler.updateFailure(FailureReason.NFC_ERROR, Screen.NFC_READ, readAttempts, false)
            trackFlowEvent(flow, NFCReadProcessFinished("failed"))
            mutableState.value = mutableState.value.copy(
                readStatus = ReadFailedStatus(false),
                readError = ReadInterruptedError(showInstructionCarousel, canSkip(readAttempts))
            )
            return
        }
        if (dg1 == null) {
            failureHandler.updateFailure(FailureReason.NFC_ACCESS_CONTROL_ERROR, Screen.NFC_READ, readAttempts, false)
            trackFlowEvent(flow, NFCReadProcessFinished("failed"))
            mutableState.value = mutableState.value.copy(
                readStatus = ReadFailedStatus(false),
                readError = AccessControlError(canSkip(readAttempts))
            )
            return
        }
        val mrz = DG1File(ByteArrayInputStream(dg1)).mrzInfo
        val face = (readContext?.results?.get(2)?.payload as DG2File?)?.faceInfos?.firstOrNull()?.faceImageInfos?.firstOrNull()
        val faceBytes = face?.let { ByteArray(it.imageLength).also { bytes -> DataInputStream(it.imageInputStream).readFully(bytes) } }
        val expectedCode = repository.documentInfo?.documentCode
        // The chip's document code must be of the kind that the flow was given (a passport's P ...).
        if (!expectedCode.isNullOrEmpty() && !mrz.documentCode.startsWith(expectedCode.substring(0, 1))) {
            failureHandler.updateFailure(FailureReason.WRONG_DOCUMENT_TYPE, Screen.NFC_READ, readAttempts, false)
            trackFlowEvent(flow, NFCReadProcessFinished("failed"))
            mutableState.value = mutableState.value.copy(readStatus = ReadFailedStatus(false), readError = WrongDocumentTypeError)
            return
        }
        session.documentContent = ICAODocumentContentBuilder()
            .withDocumentCode(mrz.documentCode).withNationality(mrz.nationality)
            .withDocumentNumber(mrz.documentNumber).withPrimaryIdentifier(mrz.primaryIdentifier)
            .withDateOfBirth(mrz.dateOfBirth).withDateOfExpiry(mrz.dateOfExpiry)
            .apply {
                if (face != null) {
                    withFaceImage(FaceImage(face.width, face.height, face.mimeType, Image.ImageColorSpace.UNSPECIFIED,
                        FaceImage.SourceType.UNSPECIFIED, ByteArrayInputStream(faceBytes)))
                }
            }.build()
        val identity = ConsolidatedIdentityData()
        ConsolidatedDocumentContentContributor.contributeTo(identity, session)
        session.consolidatedIdentityData = identity
        repository.setResult(NFCResult(session, faceBytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }, null))
        trackFlowEvent(flow, NFCReadProcessFinished("succeeded"))
        mutableState.value = mutableState.value.copy(readStatus = ReadCompletedStatus)
    }

    /**
     * Reads the security object and the face and active-authentication groups that it lists, finds
     * which checks the document supports, and verifies the read with the verifier library against
     * the flow's CSCA trust stores; the verdicts go into the session.
     */
    private fun readAndVerify(passport: PassportService, context: ReadingContext, flow: Flow, session: ReadIDSession) {
        session.nfcSession.onDocumentStart(DocumentType.ICAO_MRTD)
        session.nfcSession.onDGFinished(1, context.results[1]?.data)
        // A security object that can't be read or parsed is the verification's failing verdict, not a
        // failed read.
        val sodBytes = runCatching { readFile(passport, PassportService.EF_SOD) }.getOrNull()
        val sod = sodBytes?.let { runCatching { SODFile(ByteArrayInputStream(it)) }.getOrNull() }
        context.securityObject = sodBytes?.let { DataGroupResult(it, sod) }
        for (number in READ_AFTER_SOD) {
            if (sod?.dataGroupHashes?.containsKey(number) == true) {
                val fid = LDSFileUtil.lookupFIDByTag(LDSFileUtil.lookupTagByDataGroupNumber(number))
                val bytes = readFile(passport, fid)
                context.results[number] = DataGroupResult(bytes, runCatching { LDSFileUtil.getLDSFile(fid, ByteArrayInputStream(bytes)) }.getOrNull())
                session.nfcSession.onDGFinished(number, bytes)
            }
        }
        ProtocolFeatureDetector.checkDeviceFeatures(DocumentType.ICAO_MRTD, sod?.dataGroupHashes?.keys ?: context.results.keys, context.results.keys,
            context.readTags, context.result, context.events)
        val trustedCertStores = (flow as? NFCFlowInterface)?.trustedCertStores?.filterIsInstance<TrustedCertStore>() ?: emptyList()
        val verifier = AttestationVerifier(Class.forName(ReflectionUtils.CLASS_MRTD_VERIFIER_IMPL)
            .getConstructor(Collection::class.java).newInstance(trustedCertStores) as DocumentVerifier)
        VerificationStep(DocumentType.ICAO_MRTD, VERIFICATION_CONFIG, VerificationOptions(true, true, true), verifier, null,
            ProtocolFeatureDetector(), SecureRandom()).onResult(context)
    }

    private fun setProgress(progress: Int, statusText: Int) {
        mutableState.value = mutableState.value.copy(
            readStatus = ReadingStatus(progress, R.string.readid_nfc_reading_in_progress, statusText)
        )
    }

    /** Reads a file of the chip in blocks, with the read's progress in the state. */
    private fun readFile(passport: PassportService, fid: Short): ByteArray {
        val input = passport.getInputStream(fid, PassportService.DEFAULT_MAX_BLOCKSIZE)
        val length = input.length
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(PassportService.DEFAULT_MAX_BLOCKSIZE)
        while (true) {
            val count = input.read(buffer)
            if (count < 0) break
            out.write(buffer, 0, count)
            if (length > 0) setProgress(out.size() * 100 / length, R.string.readid_nfc_reading_in_progress)
        }
        return out.toByteArray()
    }

    /** Stops a read in progress and the timeout watcher. */
    suspend fun stopReading() {
        readJob?.cancelAndJoin()
        readJob = null
        timeoutJob?.cancel()
        timeoutJob = null
        readingStarted = false
    }

    suspend fun onBackPressed() {
        stopReading()
        navigateTo(NavigationRequest.CancelWithFailure(FailureReason.USER_CANCELLED, false, readAttempts))
    }

    /** A skipped read in a flow without VIZ fallback: the flow finishes with what it has. */
    suspend fun finishWithoutViz(flow: Flow) {
        stopReading()
        failureHandler.updateFailure(FailureReason.USER_CANCELLED, Screen.NFC_READ, readAttempts, true)
        trackFlowEvent(flow, NFCProcessFinished())
        navigateTo(NavigationRequest.NextToFragment(Finish::class.java))
    }

    companion object {
        private const val LOG_TAG = "nfc_read"
        private const val NFC_HELP_TIMEOUT = 10000L
        /** The screen's animation loops until reading starts (a negative play count loops). */
        private const val ANIMATION_PLAY_COUNT = -1
        private const val COMPACT_HEIGHT_DP = 600
        /** The groups read after the security object when it lists them: the face and the AA key. */
        private val READ_AFTER_SOD = listOf(2, 15)
        /** Chip authentication (EAC-CA) when the chip's DG14 offers it; no terminal authentication. */
        private val SECONDARY_ACCESS_CONFIG = ChipReadSettings().apply {
            pacEnabled = true
            chipAuthEnabled = true
        }
        /** Active authentication when the chip has its key; its chip authentication ran before the verification. */
        private val VERIFICATION_CONFIG = VerificationConfig(DocumentType.ICAO_MRTD, true, false, false, false, null,
            ChipReadSettings.CipherOrder.PREFER_AES_OVER_DESEDE, ChipReadSettings.AgreementOrder.PREFER_ECDH_OVER_DH)

        @JvmStatic
        fun trackFlowEvent(flow: Flow, event: ReadIDEvent) {
            flow.readIDTracker?.trackEvent(event)
        }

        /** The child and flag saved over a recreation of the screen. */
        @JvmStatic
        fun restoreState(child: Int, backToAnimation: Boolean, state: NfcReadScreenState): NfcReadScreenState =
            state.copy(displayedScreen = NfcReadScreen.of(child), backToAnimation = backToAnimation)

        /** Start pressed: the read layout is shown and the start button waits for the chip. */
        @JvmStatic
        fun startRequested(state: NfcReadScreenState): NfcReadScreenState =
            state.copy(displayedScreen = NfcReadScreen.NFC_READ, startReadingEnabled = false)

        @JvmStatic
        fun warningShown(state: NfcReadScreenState): NfcReadScreenState = state.copy(chipWarning = null)

        @JvmStatic
        fun readRequestHandled(state: NfcReadScreenState): NfcReadScreenState = state.copy(readRequest = null)

        @JvmStatic
        fun errorShown(state: NfcReadScreenState): NfcReadScreenState = state.copy(readError = null)

        @JvmStatic
        fun startReadingState(model: NfcReadViewModel, state: NfcReadScreenState): NfcReadScreenState =
            state.copy(
                readStatus = model.waitingStatus(),
                helpButtonText = if (model.readAttempts <= 1) R.string.readid_nfc_help_button_first_attempt else R.string.readid_nfc_help_button
            )

        /** After a shown error's time: waiting for the chip again, the start button usable. */
        @JvmStatic
        fun afterRetryTimeout(model: NfcReadViewModel, state: NfcReadScreenState): NfcReadScreenState =
            state.copy(readStatus = model.waitingStatus(), backToAnimation = false, startReadingEnabled = true)
    }
}
