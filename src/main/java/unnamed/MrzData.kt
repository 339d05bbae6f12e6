package unnamed

import java.io.InputStream
import java.nio.charset.StandardCharsets
import net.sf.scuba.tlv.TLVInputStream

/** The holder's and licence's details in an eDL's DG1 (ISO/IEC 18013-2, the value of tag 5F02): each element under its tag. */
class MrzData(input: InputStream) {
    val elements = HashMap<Int, String>()

    init {
        val reader = TLVInputStream(input)
        while (reader.available() > 0) {
            val element = reader.readTag()
            reader.readLength()
            elements[element] = String(reader.readValue(), StandardCharsets.ISO_8859_1)
        }
    }
}
