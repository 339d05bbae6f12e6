/*
 * Iterator over a ReadSmsListener that fixes the size at construction and reads elements through
 * get.
 */
package unnamed;

final class ReadSmsListIterator extends IndexedIteratorBase {
  private final ReadSmsListener source;

  ReadSmsListIterator(ReadSmsListener listener, int start) {
    super(listener.size(), start);
    this.source = listener;
  }

  @Override
  protected final Object elementAt(int index) {
    return this.source.get(index);
  }
}
