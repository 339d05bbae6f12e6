/*
 * Iterates an indexed collection, creating a new IndexedItem bound to the collection and index
 * each time an item is requested.
 */
package unnamed;

final class ItemFactory extends IndexedIterator {

    final IndexedCollection collection;

    ItemFactory(IndexedCollection collection) {
        super(collection, null);
        this.collection = collection;
    }

    @Override
    final Object createItem(int i) {
        return new IndexedItem(this.collection, i);
    }
}
