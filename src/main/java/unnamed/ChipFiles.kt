package unnamed

import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.util.logging.Level
import java.util.logging.Logger
import org.jmrtd.PassportService
import org.jmrtd.lds.CardAccessFile
import org.jmrtd.lds.CardSecurityFile

/** Reads the chip's card access and card security files. */
object ChipFiles {
    private val LOGGER = Logger.getLogger("nl.galtatia.mrtd")

    /**
     * Null when the read has ended or the connection was lost on reading. A file that could not be
     * read gives a holder with no data; one that could not be parsed, a holder with no payload.
     */
    @JvmStatic
    fun parseCardAccessFile(service: PassportService, status: SafetyDetectAttestation, events: ReadEvents): ChipFile? {
        if (status.terminal) {
            return null
        }
        val data = try {
            readFileBytes(service, PassportService.EF_CARD_ACCESS)
        } catch (e: Exception) {
            events.logError(ErrorType.PRIMARY_ACCESS_CONTROL_PACE_CANNOT_READ_CARD_ACCESS_FILE, e)
            if (service.isConnectionLost(e)) {
                return null
            }
            return ChipFile(null, null)
        }
        return try {
            ChipFile(data, CardAccessFile(ByteArrayInputStream(data)))
        } catch (e: Exception) {
            events.logError(ErrorType.PRIMARY_ACCESS_CONTROL_PACE_CANNOT_PARSE_CARD_ACCESS_FILE, e)
            ChipFile(data, null)
        }
    }

    /** Null when the read has ended; read errors go to the caller, a parse error leaves no payload. */
    @JvmStatic
    fun readCardSecurityFile(service: PassportService, status: SafetyDetectAttestation): ChipFile? {
        if (status.terminal) {
            LOGGER.info("Not reading EF.CardSecurity, interrupted.")
            return null
        }
        val data = readFileBytes(service, PassportService.EF_CARD_SECURITY)
        val file = try {
            CardSecurityFile(ByteArrayInputStream(data))
        } catch (e: Exception) {
            LOGGER.log(Level.WARNING, "Could not parse CardSecurity file", e)
            null
        }
        return ChipFile(data, file)
    }

    private fun readFileBytes(service: PassportService, fid: Short): ByteArray {
        val stream = service.getInputStream(fid, 223)
        DataInputStream(stream).use {
            val result = ByteArray(stream.length)
            it.readFully(result)
            return result
        }
    }
}

/** A file's raw bytes and what they parse to. */
class ChipFile(val data: ByteArray?, val payload: Any?)
