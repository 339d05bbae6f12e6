/*
 * Looks up where the phone's NFC antenna sits, how a document's chip should be read, and whether
 * the document has a usable chip, and hands each answer to a single-method callback. Each public
 * method builds an NFCLocationManager from the context and session. It then picks a lookup
 * overload: the EDL version when present, otherwise date of birth and expiry. The library enum is
 * converted into this package's result enum. When a required input is null, a warning naming the
 * first null argument goes to LogUtils.w and the callback is called at once with a default value,
 * so callers get exactly one result either way.
 */
package com.pelmelin.core.utils

import android.content.Context
import android.os.Build
import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.results.DeviceNFCLocation
import com.pelmelin.core.results.NFCChipSupport
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.nfclocation.DocNfcReadInstruction
import nl.galtatia.nfclocation.NFCLocationManager

/**
 * Class for reading device's NFC location and document's NFC chip location.
 */
object ChipUtils {

    private const val TAG = "ChipUtils"

    /**
     * Receives the device antenna position; as a fun interface it can be passed as a Kotlin or
     * Java lambda.
     */
    fun interface DeviceNFCLocationResultCallback {
        fun onResult(deviceNFCLocation: DeviceNFCLocation)
    }

    /**
     * Receives the library's read instruction unchanged, since no conversion is applied to it.
     */
    fun interface DocNfcReadInstructionResultCallback {
        fun onResult(docNfcReadInstruction: DocNfcReadInstruction)
    }

    /**
     * Receives the chip support verdict after it has been mapped and, for UNKNOWN, refined by
     * convertNFCChipSupport.
     */
    fun interface ResultCallback {
        fun onResult(nfcChipSupport: NFCChipSupport)
    }

    /**
     * Read instruction sent when getDocNfcReadInstruction lacks a context, session or
     * documentInfo.
     */
    val defaultDocNfcReadInstruction = NFCLocationManager.DEFAULT_DOCUMENT_NFC_READ_INSTRUCTION
    /**
     * UNKNOWN is returned both for null inputs and for library UNKNOWN answers that none of the
     * document special cases in convertNFCChipSupport turn into NO_NFC_CHIP.
     */
    val defaultNFCChipSupport = NFCChipSupport.UNKNOWN
    /**
     * Antenna position reported when the device lookup cannot run because context or session is
     * null.
     */
    val defaultDeviceNFCLocation = DeviceNFCLocation.BACK_TOP_MIDDLE

    /**
     * The device is identified by Build.MANUFACTURER and Build.MODEL, so the answer depends on the
     * phone model rather than on any document.
     */
    fun getDeviceNFCLocation(context: Context?, readIDSession: ReadIDSession?, deviceNFCLocationResultCallback: DeviceNFCLocationResultCallback) {
        if (context != null && readIDSession != null) {
            NFCLocationManager(
                context,
                readIDSession
            ).getDeviceNFCLocation(Build.MANUFACTURER, Build.MODEL) {
                // The library's position is mapped by name onto this package's DeviceNFCLocation
                // before reaching the caller.
                deviceNFCLocationResultCallback.onResult(it.convertDeviceNFCLocation())
            }
        } else {
            // Only one cause is named: when both inputs are null the message mentions context.
            if (context == null) {
                LogUtils.w(
                    TAG,
                    "Returning default (DeviceNFCLocation.$defaultDeviceNFCLocation), because context is null!"
                )
            } else {
                LogUtils.w(
                    TAG,
                    "Returning default (DeviceNFCLocation.$defaultDeviceNFCLocation), because readIDSession is null!"
                )
            }
            // In this branch the callback runs on the calling thread before getDeviceNFCLocation
            // returns.
            deviceNFCLocationResultCallback.onResult(defaultDeviceNFCLocation)
        }
    }

    fun getDocNfcReadInstruction(context: Context?, readIDSession: ReadIDSession?, documentInfo: DocumentInfo?, docNfcReadInstructionResultCallback: DocNfcReadInstructionResultCallback) {
        if (context != null && readIDSession != null && documentInfo != null) {
            // This manager serves only the EDL branch below; the date-based path builds its own
            // instance.
            val manager = NFCLocationManager(
                context,
                readIDSession
            )
            // let is inline, so the return inside it leaves getDocNfcReadInstruction and skips the
            // date-based lookup whenever an EDL version is set.
            documentInfo.EDLVersion?.let {
                manager.getDocNfcReadInstruction(documentInfo.documentCode, documentInfo.issuingCountry, documentInfo.EDLVersion) {
                    docNfcReadInstructionResultCallback.onResult(it)
                }
                return
            }

            // Documents without an EDL version are looked up by code, country, date of birth and
            // date of expiry.
            NFCLocationManager(
                context,
                readIDSession
            ).getDocNfcReadInstruction(documentInfo.documentCode, documentInfo.issuingCountry, documentInfo.dateOfBirth, documentInfo.dateOfExpiry) {
                docNfcReadInstructionResultCallback.onResult(it)
            }
        } else {
            // Checks run in argument order, so the warning names the first null among context,
            // readIDSession and documentInfo.
            if (context == null) {
                LogUtils.w(
                    TAG,
                    "Returning default (DocNfcReadInstruction=§$defaultDocNfcReadInstruction), because context is null!"
                )
            } else if (readIDSession == null) {
                LogUtils.w(
                    TAG,
                    "Returning default (DocNfcReadInstruction=§$defaultDocNfcReadInstruction), because readIDSession is null!"
                )
            } else {
                LogUtils.w(
                    TAG,
                    "Returning default (DocNfcReadInstruction=§$defaultDocNfcReadInstruction), because documentInfo is null!"
                )
            }
            // The default is delivered synchronously here, unlike the manager path whose timing
            // depends on NFCLocationManager.
            docNfcReadInstructionResultCallback.onResult(defaultDocNfcReadInstruction)
        }
    }

    /**
     * Uses the same EDL-or-dates branching as getDocNfcReadInstruction, but passes documentInfo to
     * the converter so an UNKNOWN answer can be refined by document code and country.
     */
    fun getNFCChipSupport(context: Context?, readIDSession: ReadIDSession?, documentInfo: DocumentInfo?, resultCallback: ResultCallback) {
        if (context != null && readIDSession != null && documentInfo != null) {
            // The return inside this inline let exits getNFCChipSupport, so at most one lookup is
            // started.
            documentInfo.EDLVersion?.let {
                NFCLocationManager(
                    context,
                    readIDSession
                ).getDocNFCChipSupport(
                    documentInfo.documentCode, documentInfo.issuingCountry, documentInfo.EDLVersion
                ) {
                    // The converter needs documentInfo because an UNKNOWN library answer may
                    // become NO_NFC_CHIP.
                    resultCallback.onResult(it.convertNFCChipSupport(documentInfo))
                }
                return
            }

            NFCLocationManager(
                context,
                readIDSession
            )
                .getDocNFCChipSupport(
                    documentInfo.documentCode, documentInfo.issuingCountry, documentInfo.dateOfBirth, documentInfo.dateOfExpiry
                ) {
                    resultCallback.onResult(it.convertNFCChipSupport(documentInfo))
                }
        } else {
            // Captured once so the warning text and the value sent to the callback are the same.
            val defaultValue = defaultNFCChipSupport
            if (context == null) {
                LogUtils.w(
                    TAG,
                    "Returning NFCChipSupport.$defaultValue, because context is null!"
                )
            } else if (readIDSession == null) {
                LogUtils.w(
                    TAG,
                    "Returning NFCChipSupport.$defaultValue, because readIDSession is null!"
                )
            } else {
                LogUtils.w(
                    TAG,
                    "Returning NFCChipSupport.$defaultValue, because documentInfo is null!"
                )
            }
            resultCallback.onResult(defaultValue)
        }
    }

    /**
     * One-to-one mapping by constant name; as a when expression with no else, it stops compiling
     * if the library enum gains a constant that is not mapped here.
     */
    private fun nl.galtatia.nfclocation.DeviceNFCLocation.convertDeviceNFCLocation(): DeviceNFCLocation {
        return when (this) {
            nl.galtatia.nfclocation.DeviceNFCLocation.BACK_TOP_LEFT -> DeviceNFCLocation.BACK_TOP_LEFT
            nl.galtatia.nfclocation.DeviceNFCLocation.BACK_TOP_MIDDLE -> DeviceNFCLocation.BACK_TOP_MIDDLE
            nl.galtatia.nfclocation.DeviceNFCLocation.BACK_TOP_RIGHT -> DeviceNFCLocation.BACK_TOP_RIGHT
            nl.galtatia.nfclocation.DeviceNFCLocation.BACK_ABOVE_MIDDLE_LEFT -> DeviceNFCLocation.BACK_ABOVE_MIDDLE_LEFT
            nl.galtatia.nfclocation.DeviceNFCLocation.BACK_ABOVE_MIDDLE -> DeviceNFCLocation.BACK_ABOVE_MIDDLE
            nl.galtatia.nfclocation.DeviceNFCLocation.BACK_ABOVE_MIDDLE_RIGHT -> DeviceNFCLocation.BACK_ABOVE_MIDDLE_RIGHT
            nl.galtatia.nfclocation.DeviceNFCLocation.BACK_MIDDLE_LEFT -> DeviceNFCLocation.BACK_MIDDLE_LEFT
            nl.galtatia.nfclocation.DeviceNFCLocation.BACK_MIDDLE -> DeviceNFCLocation.BACK_MIDDLE
            nl.galtatia.nfclocation.DeviceNFCLocation.BACK_MIDDLE_RIGHT -> DeviceNFCLocation.BACK_MIDDLE_RIGHT
            nl.galtatia.nfclocation.DeviceNFCLocation.BACK_BOTTOM_LEFT -> DeviceNFCLocation.BACK_BOTTOM_LEFT
            nl.galtatia.nfclocation.DeviceNFCLocation.BACK_BOTTOM_MIDDLE -> DeviceNFCLocation.BACK_BOTTOM_MIDDLE
            nl.galtatia.nfclocation.DeviceNFCLocation.BACK_BOTTOM_RIGHT -> DeviceNFCLocation.BACK_BOTTOM_RIGHT
            nl.galtatia.nfclocation.DeviceNFCLocation.FRONT_TOP_LEFT -> DeviceNFCLocation.FRONT_TOP_LEFT
        }
    }

    /**
     * SUPPORTED, UNSUPPORTED and NO_NFC_CHIP pass straight through; only UNKNOWN is reinterpreted
     * from the document data.
     */
    private fun nl.galtatia.mrtd.model.NFCChipSupport.convertNFCChipSupport(documentInfo: DocumentInfo): NFCChipSupport {
        return when (this) {
            nl.galtatia.mrtd.model.NFCChipSupport.SUPPORTED -> NFCChipSupport.SUPPORTED
            nl.galtatia.mrtd.model.NFCChipSupport.UNSUPPORTED -> NFCChipSupport.UNSUPPORTED
            nl.galtatia.mrtd.model.NFCChipSupport.NO_NFC_CHIP -> NFCChipSupport.NO_NFC_CHIP
            nl.galtatia.mrtd.model.NFCChipSupport.UNKNOWN -> {
                val documentCode = documentInfo.documentCode
                val issuingCountry = documentInfo.issuingCountry
                // && binds tighter than ||, so this reads (D1 and FRA) or code starting with V.
                // For example, "D1" from "FRA" gives NO_NFC_CHIP, "D1" from "DEU" stays UNKNOWN,
                // and a null code fails both tests.
                if ("D1" == documentCode && "FRA" == issuingCountry || documentCode?.startsWith("V") == true) {
                    /* French "D1" documents and document codes starting with "V" are treated as having no chip. */
                    NFCChipSupport.NO_NFC_CHIP
                } else {
                    // Anything else stays at the default, which is UNKNOWN.
                    defaultNFCChipSupport
                }
            }
        }
    }
}
