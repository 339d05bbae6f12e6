/*
 * Declares a closeable, flushable sink that writes a given byte count from an Okio Buffer and
 * exposes a component20 timeout. Its write, flush and close calls may throw IOException.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Buffer;

public interface V110KeyState extends Closeable, Flushable {
    void write(Buffer buffer, long j) throws IOException;

    component20 timeout();

    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close() throws IOException;

    @Override // java.io.Flushable
    void flush() throws IOException;
}
