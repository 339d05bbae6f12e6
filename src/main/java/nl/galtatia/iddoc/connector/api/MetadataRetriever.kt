package nl.galtatia.iddoc.connector.api

import nl.galtatia.mrtd.util.ErrorHandler
import nl.galtatia.mrtd.util.SuccessHandler

/**
 * Asks the document server about the device and the document before the session is committed.
 */
interface MetadataRetriever {
    fun getDeviceNFCLocation(publicKeyHash: String, nfcKeyValues: String, successHandler: SuccessHandler<Int?>, errorHandler: ErrorHandler)

    fun getEDLDocumentInfo(publicKeyHash: String?, nfcKeyValues: String?, metadataPath: String?, successHandler: SuccessHandler<ByteArray>, errorHandler: ErrorHandler)

    fun getICAODocumentInfo(publicKeyHash: String?, nfcKeyValues: String?, srlPath: String?, metadataPath: String?, successHandler: SuccessHandler<ByteArray>, errorHandler: ErrorHandler)
}
