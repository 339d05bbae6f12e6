/*
 * Holds process-wide mutable state for one document-reading flow in a singleton: the active flow,
 * the session, collected results, the failure, the document types to accept, feature toggles and
 * internal setting keys. Assigning readIDSession resets a stack of saved session snapshots, copies
 * the flow's opaqueID into the session, and stores the first snapshot. restoreReadIDSessionState
 * pops that stack to rewind the session. resetData rebuilds per-attempt state from the flow and
 * any user-selected types, rewinding the session to its first snapshot. Results are stored one per
 * concrete class. The flow should be set before the session for opaqueID to be copied.
 */
package com.pelmelin.core

import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.NFCAccessKey
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.flows.base.DocumentTypeFlowInterface
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.flows.base.NFCOnlyFlowInterface
import com.pelmelin.core.flows.base.VIZOnlyOnePageFlowInterface
import com.pelmelin.core.results.BaseResult
import com.pelmelin.core.results.Failure
import com.pelmelin.core.utils.LogUtils
import nl.galtatia.mrtd.model.ReadIDSession

object ReadIDData {
    const val VERSION_NAME: String = "4.125.0"

    var readIDSession: ReadIDSession? = null
        /**
         * The stack is cleared before the snapshot is taken, so that snapshot becomes entry 0. A
         * later restore with resetToFirstState returns the session to this state. opaqueID is
         * copied only if a flow is already set and its opaqueID is non-null.
         */
        internal set(value) {
            readIDSessionStates.clear()
            field = value
            val localFlow = flow
            if (localFlow?.opaqueID != null) {
                field?.opaqueId = localFlow.opaqueID
            }
            saveReadIDSessionState()
        }

    var flow: Flow? = null
        private set

    private val results = mutableListOf<BaseResult>()

    internal var accessControlErrorCount = 0
    internal var documentInfo: DocumentInfo? = null
    internal var failure: Failure? = null
        private set
    internal var hasBothVizPages = false
    /**
     * Starts with the single entry PASSPORT. The setters below change this list's contents, while
     * resetInternalDocumentTypes replaces the list object itself.
     */
    private var _internalDocumentTypes: MutableList<InternalDocumentType> =
        mutableListOf(InternalDocumentType.PASSPORT)
    internal var internalDocumentTypes: List<InternalDocumentType>
        get() = _internalDocumentTypes
        set(value) {
            _internalDocumentTypes.clear()
            value.forEach { _internalDocumentTypes.add(it) }
        }
    /**
     * Reads the first entry, so the getter throws if the list is empty.
     */
    internal var internalDocumentType: InternalDocumentType
        get() = internalDocumentTypes[0]
        set(value) {
            _internalDocumentTypes.clear()
            _internalDocumentTypes.add(value)
        }
    internal var lastPageType: PageType? = null
    internal var nfcAccessKey: NFCAccessKey? = null

    // Do not modify "selectedInternalDocumentTypes" directly, use setter only
    // to avoid potential duplicates.
    private var selectedInternalDocumentTypes: MutableList<InternalDocumentType>? = null
    internal var shouldPreventRemoveDocumentDialog = false
    internal var useComposeAnimations = false
    internal var useNewMRZOCRModel = false
    internal var useNfcHelpCarouselTextualImprovements = false
    internal var useNfcUXRedesign: Boolean? = null
    internal var useVideoAnimations = false
    internal var useVulkan: Boolean? = null
    internal var isFallbackRequired = false
    internal var isManualInputUsed = false
    internal var isQRCodeRequired = false
    private const val TAG = "ReadIDData"

    /**
     * Stack of session snapshots, with the oldest at index 0 and the newest last.
     */
    private val readIDSessionStates = mutableListOf<ReadIDSession.ReadIDSessionState>()

    fun setFlow(flow: Flow) {
        this.flow = flow
    }

    fun setFailure(failure: Failure?) {
        this.failure = failure
    }

    /**
     * distinct() keeps the first occurrence of each type in its original order. Passing null
     * clears the choice, and resetInternalDocumentTypes then falls back to the flow.
     */
    internal fun setSelectedInternalDocumentTypes(
        selectedInternalDocumentTypes: List<InternalDocumentType>?
    ) {
        this.selectedInternalDocumentTypes =
            selectedInternalDocumentTypes?.distinct()?.toMutableList()
    }

    /**
     * Returns the earliest stored result that is an instance of clazz. A query by a superclass can
     * match several stored results, and only the first one is returned.
     */
    fun <T : BaseResult> getResult(clazz: Class<T>): T? {
        return results.firstOrNull { clazz.isInstance(it) }?.let { clazz.cast(it) }
    }

    /**
     * The two flags choose whether the failure, with its error count, and the user's type
     * selection survive into the next attempt.
     */
    internal fun resetData(
        clearFailure: Boolean,
        clearSelectedInternalDocumentTypes: Boolean
    ) {
        LogUtils.i(TAG, "Reset data")
        // Clear selected document types.
        if (clearSelectedInternalDocumentTypes) {
            selectedInternalDocumentTypes = null
        }
        resetInternalDocumentTypes()
        lastPageType = null
        // NFC-only flows carry their document info and access key, so these are reloaded from the
        // flow. Every other flow clears them.
        when (val localFlow = flow) {
            is NFCOnlyFlowInterface -> {
                documentInfo = localFlow.documentInfo
                nfcAccessKey = localFlow.nfcAccessKey
            }

            else -> {
                documentInfo = null
                nfcAccessKey = null
            }
        }
        // Rewinds the session to the snapshot taken when it was assigned, and trims the stack to
        // that single entry.
        restoreReadIDSessionState(
            resetToFirstState = true
        )
        isManualInputUsed = false
        shouldPreventRemoveDocumentDialog = false
        isQRCodeRequired = false
        hasBothVizPages = false
        isFallbackRequired = false
        results.clear()
        if (clearFailure) {
            failure = null
            accessControlErrorCount = 0
        }
    }

    /**
     * Will set correct internal document type(s) from flow. If user has already selected a
     * document type, this type will be used.
     */
    internal fun resetInternalDocumentTypes() {
        val selectedInternalDocumentTypes = selectedInternalDocumentTypes
        val localFlow = flow
        // A user selection takes precedence over the flow. If there is neither a selection nor a
        // flow, the list is left as it is.
        if (selectedInternalDocumentTypes != null) {
            _internalDocumentTypes = selectedInternalDocumentTypes.toMutableList()
        } else if (localFlow != null) {
            when (localFlow) {
                is DocumentTypeFlowInterface -> {
                    _internalDocumentTypes = InternalDocumentType
                        .fromDocumentTypes(localFlow.allowedDocumentTypes)
                        .toMutableList()
                }
                is VIZOnlyOnePageFlowInterface -> {
                    _internalDocumentTypes = InternalDocumentType
                        .fromPageTypes(localFlow.allowedPageTypes)
                        .toMutableList()
                }
                is NFCOnlyFlowInterface -> {
                    // Throws IllegalStateException when no access key is set, because the type is
                    // derived from the key's document type.
                    val accessKey = nfcAccessKey ?: error("NFC access key is not set!")
                    internalDocumentType = InternalDocumentType.fromDocumentType(accessKey.documentType)
                }
                else -> {
                    // Any flow outside the three handled interfaces throws here.
                    error("Unexpected flow: ${localFlow.javaClass.simpleName}")
                }
            }
        }
    }

    internal fun restoreReadIDSessionState(
        resetToFirstState: Boolean
    ) {
        // Drop the most recently saved state.
        if (readIDSessionStates.isNotEmpty()) {
            // Example: with the stack [A, B, C], this step leaves [A, B]. With resetToFirstState,
            // A is restored and the stack becomes [A]. Otherwise B is restored and the stack stays
            // [A, B]. A stack with one entry becomes empty, and nothing is restored.
            readIDSessionStates.remove(readIDSessionStates.last())
        }
        // Restore last saved state, remove all newer states.
        if (readIDSessionStates.isNotEmpty()) {
            val savedState = readIDSessionStates[
                if (resetToFirstState) 0 else readIDSessionStates.size - 1
            ]
            readIDSession?.restoreState(savedState)
            // Remove all states which are newer than selected one.
            if (resetToFirstState) {
                readIDSessionStates.clear()
                readIDSessionStates.add(savedState)
            }
        }
    }

    /**
     * Save current session state.
     */
    internal fun saveReadIDSessionState() {
        // Does nothing when no session is set.
        readIDSession?.let {
            readIDSessionStates.add(it.saveState())
        }
    }

    fun <T : BaseResult> setResult(result: T) {
        // Avoid duplicates by removing old result.
        results.removeAll { it.javaClass == result.javaClass }
        results.add(result)
    }

    /**
     * Each setting key is paired with a DEFAULT constant, and the type in the key's prefix matches
     * the default's type.
     */
    const val INTERNAL_SETTING_INTEGER_EXTENDED_LENGTH_MAX_BUFFER_BLOCK_SIZE =
        "integer_setting_extended_length_max_buffer_block_size"
    const val INTERNAL_SETTING_DEFAULT_EXTENDED_LENGTH_MAX_BUFFER_BLOCK_SIZE = 0

    const val INTERNAL_SETTING_INTEGER_MINIMUM_ISO_DEP_TIMEOUT =
        "integer_setting_minimum_iso_dep_timeout"
    const val INTERNAL_SETTING_DEFAULT_MINIMUM_ISO_DEP_TIMEOUT = 30000

    const val INTERNAL_SETTING_BOOLEAN_AA_ENABLED = "boolean_setting_aa_enabled"
    const val INTERNAL_SETTING_DEFAULT_AA_ENABLED = true

    const val INTERNAL_SETTING_BOOLEAN_EAC_CA_ENABLED = "boolean_setting_eac_ca_enabled"
    const val INTERNAL_SETTING_DEFAULT_EAC_CA_ENABLED = true
}
