/*
 * Indexed view over an ItemList; the size is passed to the superclass once at construction, and
 * each elementAt call reads the list directly.
 */
package unnamed;

final class IndexedListView extends AbstractIndexedList {
    private final ItemList items;

    IndexedListView(ItemList items, int cursor) {
        super(items.size(), cursor);
        this.items = items;
    }

    @Override
    protected final Object elementAt(int index) {
        Object value = this.items.get(index);
        return (value);
    }
}
