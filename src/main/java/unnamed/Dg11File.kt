package unnamed

import java.io.InputStream
import java.nio.charset.StandardCharsets
import net.sf.scuba.tlv.TLVInputStream

/** The DG11 of a driving licence's chip (ISO/IEC 18013-2): its data elements, each under its tag. */
class Dg11File(input: InputStream) : DataGroupFile() {
    val tagValues = HashMap<Int, String>()

    init {
        val reader = TLVInputStream(input)
        val tag = reader.readTag()
        require(DataGroups.dataGroupForTag(tag) == 11) { "Wrong tag, expected DG11, found " + Integer.toHexString(tag) }
        reader.readLength()
        while (reader.available() > 0) {
            val element = reader.readTag()
            reader.readLength()
            tagValues[element] = String(reader.readValue(), StandardCharsets.ISO_8859_1)
        }
    }
}
