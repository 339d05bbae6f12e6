package unnamed

import java.util.Stack
import java.util.TreeMap
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.VerificationStatus
import org.jmrtd.PassportService
import org.jmrtd.lds.SecurityInfo
import org.jmrtd.protocol.SecureMessagingWrapper

/**
 * What the steps of one chip read share: the chip service, the read's status, its events and
 * statistics, the access-control state and the audit of each protocol run into the session.
 */
class ReadingContext(
    val session: PassportService,
    readIDSession: ReadIDSession,
    val logger: ErrorLogger
) {
    val events = ReadEvents()
    val paceState = AccessControlState()
    val auditor = AccessAuditor(readIDSession)
    /** Holds the statistics of the protocol run in progress, innermost on top. */
    val stack = Stack<Any>()
    var status = ChipReadStatus.READING
    val reporter = VerificationReporter(readIDSession)
    /** The files read so far by data group number, each as its bytes and what they parse to. */
    val results = TreeMap<Int, DataGroupResult?>()
    /** The read's security object (EF.SOD). */
    var securityObject: DataGroupResult? = null
    /** The data groups of the document (its EF.COM's list), and of those the ones to read. */
    var requestedTags: List<Int> = emptyList()
    var filteredTags: List<Int> = emptyList()
    /** Of those, the groups the access control opens, and those behind terminal authentication (DG3, DG4). */
    var tagCodes: List<Int> = emptyList()
    var allTags: List<Int> = emptyList()
    /** The security infos of the chip's DG14. */
    val readTags = ArrayList<SecurityInfo>()
    /** Files that an earlier read of this chip kept, by data group number. */
    val cache = ReadCache()
    /** Files read under terminal authentication, which join [results] once it has succeeded. */
    val extraResults = TreeMap<Int, DataGroupResult?>()
    /** The verdicts of the read so far. */
    var result = VerificationStatus()

    init {
        session.addAPDUListener { event ->
            for (entry in stack) {
                (entry as? StatsBuilder)?.count(event)
            }
        }
    }

    /** The secure messaging that the last access control set up. */
    val messaging: SecureMessagingWrapper?
        get() = session.wrapper

    /**
     * A lost connection (or a fatal error) stops the read; any other failure lets it go on with
     * another protocol.
     */
    fun handleError(e: Exception, fatal: Boolean) {
        status = if (fatal || session.isConnectionLost(e)) {
            ChipReadStatus.resolveFatal(status)
        } else {
            ChipReadStatus.resolveContinue(status)
        }
    }
}

/** The files kept for a read of the same chip, by data group number. */
class ReadCache {
    val data = TreeMap<Int, ByteArray>()
}

/** Drops the secure messaging of an earlier access control by opening the chip anew. */
fun PassportService.reset() {
    close()
    open()
}
