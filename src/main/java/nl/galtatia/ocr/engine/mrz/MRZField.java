package nl.galtatia.ocr.engine.mrz;

/**
 * One field of a machine readable zone: its line, its first column and its width in characters.
 */
public final class MRZField {

    private final int line;
    private final int offset;
    private final int length;

    public MRZField(int line, int offset, int length) {
        this.line = line;
        this.offset = offset;
        this.length = length;
    }

    public int getLine() {
        return line;
    }

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }
}
