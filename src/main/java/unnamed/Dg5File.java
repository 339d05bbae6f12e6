/*
 * Parses a data group holding one image. Tag 103 wraps a tag 137 byte that selects the format and
 * a tag 24387 value with the raw image bytes, which are exposed with a matching MIME type. Any
 * other tag order or image type throws IllegalArgumentException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import net.sf.scuba.tlv.TLVInputStream;

public final class Dg5File extends DataGroupFile {

    public byte[] imageData;
    private int imageType;
    public String mimeType;

    public final String getMimeType() {
        return this.mimeType;
    }

    public final byte[] getImageData() {
        return this.imageData;
    }

    @Override
    public final String toString() {
        return "DG5File: type " + imageType + " bytes " + imageData.length;
    }

    public Dg5File(InputStream in) throws IOException {
        imageData = null;
        imageType = 0;
        mimeType = null;

        TLVInputStream data = new TLVInputStream(in);
        int tagType = data.readTag();
        if (tagType != 103) {
            throw new IllegalArgumentException("Wrong tag, expected " + Integer.toHexString(103) + ", found " + Integer.toHexString(tagType));
        }

        data.readLength();
        tagType = data.readTag();
        if (tagType != 137) {
            throw new IllegalArgumentException("Wrong tag, expected " + Integer.toHexString(137) + ", found " + Integer.toHexString(tagType));
        }

        data.readLength();
        // Only the first value byte is used, widened from a signed byte to int.
        this.imageType = data.readValue()[0];

        // Type 3 maps to image/jpeg and 4 to image/jp2; a byte of 5 would throw with the message
        // Unsupported image type 5.
        if (this.imageType == 3) {
            this.mimeType = "image/jpeg";
        } else if (this.imageType == 4) {
            this.mimeType = "image/jp2";
        } else {
            throw new IllegalArgumentException("Unsupported image type " + Integer.toHexString(this.imageType));
        }

        tagType = data.readTag();
        if (tagType != 24387) {
            throw new IllegalArgumentException("Wrong tag, expected " + Integer.toHexString(24387) + ", found " + Integer.toHexString(tagType));
        }

        data.readLength();
        this.imageData = data.readValue();
        // Closes the TLV wrapper once the image bytes have been read.
        data.close();
    }
}
