/*
 * Maps tag numbers to data group numbers, and checks that a data group number is one of a fixed
 * set. Both methods throw NumberFormatException for any input outside their switch cases.
 */
package unnamed;

public abstract class DataGroups {
    /**
     * Each tag case returns a constant group number, for example 0x61 gives 1 and 0x6E gives 14.
     * Two tags, 0x62 and 0x6D, both give 11, so the mapping cannot be inverted to recover a unique
     * tag from a group.
     */
    public static int dataGroupForTag(int tag_nr) {
        switch (tag_nr) {
            case 0x3F:
                return 10;
            case 0x61:
                return 1;
            case 0x62:
                return 11;
            case 0x63:
                return 7;
            case 0x65:
                return 4;
            case 0x67:
                return 5;
            case 0x6B:
                return 2;
            case 0x6C:
                return 3;
            case 0x6D:
                return 11;
            case 0x6E:
                return 14;
            case 0x6F:
                return 13;
            case 0x70:
                return 9;
            case 0x71:
                return 12;
            case 0x75:
                return 6;
            case 0x76:
                return 8;
        }
        // Reached only when no case matched. Integer.toHexString prints lowercase hex without
        // padding, so tag 0x3E gives "Unknown tag 3e".
        throw new NumberFormatException("Unknown tag " + Integer.toHexString(tag_nr));
    }

    /**
     * Returns its input as a short for 1 through 14 (0x01 to 0x0E). Case order does not matter
     * because each case returns its own value.
     */
    public static short validDataGroup(int dg_nr) {
        switch (dg_nr) {
            case 0x01:
                return 0x1;
            case 0x02:
                return 0x2;
            case 0x03:
                return 0x3;
            case 0x0E:
                return 0xE;
            case 0x0D:
                return 0xD;
            case 0x04:
                return 0x4;
            case 0x05:
                return 0x5;
            case 0x06:
                return 0x6;
            case 0x07:
                return 0x7;
            case 0x08:
                return 0x8;
            case 0x09:
                return 0x9;
            case 0x0A:
                return 0xA;
            case 0x0B:
                return 0xB;
            case 0x0C:
                return 0xC;
            // Zero, 15 and up, and negatives land here. A negative prints as a two's-complement
            // string, for example -1 gives "Unknown data group ffffffff".
            default:
                throw new NumberFormatException("Unknown data group " + Integer.toHexString(dg_nr));
        }
    }
}
