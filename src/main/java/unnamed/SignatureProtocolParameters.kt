/*
 * Wraps a RemoteLogger created for one ReadID session and translates NFC phase records,
 * document-metadata lookups and chip-read timing into logger calls. The document-metadata enums
 * are mapped one to one onto the NFC model enums, with null mapped to null. Dates from the lookup
 * are parsed into epoch milliseconds. When that fails, null is logged in place of an error.
 * Property initializers and the init block run in textual order, so the logger and session are set
 * before sessionValidator.
 */
package unnamed

import android.content.Context
import android.os.SystemClock

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.collections.ArraysKt

import nl.galtatia.logging.ImageType
import nl.galtatia.logging.NFCReaderPhase
import nl.galtatia.logging.android.RemoteLogger
import nl.galtatia.mrtd.model.AccessControlLimitation
import nl.galtatia.mrtd.model.NFCChipSupport
import nl.galtatia.mrtd.model.NFCReadLocation
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.VIZImages
import nl.galtatia.nfcjmrtd.MRTDReadRequest

class SignatureProtocolParameters constructor(context: Context, readSession: ReadIDSession) {
    @JvmField
    val logger: RemoteLogger = RemoteLogger.create(context, readSession)
    @JvmField
    val readSession: ReadIDSession = readSession
    @JvmField
    val sessionValidator: SessionValidator

    /**
     * Logs the phase summary once, then one status-code entry per APDU log entry, all under the
     * same phase.
     */
    fun logApiCall(nfcReaderPhase: NFCReaderPhase?, attestation: NfcPhaseRecord) {
        logger.log(nfcReaderPhase, attestation.errorCode, attestation.startTimeMs.toInt(), attestation.endTimeMs.toInt(), attestation.timestampMs.toInt(), attestation.statusCode, attestation.retryCount, attestation.attestation.toString())
        for (apduLogEntry in attestation.entries) {
            // Masking keeps the low 16 bits, so a sign-extended -28672 is logged as 0x9000
            // (36864).
            val statusCode = apduLogEntry.code.toInt() and 0xffff
            logger.logNFCCommunicationStatusCode(nfcReaderPhase, statusCode, apduLogEntry.flags)
        }
    }

    fun logDocumentMetadata(locatorData: DocumentMetadataQuery, documentMetadata: TransactionTransactionFlowTypeCompanion) {
        logger.logNfcVersion("4.125.0", "4.125.0")
        logger.logDocumentMetadataDatabase(documentMetadata.source, documentMetadata.timestamp)
        logger.logDocumentMetadataQuery(locatorData.documentCode, locatorData.issuingCountry, locatorData.dateOfExpiry, locatorData.documentNumber)
        // Without a transaction id, only the database and query lines are logged and the detailed
        // info call is skipped.
        val transactionId = documentMetadata.transactionId ?: return
        logger.logDocumentMetadataInfo(
                when (transactionId.chipSupport) {
                    DocumentChipSupport.SUPPORTED -> NFCChipSupport.SUPPORTED
                    DocumentChipSupport.NO_CHIP -> NFCChipSupport.NO_NFC_CHIP
                    DocumentChipSupport.UNSUPPORTED -> NFCChipSupport.UNSUPPORTED
                    DocumentChipSupport.UNKNOWN -> NFCChipSupport.UNKNOWN
                    null -> null
                },
                when (transactionId.readLocation) {
                    DocumentReadLocation.PASSPORT_FRONT_MIDDLE -> NFCReadLocation.PASSPORT_FRONT_MIDDLE
                    DocumentReadLocation.PASSPORT_INNER_BACK_MIDDLE -> NFCReadLocation.PASSPORT_INNER_BACK_MIDDLE
                    DocumentReadLocation.PASSPORT_FRONT_LOW -> NFCReadLocation.PASSPORT_FRONT_LOW
                    DocumentReadLocation.DL_MIDDLE -> NFCReadLocation.DL_MIDDLE
                    DocumentReadLocation.ID_MIDDLE -> NFCReadLocation.ID_MIDDLE
                    null -> null
                },
                when (transactionId.accessControlLimitationAndroid) {
                    DocumentAccessLimitation.NO_BAC -> AccessControlLimitation.NO_BAC
                    DocumentAccessLimitation.NO_PACE -> AccessControlLimitation.NO_PACE
                    DocumentAccessLimitation.NONE -> AccessControlLimitation.NONE
                    DocumentAccessLimitation.UNKNOWN -> AccessControlLimitation.UNKNOWN
                    null -> null
                },
                transactionId.accessControlSupportBits?.let {
                    ServiceAccountKeyStatus.formatBits(
                            ArraysKt.c(it),
                            6.toShort()
                    )
                },
                transactionId.isExtendedLengthAPDUFallbackSupported,
                transactionId.firstIssuedDate?.let {
                    try {
                        val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                        simpleDateFormat.parse(it)?.time
                    } catch (e2: Exception) {
                        null
                    }
                },
                try {
                    // The date of birth uses pivot 0 and the expiry pivot 70. Only a
                    // ParseException is caught here and turned into null.
                    transactionId.isValidOn(parseDate(locatorData.dateOfBirth, 0), parseDate(locatorData.dateOfExpiry, 70))?.time
                } catch (e2: ParseException) {
                    null
                }
        )
    }

    fun logChipRead(request: MRTDReadRequest, readState: ChipReadStatus, searchStart: UptimeMark?, chipFound: UptimeMark?) {
        // Both READING and FAILED_CAN_CONTINUE count as a chip read.
        val chipRead = readState == ChipReadStatus.READING || readState == ChipReadStatus.FAILED_CAN_CONTINUE
        // This is only ever true or null, never false.
        val extendedLengthUsed: Boolean? = if (chipRead && request.isExtendedLengthAPDUEnabled) true else null
        // Timing is logged only when both uptime marks exist. The read time runs from the moment
        // the chip was found until now, and it is logged only when a chip read happened.
        if (searchStart != null && chipFound != null) {
            val findTime = chipFound.uptimeMillis - searchStart.uptimeMillis
            val now = SystemClock.uptimeMillis()
            logger.logNFCFindTime(findTime)
            if (chipRead) {
                logger.logNFCReadTime(now - chipFound.uptimeMillis)
            }
        }
        logger.logChipRead(chipRead, extendedLengthUsed)
    }

    companion object {
        // pivot sets how many years ahead of now a two-digit year may lie
        private fun parseDate(str: String?, i: Int): Date? {
            if (str == null) {
                return null
            }
            val instance = Calendar.getInstance()
            // Six characters are read as yyMMdd with a sliding century and eight as yyyyMMdd, both
            // in the default time zone. Any other length gives null, and a malformed string throws
            // ParseException to the caller.
            return when (str.length) {
                6 -> {
                    val simpleDateFormat = SimpleDateFormat("yyMMdd", Locale.getDefault())
                    // Field 1 is Calendar.YEAR, so the two-digit-year window starts i % 100 - 100
                    // years from now. Pivot 70 starts it 30 years back, letting years reach 70
                    // years ahead. Pivot 0 starts it 100 years back, so every year resolves to at
                    // most now.
                    instance.add(1, i % 100 - 100)
                    simpleDateFormat.set2DigitYearStart(instance.time)
                    simpleDateFormat.parse(str)
                }
                8 -> SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(str)
                else -> null
            }
        }

        @JvmStatic
        fun getMrz(vizImages: VIZImages?, imageType: ImageType): String? {
            return if (vizImages == null) {
                null
            } else {
                when (imageType) {
                    ImageType.FRONT -> vizImages.frontVizImage?.vizocrSession?.mrz
                    ImageType.BACK -> vizImages.backVizImage?.vizocrSession?.mrz
                    ImageType.CUSTOM -> vizImages.customVizImage?.vizocrSession?.mrz
                    else -> null
                }
            }
        }
    }

    init {
        sessionValidator = SessionValidator()
    }
}
