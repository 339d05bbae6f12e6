/*
 * Passes all bytes to the wrapped stream and keeps a running count of how many were written.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class TextFormatEscaper extends FilterOutputStream {
    public long bytesWritten;

    public TextFormatEscaper(OutputStream out) {
        super(out);
        this.bytesWritten = 0L;
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        // Writes the whole range in one call instead of FilterOutputStream's byte-by-byte default.
        this.out.write(bytes, offset, length);
        // Added only after the write returns, so a write that throws is not counted.
        this.bytesWritten += (long)length;
    }

    @Override
    public final void write(int datum) throws IOException {
        this.out.write(datum);
        ++this.bytesWritten;
    }

    @Override
    public final void close() throws IOException {
        // Closes the wrapped stream directly, without the flush that FilterOutputStream.close does
        // first.
        this.out.close();
    }
}
