package nl.galtatia.iddoc.connector.api

/**
 * The document server's answer to finishing a session.
 */
class FinishResponse(val success: Boolean)
