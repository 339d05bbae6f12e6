package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.sf.scuba.tlv.TLVInputStream;

/**
 * The driving licence's DG11 (domestic personal details, ISO/IEC 18013-2, tag 6D): its data
 * elements, text in ISO-8859-1, keyed by their tag numbers.
 */
public final class EdlDg11File extends DataGroupFile {

    public final Map<Integer, Object> fieldMap = new HashMap<>();

    public EdlDg11File(InputStream in) throws IOException {
        TLVInputStream tlv = new TLVInputStream(in);
        int tag = tlv.readTag();
        if (DataGroups.dataGroupForTag(tag) != 11) {
            throw new IllegalArgumentException("Wrong tag, expected DG11, found " + Integer.toHexString(tag));
        }
        tlv.readLength();
        while (tlv.available() > 0) {
            int element = tlv.readTag();
            tlv.readLength();
            fieldMap.put(element, new String(tlv.readValue(), StandardCharsets.ISO_8859_1));
        }
    }
}
