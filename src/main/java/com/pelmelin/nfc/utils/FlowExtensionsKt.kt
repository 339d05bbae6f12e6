/*
 * Decides, from an NFC flow's result screen configuration and the read session, whether there is
 * result data or a verification outcome to display. Both checks return false for any flow that is
 * not an NFCFlow, and shouldSkipResultScreen also returns false for a null result.
 */
@file:JvmName("FlowExtensionsKt")

package com.pelmelin.nfc.utils

import com.pelmelin.core.configuration.NFCResultDataMode
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.nfc.flows.base.NFCFlow
import com.pelmelin.nfc.results.NFCResult
import nl.galtatia.mrtd.model.EDLDocumentContent
import nl.galtatia.mrtd.model.ICAODocumentContent
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.SessionType

fun Flow?.shouldSkipResultScreen(readIDSession: ReadIDSession? = null, nfcResult: NFCResult?): Boolean {
    if (this !is NFCFlow || nfcResult == null) return false

    // Returns true if any one of these holds: a data mode other than NONE, a face or signature
    // image that is both enabled and present, or a verification result to show.
    if (nfcResultScreenConfiguration.nfcResultDataMode != NFCResultDataMode.NONE ||
        nfcResultScreenConfiguration.shouldShowFaceImage() && nfcResult.faceImage != null ||
        nfcResultScreenConfiguration.shouldShowSignatureImage() && nfcResult.signatureImage != null ||
        isVerificationResultShown(readIDSession)
    ) return true

    if (nfcResultScreenConfiguration.nfcResultDataMode == NFCResultDataMode.ALL) {
        var mrzLines: List<String>? = null
        readIDSession?.documentContent?.run {
            when (this) {
                is ICAODocumentContent -> {
                    mrzLines = this.mrzString.splitMrzLines()
                }
                is EDLDocumentContent -> {
                    mrzLines = this.saiString.splitMrzLines()
                }
                else -> {
                    return@run
                }
            }
        }


        if (mrzLines != null) {
            return true
        }
    }

    return false

}

fun Flow.isVerificationResultShown(readIDSession: ReadIDSession? = null): Boolean {
    if (this !is NFCFlow) return false

    if (nfcResultScreenConfiguration.shouldShowVerificationResult()) {
        val verificationStatus = readIDSession?.nfcSession?.verificationStatus
        // A null session gives a null status and so false; LIGHT sessions never show the result
        // even when a status exists.
        if (verificationStatus != null && readIDSession?.sessionType != SessionType.LIGHT) {
            return true
        }
    }

    return false
}
