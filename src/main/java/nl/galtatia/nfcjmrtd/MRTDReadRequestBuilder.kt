/*
 * Builds an MRTD read request for a ReadIDSession. The with* methods record document data and
 * options in mutable fields. build then resolves the access key and asks a
 * DocumentMetadataProvider for document metadata through a SuccessHandler. Inside that handler it
 * applies the server's extended-length flag and turns every stored setting into an
 * MRTDConfiguration, wrapped in an MRTDReadRequest and passed to the ResultCallback. The session's
 * "NFCState" is shared state: resolveAccessKey may write the key into it, and
 * buildMRTDConfiguration reads attempts and past statuses from it. A document type must be set
 * before build is called, or build throws.
 */
package nl.galtatia.nfcjmrtd

import android.content.Context

import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.util.UUID

import nl.galtatia.cert.CertUtil
import nl.galtatia.cert.TrustedCertStore
import nl.galtatia.mrtd.model.AccessControlStatus
import nl.galtatia.mrtd.model.AccessControlType
import nl.galtatia.mrtd.model.DocumentType
import nl.galtatia.mrtd.model.MRTDConfiguration
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.ReadIDSessionInternalStateProxy
import nl.galtatia.mrtd.util.SuccessHandler

import org.jmrtd.AccessKeySpec
import org.jmrtd.PACEKeySpec
import org.jmrtd.PassportService

import unnamed.AccessKeySpecSetter
import unnamed.ChipFeature
import unnamed.CryptoProviders
import unnamed.DocumentMetadataProvider
import unnamed.DocumentSourceInfo
import unnamed.LocalDocumentDatabase
import unnamed.NfcState
import unnamed.ChipReadStatus

/**
 * Each with* method changes a field and returns this same instance, so calls can be chained, and a
 * later call overwrites what an earlier one set.
 */
class MRTDReadRequestBuilder(private val context: Context) {

    /**
     * Called from inside the metadata SuccessHandler, so when it runs depends on when the
     * DocumentMetadataProvider answers, not on when build returns.
     */
    interface ResultCallback {
        fun onResult(mrtdReadRequest: MRTDReadRequest?)
    }

    /**
     * buildMRTDConfiguration treats AUTO exactly like BAC_PREFERRED. A PACEKeySpec whose
     * keyReference is not the MRZ reference overrides whichever option is chosen.
     */
    enum class AccessControlOption {
        /**
         * The protocol is selected automatically from the known chip features.
         */
        AUTO,

        /**
         * BAC should be used when possible, PACE otherwise.
         */
        BAC_PREFERRED,

        /**
         * PACE should be used when possible, BAC otherwise.
         */
        PACE_PREFERRED,

        /**
         * BAC is selected.
         */
        BAC_ONLY,

        /**
         * PACE is selected.
         */
        PACE_ONLY
    }

    /**
     * AUTO turns extended-length APDUs on only when the chip features report fallback support and
     * no attempt has been made yet. The session's "FeatureExtendedLength" flag can overwrite this
     * preference during build.
     */
    enum class ExtendedLengthAPDUPreference {
        /**
         * Auto means: try to use, but with fallback when necessary.
         */
        AUTO, DISABLED
    }

    /**
     * Only the first byte of the policy is tested, as a bit mask; a null or empty policy means
     * unsupported. Example: policy[0] = 0x06 and option value 0x02 gives 0x06 and 0x02 = 0x02,
     * which is not 0, so the result is true.
     */
    private fun supports(policy: ByteArray?, option: ChipFeature): Boolean {
        return policy != null && policy.isNotEmpty() && policy[0].toInt() and option.value.toInt() != 0
    }

    /**
     * Throws IllegalArgumentException when the session, key or document type is null. It starts
     * from fixed defaults and then overlays settings in this order: document type and FIDs,
     * extended length, access control, the retry toggle, AA and EAC-CA, debug, and the internal
     * configuration last, so that one wins where it applies.
     */
    private fun buildMRTDConfiguration(
        readIDSession: ReadIDSession?,
        accessKey: AccessKeySpec?,
        metadata: DocumentSourceInfo?
    ): MRTDConfiguration {
        val documentType = this.documentType
        val allowedFIDs = this.allowedFIDs
        val extendedLengthAPDUPreference = this.extendedLengthAPDUPreference
        val accessControlOption = this.accessControlOption
        val isAAEnabled = this.isAAEnabled
        val isEaccaEnabled = this.isEaccaEnabled
        val isDebugEnabled = debugEnabled
        val internalConfiguration = internalConfiguration
        if (readIDSession == null || accessKey == null || documentType == null) {
            throw IllegalArgumentException("ReadIDSession, AccessKey and DocumentType must not be null")
        }
        val mrtdConfiguration = MRTDConfiguration()

        // Start from default values
        mrtdConfiguration.documentType = DocumentType.ICAO_MRTD
        mrtdConfiguration.debugModeEnabled = false
        mrtdConfiguration.nfcMinimalIsoDepTimeout = 30000
        mrtdConfiguration.nfcReaderModePresenceCheckDelay = 4200
        mrtdConfiguration.paceEnabled = false
        mrtdConfiguration.bacByDefaultEnabled = true
        mrtdConfiguration.aaEnabled = true
        mrtdConfiguration.dscsEnabled = true
        mrtdConfiguration.accessControlPriority = null
        mrtdConfiguration.eaccaEnabled = true
        mrtdConfiguration.extendedLengthAPDUEnabled = false
        mrtdConfiguration.extendedLengthMaxBufferBlockSize = 2000

        // Replaces the ICAO_MRTD default set just above.
        mrtdConfiguration.documentType = documentType
        // When no FIDs were given, MRTDConfiguration keeps its own allowedFIDs value.
        if (allowedFIDs != null) {
            mrtdConfiguration.allowedFIDs = allowedFIDs
        }

        // Setup chip card features
        // A session without NFC state is treated as a first read, with attempts at 0.
        val currentNFCState = ReadIDSessionInternalStateProxy.getInternalState(
            readIDSession,
            "NFCState"
        ) as? NfcState ?: NfcState()
        val attempts = currentNFCState.attempts
        // Null when no metadata was found; every fallback below then returns its own default type,
        // and the slow-PACE flag stays false.
        val chipFeatures = metadata?.transactionId
        var isChipFeatureExtendedLengthSupported = false
        if (chipFeatures != null) {
            isChipFeatureExtendedLengthSupported =
                chipFeatures.isExtendedLengthAPDUFallbackSupported ?: false
        }
        val shouldEnableExtendedLengthAPDU: Boolean?
        when (extendedLengthAPDUPreference) {
            ExtendedLengthAPDUPreference.AUTO -> shouldEnableExtendedLengthAPDU =
                isChipFeatureExtendedLengthSupported && attempts == 0
            else -> shouldEnableExtendedLengthAPDU = false
        }
        mrtdConfiguration.extendedLengthAPDUEnabled = shouldEnableExtendedLengthAPDU
        val recommendedAccessControlType: AccessControlType
        // A PACE key whose keyReference is not the MRZ's forces PACE, whatever accessControlOption
        // says. The MRZ reference falls through to the option-based choice.
        recommendedAccessControlType = if (accessKey is PACEKeySpec && accessKey.keyReference != PassportService.MRZ_PACE_KEY_REFERENCE) {
            AccessControlType.PACE
        } else {
            // Order: no chip features gives BAC, then the BAC bit gives BAC, then the PACE bit
            // gives PACE, and with neither bit set the result is BAC. A lambda is evaluated only
            // if its option is chosen.
            val bacPreferredFallback = {
                if (chipFeatures == null) {
                    AccessControlType.BAC
                } else if (supports(
                        chipFeatures.accessControlSupportBits,
                        ChipFeature.CHIP_BAC_SUPPORT
                    )
                ) {
                    AccessControlType.BAC
                } else if (supports(
                        chipFeatures.accessControlSupportBits,
                        ChipFeature.CHIP_PACE_SUPPORT
                    )
                ) {
                    AccessControlType.PACE
                } else {
                    AccessControlType.BAC
                }
            }
            // Mirrors bacPreferredFallback with PACE checked first; with no chip features, or
            // neither bit set, the result is PACE.
            val paceFallback = {
                if (chipFeatures == null) {
                    AccessControlType.PACE
                } else if (supports(
                        chipFeatures.accessControlSupportBits,
                        ChipFeature.CHIP_PACE_SUPPORT
                    )
                ) {
                    AccessControlType.PACE
                } else if (supports(
                        chipFeatures.accessControlSupportBits,
                        ChipFeature.CHIP_BAC_SUPPORT
                    )
                ) {
                    AccessControlType.BAC
                } else {
                    AccessControlType.PACE
                }
            }
            when (accessControlOption) {
                AccessControlOption.AUTO, AccessControlOption.BAC_PREFERRED -> bacPreferredFallback()
                AccessControlOption.PACE_PREFERRED -> paceFallback()
                AccessControlOption.BAC_ONLY -> AccessControlType.BAC
                AccessControlOption.PACE_ONLY -> AccessControlType.PACE
                else -> AccessControlType.UNKNOWN
            }
        }
        // BAC and PACE both keep bacByDefaultEnabled true; PACE only adds paceEnabled. TA and
        // UNKNOWN leave the defaults, which are PACE off and BAC on.
        when (recommendedAccessControlType) {
            AccessControlType.BAC, AccessControlType.BAP -> {
                mrtdConfiguration.bacByDefaultEnabled = true
                mrtdConfiguration.paceEnabled = false
            }
            AccessControlType.PACE -> {
                mrtdConfiguration.bacByDefaultEnabled = true
                mrtdConfiguration.paceEnabled = true
            }
            AccessControlType.TA, AccessControlType.UNKNOWN -> {}
        }

        // Fine-tune the access strategy
        val enableLegacyDevicePACETrialAndError =
            chipFeatures != null && supports(
                chipFeatures.accessControlSupportBits,
                ChipFeature.CHIP_PACE_SLOW_ANDROID
            )
        // Takes the status stored under the greatest key. It is null when no statuses have been
        // recorded, for example on a first read.
        val mostRecentNFCStatus = currentNFCState.statuses.keys.maxOrNull()?.let {
            currentNFCState.statuses[it]
        }
        if (mostRecentNFCStatus == null) {
            // Not handling this case
        } else {
            val verdict = mostRecentNFCStatus.verdict
            val reason = mostRecentNFCStatus.reasonCode
            // A success or a failure for insufficient credentials keeps the access choice; other
            // failures, and the attestation case, lead to the toggle check.
            if (AccessControlStatus.Verdict.PRESENT_SUCCEEDED == verdict) {
                // No special action
            } else if (AccessControlStatus.Verdict.PRESENT_FAILED == verdict && AccessControlStatus.ReasonCode.INSUFFICIENT_CREDENTIALS != reason ||
                mostRecentNFCStatus.attestation == ChipReadStatus.FAILED_FATAL && mostRecentNFCStatus.attestation.status == ChipReadStatus.Outcome.COULD_NOT_SELECT_AID
            ) {
                val freshNFCState = ReadIDSessionInternalStateProxy.getInternalState(
                    readIDSession,
                    "NFCState"
                ) as? NfcState ?: NfcState()
                // Without the slow flag the toggle fires on attempts 1, 3, 5 and so on, so PACE
                // and BAC alternate. With it the toggle fires on attempts 2, 5, 8. Example: PACE
                // recommended, attempts = 1, no slow flag: 1 % 2 == 1, so paceEnabled becomes
                // false.
                val isRemoteRefreshForBACPolicyRequested: Boolean =
                    if (enableLegacyDevicePACETrialAndError) {
                        freshNFCState.attempts % 3 == 2
                    } else {
                        freshNFCState.attempts % 2 == 1
                    }
                if (isRemoteRefreshForBACPolicyRequested) {
                    val isPaceEnabled = mrtdConfiguration.paceEnabled
                    // A null paceEnabled counts as false, so the toggle turns it on.
                    mrtdConfiguration.paceEnabled = !(isPaceEnabled ?: false)
                }
            } else {
                // No action
            }
        }
        // AA and EAC-CA change only when set explicitly; otherwise the defaults of true stay.
        if (isAAEnabled != null) {
            mrtdConfiguration.aaEnabled = isAAEnabled
        }
        if (isEaccaEnabled != null) {
            mrtdConfiguration.eaccaEnabled = isEaccaEnabled
        }
        mrtdConfiguration.debugModeEnabled = isDebugEnabled
        // The internal configuration replaces the extended-length setting and block size only when
        // attempts == 0. A timeout of 0 means the 30000 default is kept.
        if (internalConfiguration != null) {
            if (internalConfiguration.extendedLengthAPDUEnabled != null && attempts == 0) {
                mrtdConfiguration.extendedLengthAPDUEnabled =
                    internalConfiguration.extendedLengthAPDUEnabled
                mrtdConfiguration.extendedLengthMaxBufferBlockSize =
                    internalConfiguration.extendedLengthMaxBufferBlockSize
            }
            if (internalConfiguration.nfcMinimalIsoDepTimeout != 0) {
                mrtdConfiguration.nfcMinimalIsoDepTimeout =
                    internalConfiguration.nfcMinimalIsoDepTimeout
            }
        }
        return mrtdConfiguration
    }

    /**
     * Every branch either hands successHandler to the provider or calls it with null, so build
     * always reaches its continuation through this handler.
     */
    private fun getDocumentMetadata(
        metadataProvider: DocumentMetadataProvider,
        successHandler: SuccessHandler<DocumentSourceInfo?>
    ) {
        when (documentType) {
            DocumentType.ICAO_MRTD -> metadataProvider.requestICAOMetadata(
                documentCode,
                issuingCountryCode,
                dateOfBirth,
                dateOfExpiry,
                successHandler
            )
            DocumentType.EU_EDL ->
                try {
                    // A missing eDL version is sent as 0. A non-numeric one throws
                    // NumberFormatException and ends in onSuccess(null), so the request is still
                    // built without metadata.
                    val ver: Int = if (eDLVersion == null) {
                        0
                    } else {
                        eDLVersion!!.toInt()
                    }
                    metadataProvider.requestEDLMetadata(documentCode, issuingCountryCode, ver, successHandler)
                } catch (e: NumberFormatException) {
                    successHandler.onSuccess(null)
                }
            else -> successHandler.onSuccess(null)
        }
    }

    /**
     * An explicit key takes precedence: AccessKeySpecSetter applies it to the NfcState, and the
     * state is written back so later reads of "NFCState" see it. Without a key, the one already
     * stored in the session is used, and IllegalArgumentException is thrown if there is none.
     */
    private fun resolveAccessKey(readIDSession: ReadIDSession, accessKey: AccessKeySpec?): AccessKeySpec {
        return if (accessKey != null) {
            // If the passport read request contains an access-key,
            // then that thing should be dominant, and it will be
            val state = ReadIDSessionInternalStateProxy.getInternalState(
                readIDSession,
                "NFCState"
            ) as? NfcState ?: NfcState()
            AccessKeySpecSetter(accessKey).invoke(state)
            ReadIDSessionInternalStateProxy.setInternalState(readIDSession, "NFCState", state)
            accessKey
        } else {
            // Otherwise the access-key was provided in another way
            val currentNFCState =
                ReadIDSessionInternalStateProxy.getInternalState(readIDSession, "NFCState") as? NfcState ?: NfcState()
            // A session without NFC state yields a fresh NfcState here, which has no key, so this
            // also throws.
            currentNFCState.accessKey ?: throw IllegalArgumentException("No access-key was set")
        }
    }

    /**
     * A missing or non-Boolean flag leaves the preference as it was. true sets AUTO and false sets
     * DISABLED, overriding withExtendedLengthAPDUPreference. It runs before createReadRequest, so
     * the flag affects both the configuration and the request.
     */
    private fun updateExtendedLengthAPDUPreferenceWithServerFeatureFlag(readIDSession: ReadIDSession) {
        val isExtendedLengthSupported =
            ReadIDSessionInternalStateProxy.getInternalState(readIDSession, "FeatureExtendedLength") as? Boolean
        isExtendedLengthSupported?.let { state ->
            extendedLengthAPDUPreference =
                if (state == true) ExtendedLengthAPDUPreference.AUTO else ExtendedLengthAPDUPreference.DISABLED
        }
    }

    /**
     * With no key passed, the access key must already be stored in the session's NFC state.
     */
    fun build(readIDSession: ReadIDSession, resultCallback: ResultCallback) {
        build(readIDSession, null, resultCallback)
    }

    fun withAAEnabled(value: Boolean): MRTDReadRequestBuilder {
        isAAEnabled = value
        return this
    }

    fun withAccessControlOption(value: AccessControlOption): MRTDReadRequestBuilder {
        accessControlOption = value
        return this
    }

    fun withAllowResumeNFCReading(allowResume: Boolean): MRTDReadRequestBuilder {
        allowResumeNFCReading = allowResume
        return this
    }

    /**
     * Creates the list on first use and appends to it. Duplicates are kept.
     */
    fun withAllowedFID(FID: Short): MRTDReadRequestBuilder {
        if (allowedFIDs == null) {
            allowedFIDs = ArrayList()
        }
        allowedFIDs!!.add(FID)
        return this
    }

    /**
     * Copies the given list, so later changes by the caller have no effect here. null clears the
     * list, which leaves the configuration's own value in place.
     */
    fun withAllowedFIDs(value: List<Short>?): MRTDReadRequestBuilder {
        allowedFIDs = if (value == null) {
            null
        } else {
            ArrayList(value)
        }
        return this
    }

    /**
     * Replaces the whole collection; a later withCSCAKeyStoreFromRawResource replaces it again.
     */
    fun withCSCAFromTrustedCertStores(trustedCertStores: Collection<TrustedCertStore>): MRTDReadRequestBuilder {
        this.trustedCertStores = trustedCertStores
        return this
    }

    /**
     * Loads a BKS keystore through the provider from CryptoProviders; use closes the stream. If
     * creating the cert store fails, the old stores stay but cscaKeyStoreType is still updated. If
     * opening or loading fails, the builder is left unchanged.
     */
    fun withCSCAKeyStoreFromRawResource(resId: Int): MRTDReadRequestBuilder {
        try {
            context.resources.openRawResource(resId).use { `is` ->
                val store = KeyStore.getInstance("BKS", CryptoProviders.getProvider())
                val pwd = "".toCharArray()
                store.load(`is`, pwd)
                try {
                    trustedCertStores = setOf(CertUtil.createTrustedCertStore("csca", store))
                } catch (e: GeneralSecurityException) {
                    // The previous cert stores are kept
                }
                cscaKeyStoreType = store.type
            }
        } catch (e: Exception) {
            // A resource that cannot be loaded leaves the builder unchanged
        }
        return this
    }

    fun withDebugEnabled(value: Boolean): MRTDReadRequestBuilder {
        debugEnabled = value
        return this
    }

    fun withEACCAEnabled(value: Boolean): MRTDReadRequestBuilder {
        isEaccaEnabled = value
        return this
    }

    /**
     * Switches to EU_EDL and clears the birth and expiry dates. withICAOMRZData does the reverse,
     * so the last of the two calls wins.
     */
    fun withEDLMRZData(
        documentCode: String?,
        issuingCountryCode: String?,
        version: String?
    ): MRTDReadRequestBuilder {
        documentType = DocumentType.EU_EDL
        this.documentCode = documentCode
        this.issuingCountryCode = issuingCountryCode
        dateOfBirth = null
        dateOfExpiry = null
        eDLVersion = version
        return this
    }

    fun withExtendedLengthAPDUPreference(preference: ExtendedLengthAPDUPreference): MRTDReadRequestBuilder {
        extendedLengthAPDUPreference = preference
        return this
    }

    /**
     * Switches to ICAO_MRTD and clears eDLVersion.
     */
    fun withICAOMRZData(
        documentCode: String?,
        issuingCountryCode: String?,
        dateOfBirth: String?,
        dateOfExpiry: String?
    ): MRTDReadRequestBuilder {
        documentType = DocumentType.ICAO_MRTD
        this.documentCode = documentCode
        this.issuingCountryCode = issuingCountryCode
        this.dateOfBirth = dateOfBirth
        this.dateOfExpiry = dateOfExpiry
        eDLVersion = null
        return this
    }

    fun withInternalConfiguration(configuration: InternalConfiguration): MRTDReadRequestBuilder {
        internalConfiguration = configuration
        return this
    }

    /**
     * Checks the document type before touching the session, then resolves the access key. That
     * step can throw, and it can write the key into the session before any metadata is requested.
     * A local database, when set, is passed on to the metadata provider.
     */
    fun build(
        readIDSession: ReadIDSession,
        accessKey: AccessKeySpec?,
        resultCallback: ResultCallback
    ) {
        if (documentType == null) {
            throw IllegalStateException("Document type has not been configured")
        }
        val accessKeyResult = resolveAccessKey(readIDSession, accessKey)
        var documentMetadataProvider: DocumentMetadataProvider
        documentMetadataProvider = if (localDocumentDB == null) {
            DocumentMetadataProvider(context, readIDSession)
        } else {
            DocumentMetadataProvider(context, localDocumentDB!!, readIDSession)
        }
        getDocumentMetadata(documentMetadataProvider, object : SuccessHandler<DocumentSourceInfo?> {
            override fun onSuccess(result: DocumentSourceInfo?) {
                updateExtendedLengthAPDUPreferenceWithServerFeatureFlag(readIDSession)
                resultCallback.onResult(
                    createReadRequest(
                        readIDSession,
                        accessKeyResult,
                        result
                    )
                )
            }
        })
    }

    /**
     * Reads the builder's fields when the callback runs, so changes made between build and the
     * callback are included in the request.
     */
    private fun createReadRequest(
        readIDSession: ReadIDSession?,
        accessKey: AccessKeySpec?,
        metadata: DocumentSourceInfo?
    ): MRTDReadRequest {
        val mrtdConfiguration = buildMRTDConfiguration(readIDSession, accessKey, metadata)
        return MRTDReadRequest(
            readIDSession,
            accessKey,
            accessControlOption,
            extendedLengthAPDUPreference,
            mrtdConfiguration,
            trustedCertStores,
            cscaKeyStoreType,
            allowResumeNFCReading
        )
    }

    /* Plumbing */
    private var allowResumeNFCReading = true

    /**
     * AUTO here means the BAC-first choice unless the key forces PACE.
     */
    private var accessControlOption = AccessControlOption.AUTO
    private var extendedLengthAPDUPreference = ExtendedLengthAPDUPreference.AUTO

    /* Specification */
    private var documentCode: String? = null
    private var issuingCountryCode: String? = null
    private var dateOfBirth: String? = null
    private var dateOfExpiry: String? = null
    private var eDLVersion: String? = null
    /**
     * Stays null until MRZ data is given; build throws IllegalStateException while it is null.
     */
    private var documentType: DocumentType? = null

    /* Configuration */
    private var allowedFIDs: ArrayList<Short?>? = null
    /**
     * null means the configuration's default of true is kept; isEaccaEnabled below works the same
     * way.
     */
    private var isAAEnabled: Boolean? = null
    private var isEaccaEnabled: Boolean? = null
    private var debugEnabled = false
    private var internalConfiguration: InternalConfiguration? = null
    /**
     * Set only by withMetadataDBFromRawResource; while it is null the metadata provider is created
     * without a local database.
     */
    private var localDocumentDB: LocalDocumentDatabase? = null

    /* Cert stores related */
    private var trustedCertStores: Collection<TrustedCertStore?> = emptyList<TrustedCertStore>()
    /**
     * Set only when a keystore is loaded from a raw resource; it is otherwise null.
     */
    private var cscaKeyStoreType: String? = null

    /**
     * Builds a new database from the stream, with a fresh random UUID string on every call. An
     * IOException is passed on to the caller.
     */
    @Throws(IOException::class)
    internal fun withMetadataDBFromRawResource(stream: InputStream): MRTDReadRequestBuilder {
        localDocumentDB = LocalDocumentDatabase(stream, "", null, UUID.randomUUID().toString())
        return this
    }
}
