/*
 * Subclass of getBodySize that passes its data to the superclass but overrides getData to return a
 * constant string's ISO-8859-1 bytes.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

final class encodeUrlSafeNoPadding extends getBodySize {

    encodeUrlSafeNoPadding(byte[] data) {
        super(data);
    }


    @Override
    protected final byte[] getData() {
        return "".getBytes(StandardCharsets.ISO_8859_1);
    }
}
