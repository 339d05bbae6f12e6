package unnamed

import java.io.InputStream
import java.nio.charset.StandardCharsets
import net.sf.scuba.tlv.TLVInputStream

/**
 * The EF.COM of a driving licence's chip (ISO/IEC 18013-2, tag 60): its LDS version (5F01) and the data groups it
 * holds, from its tag list (5C), in the chip's order.
 */
class ComDataGroup(input: InputStream) : DataGroupFile() {
    var ldsVersion: String? = null
        private set
    val tags = ArrayList<Int>()
    private val dataGroupNumbers = ArrayList<Int>()

    init {
        val reader = TLVInputStream(input)
        val tag = reader.readTag()
        require(tag == 0x60) { "Wrong tag, expected 60, found " + Integer.toHexString(tag) }
        reader.readLength()
        while (reader.available() > 0) {
            val element = reader.readTag()
            reader.readLength()
            val value = reader.readValue()
            if (element == 0x5F01) {
                ldsVersion = String(value, StandardCharsets.ISO_8859_1)
            }
            if (element == 0x5C) {
                value.forEach { tags.add(it.toInt() and 0xFF) }
                tags.forEach { dataGroupNumbers.add(DataGroups.dataGroupForTag(it)) }
            }
        }
    }

    fun getDataGroupNumbers(): List<Int> = dataGroupNumbers
}
