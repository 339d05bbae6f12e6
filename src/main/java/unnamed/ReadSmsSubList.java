/*
 * View of the window starting at offset in a parent ReadSmsListener, sharing the parent's backing
 * array. Indexes are checked against this view's size and then shifted by offset into the parent.
 */
package unnamed;

import java.util.List;

final class ReadSmsSubList extends ReadSmsListener {
  final transient int offset;
  final transient int size;
  final ReadSmsListener listener;

  ReadSmsSubList(ReadSmsListener listener, int offset, int size) {
    this.listener = listener;
    this.offset = offset;
    this.size = size;
  }

  @Override
  final int arrayEnd() {
    return listener.arrayStart() + offset + size;
  }

  @Override
  final int arrayStart() {
    return listener.arrayStart() + offset;
  }

  @Override
  public final ReadSmsListener slice(int startIndex, int endIndex) {
    IndexChecks.checkRange(startIndex, endIndex, size);
    // Shifts the range into parent coordinates; e.g. with offset 2, slice(1,3) becomes parent
    // slice(3,5), just as get(1) becomes parent get(3).
    int start = startIndex + offset;
    int end = endIndex + offset;
    return listener.slice(start, end);
  }

  @Override
  public final Object get(final int index) {
    IndexChecks.checkIndex(index, size, "index");
    return listener.get(index + offset);
  }

  @Override
  public final List subList(int fromIndex, int toIndex) {
    return this.slice(fromIndex, toIndex);
  }

  @Override
  public final int size() {
    return size;
  }

  @Override
  final Object[] backingArray() {
    return listener.backingArray();
  }
}
