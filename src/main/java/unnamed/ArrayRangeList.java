/*
 * Presents a fixed window of an existing array as an immutable list, where element i of the list
 * is elements[offset + i] and the list holds size elements.
 */
package unnamed;

final class ArrayRangeList extends AbstractImmutableList {

    private final transient Object[] elements;
    private final transient int offset;
    private final transient int size;

    ArrayRangeList(Object[] elements, int offset, int size) {
        this.elements = elements;
        this.offset = offset;
        this.size = size;
    }

    //Indexed access
    @Override
    public final Object get(int index) {
        // The index is checked against size rather than the array length. With offset 3 and size
        // 2, get(1) reads elements[4] and get(2) throws. A null slot throws NullPointerException.
        IndexChecks.checkElementIndex(index, size, "index");
        int off = offset;
        return java.util.Objects.requireNonNull(elements[index + off]);
    }

    @Override
    public final int size() {
        return size;
    }
}
