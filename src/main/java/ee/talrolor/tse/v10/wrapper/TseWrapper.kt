/*
 * Adapts the SmartIdTSE engine to the v11 Tse interface by forwarding each call to the engine,
 * with listeners, access objects and DTOs converted by Wrappers and by the mappers that Deps
 * supplies. Instances come only from a lock-guarded singleton in the companion object. Creating
 * the engine during construction forces the lazy Wrappers and Deps, while the crypto library is
 * built only on the first getCryptoLib call. Results mostly come back through listeners, but
 * getKeyMaterialValuesForServer needs its callback to run before the engine call returns.
 * Re-keying and setting the composite modulus are rejected: reKey reports failure asynchronously
 * and setMissingKeyCompositeModulusValue throws.
 */
package ee.talrolor.tse.v10.wrapper

import android.content.Context
import android.os.Handler
import android.os.Looper
import ee.talrolor.smartid.tse.SmartIdTSE
import ee.talrolor.tse.v10.wrapper.internal.Deps
import ee.talrolor.tse.v10.wrapper.internal.Wrappers
import ee.talrolor.tse.v10.wrapper.internal.cryptolib.TseCryptoLibWrapper
import ee.talrolor.tse.v10.wrapper.internal.tse.validator.InterfaceKeyGenerationParamsValidator
import ee.talrolor.tse.v11.inter.AlarmAccess
import ee.talrolor.tse.v11.inter.ExternalResourceAccess
import ee.talrolor.tse.v11.inter.Tse
import ee.talrolor.tse.v11.inter.WallClock
import ee.talrolor.tse.v11.inter.cryptolib.CryptoLib
import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult
import ee.talrolor.tse.v11.inter.dto.InterfaceConfirmTransactionInput
import ee.talrolor.tse.v11.inter.dto.InterfaceKeyCreationParams
import ee.talrolor.tse.v11.inter.dto.InterfacePinValidationInput
import ee.talrolor.tse.v11.inter.dto.KeyInitializationData
import ee.talrolor.tse.v11.inter.dto.RekeyNotSupportedException
import ee.talrolor.tse.v11.inter.dto.SetMissingCompositeModulusNotSupportedException
import ee.talrolor.tse.v11.inter.dto.TseError
import ee.talrolor.tse.v11.inter.listener.CheckLocalPendingStateListener
import ee.talrolor.tse.v11.inter.listener.ConfirmTransactionListener
import ee.talrolor.tse.v11.inter.listener.EncryptKeyListener
import ee.talrolor.tse.v11.inter.listener.GenerateDiffieHellmanKeyPairListener
import ee.talrolor.tse.v11.inter.listener.GenerateKeysListener
import ee.talrolor.tse.v11.inter.listener.InitializeKeyAndKeyStatesListener
import ee.talrolor.tse.v11.inter.listener.InterfaceValidatePinListener
import ee.talrolor.tse.v11.inter.listener.ReKeyListener
import ee.talrolor.tse.v11.inter.listener.SubmitClientSecondPartListener
import ee.talrolor.tse.v11.inter.listener.TseListener
import ee.talrolor.tse.v11.inter.listener.ValidateKeyCreationResponseListener
import ee.talrolor.tse.v11.inter.log.LogAccess
import java.io.PrintWriter
import java.io.StringWriter
import java.math.BigInteger

class TseWrapper private constructor(
    appContext: Context,
    private val externalAccess: ExternalResourceAccess,
    alarmAccess: AlarmAccess,
    private val clockAccess: WallClock,
    log: LogAccess
) : Tse {
    /**
     * Bound to the main looper, so the failure that reKey posts reaches its listener on the main
     * thread after reKey has already returned.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Created on first use. Building wrappers reads deps, and the tse initializer below reads
     * wrappers, so both exist once the constructor finishes.
     */
    private val deps: Deps by lazy { Deps() }

    internal val wrappers: Wrappers by lazy { Wrappers(deps) }

    /**
     * Built on the first getCryptoLib call: it makes a fresh CryptoLib, applies Android defaults
     * from the application context and wraps the result. Kotlin's default lazy is synchronized, so
     * concurrent first calls still build one instance.
     */
    private val cryptoLibWrapper: TseCryptoLibWrapper by lazy {
        val cl = ee.talrolor.smartid.cryptolib.CryptoLib.newInstance()
        cl.setAndroidDefaults(appContext)
        return@lazy wrappers.wrapTseCryptoLib(cl)
    }

    /**
     * Runs during construction, and each access object is wrapped so the engine receives its own
     * interface types rather than the v11 ones.
     */
    private val tse: SmartIdTSE = SmartIdTSE.getInstance(
        appContext,
        wrappers.wrapInterfaceExternalResourceAccess(externalAccess),
        wrappers.wrapInterfaceAlarmAccess(alarmAccess),
        wrappers.wrapInterfaceWallClock(clockAccess),
        wrappers.wrapInterfaceLogAccess(log)
    )

    override fun getCryptoLib(): CryptoLib {
        return cryptoLibWrapper
    }

    override fun checkLocalPendingState(
        tag: String,
        keyId: String,
        listener: CheckLocalPendingStateListener?
    ) {
        return tse.checkLocalPendingState(
            tag, keyId,
            wrappers.wrapInterfaceCheckLocalPendingStateListener(listener)
        )
    }

    override fun createTseKeyPair(
        tag: String,
        keyPairCount: Int,
        params: InterfaceKeyCreationParams,
        listener: GenerateKeysListener?
    ) {
        // Validation runs before the cast, so rejected params throw here before reaching the
        // engine. The cast then treats params as TseLegacy, and any other subtype raises
        // ClassCastException.
        InterfaceKeyGenerationParamsValidator().validateAndThrowIfNeeded(params)
        val legacyParams = params as InterfaceKeyCreationParams.TseLegacy
        // The public exponent is always E (65537). Only the modulus size in bits and the size in
        // bytes come from the caller's params.
        return tse.generateKeys(
            tag, keyPairCount,
            legacyParams.keySizeBits, E, legacyParams.keySizeBytes,
            wrappers.wrapInterfaceGenerateKeysListener(listener)
        )
    }

    override fun deleteKeyAndRelatedObjects(keyId: String) {
        tse.deleteKeyAndRelatedObjects(keyId)
    }

    override fun encryptTseKey(
        tag: String,
        tseKeyReference: String,
        pin: String,
        szId: String,
        listener: EncryptKeyListener?
    ) {
        return tse.encryptKey(
            tag, tseKeyReference, pin, szId,
            wrappers.wrapInterfaceEncryptKeyListener(listener)
        )
    }

    override fun generateDiffieHellmanKeyPairForTseKey(
        tag: String,
        keyReference: String,
        listener: GenerateDiffieHellmanKeyPairListener?
    ) {
        tse.generateDiffieHellmanKeyPairForTSEKey(
            tag, keyReference,
            wrappers.wrapInterfaceGenerateDiffieHellmanKeyPairListener(listener)
        )
    }

    override fun getKeyMaterialValuesForServer(keyReference: String): String {
        var keyMaterialValuesJson: String? = null

        // The callback only stores its argument in a local. This works only if the engine invokes
        // it before addKeyMaterialValuesForServer returns.
        tse.addKeyMaterialValuesForServer(keyReference) { jsonUsedKeyValues ->
            keyMaterialValuesJson = jsonUsedKeyValues
        }

        // If the callback never ran or delivered null, requireNotNull throws
        // IllegalArgumentException instead of returning.
        return requireNotNull(keyMaterialValuesJson)
    }

    override fun getKeyPinLength(keyId: String): Int {
        return tse.getKeyPinLength(keyId)
    }

    override fun getKnownServerKeys(szId: String): List<String> {
        return tse.getKnownServerKeys(szId)
    }

    override fun getPrngTestResult(): Array<TestResult>? {
        // A null engine result stays null; otherwise the engine's test-result array is mapped to
        // the interface TestResult type.
        return tse.getPRNGTestResult()
            ?.let { prngTestResult -> deps.testResultMapper().toInterfaceArray(prngTestResult) }
    }

    override fun getVersion(): String {
        return tse.getVersion()
    }

    override fun initializeTse(propertiesFilename: String) {
        tse.initializeTSE()
    }

    /**
     * This is not an override, so callers reach it only through a TseWrapper reference, such as
     * the one getInstance returns.
     */
    fun isInitializeTSEDone(): Boolean {
        return tse.isInitializeTSEDone()
    }

    override fun reKey(
        tag: String,
        keyId: String,
        keyType: String,
        accountUUID: String,
        reKeyProcessUUID: String,
        listener: ReKeyListener?
    ) {
        // Re-keying is not supported; the failure is reported asynchronously on the main thread.
        uiHandler.post {
            // The error is built inside the posted block, so its stack trace and timestamp are
            // taken on the main thread at delivery time, not at the reKey call.
            val notSupportedEx = RekeyNotSupportedException()
            val stackTraceWriter = StringWriter()
            val printWriter = PrintWriter(stackTraceWriter)
            notSupportedEx.printStackTrace(printWriter)
            printWriter.flush()
            // Error code and message come from the exception, the trace is the printed stack text,
            // the time comes from the injected WallClock, and the last argument is null.
            val tseError = TseError(
                notSupportedEx.errorCode,
                notSupportedEx.message,
                stackTraceWriter.toString(),
                clockAccess.currentTimeMillis(),
                null
            )
            // The key id is set after construction because this TseError constructor call does not
            // take it.
            tseError.keyId = keyId

            // With a null listener the failure goes to externalAccess.onReKeyFailed, so it is
            // reported either way.
            if (listener == null) {
                externalAccess.onReKeyFailed(tag, tseError)
            } else {
                listener.onReKeyFailed(tag, tseError)
            }
        }
    }

    override fun removeListener(tag: String) {
        tse.removeListener(tag)
    }

    override fun retryLocalPendingState(
        tag: String,
        keyId: String,
        listener: TseListener?
    ) {
        tse.retryLocalPendingState(tag, keyId, wrappers.wrapTseListener(listener))
    }

    override fun setDeviceCredentials(appInstanceUUID: String?, password: String?) {
        tse.setDeviceCredentials(appInstanceUUID, password)
    }

    override fun setListener(tag: String, listener: TseListener?) {
        tse.setListener(tag, wrappers.wrapTseListener(listener))
    }

    override fun setMissingKeyCompositeModulusValue(
        keyId: String,
        keyCertificateDerBase64: String
    ): Boolean {
        // This always throws, so the Boolean result is never produced. The message includes the
        // engine version from getVersion.
        throw SetMissingCompositeModulusNotSupportedException(
            "Setting the composite modulus value is not supported for TSE ${getVersion()}!"
        )
    }

    override fun submitClientSecondPart(
        tag: String,
        keyId: String,
        keyReference: String,
        keyType: String,
        accountUUID: String,
        listener: SubmitClientSecondPartListener?
    ) {
        tse.submitClientSecondPart(
            tag, keyId, keyReference, keyType, accountUUID,
            wrappers.wrapInterfaceSubmitClientSecondPartListener(listener)
        )
    }

    override fun updateFreshnessToken(keyId: String, freshnessToken: String?) {
        tse.updateFreshnessToken(keyId, freshnessToken)
    }

    override fun confirmTransaction(
        tag: String,
        input: InterfaceConfirmTransactionInput,
        listener: ConfirmTransactionListener?
    ) {
        // The input object is unpacked into the separate positional arguments that the engine
        // method takes, PIN last before the listener.
        tse.confirmTransaction(
            tag, input.keyId, input.keyType, input.accountUUID,
            input.transactionUUID, input.transactionHash, input.transactionHashType,
            input.pin,
            wrappers.wrapInterfaceConfirmTransactionListener(listener)
        )
    }

    override fun validatePins(
        tag: String,
        pins: List<InterfacePinValidationInput>,
        listener: InterfaceValidatePinListener?
    ) {
        // The pin inputs are converted as a whole list by the pin-info mapper before the engine
        // sees them.
        tse.validatePins(
            tag, deps.pinInfoMapper().toTseList(pins),
            wrappers.wrapInterfaceValidatePinListener(listener)
        )
    }

    override fun validateKeyCreationResponse(
        tag: String,
        keyReference: String,
        keyInitializationData: KeyInitializationData?,
        listener: ValidateKeyCreationResponseListener?
    ) {
        // The key data may be null here, hence toTseOrNull; initializeKeyAndKeyStates takes
        // non-null data and uses toTse.
        tse.validateKeyCreationResponse(
            tag, keyReference,
            deps.keyDataMapper().toTseOrNull(keyInitializationData),
            wrappers.wrapInterfaceValidateKeyCreationResponseListener(listener)
        )
    }

    override fun initializeKeyAndKeyStates(
        tag: String,
        accountUUID: String,
        keyReference: String,
        keyId: String,
        keyType: String,
        keyInitializationData: KeyInitializationData,
        listener: InitializeKeyAndKeyStatesListener?
    ) {
        tse.initializeKeyAndKeyStates(
            tag, accountUUID, keyReference, keyId, keyType,
            deps.keyDataMapper().toTse(keyInitializationData),
            wrappers.wrapInterfaceInitializeKeyAndKeyStatesListener(listener)
        )
    }

    /**
     * Returns a fixed constant instead of asking the engine, unlike getVersion, which queries tse.
     */
    override fun getVersionCode(): Long {
        return TSE_VERSION_CODE_10_3
    }

    companion object {
        /**
         * The underscores only group digits; the value is 100300.
         */
        const val TSE_VERSION_CODE_10_3 = 100_30_0L
        
        /**
         * Public RSA exponent 65537 passed to every generateKeys call.
         */
        private val E: BigInteger = BigInteger("65537")

        /**
         * Read and written only inside synchronized(lock), so the null check and the assignment
         * cannot interleave between threads.
         */
        private var instance: TseWrapper? = null
        private val lock = Any()

        fun getInstance(
            appContext: Context,
            externalAccess: ExternalResourceAccess,
            alarmAccess: AlarmAccess,
            clockAccess: WallClock,
            log: LogAccess
        ): TseWrapper {
            // The check and the creation share one lock, so two threads racing on first use still
            // get one wrapper. Once it exists, a call with a different Context or access objects
            // gets the existing instance back and its arguments are dropped.
            synchronized(lock) {
                return instance ?: TseWrapper(
                    appContext, externalAccess, alarmAccess, clockAccess, log
                ).also {
                    instance = it
                }
            }
        }
    }
}
