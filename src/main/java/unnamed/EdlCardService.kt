package unnamed

import net.sf.scuba.smartcards.CardFileInputStream
import net.sf.scuba.smartcards.CardService
import org.jmrtd.DefaultFileSystem
import org.jmrtd.PassportService
import org.jmrtd.protocol.ReadBinaryAPDUSender

/**
 * The chip service of a driving licence (ISO/IEC 18013-3): jmrtd's service with its access controls
 * and secure messaging, on the eDL applet and its files instead of the ICAO ones.
 */
class EdlCardService(
    service: CardService,
    maxTranceiveLength: Int,
    maxBlockSize: Int,
    isSFIEnabled: Boolean,
    shouldCheckMAC: Boolean
) : PassportService(service, maxTranceiveLength, maxBlockSize, isSFIEnabled, shouldCheckMAC) {
    private val sender = ReadBinaryAPDUSender(this)
    private val files = DefaultFileSystem(sender, isSFIEnabled, EDL_FID_TO_SFI)

    /** Selects the eDL applet, under the secure messaging of PACE when it has succeeded. */
    override fun sendSelectApplet(hasPACESucceeded: Boolean) {
        sender.sendSelectApplet(if (hasPACESucceeded) wrapper else null, EDL_APPLET_AID)
    }

    /** Reads the applet's files under the secure messaging of the last access control. */
    @Synchronized
    override fun getInputStream(fid: Short, maxBlockSize: Int): CardFileInputStream = synchronized(files) {
        files.setWrapper(wrapper)
        files.selectFile(fid)
        CardFileInputStream(maxBlockSize, files)
    }

    private companion object {
        val EDL_APPLET_AID = byteArrayOf(0xA0.toByte(), 0x00, 0x00, 0x04, 0x56, 0x45, 0x44, 0x4C, 0x2D, 0x30, 0x31)
        /** The short file identifier of each eDL file is its file identifier (EF.COM 1E, DG1 to DG14, EF.SOD 1D). */
        val EDL_FID_TO_SFI: Map<Short, Byte> = (listOf(0x1E, 0x1D) + (1..14)).associate { it.toShort() to it.toByte() }
    }
}
