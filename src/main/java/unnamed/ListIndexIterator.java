/*
 * Iterates an immutable list by index and fetches each element through get. The size is read once,
 * when the iterator is constructed.
 */
package unnamed;

final class ListIndexIterator extends AbstractIndexedIterator {
    private final AbstractImmutableList list;

    ListIndexIterator(AbstractImmutableList list, int start) {
        super(list.size(), start);
        this.list = list;
    }

    @Override
    protected final Object elementAt(int index) {
        return list.get(index);
    }
}
