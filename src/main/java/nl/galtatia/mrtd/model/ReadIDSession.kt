package nl.galtatia.mrtd.model

import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.UUID
import unnamed.SessionField

/** Container for data related to a Read ID session, including the document content. */
open class ReadIDSession : Serializable, Cloneable {
    /**
     * Timestamp for when the session was started.
     *
     * Can only be set once.
     */
    var creationDate: Date? = null
        get() {
            // A zero timestamp means unset. Each call returns a new Date, so callers cannot alter
            // the stored time.
            if (creationTimestamp != 0L) {
                return Date(creationTimestamp)
            }
            return field
        }
        set(value) {
            // Set-once: any assignment after a non-null value throws, including null. Assigning
            // null while unset does nothing and keeps it settable.
            if (creationTimestamp != 0L || field != null) {
                throw IllegalStateException("Creation time cannot be changed after the fact")
            }
            if (value != null) {
                creationTimestamp = value.time
                field = Date(creationTimestamp)
            }
        }
    private var creationTimestamp: Long = 0

    /** Returns the unique identifier of this Read ID session. */
    var sessionId: String
    /**
     * Null until the first saveState. restoreState rejects states carrying a different value.
     */
    private var sammyJankId: String? = null
    // Hash map is not synchronized at the instance level
    //  Synchronize on instance if multithreaded access is needed
    internal val internalState: MutableMap<String, Serializable>

    /** Configure how to tell Read ID to optimize for a limited subset of all DG files. */
    var icaoDgsFilter: Set<DGsEnum>? = null

    /** Returns or sets the opaque ID for this session. */
    var opaqueId: String? = null
        set(value) {
            // Null is allowed; non-null values longer than 255 characters throw
            // IllegalArgumentException.
            require(!(value != null && value.length > 255)) { "OpaqueId cannot be longer that 255 characters" }
            field = value
        }

    /** Returns or sets the customer application reference. */
    var customerApplicationReference: String? = null

    /** Returns or sets the client identifier. */
    var clientId: String? = null

    /** Data about the application. */
    @SessionField
    var app: App? = null

    /** Data about the library. */
    @SessionField
    var lib: Lib? = null

    /** Data about the client device. */
    @SessionField
    var deviceInfo: DeviceInfo? = null

    /** Describes the type of document being scanned. */
    @SessionField
    var documentMetadata: DocumentMetadata? = null

    /** Data about the API. */
    @SessionField
    var api: API? = null

    /** Data about the NFC reader events. */
    @SessionField
    var NFC: NFC? = null

    /** Data about the chip data extracted via NFC. */
    @SessionField
    var chip: Chip? = null

    /** Data about the VIZ images and extracted fields, if applicable for the document. */
    @SessionField
    var viz: VIZ? = null

    /** Data about finding and reading the chip, if applicable for the document. */
    @SessionField
    var nfc: NFC? = null

    /** Data from the document captured during the scan. */
    var documentContent: DocumentContent? = null

    /** Data consolidated from different sources (i.e. VIZ and MRZ) included in the document content */
    var consolidatedIdentityData: ConsolidatedIdentityData? = null

    /** The MRZ read by the camera view (MRZOCRView), with its type and image. */
    var ocrSession: OCRSession? = null

    /** The document images the camera view took with the MRZ. */
    var vizSession: VIZSession? = null

    /**
     * Type of the session.
     */
    var sessionType: SessionType? = null

    /** Exception logs. */
    @SessionField
    val exceptions: MutableList<ExceptionLogItem>

    /** Images captured from the document. */
    @get:JvmName("getVIZImages")
    @set:JvmName("setVIZImages")
    var vizImages: VIZImages? = null

    /** Expiry date. */
    var expiryDate: Date? = null

    private var internalNfcSession: NFCSession? = null

    /** Container for data read using NFC, along with some additional metadata about its status. */
    @get:JvmName("getNFCSession")
    @set:JvmName("setNFCSession")
    var nfcSession: NFCSession
        get() {
            // Created lazily, so this getter never returns null.
            if (internalNfcSession == null) {
                internalNfcSession = NFCSession()
            }
            return internalNfcSession!!
        }
        set(value) {
            internalNfcSession = value
        }

    constructor() {
        internalState = HashMap()
        exceptions = ArrayList()
        sessionId = UUID.randomUUID().toString()
    }

    /**
     * The id check runs before any field changes, so a rejected state leaves the session
     * untouched. A session that never saved has a null id and rejects every state.
     */
    fun restoreState(state: ReadIDSessionState) {
        // Do not restore state reference if it was not issued by this session
        if (state.sammyJankId != sammyJankId) {
            throw IllegalArgumentException("Invalid memento")
        }

        // Store simple pointers as-is
        sessionId = state.sessionId
        opaqueId = state.opaqueId

        // Checkpoint - deep copy
        // Copies again on restore, so one state can be restored many times without sharing mutable
        // objects with the session. Fields the state does not hold (app, chip, exceptions,
        // creationDate and others) keep their current values.
        internalNfcSession = state.nfcSession?.internalCopy()
        documentContent = state.documentContent?.copy()
        consolidatedIdentityData = state.consolidatedIdentityData?.copy()

        vizImages = state.vizImages?.copy()
    }

    /**
     * The id is created once and reused, so every state saved by this session matches it.
     */
    fun saveState(): ReadIDSessionState {
        // Check memento parent
        if (sammyJankId == null) {
            sammyJankId = UUID.randomUUID().toString()
        }

        // Direct-copy references
        val stateOwnerId = sammyJankId
        val scannerSessionOpaqueId = opaqueId
        val scannerSessionId = sessionId
        // Checkpoint - deep copy
        val nfcSessionToSave = internalNfcSession
        // References are passed as-is; the ReadIDSessionState constructor makes the copies, so
        // later changes to the session do not alter the saved state.
        val documentContentToSave = documentContent
        val identityDataToSave = consolidatedIdentityData
        val vizImagesToSave = vizImages
        return ReadIDSessionState(stateOwnerId!!, scannerSessionId, scannerSessionOpaqueId, nfcSessionToSave, documentContentToSave, identityDataToSave, vizImagesToSave)
    }

    /**
     * Serializable snapshot holding copies of the NFC session, document content, identity data and
     * VIZ images.
     */
    class ReadIDSessionState(sammyJankId: String, sessionId: String, opaqueId: String?, nfcSession: NFCSession?, documentContent: DocumentContent?, consolidatedIdentityData: ConsolidatedIdentityData?, vizImages: VIZImages?) : Serializable {
        internal val sammyJankId: String
        internal val sessionId: String
        internal val opaqueId: String?
        internal val documentContent: DocumentContent?
        internal val consolidatedIdentityData: ConsolidatedIdentityData?
        internal val nfcSession: NFCSession?
        internal val vizImages: VIZImages?

        init {
            this.sammyJankId = sammyJankId
            this.sessionId = sessionId
            this.opaqueId = opaqueId
            this.nfcSession = nfcSession?.internalCopy()
            this.documentContent = documentContent?.copy()
            this.consolidatedIdentityData = consolidatedIdentityData?.copy()
            this.vizImages = vizImages?.copy()
        }

        companion object {
            private const val serialVersionUID = -7440686633057394826L
        }
    }

    /**
     * Shallow clone via Object.clone: internalState, exceptions, nfcSession and the other object
     * fields are shared with the original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
