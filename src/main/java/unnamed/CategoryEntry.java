package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.sf.scuba.tlv.TLVInputStream;

/**
 * One vehicle category of the driving licence's DG1 (ISO/IEC 18013-2, tag 0x87), its value the
 * category text ("category;date of issue;date of expiry;...").
 */
public final class CategoryEntry {

    public final String value;

    public CategoryEntry(TLVInputStream reader) throws IOException {
        int tag = reader.readTag();
        if (tag != 0x87) {
            throw new IllegalArgumentException("Wrong tag, expected " + Integer.toHexString(0x87) + ", found " + Integer.toHexString(tag));
        }
        reader.readLength();
        value = new String(reader.readValue(), StandardCharsets.ISO_8859_1);
    }

    @Override
    public String toString() {
        return value;
    }
}
