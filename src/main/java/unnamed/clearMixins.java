/*
 * A growable list of primitive booleans stored in an array with a separate size, boxing values
 * only at the List interface. Mutators call ensureIsMutable before touching the array. A full
 * array grows to one and a half times its size plus one. A copy made with a given capacity is a
 * separate mutable list. Comparing, hashing and bulk adding with another instance of this class
 * work on the raw arrays, without boxing.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

final class clearMixins extends addAllMethods
        implements setSyntax.write, RandomAccess, ApiBuilder {

    static {
        new clearMixins(new boolean[0], 0, false);
    }

    private boolean[] values;
    private int size;

    /** Constructs a new empty clearMixins with default initial capacity. */
    clearMixins() {
        // The default list is mutable with room for 10 elements.
        this(new boolean[10], 0, true);
    }

    /**
     * values may be longer than size, and only the first size entries are part of the list.
     */
    private clearMixins(boolean[] values, int size, boolean isMutable) {
        super(isMutable);
        this.values = values;
        this.size = size;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }

        // The tail is shifted down over the removed range; with size 5, removing [1,3) copies
        // indices 3 and 4 to 1 and 2 and leaves size 3.
        System.arraycopy(values, toIndex, values, fromIndex, size - toIndex);
        size -= (toIndex - fromIndex);
        modCount++;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof clearMixins)) {
            // Other list types are compared through the superclass.
            return super.equals(o);
        }
        clearMixins other = (clearMixins) o;
        if (size != other.size) {
            return false;
        }

        // Only the first size entries are compared, so spare capacity doesn't affect equality.
        boolean[] arr = other.values;
        for (int i = 0; i < size; i++) {
            if (values[i] != arr[i]) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme of List.hashCode, with setSyntax.hashBoolean giving each
        // element's hash.
        int result = 1;
        for (int i = 0; i < size; i++) {
            result = (31 * result) + setSyntax.hashBoolean(values[i]);
        }
        return result;
    }

    @Override
    public setSyntax.write mutableCopyWithCapacity(int capacity) {
        // A capacity below size throws, and a capacity equal to size gives an exact-fit copy.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new clearMixins(Arrays.copyOf(values, capacity), size, true);
    }

    public boolean getBoolean(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
        return values[index];
    }

    @Override
    public int indexOf(Object element) {
        // Anything that is not a Boolean, null included, returns -1.
        if (!(element instanceof Boolean)) {
            return -1;
        }
        boolean unboxedElement = (Boolean) element;
        int numElems = size();
        for (int i = 0; i < numElems; i++) {
            if (values[i] == unboxedElement) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean contains(Object element) {
        return indexOf(element) != -1;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean add(Object element) {
        // Casting and unboxing a null element throws NullPointerException.
        addBoolean((Boolean) element);
        return true;
    }

    public void addBoolean(boolean element) {
        ensureIsMutable();

        if (size == values.length) {
            // Resize to 1.5x the size
            int length = ((size * 3) / 2) + 1;
            // For example, capacity 10 grows to 16, and the plus one lets an empty array grow to
            // 1.
            boolean[] detachedArray = new boolean[length];
            System.arraycopy(values, 0, detachedArray, 0, size);
            values = detachedArray;
        }

        values[size++] = element;
    }

    @Override
    public boolean addAll(Collection collection) {
        ensureIsMutable();

        setSyntax.checkNotNull(collection);
        // Another clearMixins is copied directly to avoid boxing elements.
        if (!(collection instanceof clearMixins)) {
            return super.addAll(collection);
        }

        clearMixins list = (clearMixins) collection;
        if (list.size == 0) {
            return false;
        }

        // Subtracting from Integer.MAX_VALUE can't overflow, unlike adding the two sizes.
        int overflow = Integer.MAX_VALUE - size;
        if (overflow < list.size) {
            // The combined size would not fit in an int
            throw new OutOfMemoryError();
        }

        int newSize = size + list.size;
        if (newSize > values.length) {
            // The array grows to exactly the combined size, leaving no spare room.
            values = Arrays.copyOf(values, newSize);
        }

        System.arraycopy(list.values, 0, values, size, list.size);
        size = newSize;
        modCount++;
        return true;
    }

    @Override
    public Object get(int index) {
        return getBoolean(index);
    }

    @Override
    public Object set(int index, Object element) {
        // Unboxing happens before the mutability check, so null throws NullPointerException even
        // on an immutable list.
        boolean newValue = (Boolean) element;
        ensureIsMutable();
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
        boolean previousValue = values[index];
        values[index] = newValue;
        return previousValue;
    }

    @Override
    public void add(int index, Object element) {
        boolean newValue = (Boolean) element;
        ensureIsMutable();
        // index may equal size, which appends at the end.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }

        if (size < values.length) {
            // Shift everything over to make room
            System.arraycopy(values, index, values, index + 1, size - index);
        } else {
            // Resize to 1.5x the size
            int length = ((size * 3) / 2) + 1;
            boolean[] detachedArray = new boolean[length];

            // Copy the first part directly
            System.arraycopy(values, 0, detachedArray, 0, index);

            // Copy the rest shifted over by one to make room
            System.arraycopy(values, index, detachedArray, index + 1, size - index);
            values = detachedArray;
        }

        values[index] = newValue;
        size++;
        modCount++;
    }

    @Override
    public Object remove(int index) {
        ensureIsMutable();
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
        boolean value = values[index];
        // Removing the last element needs no shift.
        if (index < size - 1) {
            System.arraycopy(values, index + 1, values, index, size - index - 1);
        }
        size--;
        modCount++;
        return value;
    }

    private String outOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + size;
    }

    @Override
    public setSyntax.AudioAttributesCompatParcelizer copyWithCapacity(int capacity) {
        // Always returns a mutable copy.
        return mutableCopyWithCapacity(capacity);
    }
}
