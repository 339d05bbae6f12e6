/*
 * Connects Flutter calls to a document-reading SDK on Android. It builds either a one-page VIZ
 * flow or an NFC-only flow from the Flutter settings, launches it as an activity for result, and
 * answers the stored Flutter callback when onActivityResult routes the matching request code back.
 * A main-looper timer can close the launched activity after the configured seconds, setting
 * finishRequested so result extraction knows about it. The session from the last successful flow
 * is kept in readIdSession and is what the jalleLor token calls, NFC session reuse and
 * finishSession act on. resetSession, or a successful finish, clears that session.
 */
package unnamed

import nl.galtatia.iddoc.connector.model.ClientServerReadIDSession
import android.app.ActivityOptions
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.pelmelin.core.ReadIDUI
import com.pelmelin.core.configuration.CANNFCAccessKey
import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.configuration.ICAONFCAccessKey
import com.pelmelin.core.configuration.NFCAccessKey
import com.pelmelin.core.configuration.NFCResultDataMode
import com.pelmelin.core.configuration.NFCResultScreenConfiguration
import com.pelmelin.core.configuration.VIZResultDataMode
import com.pelmelin.mrz.flows.VIZOnlyOnePageFlow
import com.pelmelin.nfc.flows.NFCOnlyFlow
import com.smart_id.R
import io.flutter.embedding.android.FlutterActivity
import java.io.IOException
import nl.galtatia.iddoc.connector.api.FinishCallback
import nl.galtatia.iddoc.connector.api.FinishResponse
import nl.galtatia.iddoc.connector.api.orchestration.RetrieveJalleLorVerifyTokenCallback
import nl.galtatia.iddoc.connector.api.orchestration.ValidateJalleLorVerifyTokenCallback
import nl.galtatia.iddoc.connector.data.orchestration.JalleLorResult
import nl.galtatia.iddoc.connector.data.orchestration.RetrieveJalleLorVerifyTokenResponse
import nl.galtatia.iddoc.connector.data.orchestration.ValidateJalleLorVerifyTokenResponse
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.util.SuccessHandler

/**
 * Implements the Flutter host API on top of one FlutterActivity. Each flow start keeps its result
 * callback in a field, which is answered and then nulled when the matching activity result is
 * processed.
 */
class ReadIdPlugin(private val activity: FlutterActivity) :
    ReadIdMessages.HostApi {

    /**
     * Distinct request codes let onActivityResult route the VIZ result (3) and the NFC result (4);
     * results with any other code are ignored there.
     */
    private val flowRequestCode = 3
    private val nfcRequestCode = 4

    /**
     * Session from the last successful flow. It is read by the NFC reuse option, the jalleLor
     * calls and finishSession, and set to null by resetSession.
     */
    private var readIdSession: ReadIDSession? = null
    /**
     * Pending Flutter callback for the VIZ flow, set just before launch and nulled after
     * processSessionResult answers it.
     */
    private var tokenCallback: ReadIdMessages.Result<ReadIdMessages.VizResult>? = null
    /**
     * Pending Flutter callback for the NFC flow, set just before launch and nulled after
     * processNfcResult answers it.
     */
    private var pendingItemCallback: ReadIdMessages.Result<ReadIdMessages.NfcResult>? = null

    // Set when the started ReadID activity was closed because of the timeout
    private var finishRequested: Boolean = false
    /**
     * Copied from the NFC flow data at launch and passed to extractNfcSession; reset to false once
     * the NFC result is handled.
     */
    private var canRetryEnabled: Boolean = false

    /**
     * Non-null only while a timeout may still be pending; cancelTimeout drops it.
     */
    private var timeoutHandler: Handler? = null
    private val lifecycleObserver: LifecycleEventObserver = ReadIdLifecycleObserver(this)

    fun registerEngine() {
        // Below Android 8 no observer is added and the engine is not initialised; the flow methods
        // reject such devices with NOT_SUPPORTED.
        if (!ReadIDSupport.isOreoOrLater()) return
        activity.lifecycle.addObserver(lifecycleObserver)
        ReadIDUI.initEngine(activity.applicationContext)
    }

    fun dispose() {
        // Also cancels a scheduled timeout so it cannot close an activity after disposal.
        activity.lifecycle.removeObserver(lifecycleObserver)
        cancelTimeout()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == flowRequestCode) {
            processSessionResult(resultCode, intent)
        } else if (requestCode == nfcRequestCode) {
            processNfcResult(resultCode, intent)
        }
    }

    override fun startVizFlow(
        token: ReadIdMessages.FlowSettings,
        parcelizer: ReadIdMessages.VizFlowData,
        result: ReadIdMessages.Result<ReadIdMessages.VizResult>
    ) {
        if (!ReadIDSupport.isOreoOrLater()) {
            result.error(ReadIdException(ReadIdMessages.ErrorCode.NOT_SUPPORTED))
            return
        }
        // configureFlow applies the shared FlowSettings to a new one-page VIZ flow and returns it;
        // the cast throws ClassCastException if another type comes back.
        val flow = ConfigurationMapper.configureFlow(token, VIZOnlyOnePageFlow()) as VIZOnlyOnePageFlow
        flow.setPreventSessionCommit(true)
        flow.setOAuthToken(parcelizer.getOAuthToken())
        flow.setOpaqueID(parcelizer.getOpaqueId())
        // The !! throws NullPointerException when no manual-capture value is sent, and that
        // exception leaves this method before tokenCallback is set or anything launches.
        flow.setAllowManualCaptureAfterTimeout(parcelizer.getAllowManualCaptureAfterTimeout()!!.toLong())
        flow.setAllowedPageTypes(ConfigurationMapper.toPageTypes(parcelizer.getAllowedPageTypes()))
        flow.setFaceImageFeatureRequirement(ConfigurationMapper.toFeatureRequirement(parcelizer.getFaceImageFeatureRequirement()))
        flow.setFastCaptureMode(parcelizer.getFastCaptureMode())
        flow.setMRZFeatureRequirement(ConfigurationMapper.toFeatureRequirement(parcelizer.getMrzFeatureRequirement()))
        // The remaining settings are read through the data class's dispatcher
        val validationKey1 = MapperKeys.next()
        val validationKey2 = MapperKeys.next()
        val validationKey3 = MapperKeys.next()
        val mrzValidation = ReadIdMessages.VizFlowData.dispatch(
            -487256528, MapperKeys.next(), validationKey2, validationKey3, 487256533,
            arrayOf<Any?>(parcelizer), validationKey1
        ) as ReadIdMessages.MrzValidationData
        flow.setMRZValidation(ConfigurationMapper.toMrzValidation(mrzValidation))
        val qrCodeKey1 = MapperKeys.next()
        val qrCodeKey2 = MapperKeys.next()
        val qrCodeKey3 = MapperKeys.next()
        val qrCodeRequirement = ReadIdMessages.VizFlowData.dispatch(
            -1960066999, MapperKeys.next(), qrCodeKey2, qrCodeKey3, 1960067002,
            arrayOf<Any?>(parcelizer), qrCodeKey1
        ) as ReadIdMessages.RequirementData
        flow.setQRCodeFeatureRequirement(ConfigurationMapper.toFeatureRequirement(qrCodeRequirement))
        flow.setShouldAllowLoweringQualityRequirements(parcelizer.getShouldAllowLoweringQualityRequirements())
        flow.setShouldRequireNoFingerOnDocument(parcelizer.getShouldRequireNoFingerOnDocument())
        flow.setShouldRequireNoGlareOnDocument(parcelizer.getShouldRequireNoGlareOnDocument())
        flow.setShouldRequireSharpImage(parcelizer.getShouldRequireSharpImage())
        flow.setTouchToFocusEnabled(parcelizer.getTouchToFocusEnabled())
        flow.setShouldPlayShutterSound(parcelizer.getShouldPlayShutterSound())
        flow.setShouldShowDocumentSelection(parcelizer.getShouldShowDocumentSelection())
        val torchKey1 = MapperKeys.next()
        val torchKey2 = MapperKeys.next()
        val torchKey3 = MapperKeys.next()
        val showTorchButton = ReadIdMessages.VizFlowData.dispatch(
            797649863, MapperKeys.next(), torchKey2, torchKey3, -797649862,
            arrayOf<Any?>(parcelizer), torchKey1
        ) as Boolean
        flow.setShouldShowTorchButton(showTorchButton)
        val confirmationKey1 = MapperKeys.next()
        val confirmationKey2 = MapperKeys.next()
        val confirmationKey3 = MapperKeys.next()
        // The confirmation and result screens are each shown unless the mapped data mode is NONE;
        // the same mapping runs a third time below to set the screen's data mode itself.
        flow.setShouldShowVIZConfirmation(
            ConfigurationMapper.dispatchByIndex(
                confirmationKey2, MapperKeys.next(), confirmationKey1, -2105602484,
                arrayOf<Any?>(parcelizer.getVizResultDataMode()), 2105602485, confirmationKey3
            ) as VIZResultDataMode != VIZResultDataMode.NONE
        )
        val resultKey1 = MapperKeys.next()
        val resultKey2 = MapperKeys.next()
        val resultKey3 = MapperKeys.next()
        flow.setShouldShowVIZResult(
            ConfigurationMapper.dispatchByIndex(
                resultKey2, MapperKeys.next(), resultKey1, -2105602484,
                arrayOf<Any?>(parcelizer.getVizResultDataMode()), 2105602485, resultKey3
            ) as VIZResultDataMode != VIZResultDataMode.NONE
        )
        // The mapped VIZ result data mode is written into the configuration object the flow
        // returns.
        val vizResultScreenConfiguration = flow.getVIZResultScreenConfiguration()
        val modeKey1 = MapperKeys.next()
        val modeKey2 = MapperKeys.next()
        val modeKey3 = MapperKeys.next()
        vizResultScreenConfiguration.setVIZResultDataMode(
            ConfigurationMapper.dispatchByIndex(
                modeKey2, MapperKeys.next(), modeKey1, -2105602484,
                arrayOf<Any?>(parcelizer.getVizResultDataMode()), 2105602485, modeKey3
            ) as VIZResultDataMode
        )
        // Stored before launch so processSessionResult, reached through onActivityResult with
        // flowRequestCode, can answer it.
        tokenCallback = result
        startActivityWithTimeout(ReadIDUI.createIntent(activity, flow), flowRequestCode, token)
    }

    override fun startNfcFlow(
        token: ReadIdMessages.FlowSettings,
        compat: ReadIdMessages.NfcFlowData,
        result: ReadIdMessages.Result<ReadIdMessages.NfcResult>
    ) {
        if (!ReadIDSupport.isOreoOrLater()) {
            result.error(ReadIdException(ReadIdMessages.ErrorCode.NOT_SUPPORTED))
            return
        }
        // Set before the access key is built, so it is already changed if an exception leaves this
        // method below.
        canRetryEnabled = compat.getCanRetry()
        val checkKey1 = MapperKeys.next()
        val checkKey2 = MapperKeys.next()
        val checkKey3 = MapperKeys.next()
        val nfcAccessKey: NFCAccessKey
        // A non-null CanFlowData selects CAN access; the dispatcher is called again inside the
        // branch to fetch that data for use.
        if (ReadIdMessages.NfcFlowData.dispatch(
                MapperKeys.next(), checkKey2, checkKey3, -1449008822, 1449008823, checkKey1,
                arrayOf<Any?>(compat)
            ) as ReadIdMessages.CanFlowData? != null
        ) {
            val canKey1 = MapperKeys.next()
            val canKey2 = MapperKeys.next()
            val canKey3 = MapperKeys.next()
            val canFlowData = ReadIdMessages.NfcFlowData.dispatch(
                MapperKeys.next(), canKey2, canKey3, -1449008822, 1449008823, canKey1,
                arrayOf<Any?>(compat)
            ) as ReadIdMessages.CanFlowData?
            val can = canFlowData!!.getCan()
            val typeKey1 = MapperKeys.next()
            val typeKey2 = MapperKeys.next()
            val typeKey3 = MapperKeys.next()
            val documentTypeData = ReadIdMessages.NfcFlowData.dispatch(
                MapperKeys.next(), typeKey2, typeKey3, 1754554567, -1754554565, typeKey1,
                arrayOf<Any?>(compat)
            ) as ReadIdMessages.DocumentTypeData
            nfcAccessKey = CANNFCAccessKey(can, ConfigurationMapper.toDocumentType(documentTypeData))
        } else {
            // Without CAN data the MRZ data is required; its absence throws
            // IllegalArgumentException out of this method before any activity starts.
            val mrzFlowData = compat.getMrzFlowData()
                ?: throw IllegalArgumentException("MrzFlowData must not be null when CanFlowData is null")
            val documentNumber = mrzFlowData.getDocumentNumber()
            val dateOfBirth = mrzFlowData.getDateOfBirth()
            val expiryKey1 = MapperKeys.next()
            val expiryKey2 = MapperKeys.next()
            val dateOfExpiry = ReadIdMessages.MrzFlowData.dispatch(
                MapperKeys.next(), -1036885257, expiryKey2, 1036885257,
                arrayOf<Any?>(mrzFlowData), MapperKeys.next(), expiryKey1
            ) as String
            val typeKey1 = MapperKeys.next()
            val typeKey2 = MapperKeys.next()
            val typeKey3 = MapperKeys.next()
            val documentTypeData = ReadIdMessages.NfcFlowData.dispatch(
                MapperKeys.next(), typeKey2, typeKey3, 1754554567, -1754554565, typeKey1,
                arrayOf<Any?>(compat)
            ) as ReadIdMessages.DocumentTypeData
            // ICAO access combines document number, date of birth and date of expiry from the MRZ
            // data with the mapped document type.
            nfcAccessKey = ICAONFCAccessKey(
                documentNumber,
                dateOfBirth,
                dateOfExpiry,
                ConfigurationMapper.toDocumentType(documentTypeData)
            )
        }
        val documentInfoData = compat.getDocumentInfo()
        // Document info is optional; a null value passes through to NFCOnlyFlow as null.
        val documentInfo = if (documentInfoData != null) {
            DocumentInfo(
                documentInfoData.getDocumentCode(),
                documentInfoData.getIssuingState(),
                documentInfoData.getDocumentName(),
                documentInfoData.getDocumentVersion()
            )
        } else {
            null
        }
        val nfcFlow = NFCOnlyFlow(nfcAccessKey, documentInfo)
        nfcFlow.setOAuthToken(compat.getOAuthToken())
        nfcFlow.setOpaqueID(compat.getOpaqueId())
        // With reuse requested, the session from the previous flow is handed to the new flow, and
        // it may itself be null; otherwise the flow gets no session.
        nfcFlow.setReadIDSession(if (compat.getReuseSession()) readIdSession else null)
        // The Long attempt count is narrowed with toInt, which keeps only the low 32 bits for
        // values outside the Int range.
        nfcFlow.setAllowSkipReadingAfterAttempts(compat.getAllowSkipReadingAfterAttempts().toInt())
        nfcFlow.setAllowResumeNFCReading(compat.getAllowResumeNfcReading())
        nfcFlow.setShouldReadImages(compat.getShouldReadImages())
        val showKey1 = MapperKeys.next()
        val showKey2 = MapperKeys.next()
        val showKey3 = MapperKeys.next()
        val resultDataMode = ReadIdMessages.NfcFlowData.dispatch(
            MapperKeys.next(), showKey2, showKey3, 1935704083, -1935704079, showKey1,
            arrayOf<Any?>(compat)
        ) as ReadIdMessages.NfcResultDataModeData
        // Set on nfcFlow before configureFlow applies the shared settings; the result screen's
        // data mode is set afterwards on the flow that configureFlow returns.
        nfcFlow.setShouldShowNFCResult(
            ConfigurationMapper.toNfcResultDataMode(resultDataMode) != NFCResultDataMode.NONE
        )
        val flow = ConfigurationMapper.configureFlow(token, nfcFlow) as NFCOnlyFlow
        val nfcResultScreenConfiguration: NFCResultScreenConfiguration =
            flow.getNFCResultScreenConfiguration()
        val modeKey1 = MapperKeys.next()
        val modeKey2 = MapperKeys.next()
        val modeKey3 = MapperKeys.next()
        val screenDataMode = ReadIdMessages.NfcFlowData.dispatch(
            MapperKeys.next(), modeKey2, modeKey3, 1935704083, -1935704079, modeKey1,
            arrayOf<Any?>(compat)
        ) as ReadIdMessages.NfcResultDataModeData
        nfcResultScreenConfiguration.setNFCResultDataMode(
            ConfigurationMapper.toNfcResultDataMode(
                screenDataMode
            )
        )
        val intent = ReadIDUI.createIntent(activity, flow)
        // Stored before launch so processNfcResult, reached through onActivityResult with
        // nfcRequestCode, can answer it.
        pendingItemCallback = result
        startActivityWithTimeout(intent, nfcRequestCode, token)
    }

    override fun retrieveJalleLorVerifyToken(result: ReadIdMessages.Result<ReadIdMessages.JalleLorToken>) {
        if (!ReadIDSupport.isOreoOrLater()) {
            result.error(ReadIdException(ReadIdMessages.ErrorCode.NOT_SUPPORTED))
            return
        }
        // Only a connector session can request an jalleLor token. A missing session, or one cleared
        // by resetSession, is reported as INVALID_SESSION_TYPE.
        val session = readIdSession
        // The is-check also smart-casts session, giving access to connectorConfiguration; a null
        // session fails it as well.
        if (session !is ClientServerReadIDSession) {
            result.error(ReadIdException(ReadIdMessages.ErrorCode.INVALID_SESSION_TYPE))
            return
        }
        // The answer arrives later through VerifyTokenRetrievalCallback, which maps the response
        // or error onto result.
        VerifyTokenOrchestrator.startRetrieve(
            VerifyTokenRetrievalCallback(result),
            session,
            session.connectorConfiguration
        )
    }

    override fun validateJalleLorVerifyToken(
        verifyToken: ReadIdMessages.JalleLorToken,
        result: ReadIdMessages.Result<ReadIdMessages.JalleLorValidation>
    ) {
        if (!ReadIDSupport.isOreoOrLater()) {
            result.error(ReadIdException(ReadIdMessages.ErrorCode.NOT_SUPPORTED))
            return
        }
        val session = readIdSession
        if (session !is ClientServerReadIDSession) {
            result.error(ReadIdException(ReadIdMessages.ErrorCode.INVALID_SESSION_TYPE))
            return
        }
        // The token to check is taken from the Flutter message; VerifyTokenValidationCallback maps
        // the outcome back.
        VerifyTokenOrchestrator.startValidate(
            VerifyTokenValidationCallback(result),
            session,
            verifyToken.getVerifyToken(),
            session.connectorConfiguration
        )
    }

    /**
     * Answered synchronously and without the Android 8 gate: on older versions it reports
     * isSupported as false instead of returning an error.
     */
    override fun getCapabilities(): ReadIdMessages.DeviceCapabilities {
        return ReadIdMessages.DeviceCapabilities.Builder()
            .setHasFrontCameraAndNfc(ReadIDSupport.hasFrontCameraAndNfc(activity))
            .setIsSupported(ReadIDSupport.isOreoOrLater())
            .setMinimumOsVersion("Android 8")
            .build()
    }

    /**
     * Clears the stored session and timeout state. After this, jalleLor and finish calls fail until
     * a new flow stores a session.
     */
    override fun resetSession() {
        readIdSession = null
        finishRequested = false
        // Cancelling also drops any timer left from a flow whose result has not arrived.
        cancelTimeout()
    }

    /**
     * Unlike the other session calls this has no Android 8 check; a missing or non-connector
     * session is reported as INVALID_SESSION_TYPE.
     */
    override fun finishSession(result: ReadIdMessages.VoidResult) {
        val session = readIdSession
        if (session !is ClientServerReadIDSession) {
            result.error(ReadIdException(ReadIdMessages.ErrorCode.INVALID_SESSION_TYPE))
            return
        }
        // On success the stored session is cleared before Flutter is told. Errors map IOException
        // to NETWORK_ERROR and anything else to FINISH_SESSION_ERROR, and they leave the session
        // in place.
        val callback = object : FinishCallback {
            override fun onFinishResult(response: FinishResponse) {
                resetSession()
                result.success()
            }

            override fun onFinishError(e: Throwable) {
                val error =
                    if (e is IOException) ReadIdMessages.ErrorCode.NETWORK_ERROR else ReadIdMessages.ErrorCode.FINISH_SESSION_ERROR
                result.error(ReadIdException(error, e))
            }
        }
        try {
            // The placeholder is replaced by the session id; for example, id abc gives
            // sessions/api/v1/abc/finish.
            val path = "sessions/api/v1/%sessionId%/finish".replace(
                "%sessionId%", session.sessionId
            )
            val task = RequestTask(
                RequestCall(
                    session.createRequest(path, EmptyBody())
                )
            )
            // The task runs on the connector's shared executor. Its success and error handlers
            // forward to the session's notify helpers, which report to callback.
            ConnectorRequest.EXECUTOR.execute(task)
            task.setHandlers(
                SuccessHandler<ResponsePart> { response ->
                    ClientServerReadIDSession.notifyFinishSuccess(session, callback, response)
                },
                { e ->
                    ClientServerReadIDSession.notifyFinishError(callback, e)
                },
                true
            )
        } catch (e: IOException) {
            // An IOException while building the request goes to the same callback, so Flutter
            // receives NETWORK_ERROR.
            callback.onFinishError(e)
        }
    }

    private fun startActivityWithTimeout(
        intent: Intent,
        requestCode: Int,
        token: ReadIdMessages.FlowSettings
    ) {
        // Reset for each launch so a timeout flag from an earlier flow does not mark this result
        // as timed out.
        finishRequested = false
        // Any earlier timer is removed so it cannot close the activity about to start.
        cancelTimeout()
        timeoutHandler = Handler(Looper.getMainLooper())
        // Seconds become milliseconds in Long arithmetic, so 30 seconds gives 30000 ms.
        // TimeoutRunnable receives this plugin and the request code of the activity to close.
        timeoutHandler?.postDelayed(TimeoutRunnable(this, requestCode), token.getTimeoutSeconds().toLong() * 1000L)
        // Slide-in and slide-out animations from the app resources are applied to the launch.
        val animationOptions = ActivityOptions.makeCustomAnimation(
            activity,
            R.anim.right_slide_in,
            R.anim.left_slide_out
        )
        activity.startActivityForResult(intent, requestCode, animationOptions.toBundle())
    }

    private fun cancelTimeout() {
        // Passing null removes every pending post on this handler, including the timeout runnable.
        timeoutHandler?.removeCallbacksAndMessages(null)
        timeoutHandler = null
    }

    private fun processSessionResult(resultCode: Int, intent: Intent?) {
        // Cancelled first so the timer cannot fire and set finishRequested after the result is
        // already in.
        cancelTimeout()
        try {
            // finishRequested is passed so extraction knows whether onTimeout closed the activity.
            val result = ReadIDSupport.extractVizResult(
                resultCode,
                intent,
                finishRequested
            )
            // The session is stored only when extraction succeeds; on an exception the previous
            // session stays.
            readIdSession = result.getSession()
            tokenCallback?.success(result.getResult())
        } catch (error: Exception) {
            tokenCallback?.error(error)
        }
        // Nulled on both paths so a later result with code 3 finds no callback to answer. The SDK
        // data is then cleared as well.
        tokenCallback = null
        ReadIDUI.clearAllData()
    }

    private fun processNfcResult(resultCode: Int, intent: Intent?) {
        cancelTimeout()
        try {
            val session = ReadIDSupport.extractNfcSession(
                resultCode,
                intent,
                finishRequested,
                canRetryEnabled
            )
            // Stored before the callback runs so a later NFC flow with reuse enabled, or the
            // jalleLor and finish calls, can use this session.
            readIdSession = session
            // Without a pending callback the session is still stored, but nothing is reported.
            val callback = pendingItemCallback
            if (callback != null) {
                val builder = ReadIdMessages.NfcResult.Builder()
                    .setSessionId(session.sessionId)
                val identityKey1 = MapperKeys.next()
                val identityKey2 = MapperKeys.next()
                val identityKey3 = MapperKeys.next()
                // The session's consolidated identity data is converted to the Flutter
                // IdentityData through the mapper's index dispatch with fresh keys.
                val identityData = ConfigurationMapper.dispatchByIndex(
                    identityKey2, MapperKeys.next(), identityKey1, -813694932,
                    arrayOf<Any?>(session.consolidatedIdentityData), 813694932, identityKey3
                ) as ReadIdMessages.IdentityData
                callback.success(builder.setIdentityData(identityData).build())
            }
        } catch (error: Exception) {
            pendingItemCallback?.error(error)
        }
        // Callback and retry flag are reset after both success and failure, before the SDK data is
        // cleared.
        pendingItemCallback = null
        canRetryEnabled = false
        ReadIDUI.clearAllData()
    }

    companion object {
        // Closes the ReadID activity once its time limit has passed
        @JvmStatic
        fun onTimeout(plugin: ReadIdPlugin, requestCode: Int) {
            // The flag is set before finishActivity, so extraction sees the timeout once the
            // closed activity's result reaches onActivityResult.
            plugin.finishRequested = true
            // finishActivity closes only the activity that was started with this request code.
            plugin.activity.finishActivity(requestCode)
        }

        // NFC foreground dispatch is only active while the activity is resumed
        @JvmStatic
        fun onLifecycleEvent(plugin: ReadIdPlugin, owner: LifecycleOwner, event: Lifecycle.Event) {
            // Only resume and pause change anything; every other event is ignored.
            when (event) {
                Lifecycle.Event.ON_RESUME -> ReadIDUI.enableForegroundDispatcher(plugin.activity)
                Lifecycle.Event.ON_PAUSE -> ReadIDUI.disableForegroundDispatcher(plugin.activity)
                else -> {}
            }
        }
    }

    /**
     * Adapts the connector's retrieve callback to the Flutter result; each of its two methods
     * answers result once.
     */
    private class VerifyTokenRetrievalCallback(
        private val result: ReadIdMessages.Result<ReadIdMessages.JalleLorToken>
    ) : RetrieveJalleLorVerifyTokenCallback {
        override fun onRetrieveJalleLorVerifyTokenResult(result: JalleLorResult<RetrieveJalleLorVerifyTokenResponse>) {
            // A result without a response counts as VERIFY_TOKEN_FAILED rather than success.
            val response = result.getJallelorResponse()
            if (response != null) {
                // The Int attempt count widens to Long, and a null risk profile becomes an empty
                // string.
                val value = ReadIdMessages.JalleLorToken.Builder()
                    .setAttemptsLeft(response.getAttemptsLeft().toLong())
                    .setVerifyToken(response.getVerifyToken())
                    .setRiskProfile(response.getRiskProfile() ?: "")
                    .build()
                // this.result names the Flutter result field, since the parameter of the same name
                // holds the connector's result.
                this.result.success(value)
            } else {
                this.result.error(ReadIdException(ReadIdMessages.ErrorCode.VERIFY_TOKEN_FAILED))
            }
        }

        override fun onRetrieveJalleLorVerifyTokenError(e: Throwable) {
            // IOException means NETWORK_ERROR; any other failure is VERIFY_TOKEN_FAILED. In both
            // cases the cause is attached.
            val error =
                if (e is IOException) ReadIdMessages.ErrorCode.NETWORK_ERROR else ReadIdMessages.ErrorCode.VERIFY_TOKEN_FAILED
            result.error(ReadIdException(error, e))
        }
    }

    /**
     * Same shape as the retrieval adapter, but for validation responses.
     */
    private class VerifyTokenValidationCallback(
        private val result: ReadIdMessages.Result<ReadIdMessages.JalleLorValidation>
    ) : ValidateJalleLorVerifyTokenCallback {
        override fun onValidateJalleLorVerifyTokenResult(result: JalleLorResult<ValidateJalleLorVerifyTokenResponse>) {
            val response = result.getJallelorResponse()
            if (response != null) {
                // Attempts, frame availability, pass state and the verify token are copied, and a
                // null reason becomes an empty string.
                val value = ReadIdMessages.JalleLorValidation.Builder()
                    .setAttemptsLeft(response.getAttemptsLeft().toLong())
                    .setFrameAvailable(response.isFrameAvailable())
                    .setPassed(response.isPassed())
                    .setReason(response.getReason() ?: "")
                    .setVerifyToken(response.getVerifyToken())
                    .build()
                this.result.success(value)
            } else {
                this.result.error(ReadIdException(ReadIdMessages.ErrorCode.VERIFY_TOKEN_FAILED))
            }
        }

        /**
         * Errors map the same way as for retrieval: IOException gives NETWORK_ERROR, and anything
         * else gives VERIFY_TOKEN_FAILED.
         */
        override fun onValidateJalleLorVerifyTokenError(e: Throwable) {
            val error =
                if (e is IOException) ReadIdMessages.ErrorCode.NETWORK_ERROR else ReadIdMessages.ErrorCode.VERIFY_TOKEN_FAILED
            result.error(ReadIdException(error, e))
        }
    }
}
