package unnamed

import java.io.InputStream
import net.sf.scuba.tlv.TLVInputStream

/** The EF.COM of a driving licence's chip (ISO/IEC 18013-2, tag 60): the data groups it holds, from its tag list (5C). */
class ComDataGroup(input: InputStream) {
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
            if (element == 0x5C) {
                value.forEach { dataGroupNumbers.add(DataGroups.dataGroupForTag(it.toInt() and 0xFF)) }
            }
        }
    }

    fun getDataGroupNumbers(): List<Int> = dataGroupNumbers
}
