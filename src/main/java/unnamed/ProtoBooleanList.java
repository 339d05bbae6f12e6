/*
 * Growable list of primitive booleans. values holds the elements and size counts how many are in
 * use; when full, capacity grows to size*3/2+1. Each mutator first calls ensureMutable, and the
 * boolean passed to the constructor goes to the base for that check. add, addAll, remove and
 * removeRange bump modCount. addBoolean and getBoolean work on primitives without boxing, while
 * the List methods box to Boolean.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

final class ProtoBooleanList extends AbstractProtoList implements RandomAccess {
    private int size;
    private boolean[] values;

    static {
        new ProtoBooleanList(new boolean[0], 0, false);
    }

    /**
     * Starts empty with room for 10 elements and the flag set to true.
     */
    ProtoBooleanList() {
        this(new boolean[10], 0, true);
    }

    /**
     * Valid indexes run from 0 to size-1; slots beyond size are never readable.
     */
    private final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    private final String outOfBoundsMessage(int i) {
        return "Index:" + i + ", Size:" + this.size;
    }

    @Override
    public final void add(int i, Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ensureMutable();
        if (i >= 0 && i <= this.size) {
            int i2 = this.size;
            // With spare capacity the tail shifts right by one in place. Otherwise a new array of
            // size*3/2+1 is filled with the head and the tail around the gap, so size 10 and
            // length 10 grow to 16.
            if (i2 < this.values.length) {
                boolean[] zArr = this.values;
                System.arraycopy(zArr, i, zArr, i + 1, i2 - i);
            } else {
                boolean[] zArr2 = new boolean[((i2 * 3) / 2) + 1];
                System.arraycopy(this.values, 0, zArr2, 0, i);
                System.arraycopy(this.values, i, zArr2, i + 1, this.size - i);
                this.values = zArr2;
            }
            this.values[i] = booleanValue;
            this.size++;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        byte[] bArr = ProtoUtil.EMPTY_BYTES;
        // getClass throws NullPointerException on a null collection before anything is read.
        collection.getClass();
        // Only another ProtoBooleanList takes the array-copy fast path; any other collection goes
        // to the base addAll.
        if (!(collection instanceof ProtoBooleanList)) {
            return super.addAll(collection);
        }
        ProtoBooleanList booleanList = (ProtoBooleanList) collection;
        int i = booleanList.size;
        // Adding an empty list changes nothing and returns false.
        if (i == 0) {
            return false;
        }
        int i2 = this.size;
        // Stops int overflow of the combined size: size Integer.MAX_VALUE-1 plus 2 elements throws
        // instead of wrapping negative.
        if (Integer.MAX_VALUE - i2 < i) {
            throw new OutOfMemoryError();
        }
        int i3 = i2 + i;
        if (i3 > this.values.length) {
            // Grows to exactly the combined size, with no slack.
            this.values = Arrays.copyOf(this.values, i3);
        }
        System.arraycopy(booleanList.values, 0, this.values, this.size, booleanList.size);
        this.size = i3;
        this.modCount++;
        return true;
    }

    @Override
    public final ProtoFieldList mutableCopyWithCapacity(int i) {
        // The new array has exactly the requested capacity, padded with false. The capacity must
        // be at least size, and the copy gets the flag true.
        if (i >= this.size) {
            return new ProtoBooleanList(Arrays.copyOf(this.values, i), this.size, true);
        }
        throw new IllegalArgumentException();
    }

    public final void addBoolean(boolean z) {
        ensureMutable();
        int i = this.size;
        boolean[] zArr = this.values;
        // Grows only when full: length 10 becomes 16, and 16 becomes 25.
        if (i == zArr.length) {
            boolean[] zArr2 = new boolean[(((i * 3) / 2) + 1)];
            System.arraycopy(zArr, 0, zArr2, 0, i);
            this.values = zArr2;
        }
        boolean[] zArr3 = this.values;
        int i2 = this.size;
        this.size = i2 + 1;
        zArr3[i2] = z;
    }

    @Override
    public final boolean add(Object obj) {
        addBoolean(((Boolean) obj).booleanValue());
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    public final boolean getBoolean(int i) {
        checkIndex(i);
        return this.values[i];
    }

    @Override // java.util.AbstractList, java.util.List
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtoBooleanList)) {
            return super.equals(obj);
        }
        ProtoBooleanList booleanList = (ProtoBooleanList) obj;
        if (this.size != booleanList.size) {
            return false;
        }
        boolean[] zArr = booleanList.values;
        for (int i = 0; i < this.size; i++) {
            if (this.values[i] != zArr[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return Boolean.valueOf(this.values[i]);
    }

    @Override // java.util.AbstractList, java.util.List
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            i = (i * 31) + ProtoUtil.hashBoolean(this.values[i2]);
        }
        return i;
    }

    @Override // java.util.AbstractList, java.util.List
    public final int indexOf(Object obj) {
        // Null and non-Boolean arguments are never found, so they return -1.
        if (!(obj instanceof Boolean)) {
            return -1;
        }
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (this.values[i2] == booleanValue) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        boolean[] zArr = this.values;
        boolean z = zArr[i];
        int i2 = this.size;
        // Shifts the tail left by one, except when the last element is removed, where only size
        // shrinks.
        if (i < i2 - 1) {
            System.arraycopy(zArr, i + 1, zArr, i, i2 - i - 1);
        }
        this.size--;
        this.modCount++;
        return Boolean.valueOf(z);
    }

    @Override // java.util.AbstractList
    protected final void removeRange(int i, int i2) {
        ensureMutable();
        if (i2 < i) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        boolean[] zArr = this.values;
        System.arraycopy(zArr, i2, zArr, i, this.size - i2);
        this.size -= i2 - i;
        this.modCount++;
    }

    @Override
    public final Object set(int i, Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ensureMutable();
        checkIndex(i);
        boolean[] zArr = this.values;
        boolean z = zArr[i];
        zArr[i] = booleanValue;
        return Boolean.valueOf(z);
    }

    @Override
    public final int size() {
        return this.size;
    }

    /**
     * Uses the given array directly; size must not exceed its length.
     */
    private ProtoBooleanList(boolean[] zArr, int i, boolean z) {
        super(z);
        this.values = zArr;
        this.size = i;
    }
}
