package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.sf.scuba.tlv.TLVInputStream;

/**
 * One vehicle category of the driving licence's DG1, read as one TLV element whose value is the
 * category text.
 */
public final class CategoryEntry {

    public final int tag;
    public final String value;

    public CategoryEntry(TLVInputStream reader) throws IOException {
        tag = reader.readTag();
        reader.readLength();
        value = new String(reader.readValue(), StandardCharsets.ISO_8859_1);
    }

    @Override
    public String toString() {
        return value;
    }
}
