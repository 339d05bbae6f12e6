/*
 * Forwards eDL and ICAO metadata lookups to the session, and only when the session also implements
 * MetadataRetriever. Each query passes its arguments on, along with a new callback object that
 * gets the same arguments, this query and the error handler. Callers must check the session type
 * first, because a session of any other type makes both methods throw.
 */
package unnamed

import nl.galtatia.iddoc.connector.api.MetadataRetriever
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.util.ErrorHandler
import nl.galtatia.mrtd.util.SuccessHandler

class DocumentMetadataQuery(
    @JvmField val session: ReadIDSession,
    @JvmField val protocolParams: SignatureProtocolParameters?
) {

    /**
     * Throws IllegalStateException unless the session is a MetadataRetriever. encryptionState goes
     * to the retriever as a decimal string, for example 3 becomes "3", but the callback gets the
     * original Int.
     */
    fun queryEdlMetadata(
        driver: String,
        aaaState: String?,
        encryptionState: Int,
        expressionData: SuccessHandler,
        physicalCountry: ErrorHandler
    ) {
        when (val handler = this.session) {
            // The error handler goes to both the retriever and the callback, so either side can
            // report a failure.
            !is MetadataRetriever ->
                throw IllegalStateException(
                    "Only call getEDLDocumentMetadata() when canQuery() returns true!")
            else ->
                handler.getEDLDocumentInfo(
                    driver,
                    aaaState,
                    encryptionState.toString(),
                        EdlDocumentInfoCallback(driver, aaaState, encryptionState, expressionData, this, physicalCountry),
                    physicalCountry)
        }
    }


    fun queryIcaoMetadata(
        gender: String,
        issuer: String?,
        encryptionPersonalizationDate: String?,
        expirationDate: String?,
        expressionData: SuccessHandler,
        physicalCountry: ErrorHandler
    ) {
        // Same type check as the eDL query. All four string arguments pass through unchanged, and
        // nullable ones may be null.
        when (val handler = this.session) {
            !is MetadataRetriever ->
                throw IllegalStateException(
                    "Only call getICAODocumentMetadata() when canQuery() returns true!")
            else ->
                handler.getICAODocumentInfo(
                        gender,
                    issuer,
                    encryptionPersonalizationDate,
                    expirationDate,
                        IcaoDocumentInfoCallback(gender, issuer, encryptionPersonalizationDate, expirationDate, expressionData, this, physicalCountry),
                    physicalCountry)
        }
    }
}
