/*
 * Holds an okio Buffer, an Inflater and a V6AccountState that reads from the buffer through that
 * inflater; closing this object closes that source.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Inflater;

import okio.Buffer;
import okio.Source;

public final class getHumanReadableNameForType implements Closeable {
  final Buffer buffer = new Buffer();
  final boolean nowrap;
  final Inflater inflater;
  final V6AccountState source;

  public getHumanReadableNameForType(boolean nowrap) {
    this.nowrap = nowrap;
    // Passing nowrap as true makes the Inflater expect raw deflate data with no zlib header or
    // checksum.
    this.inflater = new Inflater(nowrap);

    source = new V6AccountState((Source) buffer, inflater);
  }

  @Override public final void close() throws IOException {
    source.close();
  }
}
