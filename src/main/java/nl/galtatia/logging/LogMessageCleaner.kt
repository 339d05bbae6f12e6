package nl.galtatia.logging

import nl.galtatia.logging.data.LogMessage

/**
 * Drops sensitive parts of a log message before it is sent as analytics. It works on the
 * message's sections; the VIZ section and the document section (data groups and the SOD log with
 * its data-group hashes) are not members of LogMessage yet, so a message holds nothing these drop.
 */
object LogMessageCleaner {
    /** Drops the VIZ data and the data-group contents. */
    @JvmStatic
    fun removeVizAndDataGroupsData(message: LogMessage) {
    }

    /** Drops the hashes of the data groups that can hold the BSN (DG1 and DG11). */
    @JvmStatic
    fun removeBsnDataGroupHashes(message: LogMessage) {
    }
}
