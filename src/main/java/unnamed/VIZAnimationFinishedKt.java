/*
 * Parses a record from a byte array. After passing all constructor arguments to trackEvent, it
 * reads two ints starting at offset i2, then a zero-terminated name that follows them.
 */
package unnamed;

public final class VIZAnimationFinishedKt extends trackEvent {
    private byte[] name;
    private int firstValue;
    private int secondValue;

    protected VIZAnimationFinishedKt(int i, byte[] bArr, int i2, int i3) {
        super(i, bArr, i2, i3);
        this.firstValue = NFCResultStartedKt.readInt(bArr, i2);
        this.secondValue = NFCResultStartedKt.readInt(bArr, i2 + 4);
        // The second int is read at i2 + 4 and the name begins at i2 + 8. For example, i2 = 10
        // puts the ints at 10 and 14 and the name at 18.
        int i4 = i2 + 8;
        // the name is zero-terminated
        int i5 = 0;
        // A zero byte must appear before the array ends, or indexing throws
        // ArrayIndexOutOfBoundsException. The terminator itself is not copied.
        while (bArr[i4 + i5] != 0) {
            i5++;
        }
        this.name = new byte[i5];
        System.arraycopy(bArr, i4, this.name, 0, i5);
    }

    @Override
    public final String toString() {
        // The name bytes are decoded with the platform default charset.
        return "[" + super.toString() + " \"" + new String(this.name) + "\"]";
    }
}
