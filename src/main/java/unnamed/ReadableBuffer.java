/*
 * Closeable byte source that reports how many bytes are available, copies ranges into arrays,
 * reads single bytes and signals use after close.
 */
package unnamed;

import java.io.Closeable;

public interface ReadableBuffer extends Closeable {
   int available();

   int readInto(int off, byte[] buf, int bufOff, int len);

   boolean isClosed();

   byte byteAt(int i);

   public static final class ClosedBufferException extends RuntimeException {
      public ClosedBufferException() {
         super("Invalid bytebuf. Already closed");
      }
   }
}
