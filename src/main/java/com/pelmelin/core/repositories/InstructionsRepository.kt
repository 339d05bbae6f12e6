package com.pelmelin.core.repositories

import android.content.Context
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.flows.base.Flow

/**
 * Whether a flow shows its instruction screens: always, unless the flow asks for them on first use
 * only and the user has already gone through them for that document type (kept in preferences).
 */
class InstructionsRepository(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun shouldShowVizInstructions(flow: Flow, internalDocumentType: InternalDocumentType): Boolean =
        !flow.shouldOnlyShowInstructionsOnFirstUse() || !preferences.getBoolean(KEY_VIZ + internalDocumentType.name, false)

    fun shouldShowNfcInstructions(flow: Flow, internalDocumentType: InternalDocumentType): Boolean =
        !flow.shouldOnlyShowInstructionsOnFirstUse() || !preferences.getBoolean(KEY_NFC + internalDocumentType.name, false)

    fun markVizInstructionsUnderstood(documentType: InternalDocumentType) {
        preferences.edit().putBoolean(KEY_VIZ + documentType.name, true).apply()
    }

    fun markNfcInstructionsUnderstood(documentType: InternalDocumentType) {
        preferences.edit().putBoolean(KEY_NFC + documentType.name, true).apply()
    }

    private companion object {
        const val PREFERENCES = "readid_instructions"
        const val KEY_VIZ = "viz_instructions_understood_"
        const val KEY_NFC = "nfc_instructions_understood_"
    }
}
