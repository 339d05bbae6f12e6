// Stand-in for the document-metadata provider of the metadata library (not to be had here): it looks a document up in
// the local metadata database (the encrypted metadata.enc asset, not decoded here) or in the document server's
// metadata answer (whose layout no file here shows, and which the server's stand-in does not give), so it knows no
// document version: each request answers that no metadata is there (null), and MRTDReadRequestBuilder then chooses
// the access control without chip features, as it does for an unknown document.
package unnamed

import android.content.Context
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.util.SuccessHandler

class DocumentMetadataProvider(context: Context, localDocumentDatabase: LocalDocumentDatabase?, readIDSession: ReadIDSession) {

    constructor(context: Context, readIDSession: ReadIDSession) : this(context, null, readIDSession)

    fun requestICAOMetadata(documentCode: String?, issuingCountryCode: String?, dateOfBirth: String?, dateOfExpiry: String?, successHandler: SuccessHandler<DocumentSourceInfo?>) {
        successHandler.onSuccess(null)
    }

    fun requestEDLMetadata(documentCode: String?, issuingCountryCode: String?, edlVersion: Int, successHandler: SuccessHandler<DocumentSourceInfo?>) {
        successHandler.onSuccess(null)
    }
}
