package unnamed;

import java.nio.ByteBuffer;

public final class BitLengthEncoder {
    // Length in bits as a 64-bit big-endian value; the bit count must fit in an int.
    public static byte[] encodeBitLength(byte[] data) throws ByteLengthException {
        int i = 0;
        if (data != null) {
            // The shift is done in long so overflow is detected. A null array yields 0. For
            // example, 3 bytes gives 24.
            long j = (long) data.length << 3;
            i = (int) j;
            if (i != j) {
                throw new ByteLengthException();
            }
        }
        return ByteBuffer.allocate(8).putLong(i).array();
    }
}
