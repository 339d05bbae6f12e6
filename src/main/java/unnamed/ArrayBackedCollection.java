package unnamed;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Read-only collection: every mutator throws, and iteration goes through readOnlyIterator.
 */
public abstract class ArrayBackedCollection<E> extends AbstractCollection<E> implements Serializable {
    private static final Object[] EMPTY_ARRAY = new Object[0];

    ArrayBackedCollection() {
    }

    /**
     * Returns the backing array if this implementation has one, or {@code null} if not.
     */
    Object[] internalArray() {
        // Subclasses returning a non-null array here must also override getStartIndex and
        // getEndIndex, which toArray then calls.
        return null;
    }

    /**
     * Copies entries from this collection into the given array, beginning at the given offset.
     * Not supported by this base class.
     *
     * @param dst    the output array
     * @param offset the offset in the output array
     */
    int copyInto(Object[] dst, int offset) {
        // toArray calls this whenever it does not copy the backing array, even for an empty
        // collection, so subclasses must override it.
        throw new NullPointerException();
    }

    @Override
    public Iterator<E> iterator() {
        return readOnlyIterator();
    }

    public abstract ReadOnlyIterator readOnlyIterator();

    /**
     * Returns the start position within the array returned by {@link #internalArray()}.
     */
    int getStartIndex() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the end position within the array returned by {@link #internalArray()}.
     */
    int getEndIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        // A zero-length seed makes toArray build an Object[] of the exact size when the collection
        // is not empty.
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final <T> T[] toArray(T[] other) {
        int size = size();
        int length = other.length;
        // If the array is too small, the backing range is copied directly, or a new array of the
        // same component type and exact size is allocated.
        if (length < size) {
            Object[] internal = internalArray();
            if (internal != null) {
                return (T[]) Arrays.copyOfRange(
                        internal, getStartIndex(), getEndIndex(), other.getClass());
            }
            other = (T[]) Array.newInstance(other.getClass().getComponentType(), size);
        } else if (length > size) {
            // Per the Collection contract, the slot after the last element is set to null to mark
            // where the contents end.
            other[size] = null;
        }
        copyInto(other, 0);
        return other;
    }

    /**
     * Returns {@code true} if this collection contains the specified element.
     */
    @Override
    public abstract boolean contains(Object target);

    /**
     * Guaranteed to throw an exception and leave the collection unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Deprecated
    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    /**
     * Guaranteed to throw an exception and leave the collection unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Deprecated
    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    /**
     * Guaranteed to throw an exception and leave the collection unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Deprecated
    @Override
    public final boolean addAll(Collection<? extends E> newElements) {
        throw new UnsupportedOperationException();
    }

    /**
     * Guaranteed to throw an exception and leave the collection unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Deprecated
    @Override
    public final boolean removeAll(Collection<?> oldElements) {
        throw new UnsupportedOperationException();
    }

    /**
     * Guaranteed to throw an exception and leave the collection unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Deprecated
    @Override
    public final boolean retainAll(Collection<?> elementsToKeep) {
        throw new UnsupportedOperationException();
    }

    /**
     * Guaranteed to throw an exception and leave the collection unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Deprecated
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
