package unnamed

import java.nio.charset.StandardCharsets
import net.sf.scuba.tlv.TLVInputStream

/** One vehicle category of an eDL's DG1 (ISO/IEC 18013-2, tag 87): "category;date of issue;date of expiry;...". */
class CategoryEntry(reader: TLVInputStream) {
    val code: String
    val dateOfIssue: String?
    val dateOfExpiry: String?

    init {
        val tag = reader.readTag()
        require(tag == 0x87) { "Wrong tag, expected 87, found " + Integer.toHexString(tag) }
        reader.readLength()
        val fields = String(reader.readValue(), StandardCharsets.ISO_8859_1).split(';')
        code = fields[0]
        dateOfIssue = fields.getOrNull(1)
        dateOfExpiry = fields.getOrNull(2)
    }
}
