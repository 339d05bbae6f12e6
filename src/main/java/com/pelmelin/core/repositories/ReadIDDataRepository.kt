/*
 * Exposes the ReadIDData state through properties and methods, while every value stays in
 * ReadIDData. No field lives on the instance, so separate ReadIDDataRepository objects read and
 * write the same state. Most members pass straight through. A few add behaviour: copying the
 * document type list, deriving the remove-document dialog flag from the current flow, and setting
 * the NFC access key and document info together.
 */
package com.pelmelin.core.repositories

import com.pelmelin.core.ReadIDData
import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.NFCAccessKey
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.flows.base.NFCFlowInterface
import com.pelmelin.core.results.BaseResult
import com.pelmelin.core.results.Failure
import nl.galtatia.mrtd.model.ReadIDSession

class ReadIDDataRepository {

    var internalDocumentType: InternalDocumentType
        get() = ReadIDData.internalDocumentType
        set(value) {
            ReadIDData.internalDocumentType = value
        }

    var internalDocumentTypes: List<InternalDocumentType>
        get() = ReadIDData.internalDocumentTypes
        set(value) {
            // Stores a new mutable copy, so later changes to the caller's list do not reach the
            // stored one.
            ReadIDData.internalDocumentTypes = value.toMutableList()
        }

    var failure: Failure?
        get() = ReadIDData.failure
        set(value) {
            // Writes through ReadIDData.setFailure rather than assigning a property, and passes
            // null on as given.
            ReadIDData.setFailure(value)
        }

    var readIDSession: ReadIDSession?
        get() = ReadIDData.readIDSession
        set(value) {
            ReadIDData.readIDSession = value
        }

    var lastPageType: PageType?
        get() = ReadIDData.lastPageType
        set(value) {
            ReadIDData.lastPageType = value
        }

    fun hasBothVizPages(): Boolean = ReadIDData.hasBothVizPages

    fun setHasBothVizPages(hasBothVizPages: Boolean) {
        ReadIDData.hasBothVizPages = hasBothVizPages
    }

    var isFallbackRequired: Boolean
        get() = ReadIDData.isFallbackRequired
        set(value) {
            ReadIDData.isFallbackRequired = value
        }

    var isManualInputUsed: Boolean
        get() = ReadIDData.isManualInputUsed
        set(value) {
            ReadIDData.isManualInputUsed = value
        }

    var isQRCodeRequired: Boolean
        get() = ReadIDData.isQRCodeRequired
        set(value) {
            ReadIDData.isQRCodeRequired = value
        }

    val shouldPreventRemoveDocumentDialog: Boolean
        get() = ReadIDData.shouldPreventRemoveDocumentDialog || flow !is NFCFlowInterface

    fun setShouldPreventRemoveDocumentDialog(shouldPreventRemoveDocumentDialog: Boolean) {
        ReadIDData.shouldPreventRemoveDocumentDialog = shouldPreventRemoveDocumentDialog
    }

    fun useComposeAnimations(): Boolean = ReadIDData.useComposeAnimations
    fun useNewMRZOCRModel(): Boolean = ReadIDData.useNewMRZOCRModel
    /**
     * Read-only here; the only way to change it through this class is
     * increaseAccessControlErrorCount.
     */
    val accessControlErrorCount: Int
        get() = ReadIDData.accessControlErrorCount
    val flow: Flow?
        get() = ReadIDData.flow
    val nfcAccessKey: NFCAccessKey?
        get() = ReadIDData.nfcAccessKey
    val documentInfo: DocumentInfo?
        get() = ReadIDData.documentInfo
    /**
     * Unlike the other switches, these return Boolean?, so callers must handle an unset value.
     */
    fun useNfcUXRedesign(): Boolean? = ReadIDData.useNfcUXRedesign
    fun useVulkan(): Boolean? = ReadIDData.useVulkan
    fun useNfcHelpCarouselTextualImprovements(): Boolean = ReadIDData.useNfcHelpCarouselTextualImprovements

    fun useVideoAnimations(): Boolean = ReadIDData.useVideoAnimations

    fun increaseAccessControlErrorCount() {
        ReadIDData.accessControlErrorCount++
    }

    fun setResult(result: BaseResult) {
        ReadIDData.setResult(result)
    }

    /**
     * Results are looked up by the class passed in, and the nullable return reports when none of
     * that type is held.
     */
    fun <T : BaseResult> getResult(type: Class<T>): T? {
        return ReadIDData.getResult(type)
    }

    fun resetData(clearFailure: Boolean, clearSelectedInternalDocumentTypes: Boolean) {
        ReadIDData.resetData(clearFailure, clearSelectedInternalDocumentTypes)
    }

    fun saveSessionState() {
        ReadIDData.saveReadIDSessionState()
    }

    /**
     * A plain call passes restoreToFirstState = false. Pair it with saveSessionState, which saves
     * the same ReadIDData session state.
     */
    fun restoreSessionState(restoreToFirstState: Boolean = false) {
        ReadIDData.restoreReadIDSessionState(restoreToFirstState)
    }

    fun resetInternalDocumentTypes() {
        ReadIDData.resetInternalDocumentTypes()
    }

    fun setSelectedInternalDocumentTypes(selectedInternalDocumentTypes: List<InternalDocumentType>) {
        ReadIDData.setSelectedInternalDocumentTypes(selectedInternalDocumentTypes)
    }

    fun setNfcAccessData(nfcAccessKey: NFCAccessKey?, documentInfo: DocumentInfo?) {
        // Both values are replaced in one call, so passing null for either clears it.
        ReadIDData.run {
            this.nfcAccessKey = nfcAccessKey
            this.documentInfo = documentInfo
        }
    }
}
