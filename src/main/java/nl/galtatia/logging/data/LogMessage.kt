package nl.galtatia.logging.data

import java.util.UUID
import unnamed.ApiLog
import unnamed.ChipLog
import unnamed.DeviceInfoLog
import unnamed.DocumentLog
import unnamed.DocumentMetadataLog
import unnamed.ExceptionLogRecord
import unnamed.LibLog
import unnamed.VizLog

/**
 * The analytics log of one read, sent to the document server as JSON and copied through Gson.
 * identifier is the session's id; exceptionLogItems the failures met while logging.
 */
class LogMessage {
    var identifier: UUID? = null
    var app: App? = null
    var lib: LibLog? = null
    var deviceInfo: DeviceInfoLog? = null
    var api: ApiLog? = null
    internal var documentMetadata: DocumentMetadataLog? = null
    var nfc: NFC? = null
    internal var chip: ChipLog? = null
    internal var document: DocumentLog? = null
    internal var viz: VizLog? = null
    var mrzOCR: MRZOCR? = null
    var exceptionLogItems: MutableList<ExceptionLogRecord>? = null
}
