/*
 * Adapts the v11 listener and access interfaces to the wrapper types used on the v10 side by
 * pairing each source object with the mappers it needs from Deps. Each wrap function asks deps for
 * new mapper instances at call time, so no two wrappers share mapper state. Listener functions
 * accept null and return null for it. The access and crypto library functions require a non-null
 * source. wrapTseListener is the generic entry point: it checks the runtime type of a TseListener
 * and forwards it to the matching specific function.
 */
package ee.talrolor.tse.v10.wrapper.internal

import ee.talrolor.smartid.cryptolib.CryptoLib
import ee.talrolor.smartid.tse.inter.TSEListener
import ee.talrolor.tse.v10.wrapper.internal.cryptolib.TseCryptoLibWrapper
import ee.talrolor.tse.v10.wrapper.internal.tse.wrapper.InterfaceAlarmAccessWrapper
import ee.talrolor.tse.v10.wrapper.internal.tse.wrapper.InterfaceCheckLocalPendingStateListenerWrapper
import ee.talrolor.tse.v10.wrapper.internal.tse.wrapper.InterfaceConfirmTransactionListenerWrapper
import ee.talrolor.tse.v10.wrapper.internal.tse.wrapper.InterfaceEncryptKeyListenerWrapper
import ee.talrolor.tse.v10.wrapper.internal.tse.wrapper.InterfaceExternalResourceAccessWrapper
import ee.talrolor.tse.v10.wrapper.internal.tse.wrapper.InterfaceGenerateDiffieHellmanKeyPairListenerWrapper
import ee.talrolor.tse.v10.wrapper.internal.tse.wrapper.InterfaceGenerateKeysListenerWrapper
import ee.talrolor.tse.v10.wrapper.internal.tse.wrapper.InterfaceInitializeKeyAndKeyStatesListenerWrapper
import ee.talrolor.tse.v10.wrapper.internal.tse.wrapper.InterfaceLogAccessWrapper
import ee.talrolor.tse.v10.wrapper.internal.tse.wrapper.InterfaceSubmitClientSecondPartListenerWrapper
import ee.talrolor.tse.v10.wrapper.internal.tse.wrapper.InterfaceSystemEventListenerWrapper
import ee.talrolor.tse.v10.wrapper.internal.tse.wrapper.InterfaceValidateKeyCreationResponseListenerWrapper
import ee.talrolor.tse.v10.wrapper.internal.tse.wrapper.InterfaceValidatePinListenerWrapper
import ee.talrolor.tse.v10.wrapper.internal.tse.wrapper.InterfaceWallClockWrapper
import ee.talrolor.tse.v11.inter.AlarmAccess
import ee.talrolor.tse.v11.inter.ExternalResourceAccess
import ee.talrolor.tse.v11.inter.WallClock
import ee.talrolor.tse.v11.inter.listener.CheckLocalPendingStateListener
import ee.talrolor.tse.v11.inter.listener.ConfirmTransactionListener
import ee.talrolor.tse.v11.inter.listener.EncryptKeyListener
import ee.talrolor.tse.v11.inter.listener.GenerateDiffieHellmanKeyPairListener
import ee.talrolor.tse.v11.inter.listener.GenerateKeysListener
import ee.talrolor.tse.v11.inter.listener.InitializeKeyAndKeyStatesListener
import ee.talrolor.tse.v11.inter.listener.InterfaceValidatePinListener
import ee.talrolor.tse.v11.inter.listener.ReKeyListener
import ee.talrolor.tse.v11.inter.listener.SubmitClientSecondPartListener
import ee.talrolor.tse.v11.inter.listener.SystemEventListener
import ee.talrolor.tse.v11.inter.listener.TseListener
import ee.talrolor.tse.v11.inter.listener.ValidateKeyCreationResponseListener
import ee.talrolor.tse.v11.inter.log.LogAccess

/**
 * deps is the only field. Every wrap call pulls new mappers from it, so one Wrappers instance can
 * serve any number of wrap calls without carrying state between them.
 */
internal class Wrappers(private val deps: Deps) {

    /**
     * Access wrappers take a non-null source and need no mappers, so they are built directly
     * around the source.
     */
    fun wrapInterfaceAlarmAccess(source: AlarmAccess) = InterfaceAlarmAccessWrapper(source)

    fun wrapInterfaceCheckLocalPendingStateListener(
        source: CheckLocalPendingStateListener?
    ): InterfaceCheckLocalPendingStateListenerWrapper? {
        // A null listener gives a null wrapper, so optional listeners can be passed straight
        // through without a check at the call site; the same guard opens every listener function
        // below.
        if (source == null) {
            return null
        }

        // Each wrapper receives its own TseErrorMapper built fresh by deps, and so does every
        // later tseErrorMapper call; no error mapper is reused across wrappers.
        val tseErrorMapper = deps.tseErrorMapper()
        val checkLocalPendingStateRespMapper = deps.checkLocalPendingStateRespMapper()

        return InterfaceCheckLocalPendingStateListenerWrapper(
            source = source,
            tseErrorMapper = tseErrorMapper,
            checkLocalPendingStateRespMapper = checkLocalPendingStateRespMapper
        )
    }

    fun wrapInterfaceConfirmTransactionListener(
        source: ConfirmTransactionListener?
    ): InterfaceConfirmTransactionListenerWrapper? {
        if (source == null) {
            return null
        }

        val tseErrorMapper = deps.tseErrorMapper()
        val confirmTransactionRespMapper = deps.confirmTransactionRespMapper()

        return InterfaceConfirmTransactionListenerWrapper(
            source = source,
            tseErrorMapper = tseErrorMapper,
            confirmTransactionRespMapper = confirmTransactionRespMapper
        )
    }

    fun wrapInterfaceEncryptKeyListener(
        source: EncryptKeyListener?
    ): InterfaceEncryptKeyListenerWrapper? {
        if (source == null) {
            return null
        }

        val tseErrorMapper = deps.tseErrorMapper()
        val encryptKeyRespMapper = deps.encryptKeyRespMapper()

        return InterfaceEncryptKeyListenerWrapper(
            source = source,
            tseErrorMapper = tseErrorMapper,
            encryptKeyRespMapper = encryptKeyRespMapper
        )
    }

    /**
     * Unlike the listener functions, this one has no null path: the source type is non-null and a
     * wrapper is always returned. It gets the same pair of mapper types as the
     * SubmitClientSecondPart listener wrapper, but as separate instances.
     */
    fun wrapInterfaceExternalResourceAccess(source: ExternalResourceAccess): InterfaceExternalResourceAccessWrapper {
        val submitClientSecondPartRespMapper = deps.submitClientSecondPartRespMapper()
        val tseErrorMapper = deps.tseErrorMapper()

        return InterfaceExternalResourceAccessWrapper(
            source = source,
            submitClientSecondPartRespMapper = submitClientSecondPartRespMapper,
            tseErrorMapper = tseErrorMapper
        )
    }

    fun wrapInterfaceGenerateDiffieHellmanKeyPairListener(
        source: GenerateDiffieHellmanKeyPairListener?
    ): InterfaceGenerateDiffieHellmanKeyPairListenerWrapper? {
        if (source == null) {
            return null
        }

        val tseErrorMapper = deps.tseErrorMapper()
        val generateDiffieHellmanKeyPairRespMapper = deps.generateDiffieHellmanKeyPairRespMapper()

        return InterfaceGenerateDiffieHellmanKeyPairListenerWrapper(
            source = source,
            tseErrorMapper = tseErrorMapper,
            generateDiffieHellmanKeyPairRespMapper = generateDiffieHellmanKeyPairRespMapper
        )
    }

    fun wrapInterfaceGenerateKeysListener(
        source: GenerateKeysListener?
    ): InterfaceGenerateKeysListenerWrapper? {
        if (source == null) {
            return null
        }

        val tseErrorMapper = deps.tseErrorMapper()
        val generateKeysRespMapper = deps.generateKeysRespMapper()
        // This wrapper gets its own TestResultMapper as well as the one deps already builds inside
        // the TseErrorMapper; the two are distinct objects.
        val testResultMapper = deps.testResultMapper()

        return InterfaceGenerateKeysListenerWrapper(
            source = source,
            tseErrorMapper = tseErrorMapper,
            generateKeysRespMapper = generateKeysRespMapper,
            testResultMapper = testResultMapper
        )
    }

    fun wrapInterfaceInitializeKeyAndKeyStatesListener(
        source: InitializeKeyAndKeyStatesListener?
    ): InterfaceInitializeKeyAndKeyStatesListenerWrapper? {
        if (source == null) {
            return null
        }

        // Only an error mapper is needed here, since this wrapper takes no response mapper; the
        // system event wrapper below follows the same pattern.
        val tseErrorMapper = deps.tseErrorMapper()

        return InterfaceInitializeKeyAndKeyStatesListenerWrapper(
            source = source,
            tseErrorMapper = tseErrorMapper
        )
    }

    /**
     * Like the alarm and wall clock wrappers, the log wrapper is built from the source alone.
     */
    fun wrapInterfaceLogAccess(source: LogAccess) = InterfaceLogAccessWrapper(source)

    fun wrapInterfaceSubmitClientSecondPartListener(
        source: SubmitClientSecondPartListener?
    ): InterfaceSubmitClientSecondPartListenerWrapper? {
        if (source == null) {
            return null
        }

        val tseErrorMapper = deps.tseErrorMapper()
        val submitClientSecondPartRespMapper = deps.submitClientSecondPartRespMapper()

        return InterfaceSubmitClientSecondPartListenerWrapper(
            source = source,
            tseErrorMapper = tseErrorMapper,
            respMapper = submitClientSecondPartRespMapper
        )
    }

    fun wrapInterfaceSystemEventListener(
        source: SystemEventListener?
    ): InterfaceSystemEventListenerWrapper? {
        if (source == null) {
            return null
        }

        val tseErrorMapper = deps.tseErrorMapper()

        return InterfaceSystemEventListenerWrapper(
            source = source,
            tseErrorMapper = tseErrorMapper
        )
    }

    /**
     * The Deps factory is named validateKeyCreationResponseMapper but returns a
     * ValidateKeyCreationRespMapper, which this wrapper receives under the parameter name
     * respMapper.
     */
    fun wrapInterfaceValidateKeyCreationResponseListener(
        source: ValidateKeyCreationResponseListener?
    ): InterfaceValidateKeyCreationResponseListenerWrapper? {
        if (source == null) {
            return null
        }

        val tseErrorMapper = deps.tseErrorMapper()
        val validateKeyCreationRespMapper = deps.validateKeyCreationResponseMapper()

        return InterfaceValidateKeyCreationResponseListenerWrapper(
            source = source,
            tseErrorMapper = tseErrorMapper,
            respMapper = validateKeyCreationRespMapper
        )
    }

    fun wrapInterfaceValidatePinListener(
        source: InterfaceValidatePinListener?
    ): InterfaceValidatePinListenerWrapper? {
        if (source == null) {
            return null
        }

        val tseErrorMapper = deps.tseErrorMapper()
        // This response mapper carries a PinValidationErrorMapper that Deps builds privately, so
        // each PIN wrapper gets its own.
        val validatePinRespMapper = deps.validatePinRespMapper()

        return InterfaceValidatePinListenerWrapper(
            source = source,
            tseErrorMapper = tseErrorMapper,
            respMapper = validatePinRespMapper
        )
    }

    fun wrapInterfaceWallClock(source: WallClock) = InterfaceWallClockWrapper(source)

    /**
     * The crypto library path uses only a TestResultMapper and no error mapper, and, like the
     * access wrappers, it takes a non-null source.
     */
    fun wrapTseCryptoLib(source: CryptoLib): TseCryptoLibWrapper {
        val testResultMapper = deps.testResultMapper()

        return TseCryptoLibWrapper(
            source = source,
            testResultMapper = testResultMapper
        )
    }

    /**
     * Branches are tested from top to bottom and the first match wins. For example, an object that
     * implements both ConfirmTransactionListener and EncryptKeyListener is wrapped only as a
     * ConfirmTransactionListener. Each type branch smart-casts source to a non-null type, so the
     * specific functions never reach their null guard from here and always return a wrapper. A
     * ReKeyListener, or any listener type not listed, gives null, so a null result alone does not
     * tell a missing listener from an unsupported one. Every wrapper type returned here must be a
     * TSEListener for this expression to compile.
     */
    fun wrapTseListener(source: TseListener?): TSEListener? = when (source) {
        // Null input returns null before any type test.
        null -> null
        is CheckLocalPendingStateListener -> wrapInterfaceCheckLocalPendingStateListener(source)
        is ConfirmTransactionListener -> wrapInterfaceConfirmTransactionListener(source)
        is EncryptKeyListener -> wrapInterfaceEncryptKeyListener(source)
        is GenerateDiffieHellmanKeyPairListener -> wrapInterfaceGenerateDiffieHellmanKeyPairListener(source)
        is GenerateKeysListener -> wrapInterfaceGenerateKeysListener(source)
        is InitializeKeyAndKeyStatesListener -> wrapInterfaceInitializeKeyAndKeyStatesListener(source)
        is ReKeyListener -> {
            // ReKeyListener has no wrapper, so it maps to null
            null
        }
        is SubmitClientSecondPartListener -> wrapInterfaceSubmitClientSecondPartListener(source)
        is SystemEventListener -> wrapInterfaceSystemEventListener(source)
        is ValidateKeyCreationResponseListener -> wrapInterfaceValidateKeyCreationResponseListener(source)
        is InterfaceValidatePinListener -> wrapInterfaceValidatePinListener(source)
        else -> null
    }
}
