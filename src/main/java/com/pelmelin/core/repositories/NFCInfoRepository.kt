/*
 * Wraps three callback-based ChipUtils lookups (NFC chip support, the document's NFC read
 * instruction and the device NFC location) as suspend functions, and bundles their answers into
 * one NFCInfo. Each suspend function uses suspendCoroutine, so the caller resumes when ChipUtils
 * passes its value to the callback.
 */
package com.pelmelin.core.repositories

import android.content.Context
import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.results.DeviceNFCLocation
import com.pelmelin.core.results.NFCChipSupport
import com.pelmelin.core.utils.ChipUtils
import com.pelmelin.core.utils.NfcUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.nfclocation.DocNfcReadInstruction

class NFCInfoRepository(private val context: Context) {
    fun hasNfcAdapter() = NfcUtils.isNfcSupported(context)

    // Starts resolving the device NFC location ahead of time; the result is ignored here.
    fun preloadDeviceNFCLocation(readIDSession: ReadIDSession) {
        ChipUtils.getDeviceNFCLocation(context, readIDSession) { }
    }

    /**
     * The three lookups run one after another in argument order, so the total wait is their sum.
     * If any callback never fires, this never returns.
     */
    suspend fun getAllInfo(readIDSession: ReadIDSession?, documentInfo: DocumentInfo?): NFCInfo {
        return NFCInfo(
            getChipSupport(readIDSession, documentInfo),
            getDocNfcReadInstruction(readIDSession, documentInfo),
            getDeviceNFCLocation(readIDSession)
        )
    }

    /**
     * Resuming a continuation twice throws IllegalStateException, so ChipUtils must call this
     * callback exactly once.
     */
    suspend fun getChipSupport(
        readIDSession: ReadIDSession?,
        documentInfo: DocumentInfo?,
    ): NFCChipSupport = suspendCoroutine { continuation ->
        ChipUtils.getNFCChipSupport(
            context,
            readIDSession,
            documentInfo
        ) { continuation.resume(it) }
    }

    suspend fun getDeviceNFCLocation(readIDSession: ReadIDSession?): DeviceNFCLocation =
        suspendCoroutine { continuation ->
            ChipUtils.getDeviceNFCLocation(
                context,
                readIDSession
            ) { continuation.resume(it) }
        }


    suspend fun getDocNfcReadInstruction(
        readIDSession: ReadIDSession?,
        documentInfo: DocumentInfo?,
    ): DocNfcReadInstruction = suspendCoroutine { continuation ->
        ChipUtils.getDocNfcReadInstruction(
            context,
            readIDSession,
            documentInfo
        ) { continuation.resume(it) }
    }

    /**
     * This is a plain class rather than a data class, so it has no generated equals, hashCode or
     * copy.
     */
    class NFCInfo(
        val nfcChipSupport: NFCChipSupport,
        val docNfcReadInstruction: DocNfcReadInstruction,
        val deviceNFCLocation: DeviceNFCLocation,
    )
}
