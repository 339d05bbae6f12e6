package nl.galtatia.iddoc.connector.api

import nl.galtatia.mrtd.model.ReadIDSession

/**
 * Told the session that a request to the document server gave; null when the server answered without one.
 */
fun interface CompletionHandler {
    fun requestSucceeded(session: ReadIDSession?)
}
