/*
 * Base list iterator over an indexed, fixed-size sequence whose elements come from the subclass's
 * elementAt. The cursor `position` sits between elements, from 0 to size. next reads at the cursor
 * and then advances it, while previous steps back and then reads. For example, with size 3 and
 * position 3, hasNext is false and previous returns elementAt(2). The constructor validates the
 * start position against size through IndexChecks.
 */
package unnamed;

import java.util.NoSuchElementException;

abstract class ElementIterator extends ListIteratorBase {

  @Override
  public final Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return elementAt(position++);
  }

  @Override
  public final Object previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    return elementAt(--position);
  }

  @Override
  public final boolean hasNext() {
    return position < size;
  }

  @Override
  public final boolean hasPrevious() {
    return position > 0;
  }

  @Override
  public final int nextIndex() {
    return position;
  }

  @Override
  public final int previousIndex() {
    return position - 1;
  }

  protected abstract Object elementAt(int index);

  protected ElementIterator(int size, int position) {
    super();
    IndexChecks.checkPositionIndex(position, size, "index");
    this.size = size;
    this.position = position;
  }

  private final int size;
  private int position;
}
