package nl.galtatia.mrtd.model

import java.io.Serializable
import java.util.Collections
import java.util.HashSet
import java.util.LinkedList

/**
 * Container for data read using NFC, along with some additional metadata about its status.
 */
open class NFCSession : Serializable {
    /**
     * A hash set, so files come back in hash order rather than read order, and files that are
     * equal under NFCFile equality are kept once.
     */
    private val internalData: MutableSet<NFCFile> = HashSet()
    private val internalFeatures: HashSet<String> = HashSet()

    /**
     * Document type that has been detected (e.g. ICAO MRTD with biometrics).
     */
    var documentType: DocumentType? = null

    /**
     * Status of the BAC (or PACE) access control for this document, or null if it has not been tried yet.
     */
    @Suppress("JoinDeclarationAndAssignment")
    var accessControlStatus: AccessControlStatus? = null

    /**
     * Status of the chip verification for this document (i.e. AA and/or EAC).
     */
    @Suppress("JoinDeclarationAndAssignment")
    var verificationStatus: VerificationStatus? = null

    /**
     * Data read from the document's chip if NFC reading was enabled. Will never be null.
     * Not all the data contained here is included in the 'document content', because this also contains the SOD and COM.
     */
    var data: List<NFCFile>
        get() {
            // Returns a read-only snapshot: later reads or resets do not show up in a list already
            // handed out, and callers cannot modify the session through it.
            return Collections.unmodifiableList(LinkedList(internalData))
        }
        set(value) {
            // Replaces all files; duplicates in the given list collapse because the backing store
            // is a set.
            internalData.clear()
            internalData.addAll(value)
        }

    /**
     * Features the document supports.
     */
    var features: Set<String>
        get() {
            // Read-only view, not a copy: features added later by onFeaturesDiscovered show
            // through in a set already returned.
            return Collections.unmodifiableSet(internalFeatures)
        }
        set(value) {
            internalFeatures.clear()
            internalFeatures.addAll(value)
        }

    constructor()

    /**
     * A null source gives an empty session. Each file goes through its own copy(), and features
     * get a new set.
     */
    constructor(nfcSession: NFCSession?) {
        if (nfcSession != null) {
            documentType = nfcSession.documentType
            accessControlStatus = nfcSession.accessControlStatus
            verificationStatus = nfcSession.verificationStatus
            features = HashSet<String>(nfcSession.features)
            data = nfcSession.data.map { it.copy() }
        }
    }

    /**
     * Open so subclasses can return their own type; internalCopy delegates here, so ReadIDSession
     * snapshots use any override.
     */
    open fun copy(): NFCSession { return NFCSession(this) }
    internal fun internalCopy(): NFCSession { return copy() }

    /**
     * Maps a data group number to its file identifier. ICAO MRTD accepts 1..16 as 0x0100 + n (DG2
     * -> 0x0102); EU EDL accepts 1..14 as n itself (DG2 -> 0x0002). Other numbers throw
     * NumberFormatException. Any other document type, including none, throws
     * IllegalStateException, so onDocumentStart must come first.
     */
    private fun dgToFid(fid: Int): Short {
        if (documentType == DocumentType.ICAO_MRTD) {
            return when (fid) {
                0x01 -> 0x0101
                0x02 -> 0x0102
                0x03 -> 0x0103
                0x04 -> 0x0104
                0x05 -> 0x0105
                0x06 -> 0x0106
                0x07 -> 0x0107
                0x08 -> 0x0108
                0x09 -> 0x0109
                0x0A -> 0x010A
                0x0B -> 0x010B
                0x0C -> 0x010C
                0x0D -> 0x010D
                0x0E -> 0x010E
                0x0F -> 0x010F
                0x10 -> 0x0110
                else -> throw NumberFormatException("Unknown fid ${Integer.toHexString(fid)}")
            }.toShort()
        } else if(documentType == DocumentType.EU_EDL) {
            return when(fid) {
                0x01 -> 0x0001
                0x02 -> 0x0002
                0x03 -> 0x0003
                0x04 -> 0x0004
                0x05 -> 0x0005
                0x06 -> 0x0006
                0x07 -> 0x0007
                0x08 -> 0x0008
                0x09 -> 0x0009
                0x0A -> 0x000A
                0x0B -> 0x000B
                0x0C -> 0x000C
                0x0D -> 0x000D
                0x0E -> 0x000E
                else -> throw NumberFormatException("Unknown fid ${Integer.toHexString(fid)}")
            }.toShort()
        } else {
            throw IllegalStateException("DocumentType unknown")
        }
    }

    /** Called when an NFC session starts. */
    @Suppress("UNUSED_PARAMETER")
    fun onDocumentStart(documentType: DocumentType) {
        // Clears files from a previous document before the type changes; features and statuses are
        // kept.
        resetNFCSessionData()
        this.documentType = documentType
    }

    /** Called when a data group has been read. */
    @Suppress("UNUSED_PARAMETER")
    fun onDGFinished(dgNumber: Int, dgBytes: ByteArray?) {
        // If dgToFid throws, nothing is added.
        val nfcFile = NFCFile().apply {
            this.fid = dgToFid(dgNumber)
            this.content = dgBytes
        }
        internalData.add(nfcFile)
    }

    /** Called when reading a data group failed; removes the data read for it. */
    @Suppress("UNUSED_PARAMETER")
    fun onDGFailed(dgNumber: Int) {
        // Removes every file with this fid through the iterator, which avoids a
        // ConcurrentModificationException from changing the set during the loop.
        val iterator: MutableIterator<NFCFile> = internalData.iterator()
        val fid = dgToFid(dgNumber)

        while (iterator.hasNext()) {
            val file = iterator.next()
            if (file.fid == fid) {
                iterator.remove()
            }
        }
    }

    /** Called when the SOD and COM have been read. */
    @Suppress("UNUSED_PARAMETER")
    fun onSODFinished(sodBytes: ByteArray?, comBytes: ByteArray?) {
        // SOD and COM get fixed ids (0x011D/0x011E for ICAO MRTD, 0x001D/0x001E for EU EDL). For
        // any other document type the fid is left unset, yet both files are still added.
        val sodNfcFile = NFCFile().apply {
            if (documentType == DocumentType.ICAO_MRTD) {
                this.fid = 0x011D.toShort()
            } else if (documentType == DocumentType.EU_EDL) {
                this.fid = 0x001D.toShort()
            }
            this.content = sodBytes
        }
        internalData.add(sodNfcFile)

        val comNfcFile = NFCFile().apply {
            if (documentType == DocumentType.ICAO_MRTD) {
                this.fid = 0x011E.toShort()
            } else if (documentType == DocumentType.EU_EDL) {
                this.fid = 0x001E.toShort()
            }
            this.content = comBytes
        }
        internalData.add(comNfcFile)
    }

    /** Clears all data read so far. */
    @Suppress("UNUSED_PARAMETER")
    fun resetNFCSessionData() {
        // Only file data is cleared; documentType, statuses and features stay.
        internalData.clear()
    }

    /** Called when a read error occurs. If fatal, then all read data is cleared. */
    @Suppress("UNUSED_PARAMETER")
    fun onReadError(isFatal: Boolean) {
        if (isFatal) {
            resetNFCSessionData()
        }
    }

    /** Called when the BAC failed*/
    @Suppress("UNUSED_PARAMETER", "EmptyFunctionBlock")
    fun onBACFailed(){}

    /** Called when the detected document NFC features have been determined. */
    fun onFeaturesDiscovered(
        aaPresent: Boolean,
        bacPresent: Boolean,
        bapPresent: Boolean,
        eacPresent: Boolean,
        pacePresent: Boolean
    ) {
        // Flags only add features. A false flag never removes one, so repeated calls accumulate.
        if (aaPresent) {
            internalFeatures.add("AA")
        }
        if (bacPresent) {
            internalFeatures.add("BAC")
        }
        if (bapPresent) {
            internalFeatures.add("BAP")
        }
        if (eacPresent) {
            internalFeatures.add("EAC")
        }
        if (pacePresent) {
            internalFeatures.add("PACE")
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
