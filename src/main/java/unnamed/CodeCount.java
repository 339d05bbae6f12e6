/*
 * Pairs a 16-bit code with a counter that starts at 1, exposed through CodeTally.Entry. The count
 * field is public and mutable, and both equals and hashCode depend on it, so changing the count
 * while the object is in a hash-based collection makes it unfindable there.
 */
package unnamed;

public final class CodeCount implements CodeTally.Entry {
    public final short code;
    public int count;

    @Override // unnamed.CodeTally.Entry
    public final short getCode() {
        return this.code;
    }

    @Override // unnamed.CodeTally.Entry
    public final int getCount() {
        return this.count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class<?> cls = obj.getClass();
        Class<?> cls2 = CodeCount.class;
        if (cls2 != cls) {
            return false;
        }
        CodeCount bitString = (CodeCount) obj;
        if (this.count != bitString.count ||  this.code !=  bitString.code) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: code 0x41 with count 1 gives (1 + 31) * 31 + 65 = 1057.
        return ((this.count + 31) * 31) + (this.code);
    }

    @Override
    public final String toString() {
        // Masking keeps negative codes to four hex digits; code -1 with count 3 prints "FFFF x 3".
        return Integer.toHexString(0xffff & this.code).toUpperCase() + " x " + this.count;
    }

    public CodeCount(short s) {
        this.code = s;
        this.count = 1;
    }
}
