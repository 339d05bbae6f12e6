/*
 * Parses a TLV structure under tag 0x71 from a stream and keeps a source-type byte, the text after
 * it and a method byte, then renders them as readable text. The constructor does all the reading
 * and throws IllegalArgumentException on an unexpected tag or source type. describeSource,
 * describeMethod and toString only format the stored fields. toString repeats describeSource's
 * logic under a different label and appends describeMethod.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import net.sf.scuba.tlv.TLVInputStream;

public class DG12File extends DataGroupFile {

    /**
     * Holds 0 or 1 once construction succeeds; it is taken from the first byte of the 0x82 value.
     */
    private byte saiType;
    /**
     * The remaining bytes of the 0x82 value, decoded as ISO-8859-1 with one char per byte.
     */
    private String typeString;
    /**
     * Packs two 4-bit codes, the high nibble and the low nibble, which describeMethod reads
     * separately.
     */
    private byte methodByte;

    public final String describeSource() {
        final StringBuilder builder = new StringBuilder();
        switch (saiType) {
            case 0: builder.append("Direct"); break;
            case 1: builder.append("Reference"); break;
            default: builder.append("Unknown"); break;
        }
        builder.append(": ");
        if(saiType == 0) {
            builder.append(typeString);
        } else {
            // For source type 1 the string needs at least three chars, otherwise substring throws.
            // Chars 0 and 2 are used, so "1x2" gives "DG 1, SEQ 2".
            final String dg = typeString.substring(0,1);
            final String seq = typeString.substring(2,3);
            builder.append("DG ").append(dg).append(", SEQ ").append(seq);
        }
        return builder.toString();
    }

    public final String describeMethod() {
        final StringBuilder builder = new StringBuilder();
        // Masking after the shift removes sign extension from a negative byte. 0x41 yields high 4
        // and low 1, giving "MRZ OCR". 0xF0 yields 15 and 0, giving "? Manual".
        final int lowValue = methodByte & 0xF;
        final int highValue = (methodByte >> 4) & 0xF;
        switch (highValue) {
            case 0: builder.append("Existing Field"); break;
            case 1: builder.append("Dedicated Field"); break;
            case 2: builder.append("Barcode"); break;
            case 4: builder.append("MRZ"); break;
            default: builder.append("?"); break;
        }
        builder.append(" ");
        switch (lowValue) {
            case 0: builder.append("Manual"); break;
            case 1: builder.append("OCR"); break;
            case 2: builder.append("Barcode"); break;
            default: builder.append("?"); break;
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("DG12File [Type: ");
        switch (saiType) {
            case 0: builder.append("Direct"); break;
            case 1: builder.append("Reference"); break;
            default: builder.append("Unknown"); break;
        }
        builder.append(", String: ");
        if(saiType == 0) {
            builder.append(typeString);
        } else {
            final String dg = typeString.substring(0,1);
            final String seq = typeString.substring(2,3);
            builder.append("DG ").append(dg).append(", SEQ ").append(seq);
        }
        builder.append(", Method: ").append(describeMethod());
        builder.append("]");
        return builder.toString();
    }

    public DG12File(InputStream in) throws IOException {
        final TLVInputStream tlv = new TLVInputStream(in);

        int tag = tlv.readTag();
        if (tag != 0x71) {
            throw new IllegalArgumentException("Wrong tag, expected EF_DG12_TAG, found " + Integer.toHexString(tag));
        }
        // The length is read only to position the stream before the value or the next tag; its
        // value is not checked.
        tlv.readLength();

        int stag = tlv.readTag();
        if (stag != 0x82) {
            throw new IllegalArgumentException("Wrong tag, expected TAG_TYPESTRING, found " + Integer.toHexString(stag));
        }
        tlv.readLength();
        byte[] scontents = tlv.readValue();

        // An empty 0x82 value makes this index throw ArrayIndexOutOfBoundsException rather than
        // IllegalArgumentException.
        saiType = scontents[0];
        if(! (saiType == 0 || saiType == 1)) {
            throw new IllegalArgumentException("Wrong SAI type, expected 1 or 2, found " + Integer.toHexString(saiType & 0xFF));
        }
        typeString = new String(scontents, 1, scontents.length-1, StandardCharsets.ISO_8859_1);

        stag = tlv.readTag();
        if (stag != 0x81) {
            throw new IllegalArgumentException("Wrong tag, expected TAG_METHOD, found "  + Integer.toHexString(stag));
        }
        tlv.readLength();
        // Only the first byte of the 0x81 value is kept, and any further bytes are ignored.
        methodByte = tlv.readValue()[0];

        tlv.close();
    }
}
