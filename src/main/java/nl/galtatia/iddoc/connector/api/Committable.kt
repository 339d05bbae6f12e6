package nl.galtatia.iddoc.connector.api

/**
 * A ReadID session kept by the document server, to which the client commits what it read.
 */
interface Committable
