/*
 * Reader that keeps a current limit, which starts at Integer.MAX_VALUE, plus two byte counters
 * that both start at zero.
 */
package unnamed;

final class CodedInputReader extends CodedInputBase {
    private int bufferedCount;
    private int currentLimit = Integer.MAX_VALUE;
    private int totalBytes = 0;

    CodedInputReader(byte[] bArr, int i, int i2, boolean z, BufferSource bufferSource) {
        super(null);
    }

    // Resets the limit and returns the previous one.
    public final int readTag(int i) throws ProtoParseException {
        int i2 = this.currentLimit;
        this.currentLimit = 0;
        // Folds bufferedCount into totalBytes. A positive sum moves back into bufferedCount and
        // zeroes totalBytes, so total 3 and buffered 4 give buffered 7 and total 0; otherwise
        // bufferedCount is zeroed.
        int i3 = this.totalBytes + this.bufferedCount;
        this.totalBytes = i3;
        if (i3 > 0) {
            this.bufferedCount = i3;
            this.totalBytes = 0;
        } else {
            this.bufferedCount = 0;
        }
        return i2;
    }
}
