/*
 * Reads and writes primitive values at an offset inside an object. Floats and doubles move as
 * their raw IEEE bit patterns through Unsafe int and long access, while bytes and booleans go
 * through MemoryUtil, which picks an unsafe or a fallback path from its isUnsafeAvailable flag.
 */
package unnamed;

import sun.misc.Unsafe;

final class UnsafeMemoryAccessor extends UnsafeAccessor {
    UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(Object obj, long aLong) {
        // Reads 8 bytes as a long and reinterprets the bits, so a value stored by putDouble comes
        // back with the same bits.
        long l = this.unsafe.getLong(obj, aLong);
        long l2 = l;
        return Double.longBitsToDouble(l2);
    }

    @Override
    public final void putByte(Object obj, long aLong, byte b) {

        // The flag is checked on every call, not once at construction.
        if (MemoryUtil.isUnsafeAvailable) {
            MemoryUtil.putByteUnsafe(obj, aLong, b);
            return;
        }
        MemoryUtil.putByteSafe(obj, aLong, b);
    }

    @Override
    public final void putFloat(Object obj, long aLong, float number) {
        // floatToIntBits maps every NaN to one pattern; other values round-trip with getFloat,
        // e.g. 1.0f is stored as 0x3F800000.
        int l = Float.floatToIntBits(number);
        int l2 = l;
        this.unsafe.putInt(obj, aLong, l2);
    }

    @Override
    public final boolean getBoolean(Object obj, long aLong) {
        if (MemoryUtil.isUnsafeAvailable) {
            return MemoryUtil.getBooleanUnsafe(obj, aLong);
        }
        boolean b = MemoryUtil.getBooleanSafe(obj, aLong);
        return b;
    }

    @Override
    public final float getFloat(Object obj, long aLong) {
        // Reads 4 bytes as an int and reinterprets them, pairing with putFloat.
        int l = this.unsafe.getInt(obj, aLong);
        int l2 = l;
        return Float.intBitsToFloat(l2);
    }

    @Override
    public final void putDouble(Object obj, long aLong, double number) {
        long l = Double.doubleToLongBits(number);
        long l2 = l;
        this.unsafe.putLong(obj, aLong, l2);
    }

    @Override
    public final void putBoolean(Object obj, long aLong, boolean b) {

        if (MemoryUtil.isUnsafeAvailable) {
            MemoryUtil.putBooleanUnsafe(obj, aLong, b);
            return;
        }
        MemoryUtil.putBooleanSafe(obj, aLong, b);
    }
}
