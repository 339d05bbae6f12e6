/*
 * Pairs a schema object with an encoded info string and an object array, and decodes an integer of
 * flags from the string's leading characters when it is constructed. The flags then answer two
 * queries: one tests bit 2, and the other maps bits 1 and 4 to a code of 1, 2 or 3.
 */
package unnamed;

final class setScopeList implements AccountAuthParams1 {
    private final createParams schema;
    private final int flags;
    private final String encodedInfo;
    private final Object[] objects;

    setScopeList(createParams schema, String encodedInfo, Object[] objects) {
        this.schema = schema;
        this.encodedInfo = encodedInfo;
        this.objects = objects;
        // encodedInfo must be non-empty. A first char below 0xD800 is the whole flags value; e.g.
        // 0xE001 followed by 0x0001 decodes to 1 | 1 << 13 = 8193.
        char current = encodedInfo.charAt(0);
        char startIndex = 1;
        char next;
        if (current < '\ud800') {
            this.flags = current;
        } else {
            // Chars at or above 0xD800 each carry 13 more bits of the flags; the first char below ends them.
            int packed = current & 8191;
            int shift = 13;
            // From here current is reused as the read index, starting at the second char.
            current = startIndex;

            while(true) {
                next = encodedInfo.charAt(current);
                if (next < '\ud800') {
                    this.flags = packed | next << shift;
                    return;
                }

                packed |= (next & 8191) << shift;
                shift += 13;
                ++current;
            }
        }

    }

    @Override
    public final createParams getSchema() {
        return this.schema;
    }

    @Override
    public final boolean isProto2() {
        if ((this.flags & 2) == 2) {
            return true;
        }
        return false;
    }

    @Override
    public final int getSyntax() {
        // Bit 1 wins over bit 4: flags 5 gives 1, flags 4 gives 3, flags 0 gives 2.
        if ((this.flags & 1) != 0) {
            return 1;
        }
        return (this.flags & 4) == 4 ? 3 : 2;
    }

    final String getEncodedInfo() {
        return this.encodedInfo;
    }

    final Object[] getObjects() {
        return this.objects;
    }
}
