package nl.galtatia.logging.data

import java.util.UUID
import unnamed.ApiLog
import unnamed.DeviceInfoLog
import unnamed.DocumentMetadataLog
import unnamed.ExceptionLogRecord
import unnamed.LibLog

/**
 * The analytics log of one read, sent to the document server as JSON and copied through Gson.
 * identifier is the session's id; exceptionLogItems the failures met while logging. The VIZ, chip
 * and document sections the loggers fill in stand on log types that are not in the build yet, so
 * they are not members here.
 */
class LogMessage {
    var identifier: UUID? = null
    var app: App? = null
    var lib: LibLog? = null
    var deviceInfo: DeviceInfoLog? = null
    var api: ApiLog? = null
    internal var documentMetadata: DocumentMetadataLog? = null
    var nfc: NFC? = null
    var exceptionLogItems: MutableList<ExceptionLogRecord>? = null
}
