/*
 * Holds one int behind a getter and setter that both route through dispatch. Each public method
 * packs the instance, plus the new value when writing, into an array. It passes that array to
 * dispatch with two constants and four IntProvider.nextInt values, and dispatch folds them into
 * one integer to call readValue or writeValue. The static cursor and lastResult are shared by
 * every instance, and only lastResult is ever rewritten.
 */
package com.jallelor.sdk.core.events;

public final class ValueHolder {
    private static int cursor = 1;
    private static int lastResult;
    private int value;

    // Opaque predicate: the constant arguments select the getter or the setter.
    public static Object dispatch(Object[] args, int i, int i1, int i2, int i3, int i4, int i5) {
        int i6 = ~i5;
        int i7 = ~i2;
        int i8 = ~(~i1 | i7) | i6;
        int i9 = ~(i2 | i1) | ~(i6 | i7);
        int i10 = ~(i7 | i5 | i1);
        int i11 = i5 + i1 + i3 + -194346734 * i + 9035316 * i4;
        int i12 = i11 * i11;
        int i13 = 1174986172 * i5 + 1294669563 + 1174986598 * i1 + i8 * -213 + i9 * 213 + i10 * 213 + 1174986385 * i3
                + -1060063438 * i + 107475828 * i4 + 168099840 * i12;
        if (i5 * -787818500 - 443744256 + i1 * -1492047866 + i8 * 352114683 + i9 * -352114683 + i10 * -352114683
                + i3 * -1139933184 + i * 1190920192 + i4 * 1456996352 + i12 * -1774911488 + i13 * i13 * 40566784 != 1) {
            return readValue(args);
        }
        return writeValue(args);
    }

    private static Object readValue(Object[] args) {
        ValueHolder holder = (ValueHolder) args[0];
        int i = cursor;
        // (i & 0x55) + (i | 0x55) is i + 85. Since cursor is never reassigned it stays 1, giving
        // 86, which is even, so the field is returned.
        int i1 = (i & 0x55) + (i | 0x55);
        lastResult = i1 % 128;
        int i2 = holder.value;
        if (i1 % 2 != 0) {
            throw null;
        }
        lastResult = (((i | 0x68) << 1) - (i ^ 0x68) - 1) % 128;
        return i2;
    }

    private static Object writeValue(Object[] args) {
        ValueHolder holder = (ValueHolder) args[0];
        int intValue = ((Number) args[1]).intValue();
        int i = cursor;
        // Equals cursor + 73, which is 74 for cursor 1. The field is assigned on both parity
        // branches, so the write takes effect either way.
        int i1 = (i & 0x49) + (i | 0x49);
        lastResult = i1 % 128;
        if (i1 % 2 != 0) {
            holder.value = intValue;
            throw null;
        }
        holder.value = intValue;
        return null;
    }

    public final void setValue(int i) {
        Object[] args = {this, i};
        int nextInt = IntProvider.nextInt();
        int nextInt1 = IntProvider.nextInt();
        dispatch(args, IntProvider.nextInt(), -256963408, nextInt, nextInt1, IntProvider.nextInt(), 256963409);
    }

    public final int getValue() {
        Object[] args = {this};
        int nextInt = IntProvider.nextInt();
        int nextInt1 = IntProvider.nextInt();
        // The Integer cast unboxes dispatch's result, so this relies on the read branch returning
        // a boxed value.
        return ((Integer) dispatch(args, IntProvider.nextInt(), 572212098, nextInt, nextInt1, IntProvider.nextInt(), -572212098)).intValue();
    }
}
